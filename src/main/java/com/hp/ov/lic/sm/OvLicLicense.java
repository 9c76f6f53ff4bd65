/*
 * Holds the fields of one license, filled either through setters or by the String constructor,
 * which parses a decrypted license string. Every field starts at a default of -1 or null, and the
 * parser only replaces numeric defaults for non-blank fields, so a numeric field left at -1 after
 * parsing was blank. Parsing checks the field count, the upper bounds of LTU and capacity, and the
 * product number. Every failure inside the parse surfaces as an OvLicException with code
 * ERR_LIC_FIELDS_INCORRECT. toString renders every field for debug output.
 */
package com.hp.ov.lic.sm;

import com.hp.ov.lic.server.debug.DebugManager;

import java.util.StringTokenizer;

public class OvLicLicense {
	
	/**
	 * -1 for numbers and null for strings mark a field that was never set; the long default is
	 * this int widened to long.
	 */
	public static final int OVLIC_DEFAULT_INT=-1;
	public static final int OVLIC_DEFAULT_LONG=-1;
	public static final String OVLIC_DEFAULT_STRING=null;
	
	private int intPasswordType=OVLIC_DEFAULT_INT;
	private int intFeatureID=OVLIC_DEFAULT_INT;
	private int intEncryptionType=OVLIC_DEFAULT_INT;
	
	private String strFeatureVersion=OVLIC_DEFAULT_STRING;
	private String strFeatureDescription=OVLIC_DEFAULT_STRING;
	private String strProductNumber=OVLIC_DEFAULT_STRING;
	
	private int intLTU=OVLIC_DEFAULT_INT;
	private int intCapacity=OVLIC_DEFAULT_INT;
	private long lngExtStartDate=OVLIC_DEFAULT_LONG;
	private long lngExtExpDate=OVLIC_DEFAULT_LONG;
	private int intIODuration=OVLIC_DEFAULT_INT;
	private long lngIOStartDate=OVLIC_DEFAULT_LONG;
	private String strIPAddress=OVLIC_DEFAULT_STRING;
	private String strHostID=OVLIC_DEFAULT_STRING;
	private String strDeviceID=OVLIC_DEFAULT_STRING;
	private String strMACAdd =OVLIC_DEFAULT_STRING;
	private String strProductBundle=OVLIC_DEFAULT_STRING;
	private String strClusterInfo=OVLIC_DEFAULT_STRING;
	private String strAnnotation = OVLIC_DEFAULT_STRING;
	
	private long lngCreatedTime=OVLIC_DEFAULT_LONG;
	/**
	 * Opaque slots that the parser never fills; only the setters, getters and toString touch them.
	 */
	private Object objReserved1;
	private Object objReserved2;
	private Object objReserved3;

	/**
	 * These three fields and the feature description are never set by the parsing constructor,
	 * only by their setters.
	 */
	private int intLockedType=OVLIC_DEFAULT_INT;
	private String strRawLicense=OVLIC_DEFAULT_STRING;
	
	private int intIODaysRemaining=OVLIC_DEFAULT_INT;
	
	/**
	 * License kind codes; the OVKEY values below form a separate encryption-type scheme, so
	 * EVAL_LICENSE and OVKEY3 share the value 3 without clashing.
	 */
	public static final int IO_LICENSE=0;
	public static final int PERM_LICENSE=1;
	public static final int TEMP_LICENSE=2;
	public static final int EVAL_LICENSE=3;
	public static final int OVKEY3=3;
	public static final int OVKEY4=4;
	/**
	 * Leaves every field at its default so it can be filled through the setters.
	 */
	public OvLicLicense() {
		}
	
