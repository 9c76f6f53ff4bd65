package com.hp.ov.lic.server.util;

import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This Class is used to read the PDFile and returns a PDFile object
 */
public class PDFManager {
	private final static char COMMENT_CHAR = '#';

	private final static String PDF_OEM = "OEM";

	private final static String PDF_DECODE_TECH = "UnicodeBig";

	private final static String PDF_LINE_SEPARATOR = ";";

	private final static String PDF_KEY_AND_VALUE_SEPARATOR = ",";

	private final static char STR_DELIMITER = '\u0000';

	public final static String PDF_PDF_ID = "PDF:ID";

	public final static String PDF_PROD_TYPE = "PDF:ProductType";

	public final static String PDF_PROD_DESC = "GS:ProductDescription";

	public final static String PDF_PROD_CODE = "GS:ProductCode";

	public final static String PDF_PROD_VERSION = "GS:CurrentVersion";

	public final static String PDF_PLATFORM_SUPPORT_COUNT = "GS:PlatformsSupported:Count";

	public final static String PDF_PLATFORM_SUPPORT = "GS:PlatformsSupported:";

	public final static String PDF_SUPPORTED_LOCALE_COUNT = "GS:LocaleSupported:Count";

	public final static String PDF_SUPPORTED_LOCALE = "GS:LocaleSupported:";

	public final static String PDF_LANG_CODE_STRING = ":LanguageCode";

	public final static String PDF_COUNTRY_CODE_STRING = ":CountryCode";

	public final static String PDF_DEFAULT_LANG_CODE = "GS:DefaultLanguageCode";

	public final static String PDF_DEFAULT_COUNTRY_CODE = "GS:DefaultCountryCode";

	public final static String PDF_NODE_TYPE_COUNT = "GS:NodeType:Count";

	public final static String PDF_NODE_TYPE = "GS:NodeType:";

	public final static String PDF_FEATURE_TABLE = "FT:";

    private Hashtable htList = new Hashtable();

    public static PDFile getPDFile(String pdfFile) throws OvLicException {

        BufferedReader br = null;
        PDFManager pdfMgr = new PDFManager();
        try {
            DebugManager.debug(3,"Enter PDFManager.getPDFile() : " + pdfFile);
            br = new BufferedReader(new InputStreamReader(new FileInputStream(pdfFile),PDF_DECODE_TECH));
            String line = null;
            while ( (line = br.readLine()) != null) {
                String encyptStr = line;
                String str = CryptoUtil.getDecryptedString(encyptStr).trim();
                DebugManager.debug(3,"PDF.getPDFile()  " + str);
                if ( (str.length() > 0)  && (str.charAt(0) != COMMENT_CHAR) &&  str.endsWith(PDF_LINE_SEPARATOR) ) {
                    StringTokenizer st = new StringTokenizer(str,PDF_KEY_AND_VALUE_SEPARATOR);
                    String key = st.nextToken().trim();
                    String value = st.nextToken().replace(PDF_LINE_SEPARATOR.charAt(0),STR_DELIMITER).trim();
                    pdfMgr.htList.put(key,value);
                    DebugManager.debug(3,"PDF.getPDFile() Line added to hashtable");
                }
            }
            return pdfMgr.populatePDFile();
        }
        catch(Exception e) { 
            DebugManager.debug(3,"PDFManager.getPDFile() Error :" + e.toString());
            throw new OvLicException(OvLicException.ERR_PDFILE_CRT,e.toString(),"PDFManager.getPDFile()");
        }
        finally {
         try {
            if(br != null) {
               br.close();
            }
         }
         catch(Exception e) { 
         }
        }
    }

    private PDFile populatePDFile() throws OvLicException {
        DebugManager.debug(3,"Enter PDFManager.populatePDFile()");
        PDFile pdfFile = new PDFile();
        pdfFile.setPDFID(Integer.parseInt(getValue(PDF_PDF_ID).trim()));
        pdfFile.setProductDesc(getValue(PDF_PROD_DESC));
        pdfFile.setProdCode(getValue(PDF_PROD_CODE));
        pdfFile.setProductVersion(getValue(PDF_PROD_VERSION));
        pdfFile.setDefaultLocale(getDefaultLocale());
        pdfFile.setLocaleList(getSupportedLocales());
        pdfFile.setNodeType(getNodeType());
        pdfFile.setHsFeatures(getFeatureTableEntries());
        try {
            String pdf_type = getValue(PDF_PROD_TYPE).trim();
            if(pdf_type.equals(PDF_OEM)) {
                pdfFile.setOEM(true);
            }
        }
        catch(OvLicException hpe) {
            pdfFile.setOEM(false);
        }        
        DebugManager.debug(3,"Exit PDFManager.populatePDFile()");
        return pdfFile;       
    }

    private String getValue(String  keyName) throws OvLicException {
        String value = null;
        if((value = (String)htList.get(keyName)) != null) {
            return value;
        }
        else {
            DebugManager.debug(3,"PDFManager.getValue() Key Not Found :" + keyName);
            throw new OvLicException(OvLicException.ERR_PDFILE_CRT,"Key not founnd :" + keyName,"PDFManager.getValue()");
        }
    }

    private ArrayList getPlatformSupported() throws OvLicException {
        ArrayList platList = new ArrayList();
        int pCount = Integer.parseInt(getValue(PDF_PLATFORM_SUPPORT_COUNT));
        for(int count = 1; count <= pCount ; count++) {
            platList.add( getValue(PDFManager.PDF_PLATFORM_SUPPORT + count ).trim());
        }
        return platList;
    }

    private Locale getDefaultLocale() throws OvLicException {
        String language = null;
        String country = null;
   
        language = PDF_DEFAULT_LANG_CODE;
        country = PDF_DEFAULT_COUNTRY_CODE; 
    
        return new Locale(getValue(language),getValue(country));
    }

    private ArrayList getSupportedLocales() throws OvLicException {
        ArrayList locList = new ArrayList();
        String language = "";
        String country = "";
        try {
            int pCount = Integer.parseInt(getValue(PDFManager.PDF_SUPPORTED_LOCALE_COUNT));

            for(int count = 1; count <= pCount; count++) {

                language = ((PDFManager.PDF_SUPPORTED_LOCALE + count ) + 
                                                  PDFManager.PDF_LANG_CODE_STRING);
                country = ((PDFManager.PDF_SUPPORTED_LOCALE + count) + 
                                                    PDFManager.PDF_COUNTRY_CODE_STRING);
                String lang = getValue(language);
                String ctry = getValue(country);
                locList.add(new Locale(lang,ctry));
            }
            return locList;   
        }
        catch(Exception e) {
            DebugManager.debug(3,e.toString() +  "PDFManager.getSupportedLocales()");
        }
        return locList;
    }

    private int getNodeType() throws OvLicException {
        return Integer.parseInt(getValue(PDFManager.PDF_NODE_TYPE + 1));
   }

    private HashSet getFeatureTableEntries() throws OvLicException {
        HashSet features = new HashSet();        
        Enumeration keys = htList.keys();  
        String key = null;        
        while(keys.hasMoreElements()) {
            key= (String)keys.nextElement();
            if(key.startsWith(PDFManager.PDF_FEATURE_TABLE)) {
                features.add(key);
            }
        }   
        return features;
    }    

    public static void main(String[] args) {
        try {
            PDFManager.getPDFile("D:\\autopass_work\\PDFDecryptor\\HPOVTA_pdf.txt");
        }
        catch(Exception e) {
            System.out.println(e);
        }
    }
}
