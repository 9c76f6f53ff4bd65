/*
 * Plain holder for the data of one product definition file. Setters store the given objects and
 * getters hand back the same references, so lists and sets are shared with callers.
 * OvLicLicenseDetail reads the node type to choose which host check applies, and the feature set
 * to decide whether a license belongs to the product.
 */
package com.hp.ov.lic.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class PDFile
{
    private int intPDFID;
    private boolean blnOEM;
    private String strProdCode;
    private String strProductDesc;
    private 	String strProductVersion;
    private ArrayList arlPlatFormList;
    private ArrayList arlLocaleList;
    private Locale objLocale;
    /**
     * Read by OvLicLicenseDetail: 1 selects the IP check, 2 the host name and 4 the device ID; any
     * other value accepts a match on any of them.
     */
    private int intNodeType;
    /**
     * Holds strings of the form "FT:<feature ID>:<feature version>" that
     * OvLicLicenseDetail.validatePDF looks up; it stays null until setHsFeatures is called.
     */
    private HashSet    hsFeatures;
    private String     strPDFileLoc;


    /** Creates a new instance of PDFile */
    public PDFile()
    {
    }

    public void setPDFID(int aInt)
    {
	intPDFID = aInt;
    }


    public int getPDFID()
    {
	return intPDFID;
    }

    public void setHsFeatures(HashSet hsFeatures)
    {
	this.hsFeatures = hsFeatures;
    }

    public void setOEM(boolean blnOEM)
    {
	this.blnOEM = blnOEM;
    }

    public boolean isOEM()
    {
	return blnOEM;
    }

    public HashSet getHsFeatures()
    {
	return hsFeatures;
    }

    public void setNodeType(int aInt)
    {
	intNodeType = aInt;
    }

    public int getNodeType()
    {
	return intNodeType;
    }

    public void setProdCode(String aString)
    {
	strProdCode = aString;
    }

    public String getProdCode()
    {
	return strProdCode;
    }




    public void setProductDesc(String aString)
    {
	strProductDesc = aString;
    }


    public String getProductDesc()
    {
	return strProductDesc;
    }

    public void setProductVersion(String aString)
    {
	strProductVersion = aString;
    }


    public String getProductVersion()
    {
	return strProductVersion;
    }

    public void setPlatFormList(ArrayList aList)
    {
	arlPlatFormList = aList;
    }


    public ArrayList getPlatFormList()
    {
	return arlPlatFormList;
    }

    public void setDefaultLocale(Locale aLocale)
    {
	objLocale = aLocale;
    }


    public Locale getDefaultLocale()
    {
	return objLocale;
    }

    public void setLocaleList(ArrayList aList)
    {
	arlLocaleList = aList;
    }


    public ArrayList getLocaleList()
    {
	return arlLocaleList;
    }


    public void setPDFileLocation(String aString)
    {
	strPDFileLoc = aString;
    }


    public String getPDFileLocation()
    {
	return strPDFileLoc;
    }

    /**
     * Lists only ID, product code, description, default locale and node type; version, OEM flag,
     * lists, features and location are left out.
     */
    public String toString()
    {
	StringBuffer sb = new StringBuffer();

	sb.append("PDF ID: "+intPDFID);
	sb.append(",PROD CODE: "+strProdCode);
	sb.append(",PROD Desc: "+strProductDesc);
	sb.append(",Default Locale: "+objLocale);
	sb.append(",NodeType: "+intNodeType);	

        return (sb.toString());
    }	

}
