package com.hp.ov.lic.sm;

import com.hp.ov.lic.client.APIManager;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.nativeapi.NativeApiManager;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.server.util.PDFManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

/**
 * This class lets you initialize the security system. If you want to use the old methods 
 * to add licensing, you must use this class.
 */
public class SecurityModule {
    
    /**
     * Implemented in the native library.
     */
    public native int getDateKey(int p_intType, String p_strValue, Vector p_objResult);
    
    /**
     * The constructor is private so that init is the only place an instance is made.
     */
    private SecurityModule() {
    }
    
    private static boolean init(Err p_objErr) {
        
        // The instance is created once and kept even when the native initialization below fails,
        // so getSM is non-null after any initialize call.
        if (objSM == null) {
            objSM = new SecurityModule();
        }
        try {
            // strInstallPath is static and kept between calls. A null path selects the default
            // initialization.
            if (null != strInstallPath) {
                OvLicInit.initAutoPass(strInstallPath);
            } else {
                OvLicInit.initAutoPass();
            }


        } catch (OvLicException e) {
            p_objErr.copyValue(e.getCode(), e.getMessage(), e.getSource());
            return false;
        } catch (Exception e) {
            // Any other Exception or Error is reported with code 7998 and this method as source,
            // and the stack trace goes to standard error.
            p_objErr.copyValue(OvLicException.UNKNOWN_EXCEPTION, e.getMessage(), "SecurityModule.init()");
            e.printStackTrace();
            return false;
        } catch (Error e) {
            p_objErr.copyValue(OvLicException.UNKNOWN_EXCEPTION, e.getMessage(), "SecurityModule.init()");
            e.printStackTrace();
            return false;
        }
        
        return true;
    }
    
    /**
     * Initilizes the Security part of the Security Module library. 
     *
     * @param  p_objErr          An error object that the security information
     *                           will be stored in.           
     *
     * @return                   True if successful, false otherwise.
     */
    public static boolean initialize(Err p_objErr) {
        // This uses whatever path an earlier initialize(String, Err) stored, or the default if
        // none was stored.
        return init(p_objErr);
    }
    
    /**
     * Initilizes the Security part of the Security Module library
     * using the given install path.
     *
     * @param  p_strInstallPath  Install path
     * @param  p_objErr          An error object that the security information
     *                           will be stored in.           
     *
     * @return                   True if successful, false otherwise.
     */
    public static boolean initialize(String p_strInstallPath, Err p_objErr) {

        // The path is stored before init so that init picks it up, and it stays set for every
        // later initialize call.
        SecurityModule.strInstallPath = p_strInstallPath;

        return init(p_objErr);
    }
    
    /**
     * Returns the SecurityModule object created by the initialization.
     *
     * @return  The SecurityModule object reference.
     */
    public static SecurityModule getSM() {
        // This is null until initialize has been called.
        return objSM;
    }
    
    /**
     * Install path used by the initialization, or null for the default.
     */
    private static String strInstallPath = null;
    
    /**
     * Static attribute for the singleton.
     */
    private static SecurityModule objSM = null;
    
    /**
     * Set while a window is shown; cleared when the user closes it.
     */
    private boolean blnClose = false;
    /**
     * Clears the close flag so that a method waiting for a window returns.
     */
    public static void setBoolenClose() {
        // blnClose lives on the singleton, so this call reaches whichever instance method is
        // waiting. Before initialization getSM returns null and the call does nothing.
        SecurityModule sm = SecurityModule.getSM();
        if (sm != null) {
            sm.blnClose = false;
        }
    }
    
    /**
     * Attribute used to hold the reference for the CallBack class object.
     */
    private CallBack objCallBack = null;
    
    /**
     * Returns the CallBack object that was set.
     *
     * @return                   the CallBack object.
     */
    public CallBack getCallBack(){
        return this.objCallBack;
    }
    /**
     * The method sets the required call back method.
     *
     * @param   p_objCallBack    the CallBack class object.
     *
     */
    public void setCallBack(CallBack p_objCallBack){
        // Passing null stops the pre and post calls that the methods below make around each native
        // call.
        this.objCallBack =  p_objCallBack;
    }

    /**
     * Installs the instant-on licenses and, if requested, shows the full
     * install window and waits until it is closed.
     *
     * @param   p_strLenFileDir  The path for the license key file.
     * @param   p_intShowWindow  0 to show the window.
     * @param   p_objErr         The err object that contains the error
     *                           information.
     *
     * @return                   0 if no errors occured, -1 otherwise.
     */    
    public int smFullAutoInstall(String p_strLenFileDir,int p_intShowWindow,Err  p_objErr) {
        
        // Initialize the log files.
        DebugManager.init();

        // The instant-on licenses go in first. If that throws, no window is shown and -1 is
        // returned.
        try {
            // installing the instant-on licenses.
            ovLicInstallInstantOn(p_strLenFileDir);
        } catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            DebugManager.close();
            return -1;
        }
        