	/**
	 * Expects 18 tilde-separated fields in this order: feature ID, LTU, extension expiry date, IP
	 * address, created time, feature version, capacity, extension start date, cluster info, MAC
	 * address, host ID, device ID, product bundle, IO duration, IO start date, product number,
	 * password type, annotation.
	 */
	public OvLicLicense(String encryptedString) throws OvLicException {
		DebugManager.debug(3,"Creating license Object with: "+encryptedString);

		try{
			// A string starting with Error marks a failed decryption; the exception thrown here is
			// caught by the outer catch and reissued with code ERR_LIC_FIELDS_INCORRECT.
			if (encryptedString.startsWith("Error")){
				DebugManager.debug(3,"license decryption failed.");
				throw new OvLicException(OvLicException.ERR_LIC_DECRYPT_FAILED,"","license decryption failed.");
			}
			// StringTokenizer merges adjacent delimiters and drops empty tokens, so an empty field
			// as in a~~b would shift every later field; a blank field must hold at least a space
			// to keep the count at 18.
			StringTokenizer afterDecryptDataTokens =new StringTokenizer(encryptedString,"~");
			if (afterDecryptDataTokens.countTokens() != 18 ){
					DebugManager.debug(3,"password fields and incorrect.");
					throw new OvLicException(OvLicException.ERR_LIC_FIELDS_INCORRECT,"","password fields are incorrect.");
			} 		
			intFeatureID = Integer.parseInt((afterDecryptDataTokens.nextToken()).trim());
			intLTU = Integer.parseInt((afterDecryptDataTokens.nextToken()).trim());
			// LTU must be below 65535, e.g. 65534 passes and 65535 is rejected; negative values
			// are not checked.
			if(intLTU >=65535  )// Max Value should be less than USHRT_MAX
				throw new OvLicException(OvLicException.ERR_LIC_FIELDS_INCORRECT,"","password fields are incorrect.");
			// Numeric fields are parsed only when non-blank after trimming; a blank field keeps
			// the -1 default instead of failing in parseLong.
			String strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0){
					lngExtExpDate = Long.parseLong(strTemp);
			}
			// String fields are stored trimmed, so a blank field becomes an empty string rather
			// than null.
			strIPAddress = (afterDecryptDataTokens.nextToken()).trim();
			strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0){
					lngCreatedTime = Long.parseLong(strTemp);
			}
			strFeatureVersion = (afterDecryptDataTokens.nextToken()).trim();	
			
