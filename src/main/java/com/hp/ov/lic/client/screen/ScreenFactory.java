package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.ClientStub;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * ScreenFactory is a factory class which instantiates the screen objects.
 * The screen id is an integer value which is associated with a screen class
 * name in this package.
 */

public class ScreenFactory {
    /**These int values are the screen ids used to request a screen.
   */
    public static final int RET_PROXY_SCREEN 					= 11; // For implementing proxy servers support
    public static final int RET_INSTALL_LICENSE_KEY 			= 1;	
    public static final int RET_LICENSE_FROM_FILE 				= 3;	
    public static final int RET_REQUEST_EMAIL 					= 4;	
    public static final int RET_REPORT_LIC 						= 5;	
    public static final int RET_LICENSE_BACKUP 					= 6;	
    public static final int RET_REMOVE_LIC 						= 7;	
    public static final int RET_RECOVER_LIC 					= 8;	
    public static final int RET_INET_ORD_VAL_SCR 				= 2;
    
    public static final int RET_PRODUCT_PROFILE_SCR 			= 21;
    public static final int RET_MEMBER_LOGIN_SCR 				= 22;
    public static final int RET_LICENSE_REQUESTER_INFO_SCR 		= 23;
    public static final int RET_LICENSE_OWNER_INFO_SCR 			= 24;
    public static final int RET_INFORMATION_SUMMARY_SCR 		= 25;
    public static final int RET_CONFIRMATION_SCR 				= 26;
    public static final int RET_PASSWORD_CENTER_INFORMATION 	= 27;
	public static final int RET_OEM_FLAG						= 101;
    /**
     * Must end with a dot, because the simple names in the table are appended directly, e.g.
     * "com.hp.ov.lic.client.screen." + "ReportLicense".
     */
    private static String strPackageName = "com.hp.ov.lic.client.screen.";
    /**
   This instance variable is a hashtable which maps the screen id as key and
   screen class name as the value which corresponds to the screen id.
   */
    private static Hashtable hsScreenList = null;
    static{
        // Fills the table once, when the class loads; the null check in init makes any later call
        // a no-op.
        init();
    }
    /**
    The init acts as a contructor for ScreenFactory class. it loads the
    hsScreenList hastable with the screenid and screen name.
    */
    private static void init(){
        if(hsScreenList == null)
        {
            // Keys are boxed screen ids and values are simple class names in this package. Ids 1,
            // 2 and 4 all open OrderValidation.
            hsScreenList = new Hashtable();
            //Proxy
            hsScreenList.put( new Integer(RET_PROXY_SCREEN), "ProxyScreen" );
            
			hsScreenList.put( new Integer(RET_INSTALL_LICENSE_KEY),"OrderValidation");
			hsScreenList.put( new Integer(RET_INET_ORD_VAL_SCR),"OrderValidation");
			hsScreenList.put( new Integer(RET_LICENSE_FROM_FILE),"InstallLicenseFromFile");
			hsScreenList.put( new Integer(RET_REQUEST_EMAIL),"OrderValidation");
			hsScreenList.put( new Integer(RET_REPORT_LIC),"ReportLicense");
			hsScreenList.put( new Integer(RET_LICENSE_BACKUP),"LicenseFileBackup");
			hsScreenList.put( new Integer(RET_REMOVE_LIC),"RemoveLicense");
			hsScreenList.put( new Integer(RET_RECOVER_LIC),"RecoverLicense");

			hsScreenList.put( new Integer(RET_PRODUCT_PROFILE_SCR),"ProductProfile");
			hsScreenList.put( new Integer(RET_MEMBER_LOGIN_SCR),"MemberLogin");
			hsScreenList.put( new Integer(RET_LICENSE_REQUESTER_INFO_SCR),"RequestorInfo");
			hsScreenList.put( new Integer(RET_LICENSE_OWNER_INFO_SCR),"LicenseOwner");
			hsScreenList.put( new Integer(RET_INFORMATION_SUMMARY_SCR),"InformationSummary");
			hsScreenList.put( new Integer(RET_CONFIRMATION_SCR),"Confirmation");
			hsScreenList.put( new Integer(RET_PASSWORD_CENTER_INFORMATION),"PasswordCenterInformation");
        }
    }
    /**
     * Builds a new panel for the given id on each call. An unknown id, or any failure loading or
     * constructing the class, ends in OvLicException 5987.
     */
    public static OvLicJPanel getScreen( int screenID, ClientStub cs, Response response ) throws OvLicException
    {
        try{
            // The client stub is static and shared, so it is set before construction to make it
            // visible to the new panel's constructor.
            OvLicJPanel.setClientStub( cs );
            Integer scrID = new Integer( screenID );
            if( hsScreenList.containsKey( scrID ) )
            {
                String strScreenClass = (String)hsScreenList.get( scrID );
                String strFullClass =strPackageName+ strScreenClass;
                // Precondition: each mapped class must have exactly one public constructor, taking
                // a Response, because the order of getConstructors is not fixed.
                Constructor[] cons = Class.forName(strFullClass).getConstructors();
                OvLicJPanel panel = (OvLicJPanel)cons[0].newInstance(new Object[]{response});
                // Set again so the shared stub is cs when this method returns, whatever the
                // constructor did.
                OvLicJPanel.setClientStub( cs );
                return panel;
            }
            else
                throw new OvLicException( OvLicException.ERR_CRT_SCR
                                         , "Screen Id Not Found", "ScreenFactory" );
        }
        catch( OvLicException oe )
        {
            // Rethrown as is, so the not-found error is not rewrapped by the generic handler
            // below.
            throw oe;
        }		
        catch( Exception e )
        {
			e.printStackTrace();
                throw new OvLicException( OvLicException.ERR_CRT_SCR
                                         , e.toString(), "ScreenFactory" );
        }
    }

}