        int intReturn = 0;
        
        // Only 0 shows the window. Any other value returns right after the instant-on step.
        if (p_intShowWindow == 0) {
            // showing the full install window
            try {
                // The flag is raised before the window is opened, so a close that arrives while
                // showSmFullAutoInstall is still running clears it and is not overwritten
                // afterwards.
                blnClose = true;
                APIManager.showSmFullAutoInstall(p_strLenFileDir);
                
                // loop till the window is closed.
                while (blnClose) {
                    // This polls every 10 ms, and only setBoolenClose ends the wait. An interrupt
                    // is swallowed and the loop keeps going, so this thread stays blocked until
                    // the flag is cleared.
                    try {
                        Thread.sleep(10);
                    }
                    catch(InterruptedException e) {
                    }
                }
                blnClose = false;
                
            } catch (OvLicException objEx) {
                p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
                DebugManager.close();
                return -1;
            }
            catch (Error L_objError) {
                // An Error from the window call is turned into code 7998, so the caller gets -1
                // instead of the Error.
                p_objErr.copyValue(OvLicException.UNKNOWN_EXCEPTION, "SecurityModule.smFullAutoInstall()", L_objError.getMessage());
                DebugManager.close();
                return -1;
            }
            
        }
        
        // Closing the log files.
        DebugManager.close();
        // Every failure path returns earlier, so this is always 0.
        return intReturn;
        
    }

    /**
     * Shows the minimal install window and waits until it is closed.
     *
     * @param   p_intShowWindow     Not used.
     * @param   p_strLatestLKJFile  Not used.
     * @param   p_strLenFileDir     The directory that holds the license key file.
     * @param   p_objErr            Return error if wrong input data or system error 
     * 
     * @return                      0 if successful, -1 otherwise 
     */  
    public int smMinimalAutoInstall(int p_intShowWindow, String p_strLatestLKJFile, String p_strLenFileDir, Err  p_objErr){
        
        DebugManager.init();
        
        int intReturn = 0;
        
        try {
            // showing the minimal system window
            
            blnClose = true;
            // The flag is set before the window is shown so that an early close is not lost.
            // p_intShowWindow and p_strLatestLKJFile take no part in this method.
            APIManager.showSmMinimalAutoInstall(p_strLenFileDir);
            
            // loop till the window is closed.
            while (blnClose) {
                try {
                    Thread.sleep(10);
                }
                catch(InterruptedException e) {
                }
            }
            
            blnClose = false;
            
            
        }catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            intReturn = -1;
        }finally{
            // This runs on every exit path, so the log is closed whether the window call succeeds
            // or throws.
            DebugManager.close();
        }
        return intReturn;
        
    }


    /**
     * Shows the password generation window.
     *
     * @param   p_strLenFileDir			Directory of the license file.			
     * @param   p_objErr				An error object that the error information
     *                   				will be stored in.
     *
     * @return 							0 if successful, -1 otherwise.
     *
     * */
	
    public static int smGeneratePasswords(String p_strLenFileDir, Err  p_objErr){
        DebugManager.init();
        int intReturn = 0;
        
        // This method is static and does not touch blnClose. It returns as soon as showSmGenerate
        // returns, without waiting for the window to close.
        try{

            // showing the password generation window
            APIManager.showSmGenerate(p_strLenFileDir);
        } catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            intReturn = -1;
        }finally{
            DebugManager.close();
        }
        return intReturn;

    }

    /**
     * Shows the report passwords window and waits until it is closed.
     *
     * @param   p_strLenFileDir  The directory that holds the license key file.
     * @param   p_objErr         Return error if wrong input data or system error 
     *
     * @return                   0 if successful, -1 otherwise 
     */
    public int smReportPasswords(String p_strLenFileDir, Err  p_objErr) {
        // Initialize the log files.
        DebugManager.init();
        
        int intReturn = 0;
        
        try {
            // The flag is set before the window call so that a close during showSmReportPasswords
            // is not missed.
            blnClose = true;
            // showing the report passwords window
            APIManager.showSmReportPasswords(p_strLenFileDir);
            
            // loop till the window is closed.
            while (blnClose) {
                try {
                    Thread.sleep(10);
                }
                catch(InterruptedException e) {
                }
            }
            // resetting the close flag
            blnClose = false;
            
        } catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            intReturn = -1;
        }
        catch (Error L_objError) {
            // An Error is reported as 7998, while OvLicException codes pass through unchanged.
            p_objErr.copyValue(OvLicException.UNKNOWN_EXCEPTION, "SecurityModule.smReportPassords()", L_objError.getMessage());
            intReturn = -1;
        }
        finally {
            // Closing the log files.
            DebugManager.close();
        }
        return intReturn;
    }
    
    /**
     * Shows the import passwords window and waits until it is closed.
     *
     * @param   p_strLenFileDir  The directory that holds the license key file.
     * @param   p_objErr         Return error if wrong input data or system error 
     *
     * @return                   0 if successful, -1 otherwise 
     */
    public int smImportPasswords(String p_strLenFileDir, Err  p_objErr){
        // Initialize the log files.
        DebugManager.init();
        
        int intReturn = 0;
        
        try {
            // The flag is set before the window call for the same reason as in smReportPasswords.
            blnClose = true;
           
            // showing the import passwords window
            APIManager.showSmImportPasswords(p_strLenFileDir);
            
            // loop till the window is closed.
            while (blnClose) {
                try {
                    Thread.sleep(10);
                }
                catch(InterruptedException e) {
                }
            }
            
            blnClose = false;
            
        } catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            intReturn = -1;
        }
        catch (Error L_objError) {
            p_objErr.copyValue(OvLicException.UNKNOWN_EXCEPTION, "SecurityModule.smImportPassords()", L_objError.getMessage());
            intReturn = -1;
        }
        finally {
            // Closing the log files.
            DebugManager.close();
        }
        return intReturn;
    }
    
    /**
     * Shows the export passwords window and waits until it is closed.
     *
     * @param   p_strLenFileDir  The directory that holds the license key file.
     * @param   p_objErr         Return error if wrong input data or system error 
     *
     * @return                   0 if successful, -1 otherwise 
     */
    public int smExportPasswords(String p_strLenFileDir, Err  p_objErr) {
        // Initialize the log files.
        DebugManager.init();
        
        int intReturn = 0;
        
        try {
            // The flag is set before the window call for the same reason as in smReportPasswords.
            blnClose = true;
           
            // showing the export passwords window
            APIManager.showSmExportPasswords(p_strLenFileDir);
            
            // loop till the window is closed.
            while (blnClose) {
                try {
                    Thread.sleep(10);
                }
                catch(InterruptedException e) {
                }
            }
            // resetting the close flag.
            blnClose = false;
            
        } catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            intReturn = -1;
        }
        catch (Error L_objError) {
            p_objErr.copyValue(OvLicException.UNKNOWN_EXCEPTION, "SecurityModule.smExportPasswords()", L_objError.getMessage());
            intReturn = -1;
        }
        finally {
            // Closing the log files.
            DebugManager.close();
        }
        return intReturn;
    }

    /**
     * Shows the license manager window and waits until it is closed.
     *
     * @param   p_strLenFileDir  The name of the directory where the license file 
     *                           and LKJ file is located.
     */
    public void ovLicManager(String p_strLenFileDir)throws OvLicException {
        
        // Initialize the log files.
        DebugManager.init();
        
        // The flag is raised before the try, so the finally clears it even when showLicManager
        // throws.
        blnClose = true;
        try {
           
            APIManager.showLicManager(p_strLenFileDir);
            
            // loop till the window is closed.
            while (blnClose) {
                try {
                    Thread.sleep(10);
                }
                catch(InterruptedException e) {
                }
            }
        }
        catch (Error L_objError) {
            // An Error becomes OvLicException 7998. An OvLicException from showLicManager reaches
            // the caller as is.
            throw new OvLicException(OvLicException.UNKNOWN_EXCEPTION,
                    L_objError.getMessage(),
                    "SecurityModule.ovLicManager()");
        } finally {
            // resetting the close flag and closing the log files
            blnClose = false;
            DebugManager.close();
        }
    }
    
    /**
     * Shows the license manager window with the given Device ID and waits until it is closed.
     *
     * @param   p_strLenFileDir  The name of the directory where the license file 
     *                           and LKJ file is located.
     * @param   p_objDevice      The DeviceID object to store the deviceID details.
     */
    public void ovLicManager(String p_strLenFileDir, OvLicDeviceID p_objDevice)throws OvLicException {
        
        // Initialize the log files.
        DebugManager.init();
        
        // The flag is raised before any check, so the finally clears it on the 5902 path too.
        blnClose = true;
        try {
            
            // The path is set even when the device check below fails.
            LicenseManager.PDFilePath = p_strLenFileDir;
            
            // An empty device list stops here with code 5902, before the list is copied or any
            // window opens.
            if (p_objDevice.getDeviceIDList().size() == 0) {
                throw new OvLicException(OvLicException.DEV_ID_LEN_ZERO,
                        "Device ID value is not set. Pls set and call the method again.",
                        "SecurityModule.ovLicManager()");
            }
            
            // The caller's device list is given to the local machine before the window opens, so
            // the window works with these IDs.
            Machine.getLocalMachine().setDeviceIDList(p_objDevice.getDeviceIDList());
            
            APIManager.showLicManager(p_strLenFileDir);
            
            // loop till the window is closed.
            while (blnClose) {
                try {
                    Thread.sleep(10);
                }
                catch(InterruptedException e) {
                }
            }
        }
        catch (Error error) {
            throw new OvLicException(OvLicException.UNKNOWN_EXCEPTION,
                    error.getMessage(),
                    "SecurityModule.ovLicManager()");
        } 
        finally {
            // resetting the close flag and closing the log files
            blnClose = false;
            DebugManager.close();
        }
    }
    
    /**
     * Gives the product's current locale: the default Locale when the product definition file
     * lists it among its supported locales, otherwise the file's default locale.
     *
     * @param   p_strProductName      The product definition file.
     * @param   p_strLocale           Gets the locale, for example en_US.
     * @param   p_strIsoLanguageCode  Gets the ISO language code, for example en.
     * @param   p_strIsoCountryCode   Gets the ISO country code, for example US.
     * @param   p_objErr              Return error if the file cannot be read.
     *
     * @return                        0 if successful, -1 otherwise
     */
    public int smGetProductLocale(String p_strProductName,  StringBuffer p_strLocale ,StringBuffer p_strIsoLanguageCode, StringBuffer p_strIsoCountryCode , Err  p_objErr) {
        PDFile objPDFile = readPDFile(p_strProductName, p_objErr);
        if (objPDFile == null) {
            return -1;
        }
        Locale objLocale = Locale.getDefault();
        if (!objPDFile.getLocaleList().contains(objLocale)) {
            objLocale = objPDFile.getDefaultLocale();
        }
        appendLocale(objLocale, p_strLocale, p_strIsoLanguageCode, p_strIsoCountryCode);
        return 0;
	}	
    
    /**
     * Makes the given locale the default Locale when the product definition file lists it among
     * its supported locales. Windows opened afterwards follow it; texts already shown keep their
     * language, because MsgHandler loads its bundle once.
     *
     * @param   p_strProductName      The product definition file.
     * @param   p_strLocale           Not used.
     * @param   p_strIsoLanguageCode  The ISO language code, for example ja.
     * @param   p_strIsoCountryCode   The ISO country code, for example JP.
     * @param   p_objErr              Return error if the file cannot be read or does not list
     *                                the locale (5995).
     *
     * @return                        0 if successful, -1 otherwise
     */
    public int smSetProductLocale(String p_strProductName, String p_strLocale, String p_strIsoLanguageCode, String p_strIsoCountryCode ,Err  p_objErr) {
        PDFile objPDFile = readPDFile(p_strProductName, p_objErr);
        if (objPDFile == null) {
            return -1;
        }
        Locale objLocale = new Locale(p_strIsoLanguageCode, p_strIsoCountryCode);
        if (!objPDFile.getLocaleList().contains(objLocale)) {
            p_objErr.copyValue(OvLicException.PDF_KEY_NOT_FOUND_EXCEPTION, "SecurityModule.smSetProductLocale()",
                    "Locale " + objLocale + " is not supported by " + p_strProductName);
            return -1;
        }
        Locale.setDefault(objLocale);
        return 0;
	}
	
    /**
     * Gives the default locale of the product definition file.
     *
     * @param   p_strProductName      The product definition file.
     * @param   p_strLocale           Gets the locale, for example en_US.
     * @param   p_strIsoLanguageCode  Gets the ISO language code, for example en.
     * @param   p_strIsoCountryCode   Gets the ISO country code, for example US.
     * @param   p_objErr              Return error if the file cannot be read.
     *
     * @return                        0 if successful, -1 otherwise
     */
    public int smGetProductDefaultLocale (String p_strProductName,  StringBuffer p_strLocale ,StringBuffer p_strIsoLanguageCode, StringBuffer p_strIsoCountryCode , Err  p_objErr) {
        PDFile objPDFile = readPDFile(p_strProductName, p_objErr);
        if (objPDFile == null) {
            return -1;
        }
        appendLocale(objPDFile.getDefaultLocale(), p_strLocale, p_strIsoLanguageCode, p_strIsoCountryCode);
        return 0;
	}

    /**
     * Reads the product definition file, or fills the Err and returns null when that fails.
     */
    private static PDFile readPDFile(String p_strProductName, Err p_objErr) {
        DebugManager.init();
        try {
            return PDFManager.getPDFile(p_strProductName);
        } catch (OvLicException objEx) {
            p_objErr.copyValue(objEx.getCode(), objEx.getSource(), objEx.getMessage());
            return null;
        } finally {
            DebugManager.close();
        }
    }

    private static void appendLocale(Locale p_objLocale, StringBuffer p_strLocale, StringBuffer p_strIsoLanguageCode, StringBuffer p_strIsoCountryCode) {
        p_strLocale.append(p_objLocale.toString());
        p_strIsoLanguageCode.append(p_objLocale.getLanguage());
        p_strIsoCountryCode.append(p_objLocale.getCountry());
    }
  
   /**
    * The method obtains the OvLicLicense instance for the specified
    * LKM key file directory.
    * 
    * @param   p_LKMPath       LKM key file directory
    * @param   p_objOvLicLock  Block reference object
    * 
    * @return                  OvLic License instance(object)
    */
	public OvLicLicense ovLicGetLicenseStatus (String p_LKMPath, OvLicLock p_objOvLicLock) throws OvLicException
	{
		DebugManager.init();
		if(objCallBack != null)
		{
			// The pre and post callbacks run only when a callback is set. The post step runs only
			// if the native call returns normally, because an OvLicException goes straight to the
			// caller.
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		
		OvLicLicense objLicense = NativeApiManager.ovLicGetLicenseStatus(p_LKMPath,p_objOvLicLock);
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}

		DebugManager.close();
		return objLicense;
	}
	
   /**
    * The method obtains the OvLicense instance of the specified LKM key file
    * for the specified feature information.
    * 
    * @param   p_LKMPath       			LKM key file directory
    * @param   p_intHintRealDevice		
    * @param   p_strFeatureName			Name of the feature whose detail has to be obtained
    * @param   p_objOvLicLock  Block reference object
    * 
    * @return                  OvLicLicense instance
    */
	public OvLicLicense ovLicGetLicenseDetail (String p_LKMPath, int p_intHintRealDevice, String p_strFeatureName, OvLicLock p_objOvLicLock) throws OvLicException
	{
		DebugManager.init();
		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		// A null feature name is sent to the native call as an empty string, so the native side
		// never receives null.
		if(p_strFeatureName == null)
		{
			p_strFeatureName =  new String ();
		}
		OvLicLicense objLicense = NativeApiManager.ovLicGetLicenseDetail(p_LKMPath, p_intHintRealDevice, p_strFeatureName, p_objOvLicLock);
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		DebugManager.close();
		
		return objLicense;
	}   
	
   /**
    * Retrieves all the license information set.
    * 
    * @param   p_LKMPath  			  LKM key file directory
    * @param   p_objOvLicLock         Block Reference Object 
    * 
    * @return                         ArrayList consisting the OvLicLicense detail set
    */
	public ArrayList ovLicGetLicensesDetailSet (String p_LKMPath, OvLicLock p_objOvLicLock) throws OvLicException
	{  
		DebugManager.init();
		// This empty list is replaced by the native result, so the caller gets whatever the native
		// call returns.
		ArrayList objDetailSet = new ArrayList<Object>();
		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}

		objDetailSet = NativeApiManager.ovLicGetLicenseDetailsSet(p_LKMPath,p_objOvLicLock);
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		DebugManager.close();
		return objDetailSet;			
	}

    /**
     * The method retrieves the license report for the specified LKM key file.
     * A null feature name is passed on as an empty string.
     * 
     * @param  p_LKMPath       LKM key file directory
     * @param  p_intHintRealDevice	
     * @param  p_strFeatureName
     * @param  p_bolString		
     * @param  p_objOvLicLock  	Block Reference Object 
     *
     * @return                 ArrayList containing the report
     */
	public ArrayList ovLicReportLicense (String p_LKMPath, int p_intHintRealDevice, String p_strFeatureName, boolean p_bolString, OvLicLock p_objOvLicLock) throws OvLicException
  	{
		DebugManager.init();
		ArrayList objReports = new ArrayList<Object>();

		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		// Null becomes an empty string here, as in ovLicGetLicenseDetail.
		if(p_strFeatureName == null)
		{
			p_strFeatureName = new String ();
		}
		objReports = NativeApiManager.ovLicReportLicense(p_LKMPath, p_intHintRealDevice, p_strFeatureName, p_bolString, p_objOvLicLock);
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		DebugManager.close();
		return objReports;
	}
	
  	/**
  	 * The method obtains the license report for all licenses.
  	 * 
  	 * @param  p_LKMPath       LKM key file directory
  	 * @param  p_bolString
  	 * @param  p_objOvLicLock
  	 * 
  	 * @return                 Arraylist containing the report
  	 */
	public ArrayList ovLicReportLicenseSet (String p_LKMPath, boolean p_bolString, OvLicLock p_objOvLicLock) throws OvLicException
  	{
		DebugManager.init();
		ArrayList objReportsSet = new ArrayList<Object>(); 

		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}

		objReportsSet = NativeApiManager.ovLicReportLicenseSet(p_LKMPath, p_bolString, p_objOvLicLock);
		
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		DebugManager.close();
		return objReportsSet;
	}
 	
	/**
	 * The method removes the license feature of an LKM key file for the specified feature name,
	 * returns the removal messages. A null feature name is passed on as an empty string.
	 * 
     * @param  p_LKMPath       LKM key file directory
     * @param  p_intHintRealDevice	
     * @param  p_strFeatureName
     * @param  p_objOvLicLock  Block Reference Object 
     *
     * @return                 Arraylist containing the removal messages
	 */
	public ArrayList ovLicRemoveLicense (String p_LKMPath, int p_intHintRealDevice, String p_strFeatureName, OvLicLock p_objOvLicLock) throws OvLicException
	{
		DebugManager.init();

		ArrayList objRemoveMessage = new ArrayList<Object>();
		
		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		// Null becomes an empty string here, as in ovLicGetLicenseDetail.
		if(p_strFeatureName == null)
		{
			p_strFeatureName = new String();
		}
		objRemoveMessage = NativeApiManager.ovLicRemoveLicense(p_LKMPath, p_intHintRealDevice, p_strFeatureName, p_objOvLicLock);  
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		DebugManager.close();
		return objRemoveMessage;
	}
	 
	/**
	 * Removes all licensed features in the local LKM key file repository. 
	 * 
     * @param  p_LKMPath         LKM key file directory
     * @param  p_objOvLicLock    Block Reference Object 
     *
     * @return                   Arraylist containing the removal messages
     */
	public ArrayList ovLicRemoveLicenseSet (String p_LKMPath, OvLicLock p_objOvLicLock) throws OvLicException
	{
		DebugManager.init();
		ArrayList objRemoveMessageSet = new ArrayList<Object>();
		
		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		objRemoveMessageSet = NativeApiManager.ovLicRemoveLicenseSet(p_LKMPath, p_objOvLicLock);
		
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		DebugManager.close();
		return objRemoveMessageSet;
	}
         
	/**
     * Installs the instant-on licenses from the given directory.
     * 
	 * @param   p_strInstantOnFileRootDir
	 */     
	public void ovLicInstallInstantOn(String p_strInstantOnFileRootDir) throws OvLicException{
		
		DebugManager.init();
		// A fresh Err is made for each call, and it is read only when the native status is
		// nonzero.
		Err  objErr = new Err();
		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		int intStatus = NativeApiManager.ovLicInstallInstantOn(p_strInstantOnFileRootDir, objErr);
		
		// Any nonzero status is a failure, and the Err filled by the native call supplies the
		// code, message and source. The log is closed before the throw, and the post callback does
		// not run on this path.
		if(intStatus != 0){
			DebugManager.close();
			throw new OvLicException(objErr.getErrorNum(), objErr.getErrorMsg() , objErr.getErrorSource());
		}
		if(objCallBack != null)
		{
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		
	}
    
	/**
     * Adds the licenses from the given file.
     * 
     * @param   p_strLicenseFilePath
     * @param   p_strLicenseFileName
     * @param   p_intStoreInLocalLKJ
     * 
     * @return                           The native result; -1 raises an exception
	 */
	public int ovLicAddLicenseFromFile(String p_strLicenseFilePath, String p_strLicenseFileName, int p_intStoreInLocalLKJ) throws OvLicException
	{
		DebugManager.init();
		Err  objErr = new Err();
		
		if(objCallBack != null)
		{
			CallBackOperation.preAPICallOperation(objCallBack);
		}
		
		int intReturn = NativeApiManager.ovLicAddLicenseFromFile(p_strLicenseFilePath,p_strLicenseFileName,p_intStoreInLocalLKJ,objErr);
		
		// Only -1 counts as failure. Every other value, such as 1 or -2, is returned as it is.
		if(intReturn == -1) {
			DebugManager.close();
			throw new OvLicException(objErr.getErrorNum(), objErr.getErrorMsg() , objErr.getErrorSource());
		}
		
		if(objCallBack != null) {
			CallBackOperation.postAPICallOperation(objCallBack);
		}
		
		DebugManager.close();
		return intReturn;
	}
	
	/**
	 * Registers the server in the cluster. 
	 * 
	 * @param p_strClusterServer
	 * @param p_strProductName
	 * @param p_strRunningProviders
	 * 
	 * @return                     0 if successful
	 */
	public int ovLicRegisterCluster(String p_strClusterServer, String p_strProductName, String p_strRunningProviders) throws OvLicException
	{
		Err  objErr = new Err();
		int intRet = NativeApiManager.ovLicRegisterCluster(p_strClusterServer, p_strProductName, p_strRunningProviders, objErr);
		// Any nonzero result throws, so a normal return always gives 0. No log or callback
		// handling is done here.
		if(intRet != 0)
		{
			throw new OvLicException(objErr.getErrorNum(), objErr.getErrorMsg() , objErr.getErrorSource());
		}
		return intRet;
	}
	
	/**
	 * Unregisters the server in the cluster.
	 *
	 * @param p_strClusterServer
	 * 
	 * @return               0 if successful
	 */
	public int ovLicUnregisterCluster(String p_strClusterServer) throws OvLicException
	{
		Err  objErr = new Err();
		int intRet = NativeApiManager.ovLicUnregisterCluster(p_strClusterServer,objErr);
		// Any nonzero result throws, so a normal return always gives 0.
		if(intRet != 0)
		{
			throw new OvLicException(objErr.getErrorNum(), objErr.getErrorMsg() , objErr.getErrorSource());
		}
		return intRet;
	}
	 
	/**
	 * Gets the instant-on status of the product.
	 * 
	 * @param  p_strProductName
	 * @param  p_intMaxDays
	 * @param  p_intDaysExpire
	 * @param  p_strIPLocked
	 * @param  p_objErr
	 * 
	 * @return                          The instant-on mode, or -1 on error
	 */
  	public int smGetInstantOnStatus(
		String p_strProductName,   
		IntValue p_intMaxDays,
		IntValue p_intDaysExpire,
		StringBuffer p_strIPLocked,
		Err p_objErr)
 	{
  	    DebugManager.init();
  	    int intInstantOnMode;
  	    
  	    try {
  	        if(objCallBack != null){
  	            CallBackOperation.preAPICallOperation(objCallBack);
  	        }
  	        
  	        intInstantOnMode = NativeApiManager.smGetInstantOnStatus(p_strProductName, p_intMaxDays, p_intDaysExpire, p_strIPLocked, p_objErr);
  	        
  	        if(objCallBack != null){
  	            CallBackOperation.postAPICallOperation(objCallBack);
  	        }
	   } 
	   catch (OvLicException ollEx) {
	       // A thrown OvLicException is copied into p_objErr and the result becomes -1. A failure
	       // that the native call reports through its return value and p_objErr passes through
	       // unchanged.
	       p_objErr.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
	       intInstantOnMode = -1;
		}
	   finally {
	       DebugManager.close();
	   }
  	    
  	    return intInstantOnMode;
  	}
    
  	/**
     * Checks whether the given product and component can run.
     * A null component ID is passed on as an empty string.
     *
     * @param   p_strProductName         Product name of application
     * @param   p_strSoftwareComponentID Software Component ID
     * @param   p_objErr                 An error object that the error information will
     *                                be stored in.
     *
     * @return                           The native result, or -1 on error.
     */
    public int smCanRun(String p_strProductName, String p_strSoftwareComponentID, Err p_objErr){
        DebugManager.init();
        
        int intResult = 0;
        
        try { 
            if (objCallBack != null) {
                CallBackOperation.preAPICallOperation(objCallBack);
            }
            
            // A null component ID is sent as an empty string, following the same rule as the
            // feature name.
            if (p_strSoftwareComponentID == null) {
                p_strSoftwareComponentID = new String();
            }
            
            intResult = NativeApiManager.smCanRun(p_strProductName, p_strSoftwareComponentID, p_objErr);        
            
            // CallBack for JNI Post Call.
            if (objCallBack != null) {
                CallBackOperation.postAPICallOperation(objCallBack);
            }
        } catch (OvLicException ollEx) {
            // An OvLicException is turned into p_objErr plus -1, so this method never throws it.
            p_objErr.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
            intResult = -1;
        } finally {
            DebugManager.close();
        }
        
        return intResult;
        
    }
    
    /**
     * Adds the passwords from the given file.
     *
     * @param   p_strProductName           	Product name of application
     * @param   p_strMachinePasswordFile   	File that contains the passwords to add.
     * @param   p_objErr                   	An error object that the error information will
     *                                  	be stored in..
     *
     * @return                             	The native result, or -1 on error.
     */
    public int smAddPasswordsFromFile(String p_strProductName, String p_strMachinePasswordFile, Err  p_objErr){
        
        DebugManager.init();
        
        int intResult = 0;
        
        try{
            if(objCallBack != null){
                CallBackOperation.preAPICallOperation(objCallBack);
            }
            
            intResult = NativeApiManager.smAddPasswordsFromFile(p_strProductName, p_strMachinePasswordFile, p_objErr);     
            
            if(objCallBack != null){
                CallBackOperation.postAPICallOperation(objCallBack);
            }
        }catch(OvLicException ollEx) {
            // An OvLicException is turned into p_objErr plus -1, so this method never throws it.
            p_objErr.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
            intResult = -1;
        }finally{
            DebugManager.close();
        }
        
        return intResult;
    }
    
    /** 
     * Gets an enabled licensing feature for this product.
     * A null component ID is passed on as an empty string.
     * 
     * @param   p_strProductName         Product name of application
     * @param   p_strSoftwareComponentID Software Component ID
     * @param   p_intFeatureID    		 Feature Id
     * @param   p_objFeatureInfo  		 The Feature Info that will contain the details. 
     * @param   p_objErr          		 An error object that the error information will be stored in.
     * 
     * @return                   		 The native result, or -1 on error.
     */
  	public int smGetLicenseFeature(String p_strProductName, String p_strSoftwareComponentID, int p_intFeatureID, FeatureInfo p_objFeatureInfo, Err  p_objErr){
        
  	    DebugManager.init();
  	    int intResult = 0;
  	    
  	    try{
  	        if(objCallBack != null){
  	            CallBackOperation.preAPICallOperation(objCallBack);
  	        }
  	        
  	        // A null component ID is sent as an empty string, as in smCanRun.
  	        if (null == p_strSoftwareComponentID) {
  	            p_strSoftwareComponentID = new String();
  	        }
  	        
  	        intResult = NativeApiManager.smGetLicenseFeature(p_strProductName, p_strSoftwareComponentID, p_intFeatureID, p_objFeatureInfo, p_objErr);
  	        
  	        if(objCallBack != null){
  	            CallBackOperation.postAPICallOperation(objCallBack);
  	        }
  	    }catch(OvLicException ollEx) {
  	        p_objErr.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
  	        intResult = -1;
  	    }finally{
  	        DebugManager.close();
  	    }
  	    
  	    return intResult;
  	}
    
    
    /** 
     * Gets the enabled licensing features.
     *
     * @param   p_strProductName
     * @param   p_intFeatureNumber       
     * @param   p_objVector              The enabled licensing features.
     * @param   p_objIntValue            Number of entries.
     * @param   p_objErrorInfo           An error object that the error information will be stored in.
     *
     * @return                           The native result, or -1 on error.
     */
  	public int smGetLicenseFeatureSet(String p_strProductName, int p_intFeatureNumber, FeatureInfoVector p_objVector, IntValue p_objIntValue, Err p_objErrorInfo) {
        
  	    DebugManager.init();
  	    int intResult;
  	    
  	    try {
  	        if(objCallBack != null){
  	            CallBackOperation.preAPICallOperation(objCallBack);
  	        }
  	        
  	        intResult = NativeApiManager.smGetLicenseFeatureSet(p_strProductName, p_intFeatureNumber, p_objVector, p_objIntValue, p_objErrorInfo);
  	        
  	        if(objCallBack != null){
  	            CallBackOperation.postAPICallOperation(objCallBack);
  	        }
  	    }catch(OvLicException ollEx){
  	        // An OvLicException is turned into p_objErrorInfo plus -1, so this method never throws
  	        // it.
  	        p_objErrorInfo.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
  	        intResult = -1;
  	    }finally{
  	        DebugManager.close();
  	    }
        
        return intResult;
        
    }
    
    /**
     * Gets licensing information for a specific feature.
     * A null feature name is passed on as an empty string.
     * 
     * @param   p_strProductName
     * @param   p_intFeatureID
     * @param   p_strFeatureName      
     * @param   p_intPrintOperation
     * @param   p_objLicenseInfo 
     * @param   p_objErr                 An error object that the error information will be stored in.
     * 
     * @return                           The native result, or -1 on error.
     */
    public int smGetLicenseFeatureInfo(String p_strProductName, int p_intFeatureID, String p_strFeatureName, int p_intPrintOperation, LicenseInfo p_objLicenseInfo, Err  p_objErr){
        
        DebugManager.init();
        
        int intResult;
        
        try{
            if(objCallBack != null){
                CallBackOperation.preAPICallOperation(objCallBack);
            }
            
            // A null feature name is sent as an empty string, as in ovLicGetLicenseDetail.
            if (p_strFeatureName == null) {
                p_strFeatureName = new String();
            }
            intResult = NativeApiManager.smGetLicenseFeatureInfo(p_strProductName, p_intFeatureID, p_strFeatureName, p_intPrintOperation, p_objLicenseInfo, p_objErr);
            
            if(objCallBack != null){
                CallBackOperation.postAPICallOperation(objCallBack);
            }
        }catch(OvLicException ollEx){
            p_objErr.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
            intResult = -1;
        }finally{
            DebugManager.close();
        }
        
        return intResult;
    }
    
    
    /**
     * Gets licensing information for all of the enabled licensing features.
     *
     * @param   p_strProductName
     * @param   p_intPrintOperation
     * @param   p_objLicenseInfoVector    
     * @param   p_objIntValue            Number of entries.
     * @param   p_objErr                 An error object that the error information will be stored in.
     *
     * @return                           The native result, or -1 on error.
     */
    public int smGetLicenseFeatureInfoSet(String p_strProductName, int p_intPrintOperation, 
            LicenseInfoVector p_objLicenseInfoVector, IntValue p_objIntValue,  Err  p_objErr){
        
        DebugManager.init();
        
        int intPrintOperation;      
        
        try {
            if(objCallBack != null){
                CallBackOperation.preAPICallOperation(objCallBack);
            }
            
            // intPrintOperation holds the native result here, not the p_intPrintOperation passed
            // in.
            intPrintOperation = NativeApiManager.smGetLicenseFeatureInfoSet(p_strProductName, p_intPrintOperation, p_objLicenseInfoVector, p_objIntValue, p_objErr);
            
            if(objCallBack != null){
                CallBackOperation.postAPICallOperation(objCallBack);
            }
        }catch(OvLicException ollEx){
            p_objErr.copyValue(ollEx.getCode(), ollEx.getMessage(), ollEx.getSource());
            intPrintOperation = -1;
        }finally{
            DebugManager.close();
        }
        
        return intPrintOperation;
    }
    
}
