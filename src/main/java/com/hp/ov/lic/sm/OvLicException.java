/*
 * Defines a checked exception that carries a numeric error code, an auxiliary detail text and a
 * source string. It turns the code into readable text through a shared static table, which is
 * filled once when the class loads. getMessage and toString both look the code up in that table
 * and append the auxiliary text. Codes without a table entry still work, since getMessage falls
 * back to an empty prefix.
 */
package com.hp.ov.lic.sm;

import java.util.Hashtable;

// When you want to subclass for a specific error, it can be. Eg:class OvLicKeyException extends OvLicException
public class OvLicException extends java.lang.Exception
{
	/**
	 * Boxed so it can serve directly as the key into the description table; the constructor always
	 * sets it, so it is never null on a built instance.
	 */
	private Integer intErrCode= null;
	private String strAuxMessage = null;  //Some Important Info like Network Error msg will come in this variable
	private String strErrSource = null;
	/**
	 * Shared by every instance and keyed by boxed error code; only six of the codes declared below
	 * get a description here, and the rest map to nothing.
	 */
	private static Hashtable hashErrorList=null;
	/**
	 * Codes fall in two bands, 7989 to 7999 and 5901 to 5999, and each declared value is distinct,
	 * so a code identifies exactly one constant.
	 */
	public static final int INVALID_EXCEPTION=7999;
	public static final int UNKNOWN_EXCEPTION=7998;
	public static final int ENCR_DECR_KEY_EXCEPTION=7997;
	public static final int ENCR_STRING_EXCEPTION=7996;
	public static final int DECR_STRING_EXCEPTION=7995;
	public static final int PDS_COMM_EXCEPTION=7994;
	public static final int CLASSPATH_NOTFOUND_EXCEPTION = 7993;
	public static final int INIT_FAILED_EXCEPTION = 7992;
	public static final int URL_FILE_NOT_FOUND = 7991;
	public static final int URL_FILE_READING_EXCEPTION = 7990;
	public static final int URL_NOT_FOUND_EXCEPTION = 7989;
	public static final int INVALID_KEY_EXCEPTION = 5999; // Invalid Key in the Map is used
	public static final int LOCK_PARAM_NOT_SET = 5998;
	public static final int NO_LICS_FOUND_EXCEPTION = 5997;
	public static final int PDF_INIT_EXCEPTION = 5996;
	public static final int PDF_NOT_FOUND_EXCEPTION = 5991;
	public static final int LICFILE_INIT_EXCEPTION = 5994;
	public static final int LICFILE_PERMISSIONS_EXCEPTION = 5993;
	public static final int PDF_KEY_NOT_FOUND_EXCEPTION = 5995;
	public static final int INVALID_VALUE_IN_LOCK_PARAM = 5992;
	public static final int ERR_GETTING_LOCAL_HOST = 5990;
	public static final int ERR_XML_RESPONSE = 5989;
	public static final int ERR_COM_MAN_NOT_CRTD = 5988;
	public static final int ERR_CRT_SCR = 5987;
	public static final int ERR_PDFILE_CRT = 5986;
	public static final int ERR_INVALID_REQ = 5985;
	public static final int CACHE_READING_ERROR = 5984;
	public static final int BACKUP_FILE_ERROR = 5983;
	public static final int ERR_SECRET_KEY_WRITING = 5982;
	public static final int ERR_SECRET_KEY_READING = 5981;
	public static final int ERR_LIC_DECRYPT_FAILED = 5980;
	public static final int ERR_LIC_FIELDS_INCORRECT = 5979;
	public static final int NOT_ENGH_DATA_XML=5978;
	public static final int DEV_ID_NOT_PASSED=5901;
	public static final int DEV_ID_LEN_ZERO=5902;

	public OvLicException(int errCode,String strAuxMessage,String strErrSource)
	 {
		intErrCode = new Integer(errCode);
		this.strAuxMessage = strAuxMessage;
		this.strErrSource = strErrSource;
	 }
	public int getCode()
	 { return intErrCode; }
	public String getMessage()
    {
	 	String strMsg=null;
	 	// Any failure of the lookup is swallowed so that getMessage does not throw from here;
	 	// strMsg then stays null and is replaced by an empty prefix below.
	 	try{
	 			strMsg= (String)hashErrorList.get(intErrCode);
	 	   }
	 	catch(Exception e){
			}	
		if(strMsg==null)
			strMsg="";
		// For example LOCK_PARAM_NOT_SET with aux text " port" yields "Locking parameter not set.
		// port", while a code with no table entry returns just the aux text.
		return strMsg + strAuxMessage;
    }
	public String getAuxMessage()
	 {return strAuxMessage;}
	public String getSource()
	 {return strErrSource;}


	public String toString()
	 {
	 	StringBuffer strBfrTemp= new StringBuffer();
		strBfrTemp.append(intErrCode.toString());
		strBfrTemp.append(" | ");
		// Unlike getMessage there is no empty fallback here, so for a code without a table entry
		// the string concatenation puts the text null before the aux message.
		strBfrTemp.append((String)hashErrorList.get(intErrCode) +strAuxMessage);
		strBfrTemp.append(" | ");
		strBfrTemp.append(strErrSource);
		return strBfrTemp.toString();
	 }

	static{ // Loading hashtable with error descriptions
			// Runs once at class load, so the table is filled before any constructor or getMessage
			// call can read it.
			OvLicException.loadErrorsTable();
			}

    /**
     * Loads Error table with the Error Codes and thier description.
     * Static Member Function of the class , Can be called without instantiating the class
     */
	private static void loadErrorsTable(){
	   		// The null check lets a repeated call reuse the existing table; the puts below then
	   		// just overwrite the same keys.
	   		if(OvLicException.hashErrorList == null){
	   			OvLicException.hashErrorList = new Hashtable();
			}
	
			OvLicException.hashErrorList.put (new Integer(OvLicException.UNKNOWN_EXCEPTION), "UnExpected Error.");
			OvLicException.hashErrorList.put (new Integer(OvLicException.INVALID_EXCEPTION), "The Error code is invalid."); 
	
			OvLicException.hashErrorList.put (new Integer(OvLicException.INVALID_KEY_EXCEPTION), "Invalid Key in the Map."); 
			OvLicException.hashErrorList.put (new Integer(OvLicException.LOCK_PARAM_NOT_SET), "Locking parameter not set.");
			OvLicException.hashErrorList.put (new Integer(OvLicException.PDF_KEY_NOT_FOUND_EXCEPTION), "Missing Keys in PDFile.");
			OvLicException.hashErrorList.put (new Integer(OvLicException.INVALID_VALUE_IN_LOCK_PARAM), "Value Set in LockParam is not allowed."); 
		
	}

}
