/*
 * Reads stored license dates and a used-day count for each listed product and passes them, with a
 * per-product number and text, to SecretKeyManager.migrateSecretKey. main reads the install path
 * from a system property, initializes SecurityModule and opens a log. It walks a properties file
 * of product codes only when setMigrationNeeded(true) ran earlier in the same JVM. For each code,
 * getProdSecretKey turns the code into a lookup name with doFEncrypt, has SecurityModule return
 * encrypted values, decrypts them with CryptoUtil and fills a SecretKey. The static writer fields
 * are opened by initLog, appended to by logData and released by closeLog, so calls must keep that
 * order.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;
import com.hp.ov.lic.sm.SecurityModule;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class SecretKeyMigrater 
{
	/**
	 * Starts false, so main only initializes and logs unless setMigrationNeeded(true) ran first in
	 * the same JVM.
	 */
	private static boolean bMigrationNeeded = false;
	private static String strInstalledDir ;
	private static final String strProdCodeList = "ProdcutCodeList.properties" ;
	private static final String STR_DELIM = ":" ;
	/**
	 * Null until initLog succeeds and again after closeLog; while null, logData's writes fail and
	 * are ignored.
	 */
	private static BufferedWriter out = null;
	private static FileOutputStream outStream = null;
	private static OutputStreamWriter outWriter = null;
	
	/**
	 * Install date, last-use date and day count must all be read or OvLicException 5981 is thrown;
	 * a missing first-use date only leaves that field unset.
	 */
	public static SecretKey getProdSecretKey( String strPCode ) throws OvLicException
	{
		SecretKey key = new SecretKey();
		readFromFile(strPCode,key);
		return key;		
	}

	/**
	 * 63 symbols: lower-case letters, upper-case letters in reverse order, ten digits and
	 * underscore; doFEncrypt works on positions in this string.
	 */
	private static final String STR_CHAR_SET =   "abcdefghijklmnopqrstuvwxyzZYXWVUTSRQPONMLKJIHGFEDCBA1234567890_";
    public  static final String STR_SECRET_KEY = "PPPTeam";


	/**
	 * After cryptTrim drops unsupported characters, each output symbol is the negated sum, modulo
	 * 63, of the input symbol's position and a key symbol's position. For example, input position
	 * 5 with key position 3 gives (63 - 8 % 63) % 63 = 55, which is '4', so a given code always
	 * maps to the same name.
	 */
	public static String doFEncrypt(String strLicFile) 
	{
	   DebugManager.debug(3,"FileNameEncrypt : Enter doFEncrypt(String) ");
	   String strFileNameCrypt = "";
	   String strCryptLicFile = strLicFile;
	   strCryptLicFile = cryptTrim(strLicFile);
	   int nKeyCrypt;
	   int nFileNameCryptChar;
	   int lenCharSet = STR_CHAR_SET.length();
	   int i,j;

	   for (i = 0; i < strLicFile.length(); i++)
	   {
		  nFileNameCryptChar = STR_CHAR_SET.indexOf(strCryptLicFile.charAt(i));
		  // The key position starts at the input length modulo the key length, so codes of
		  // different lengths read the key from different offsets.
		  nKeyCrypt = ( i+ strLicFile.length() ) % STR_SECRET_KEY.length();
		  j = STR_CHAR_SET.indexOf(STR_SECRET_KEY.substring(nKeyCrypt, nKeyCrypt +1));
		  // The outer modulo turns a sum that is a multiple of 63 into 0 instead of 63, keeping
		  // the index inside the set.
		  nKeyCrypt = ( lenCharSet - (nFileNameCryptChar + j ) % lenCharSet ) % lenCharSet;
  		  strFileNameCrypt += STR_CHAR_SET.substring(nKeyCrypt, nKeyCrypt +1);
	   }	 
	   DebugManager.debug(3,"FileNameEncrypt : Exit doFEncrypt(String) ");
	   return strFileNameCrypt;
	 
   }
   
   /**
    * Keeps only characters found in STR_CHAR_SET, so dots, dashes, spaces and NUL characters are
    * removed; 'ab-c.1' becomes 'abc1'.
    */
   private static String cryptTrim(String strTrim) throws StringIndexOutOfBoundsException
   {
	  DebugManager.debug(3,"FileNameEncrypt : Enter cryptTrim(String) ");
	  String strTemp = "";
	  String strRtn = "";
	  char ch;
	  for (int i=0; i < strTrim.length(); i++) 
	  {
		 ch=strTrim.charAt(i);
		 if (ch == '\00' || STR_CHAR_SET.indexOf(ch) == -1)
	 	   continue;
		 else
			strRtn  += strTrim.charAt(i);
	  }
	  DebugManager.debug(3,"FileNameEncrypt : Exit cryptTrim(String) ");
	  return strRtn;
   }


	/**
	 * Reads four slots through SecurityModule.getDateKey, each expected to return 1 and put one
	 * encrypted string into the vector: slot 0 install date, 1 first-use date, 2 last-use date, 3
	 * used-day count.
	 */
	private static void readFromFile(String productCode, SecretKey secretKey) throws OvLicException 
	{
		try 
		{
			SecurityModule sm = SecurityModule.getSM();

			// Get InstallDate
			Vector vInstallDate = new Vector();
			String strLicFile = "";
				
			strLicFile = doFEncrypt(productCode);
			if (sm.getDateKey(0, strLicFile, vInstallDate) == 1) 
			{
				DebugManager.debug(3,"SecretKeyMigrater.readFromFile() : JNI Successfull for InstallDate.");

				String strKey = (String) vInstallDate.get(0);
				DebugManager.debug(5,"SecretKeyMigrater.readFromFile():Encrypted Bytes for InstallDate:");

				String decryptedInstallDate = CryptoUtil.getDecryptedString(strKey);
				DebugManager.debug(3,"SecretKeyMigrater.readFromFile() : Decrypt Successfull for InstallDate."+decryptedInstallDate);

				Calendar calInstallDate = getDate(decryptedInstallDate);

				DebugManager.debug(3, "SecretKeyMigrater.readFromFile() InstallDate from secretKey: "+calInstallDate);
				secretKey.setDateOfInstallation(calInstallDate);

			} 
			else 
			{
				DebugManager.debug(3,"SecretKeyMigrater.readFromFile() : Unable to read InstallDate.");
				// Without an install date the method stops before any other slot is read.
				throw new OvLicException(5981,"Unable to read InstallDate","SecretKeyMigrater.readFromFile()");
			}
			
			// Get FirstUseDate
			Vector vFirstUseDate = new Vector();

			if (sm.getDateKey(1, strLicFile, vFirstUseDate) == 1) 
			{
				String strFirstUseDate = CryptoUtil.getDecryptedString((String) vFirstUseDate.get(0));

				DebugManager.debug(3,"FirstUseDate from secretKey: "+strFirstUseDate);
				DebugManager.debug(3,"FirstUseDate from secretKey: "+getDate(strFirstUseDate));
				secretKey.setDateOfFirstUse(getDate(strFirstUseDate));
			} 
			else 
			{
				// Only this slot may be missing; the SecretKey keeps whatever its constructor set
				// for the first-use date.
				DebugManager.debug(3,"unable to read FirstUseDate from secretKey");
			}//else

			// Get LastUseDate
			Vector vLastUseDate = new Vector();

			if (sm.getDateKey(2, strLicFile, vLastUseDate) == 1) 
			{
				String strLastUseDate = CryptoUtil.getDecryptedString((String) vLastUseDate.get(0));

				DebugManager.debug(3,"lastUseDate from secretKey: "+strLastUseDate);
				DebugManager.debug(3,"lastUseDate from secretKey: "+getDate(strLastUseDate));
				secretKey.setDateOfLastUse(getDate(strLastUseDate));

			} 
			else 
			{
				DebugManager.debug(3,"unable to read lastuseDate from secretKey");
				throw new OvLicException(5981,"unable to read secretKey","readfromfile");
			}//else

			// Get UsedDayCount
			Vector vUsedDayCount = new Vector();

			if (sm.getDateKey(3, strLicFile, vUsedDayCount) == 1) 
			{
				String strUsedDayCount = CryptoUtil.getDecryptedString((String) vUsedDayCount.get(0));

				DebugManager.debug(3,"UsedDayCount from secretKey: "+strUsedDayCount);
				DebugManager.debug(3,"UsedDayCount from secretKey: "+Integer.parseInt(strUsedDayCount));

				// The stored count is reduced by one, so a stored "10" becomes 9; non-numeric text
				// throws NumberFormatException, which the catch below rewraps.
				secretKey.setUsedDayCount(Integer.parseInt(strUsedDayCount)-1);
			} 
			else 
			{
				DebugManager.debug(3,"unable to read UsedDayCount from secretKey");
				throw new OvLicException(5981,"unable to read secretKey","readfromfile");
			}
		} 
		catch (Exception ex) 
		{
			// Any Exception from the steps above is rewrapped under code 5981, keeping only its
			// message.
			DebugManager.debug(3,"Exception in readFromFile: "+ex.getMessage());
			throw new OvLicException(5981,ex.getMessage(),"SecretKeyMigrater.readFromFile");

		}

	}//readFromFile 

	/***************************************************************************
	 * This method returns a calendar object.
	 * @param dateAsString String 
	 ****************************************************************************/
	private static Calendar getDate(String dateAsString) throws OvLicException 
	{
		try 
		{
			// Parsing with a ParsePosition makes unparseable text return null instead of throwing,
			// and text after a valid month/day/year is ignored; setTime(null) then raises the
			// NullPointerException caught below, as does a null argument.
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			ParsePosition pos = new ParsePosition(0);
			Date javaDate = formatter.parse(dateAsString.trim(), pos);

			// convert from util.Date to Calendar
			Calendar cal = new GregorianCalendar();
			cal.setTime(javaDate);
			return cal;
		}		
		catch (NullPointerException ex) 
		{
			ex.printStackTrace();
			throw new OvLicException(5981,"Unable to read Date from secret Key","SecretKeyMigrater.readFromFile");
		}

	}

	
	/**
	 * Exits with status 0 and no log if INSTALLED_PATH is unset or SecurityModule fails to
	 * initialize; both checks run before initLog.
	 */
	public static void main(String[] args) 
	{
			try 
			{
				if(System.getProperty("INSTALLED_PATH") != null)
				{
					strInstalledDir = System.getProperty("INSTALLED_PATH"); 
				}else
				{
					System.out.println("INSTALLED_PATH Variable not set.");
					System.exit(0);
				}
				
				Err pErr = new Err();
				if(!SecurityModule.initialize(strInstalledDir,pErr))
				{
					System.out.println("Failed to initialize AutoPass " + pErr);
					System.exit(0);
				}
				initLog();
				String strProdCode = null;
				String strFValue = null;
				int nFValue = 0;

				if(bMigrationNeeded)
				{
					String strProCodeListFilePath  = OvLicInit.getConfDir() + "ProductCodeList.properties" ;
					logData("Migrating Licesnses for products in the file : "+strProCodeListFilePath);
					File fl = new File(strProCodeListFilePath);
					if(fl.exists())
					{
						FileInputStream fi = null ;
						try
						{
							fi = new FileInputStream(fl);
							Properties pr = new Properties();
							pr.load(fi);
							// Properties keys come in no defined order; each value must hold a
							// number and a text separated by ':'.
							Enumeration e = pr.keys();
							while(e.hasMoreElements())
							{
								strProdCode = (String)e.nextElement();
								strFValue = (String)pr.get(strProdCode);
								
								logData("Migrating Licesnse for the product  : "+strProdCode);
								StringTokenizer st = new StringTokenizer(strFValue, STR_DELIM);
								// ' 12 : abc ' yields 12 and 'abc' after trimming; StringTokenizer
								// skips empty tokens, so '12::abc' also passes, while one or three
								// tokens are only logged.
								if(st.countTokens() == 2)
								{
									String strTemp1 = (String)st.nextToken();
									String strTemp2 = (String)st.nextToken();
									strTemp1 = strTemp1.trim();
									strTemp2 = strTemp2.trim();
									// A non-numeric first token throws NumberFormatException out
									// of the loop, so the remaining products are skipped and the
									// outer catch prints it.
									nFValue = Integer.parseInt(strTemp1);
									SecretKey secretKey = null;
									try
									{
										secretKey = getProdSecretKey(strProdCode);
									}
									catch( OvLicException ownpsetex )
									{
										logData("License not Migrated as "+ownpsetex);
									}
									try
									{
										SecretKeyManager.migrateSecretKey(nFValue,strTemp2,secretKey);
										logData("License Mgration is Successfull ..");
									}
									catch(OvLicException ownpsetex)
									{
										logData("License not Migrated as "+ownpsetex);
									}
								}
								else
								{
									logData("License not Migrated IO Feature Value is not correct");
								}
							}
						}
						catch(Exception oe)
						{
							// The outer handler prints it, and the finally below still closes the
							// input stream first.
							throw oe;
						}
						finally
						{
							try
							{
								if(fi != null )
									fi.close();
							}
							catch(Exception foc)
							{
								// do nothing .
							}
						}
					}
				}
			}
			catch(Exception ownpsetex)
			{
				System.out.println("Exception occurred!!!"+ownpsetex.getMessage());
				ownpsetex.printStackTrace();
			}
			finally
			{
				closeLog();
			} 
	}
	
	/**
	 * Must run before main in the same JVM for any product to be processed.
	 */
	public static void setMigrationNeeded( boolean bFlag )
	{
			bMigrationNeeded = bFlag ;
	}
	
	/**
	 * Each line is flushed at once, so the log stays complete up to the last call; every write
	 * error is ignored.
	 */
	private static void logData(String formattedMessage) 
	{
		try 
		{
			out.write(formattedMessage);
			out.newLine();
			out.flush();
		}
		catch (Exception e) 
		{
		}
	}
	
	/**
	 * Truncates any earlier LicIOMigration.txt in the data directory and writes big-endian UTF-16
	 * text, which 'UnicodeBig' starts with a byte-order mark, headed by the run date as
	 * year-month-day. On failure the fields keep whatever was assigned before the error.
	 */
	private static void initLog()
	{
			try 
			{
                String strLogFile = OvLicInit.getDataDir()+"LicIOMigration.txt";
				outStream = new FileOutputStream(strLogFile);
				outWriter = new OutputStreamWriter(outStream, "UnicodeBig");
				out = new BufferedWriter(outWriter);
				//get the date
				java.util.Calendar cal = java.util.GregorianCalendar.getInstance();
				java.util.Date dt = cal.getTime();
				java.text.SimpleDateFormat dateFormat = new SimpleDateFormat("y-MM-dd");
				String strDate = dateFormat.format(dt);
				out.write(strDate);
				out.newLine();
				out.flush();
				
			}
			catch (Exception e) 
			{
			}
	}
	/**
	 * Closing the buffered writer also closes the wrapped writer and stream, so the second close
	 * is a no-op; nulling the fields lets initLog run again.
	 */
	private static void closeLog() 
	{
		try
		{
		  	if(out != null){
				out.close();
				out = null;
			}
		  	if(outStream != null){
			  	outStream.close();
			  	outStream = null;
		  	}
		} 
		catch (Exception e1) 
		{
		}
	}
}