			// Only the part of the version before the period is kept, e.g. "2.1" becomes "2".
			if( strFeatureVersion!=null){
				int intPeriodFound = strFeatureVersion.indexOf(".");
				if(intPeriodFound != -1){
							strFeatureVersion = strFeatureVersion.substring (0, intPeriodFound);
						}
				}
			strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0){
					intCapacity = Integer.parseInt(strTemp);
					// The same bound as LTU applies, but only when a capacity was given; a blank
					// capacity stays -1.
					if(intCapacity >=65535) // Max Value should be less than USHRT_MAX
					throw new OvLicException(OvLicException.ERR_LIC_FIELDS_INCORRECT,"","password fields are incorrect.");
			}
			strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0)
					lngExtStartDate= Long.parseLong(strTemp);
			strClusterInfo = (afterDecryptDataTokens.nextToken()).trim();
			strMACAdd = (afterDecryptDataTokens.nextToken()).trim();
			strHostID = (afterDecryptDataTokens.nextToken()).trim();
			strDeviceID = (afterDecryptDataTokens.nextToken()).trim();
			strProductBundle = (afterDecryptDataTokens.nextToken()).trim();
			strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0)
					intIODuration = Integer.parseInt(strTemp);
	
			strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0)
					lngIOStartDate= Long.parseLong(strTemp);
	                // An empty product number marks an OVKEY3 license.
			strProductNumber = (afterDecryptDataTokens.nextToken()).trim();
			if( strProductNumber.length() == 0 )
				intEncryptionType = 	OVKEY3;
			else {
					intEncryptionType = OVKEY4;
					if(strProductNumber.equalsIgnoreCase("TEAMiSO"))
						throw new OvLicException(OvLicException.ERR_LIC_FIELDS_INCORRECT,"","Error in License fields");
			}
			strTemp = (afterDecryptDataTokens.nextToken()).trim();
			if(strTemp.length() > 0)
				intPasswordType= Integer.parseInt(strTemp);
	
			// Unlike the other fields, the annotation is stored untrimmed, so its surrounding
			// spaces survive.
			strAnnotation = afterDecryptDataTokens.nextToken();
			
			}
		catch(Exception exception){
				// Catches everything from the block, including NumberFormatException, a null input
				// and the OvLicExceptions thrown above, so each such failure reaches callers as
				// ERR_LIC_FIELDS_INCORRECT with the inner message as the source.
				DebugManager.debug(3,"Exception in OvLicLicense(Invalid values found for fields): "+ exception.getMessage());
				throw new OvLicException(OvLicException.ERR_LIC_FIELDS_INCORRECT,"",exception.getMessage());
			}
	 }
	/**
	 * Plain accessors with no validation; unlike the parser, the setters accept any value,
	 * including an LTU or capacity of 65535 or more.
	 */
	public void setPasswordType(int intType){this.intPasswordType=intType; }
	public int getPasswordType(){return this.intPasswordType; }
	public void setFeatureID(int intID){this.intFeatureID=intID; }
	public int getFeatureID(){return this.intFeatureID;	 }
	public void setFeatureVersion(String strVersion){this.strFeatureVersion=strVersion;}
	public void setProductNumber(String strProduct) {this.strProductNumber=strProduct;}
	public void setEncryptionType(int intEncryptionType) {this.intEncryptionType=intEncryptionType;}
	public void setFeatureDescription(String strDesc){this.strFeatureDescription=strDesc;}
	public String getFeatureVersion(){return this.strFeatureVersion;	 }
	public int getEncryptionType(){return this.intEncryptionType;	 }
	public String getProductNumber() {return strProductNumber;}
	public String getFeatureDescription(){return this.strFeatureDescription;}

	public void setLTU(int intLTU){this.intLTU=intLTU;	 }
	public int getLTU(){return this.intLTU;	 }

	public void setCapacity(int intCapacity){this.intCapacity=intCapacity;	 }
	public int getCapacity(){return this.intCapacity ;	 }

	public void setExtExpiryDate(long lngExpDate){this.lngExtExpDate=lngExpDate;	 }
	public long getExtExpiryDate(){return this.lngExtExpDate;	 }

	public void setExtStartDate(long lngStartDate){this.lngExtStartDate=lngStartDate;	 }
	public long getExtStartDate(){return this.lngExtStartDate;	 }

	public void setIODuration(int intIoDuration){this.intIODuration=intIoDuration;	 }
	public int getIODuration(){return this.intIODuration;	 }

	public void setIOStartDate(long lngStartDate){this.lngIOStartDate=lngStartDate;	 }
	public long getIOStartDate(){return this.lngIOStartDate;	 }

	public void setIPAddress(String strIPAddress){this.strIPAddress=strIPAddress;	 }
	public String getIPAddress(){return this.strIPAddress;	 }

	public void setHostID(String strHostID){this.strHostID=strHostID;	 }
	public String getHostID(){return this.strHostID;	 }

	public void setDeviceID(String strDeviceID){this.strDeviceID=strDeviceID;	 }
	public String getDeviceID(){return this.strDeviceID;	 }

	public void setMACAdd(String strMACAdd){this.strMACAdd=strMACAdd;	 }
	public String getMACAdd(){return this.strMACAdd;	 }

	public void setProductBundle(String strProductBundle){this.strProductBundle=strProductBundle;	 }
	public String getProductBundle(){return this.strProductBundle;	 }

	public void setClusterInfo(String strClusterInfo){this.strClusterInfo=strClusterInfo;}
	public String getClusterInfo(){return this.strClusterInfo;	 }

	public void setAnnotation(String strAnnotation){ this.strAnnotation = strAnnotation;	}
	public String getAnnotation(){ return this.strAnnotation;	}

	public void setCreatedTime(long lngTime){this.lngCreatedTime=lngTime;	 }
	public long getCreatedTime(){return this.lngCreatedTime;	 }

	public void setReserved1(Object objReserved){this.objReserved1=objReserved;	 }
	public Object getReserved1(){return this.objReserved1;	 }

	public void setReserved2(Object objReserved){this.objReserved2=objReserved;	 }
	public Object getReserved2(){return this.objReserved2;	 }
	
	public void setReserved3(Object objReserved){this.objReserved3=objReserved;	 }
	public Object getReserved3(){return this.objReserved3;	 }
	
	public void setLockedType(int intLockedType){this.intLockedType=intLockedType;	 }
	public int getLockedType(){return this.intLockedType;	 }
	
	public void setRawLicense(String strRawLicense){this.strRawLicense=strRawLicense;	 }
	public String getRawLicense(){return this.strRawLicense;	 }
    
    public void setIODaysRemaining(int intDaysRemaining){this.intIODaysRemaining=intDaysRemaining;	 }
	public int getIODaysRemaining(){return this.intIODaysRemaining;	 }
    
	/**
	 * Lists every field as name = value joined by | for debug output; unset fields print as -1 or
	 * null, and the locked type appears under the label intLockingType.
	 */
	public String toString()
	{
		StringBuffer strBfrTemp= new StringBuffer();
		strBfrTemp.append("intPasswordType =");
		strBfrTemp.append(intPasswordType);
		strBfrTemp.append(" | ");
		strBfrTemp.append("intFeatureID  = ");
		strBfrTemp.append(intFeatureID);
		strBfrTemp.append(" | ");
		strBfrTemp.append("strFeatureVersion =");
		strBfrTemp.append(strFeatureVersion);
		strBfrTemp.append(" | ");
		strBfrTemp.append("strFeatureDescription =");
		strBfrTemp.append(strFeatureDescription);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("strProductNumber =");
		strBfrTemp.append(strProductNumber);
		strBfrTemp.append(" | ");

		strBfrTemp.append("intLTU =");
		strBfrTemp.append(intLTU);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("intCapacity =");
		strBfrTemp.append(intCapacity);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("lngExtStartDate =");
		strBfrTemp.append(lngExtStartDate);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("lngExtExpDate =");
		strBfrTemp.append(lngExtExpDate);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("intIODuration =");
		strBfrTemp.append(intIODuration);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("lngIOStartDate =");
		strBfrTemp.append(lngIOStartDate);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("strIPAddress =");
		strBfrTemp.append(strIPAddress);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("strHostID =");
		strBfrTemp.append(strHostID);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("strDeviceID =");
		strBfrTemp.append(strDeviceID);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("strMACAdd =");
		strBfrTemp.append(strMACAdd);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("strProductBundle =");
		strBfrTemp.append(strProductBundle);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("strClusterInfo =");
		strBfrTemp.append(strClusterInfo);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("strAnnotation =");
		strBfrTemp.append(strAnnotation);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("intLockingType=");
		strBfrTemp.append(intLockedType);
		strBfrTemp.append(" | ");
		

		strBfrTemp.append("lngCreatedTime =");
		strBfrTemp.append(lngCreatedTime);
		strBfrTemp.append(" | ");

		strBfrTemp.append("objReserved1 =");
		strBfrTemp.append(objReserved1);
		strBfrTemp.append(" | ");
	
		strBfrTemp.append("objReserved2 =");
		strBfrTemp.append(objReserved2);
		strBfrTemp.append(" | ");

		strBfrTemp.append("objReserved3 =");
		strBfrTemp.append(objReserved3);
		strBfrTemp.append(" | ");
		
		strBfrTemp.append("intIODaysRemaining =");
		strBfrTemp.append(intIODaysRemaining);
		return 	strBfrTemp.toString();

	}

}
