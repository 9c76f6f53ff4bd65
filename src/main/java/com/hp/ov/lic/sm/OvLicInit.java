/*
 * Locates the installation, derives the native library and data directory paths for the current
 * platform, loads those libraries into the JVM, and reads the back-end URL from a file. All
 * results live in static fields shared by the whole process. initAutoPass must therefore run
 * before the path getters, which otherwise return null, and readURLFile must run before getURL.
 * The no-argument initAutoPass finds the install directory from the classpath and hands it to the
 * one-argument form, which selects the platform paths and loads the libraries.
 */
package com.hp.ov.lic.sm;

import com.hp.ov.lic.server.util.SecretKeyMigrater;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class OvLicInit {
	
	public static final String WINDOWS ="Windows";
	public static final String HPUX="HP-UX";
	public static final String SOLARIS="Solaris";
	public static final String LINUX="Linux";
	public static final String AIX="AIX";
	
	public static final String PARISC="PA_RISC";
	public static final String IA64="IA64";
	public static final String SPARC="sparc";	
	
	/**
	 * Static state written by the initAutoPass methods and readURLFile; a later call overwrites
	 * whatever an earlier one set.
	 */
	private static String strOSName = null;
	private static String strOSArch = null;
	private static String strInstalledPath = null;
	private static String strDataDir = null;
	private static String strDecryptLibraryPath = null;
	private static String strAPILibraryPath = null;
	private static String strSecretKeyOldPath = null;
	private static String strBackEndURL = null;
	private static String strFileSeparator = null;
	
	public static void initAutoPass() throws OvLicException { //For Embeded Mode...
			String strInstallPath=null;
			try {
				String strCLASSPath = System.getProperty("java.class.path");
				String strPathSeperator = System.getProperty("path.separator");
				StringTokenizer strToken = null;
				int intIndex = -1;
				String strJarName="OvLic.jar";
				String strTempJarPath=null;
				File jarFilePath =null;
				if (strCLASSPath != null && strPathSeperator !=null )
				 {
					 strToken = new StringTokenizer(strCLASSPath,strPathSeperator);
					 while (strToken.hasMoreTokens())
					  {
						 strTempJarPath =strToken.nextToken();  
						 // Every matching entry overwrites strInstallPath, so when the classpath
						 // lists the jar more than once the last match wins; with no match the
						 // path stays null.
						 if(strTempJarPath.indexOf(strJarName)!= -1)
							{
								// The install path is the part of the jar path before "lib"
								jarFilePath= new File(strTempJarPath);
								strInstallPath =jarFilePath.getAbsolutePath();
								// Cuts at the last occurrence of lib, e.g. C:\App\lib\OvLic.jar
								// gives C:\App\; if lib is absent the full jar path is kept.
								intIndex=strInstallPath.lastIndexOf("lib");
								if(intIndex!=-1)
									{
										strInstallPath = strInstallPath.substring(0, intIndex );
									}
							}
					  }
				 }
				 else
				   throw new OvLicException(OvLicException.CLASSPATH_NOTFOUND_EXCEPTION,"initAutoPass","Could not get the classpath or path seprator");
			        
			} catch (Exception e) {
						// This also catches the CLASSPATH_NOTFOUND exception thrown just above, so
						// callers see it as INIT_FAILED_EXCEPTION with the original text appended
						// to the source.
						throw new OvLicException(OvLicException.INIT_FAILED_EXCEPTION ,"initAutoPass()","Exception in initialize()"+e.getMessage());
			}
            
			// A null path reaches here when no classpath entry names the jar; it only fails on
			// Windows, since other platforms ignore the argument.
			OvLicInit.initAutoPass(strInstallPath);
	}		

	public static void initAutoPass(String strInstallPathLocal) throws OvLicException { //For Embeded Mode...
		OvLicInit.strInstalledPath=strInstallPathLocal;
		strOSName = System.getProperty("os.name");
		strOSArch = System.getProperty("os.arch");
		strFileSeparator = System.getProperty("file.separator");
		String stJavaVMName = System.getProperty("java.vm.name");

		// Only Windows uses the supplied install path; the OS name is then normalised to the
		// WINDOWS constant.
		if (strOSName.trim().startsWith("Windows")){ 
			if (OvLicInit.strInstalledPath == null)
                throw new OvLicException(OvLicException.INIT_FAILED_EXCEPTION ,"initAutoPass","Failed to initialize AutoPass.Unable to find install path.");
			strOSName =OvLicInit.WINDOWS;
			strDecryptLibraryPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"OvLicJNI.dll";
			strAPILibraryPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"OvLicJNIApi.dll";
			strSecretKeyOldPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"OvLicReg.dll";
			strDataDir=strInstalledPath+strFileSeparator +"data"+strFileSeparator;
	   }
		else{
			// On every non-Windows system the install and data locations are fixed, and the
			// argument passed in is discarded.
			strInstalledPath="/opt/OV/HPOvLIC/";
			strDataDir="/var/opt/OV/HPOvLIC/";
		
			if (strOSArch.trim().startsWith(PARISC)){ 
					strDecryptLibraryPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"libOvLicJNI.sl";
					strAPILibraryPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"libOvLicJNIApi.sl";
					strSecretKeyOldPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"libOvLicReg.sl";
			   }
			else if (strOSArch.trim().startsWith(IA64) && stJavaVMName.indexOf("64-Bit")!=-1){
					strDecryptLibraryPath = strInstalledPath+strFileSeparator+"lib64"+strFileSeparator+"libOvLicJNI64.so";
					strAPILibraryPath = strInstalledPath+strFileSeparator+"lib64"+strFileSeparator+"libOvLicJNIApi64.so";
					strSecretKeyOldPath = "";
			}
			else
			{
					strDecryptLibraryPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"libOvLicJNI.so";
					strAPILibraryPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"libOvLicJNIApi.so";
					strSecretKeyOldPath = strInstalledPath+strFileSeparator+"lib"+strFileSeparator+"libOvLicReg.so";
			}       		
		}

		// A missing or unloadable library raises UnsatisfiedLinkError, which is an Error rather
		// than an OvLicException and passes straight to the caller.
		System.load(strDecryptLibraryPath);
		System.load(strAPILibraryPath);
		// Finding the old registration library both loads it and marks secret-key migration as
		// needed in SecretKeyMigrater.
		if(new File(strSecretKeyOldPath).exists()){ //If OvLicReg lib is found then load it for Migration
			System.load(strSecretKeyOldPath);
			SecretKeyMigrater.setMigrationNeeded(true);
		}
	}

	public static void readURLFile(String strURLFilePath) throws OvLicException{
		String strTemp=new String();
		FileInputStream inFile =null;
		InputStreamReader inStrmReader =null;
		BufferedReader readBfr = null;

		try{
			inFile = new FileInputStream(strURLFilePath);
			inStrmReader = new InputStreamReader(inFile);
			readBfr=new BufferedReader(inStrmReader);
			// Blank and whitespace-only lines are skipped, so trailing empty lines do not hide the
			// URL.
			while((strTemp = readBfr.readLine())!=null) { //The last non-empty line is the URL
				strTemp=strTemp.trim();
				if(strTemp.length() > 0)
					strBackEndURL =strTemp;
			}
			// strBackEndURL is static and never cleared, so a URL kept from an earlier call avoids
			// this exception even when the new file has no usable line. The exception is not one
			// of the caught types, so it leaves the method unchanged.
			if(strBackEndURL==null)
				throw new OvLicException(OvLicException.URL_NOT_FOUND_EXCEPTION,"No URL Found to Connect to BackEnd!","readURLFile");
		}
		catch(FileNotFoundException fnfExe){
				throw new OvLicException(OvLicException.URL_FILE_NOT_FOUND,fnfExe.getMessage(),"readURLFile");
				}
		catch(IOException ioExe){
				throw new OvLicException(OvLicException.URL_FILE_READING_EXCEPTION,ioExe.getMessage(),"readURLFile");
				}
		catch(SecurityException securityExe){
				throw new OvLicException(OvLicException.URL_FILE_READING_EXCEPTION,securityExe.getMessage(),"readURLFile");
				}
		finally{
				// Close failures are ignored so they cannot replace an exception already thrown
				// from the try block.
				try{
					if(readBfr!=null)
						readBfr.close();
					if(inStrmReader != null)
						inStrmReader.close();
					if(inFile != null)
						inFile.close();
				}
				catch(Exception exception){
					// Ignore the Exception while trying to close
				}
		}
	}

	public static String getInstallDir(){
		return strInstalledPath;
	}

	public static String getDataDir(){
		return strDataDir;
	}

	public static String getAPILibPath(){
		return strAPILibraryPath;
	}

	public static String getDecryptLibPath(){
		return strDecryptLibraryPath;
	}

	public static String getURL(){
		return strBackEndURL;
	}
	
	public static String getConfDir(){
		// Built from the install path and separator, so it depends on initAutoPass having run
		// first.
		return strInstalledPath+strFileSeparator+"conf"+strFileSeparator;
	}
}
