package com.hp.ov.lic.client;

import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJScrollPane;
import com.hp.ov.lic.client.screen.Confirmation;
import com.hp.ov.lic.client.screen.InformationSummary;
import com.hp.ov.lic.client.screen.LicenseOwner;
import com.hp.ov.lic.client.screen.MemberLogin;
import com.hp.ov.lic.client.screen.MsgHandler;
import com.hp.ov.lic.client.screen.OvLicJToolBar;
import com.hp.ov.lic.client.screen.OvLicJTree;
import com.hp.ov.lic.client.screen.PasswordCenterInformation;
import com.hp.ov.lic.client.screen.ProductProfile;
import com.hp.ov.lic.client.screen.RequestorInfo;
import com.hp.ov.lic.client.screen.ScreenFactory;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;
import com.hp.ov.lic.sm.SecurityModule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * Management of Frames, Panels, Screen Flow etc are handled here.
 * <P> This function is responsible for retrieving the Panels (containers) from
 * Screen factories. You have to make this class as general
 * as possible with providing all the necessary utility functions.
 * This class must never be customised to any 1 functionality flow/process.
 */
public class UIManager extends JFrame {

    /**
     * Set by InvokeHelpMenu and passed to the menu bar when the frame is first built; shared by
     * all frames.
     */
    public static HelpSet hs;

    /** The JavaHelp HelpBroker object that will display the help viewer. */
    private static HelpBroker hb;

    /** Static reference to the UIManager singleton */
    private static UIManager objUIManager;

    /** Holds the client stub. */
    private static ClientStub objClientStub;

    /** Holds the menu ID. */
    private static int intMenuID;

    /** Holds the flag , screen should be disable nodes for the specific Menu or not. */
    private static boolean disableNodesOption;

    /** Holds the panel currently shown on the right side. */
    private static OvLicJPanel rtPanel;

    /** Holds menu image location. */
    private static String imgLocation;

	private static Image img;

    /**
     * Called from the window listener. DO_NOTHING_ON_CLOSE keeps the frame open when the user
     * answers No; on Yes the frame is disposed here. Unlike cleanUp, the singleton and menu ID are
     * left as they are.
     */
    final void this_windowClosing(WindowEvent e) {
        DebugManager.debug(3,"UIManager :: this_windowClosing :: Entered");

        this.setDefaultCloseOperation(  WindowConstants.DO_NOTHING_ON_CLOSE );
        int option = JOptionPane.showConfirmDialog( this, MsgHandler.getString(19,"Do you want to close this window?"), MsgHandler.getString(187,"Choose option"), JOptionPane.YES_NO_OPTION );

        // JOptionPane.OK_OPTION and YES_OPTION share the value 0, so this is the Yes answer.
        if ( option == JOptionPane.OK_OPTION ) {
            dispose();
            SecurityModule.setBoolenClose();
       }
       DebugManager.debug(3,"UIManager :: this_windowClosing :: Exit");
   }

    /**
     * Method to Invoke the Help menu.
     * @param absoluteMenuID holds the menu ID.
     */
    private void InvokeHelpMenu( int absoluteMenuID, boolean disableNodes ) {
        // Only seven menu/flag pairs load a help set: 101 and 2 with nodes enabled; 3, 6, 5, 101
        // and 2 with nodes disabled. Any other pair leaves hs and hb as they were. Each branch
        // first tries the folder for the default locale's language, such as "helpfr/" for French,
        // then falls back to "helpen/". If both lookups fail, hs keeps its earlier value and the
        // broker is built from that.
        DebugManager.debug(3,"UIManager :: InvokeHelpMenu :: Entered");
        // Get the HelpSet
        URL hsURL;
        String FileLoc=null;
        Locale loc =  Locale.getDefault();
        String tmpFile="helpen/";

        if ( (absoluteMenuID == ScreenFactory.RET_OEM_FLAG) && (disableNodes == false) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_Full_install_OEM.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_Full_install_OEM.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "license_management_help", hs );
        }

        if ( (absoluteMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR) && (disableNodes == false) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_Full_install.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_Full_install.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "license_management_help", hs );
        }

        if ( (absoluteMenuID == ScreenFactory.RET_LICENSE_FROM_FILE) && (disableNodes == true) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_Import.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_Import.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "importing_a_password", hs );
        }

        if ( (absoluteMenuID == ScreenFactory.RET_LICENSE_BACKUP) && (disableNodes == true) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_Backup.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_Backup.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "backup_license_file_help", hs );
        }

        if ( (absoluteMenuID == ScreenFactory.RET_REPORT_LIC) && (disableNodes == true) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_Report.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_Report.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "reporting_passwords", hs );
        }

        // Menu 101 with nodes disabled shares the import help set and help ID with menu 3.
        if ( (absoluteMenuID == ScreenFactory.RET_OEM_FLAG) && (disableNodes == true) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_Import.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_Import.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "importing_a_password", hs );
        }

        if ( (absoluteMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR) && (disableNodes == true) ) {
            try {
                FileLoc = "help"+loc.getLanguage()+"/"+"HelpSet_GUI.hs";
                hsURL = HelpSet.findHelpSet(null, FileLoc);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    FileLoc= "helpen/HelpSet_GUI.hs";
                    hsURL = HelpSet.findHelpSet(null, FileLoc);
                    hs = new HelpSet(null, hsURL);
                }
                catch (Exception ee1) {
                    DebugManager.debug( 3, "UIManager :: InvokeHelpMenu [" + FileLoc + "]" );
                    // Say what the exception really is
                    System.out.println( "HelpSet not found" );
                    ee1.printStackTrace();
                }
            }
            // Create HelpBroker object
            hb = hs.createHelpBroker();
            hb.enableHelpKey( this.getRootPane(), "install_license_key_help", hs );
        }

        DebugManager.debug(3,"UIManager :: InvokeHelpMenu :: Exit");

    }

    /**
     * This constructor used to set the look and feel of the screen
     * and sets the title of the GUI.
     *
     * @param obj. It is an instance of ClientStub.
     * @param absoluteMenuID. It is an id for the menu that is selected.
     * @param disableNode. Holds the flag to disable the nodes.
     */
    private UIManager( ClientStub obj, int absoluteMenuID, boolean disableNode ) {
        super( MsgHandler.getString(226,"AutoPass: License Management") );
	DebugManager.debug( 3, "UIManager :: Constructor(ClientStub,int,boolean) :: Entered" );
	try {
	    // Set before the look and feel below is installed; a failure here is only logged.
	    System.setProperty("swing.useSystemFontSettings", "false");
	}
	catch(Exception e) {
	    DebugManager.debug( 3,
				"UIManager :: Constructor(ClientStub,int,boolean) :: Exception in setting swing.useSystemFontSettings value to System Property." + e.toString() );
	}

        objClientStub = obj;
        intMenuID = absoluteMenuID;
        disableNodesOption = disableNode;

        // Must run before getDisplayFrame builds the menu bar, which reads hs.
        InvokeHelpMenu(absoluteMenuID,disableNode);

        try {
            String osName = System.getProperty("os.name");
            String strLookAndFeel = new String("");
            if (osName.trim().startsWith("Windows")) {
                strLookAndFeel = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
                // This value is replaced in getDisplayFrame by the config directory path before
                // the icon is loaded.
                imgLocation = "C:\\Program Files\\Common Files\\Hewlett-Packard\\HPOvLIC\\conf\\bullet_d.gif";
            } else {
                strLookAndFeel = "com.sun.java.swing.plaf.motif.JavaLookAndFeel";
                imgLocation = "/opt/OV/HPOvLIC/conf/bullet_d.gif";
            }

            // If the class cannot be loaded, the exception is only logged and the current look and
            // feel stays.
            javax.swing.UIManager.setLookAndFeel( strLookAndFeel );
        } catch ( Exception e ) {
            DebugManager.debug( 3, "UIManager :: Constructor(ClientStub,int,boolean) :: Exception" );
        }

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        DebugManager.debug( 3, "UIManager :: Constructor(ClientStub,int,boolean) :: Exit [ MenuID:"+absoluteMenuID+"] : [Option:"+disableNode+"]" );
    }

    /**
    * Asks for confirmation and, if confirmed, disposes of the frame and resets the singleton.
    */
    public void cleanUp()
    {
        DebugManager.debug(3,"UIManager :: cleanUp :: Entered");

        int option = JOptionPane.showConfirmDialog( this, MsgHandler.getString(19,"Do you want to close this window?"), MsgHandler.getString(187,"Choose option"),JOptionPane.YES_NO_OPTION );

        // On Yes the singleton and menu ID are reset, so the next getDisplayFrame with arguments
        // builds a fresh frame.
        if ( option == JOptionPane.OK_OPTION ) {

            DebugManager.debug(3,"UIManager :: cleanUp :: if");

            this.setDefaultCloseOperation(  WindowConstants.DO_NOTHING_ON_CLOSE );

            // Finally dispose of the JFrame object
            dispose();

            // Initialize the variables of the Class
            intMenuID = -1;
            objUIManager = null;
			SecurityModule.setBoolenClose();

        } else
            if ( (option == JOptionPane.CANCEL_OPTION) || (option == JOptionPane.NO_OPTION) ) {

                DebugManager.debug(3,"UIManager :: cleanUp :: else if");

                this.setDefaultCloseOperation(  WindowConstants.DO_NOTHING_ON_CLOSE );
            }
        DebugManager.debug(3,"UIManager :: cleanUp :: Exit");
    }

    /**
    * Method to return the current instance, or null if none exists.
    * @return UIManager
    */
    public static UIManager getDisplayFrame()
    {
        DebugManager.debug(3,"UIManager :: getDisplayFrame() :: Entered");
        // With a frame present, this call only re-stores the same menu ID and flag. It never
        // builds a frame, so null comes back when none exists.
        if ( objUIManager != null ) {
			getDisplayFrame( objClientStub,intMenuID,disableNodesOption );
		}

		DebugManager.debug(3,"UIManager :: getDisplayFrame() :: Exit");
        return objUIManager;
    }

    /**
     * Method to get the instace of the UI component.
     * @param obj instance of the ClientStub.
     * @param absoluteMenuID holds the menu ID.
     * @param disableNode holds the flag to disable the menu.
     * @return UIManager return an instance of the UIManager class.
    */
    public static UIManager getDisplayFrame( ClientStub obj, int absoluteMenuID, boolean disableNode )
    {
        DebugManager.debug(3,"UIManager :: getDisplayFrame(ClientStub,int,boolean) :: Entered");
        String OS_Name = System.getProperty("os.name");

        // Updated on every call, even when the frame already exists.
        intMenuID = absoluteMenuID;
        disableNodesOption = disableNode;

        // The stub, help set, menu bar, tree and icon are bound only when the frame is first
        // built; later calls with another stub or menu ID keep them.
        if ( objUIManager == null ) {
            // Creating the JFrame with the title 'AutoPass: License Management'
		objUIManager = new UIManager( obj,absoluteMenuID,disableNode );

		if(APIManager.OEM_FLAG == true)
		{
			objUIManager.setJMenuBar( OvLicJToolBar.createMenuBar( obj,hs,true ) );
		}
		else
		{
			objUIManager.setJMenuBar( OvLicJToolBar.createMenuBar( obj,hs,false ) );
		}

		Container cp = objUIManager.getContentPane();

		try
		{
			// The tree is built for the first menu ID; if this fails, the frame shows no tree and
			// only a debug line is written.
			OvLicJTree objTree = OvLicJTree.createTree(absoluteMenuID, disableNode);
			OvLicJScrollPane scroller = new OvLicJScrollPane(objTree);

			scroller.setPreferredSize( new Dimension( 200, 450 ) );
			scroller.setBackground(Color.white);
			scroller.setOpaque( true );
			scroller.setVisible( true );

			//--------------------------------------------------------------------------
			// Adding JTree to the left panel...
			//--------------------------------------------------------------------------
			cp.add( scroller,BorderLayout.WEST );
		}catch ( Exception sk ) {
			DebugManager.debug(3,"UIManager :: getDisplayFrame(ClientStub,int,boolean) :: Exception");
		}

		objUIManager.setContentPane( cp );
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// One fifth in from the top left; for example, a 1920x1080 screen places the frame at
		// (384, 216).
		objUIManager.setLocation((screenSize.width/5),(screenSize.height/5));
		// Replaces the OS-specific path set in the constructor; the icon is read from the config
		// directory.
		imgLocation = OvLicInit.getConfDir() + "bullet_d.gif";
		img = objUIManager.getToolkit().getImage(imgLocation);
		objUIManager.setIconImage(img);

                DebugManager.debug( 3, "UIManager :: getDisplayFrame(ClientStub,int,boolean) :: Exit [ MenuID:" + absoluteMenuID + "] : [Option:" + disableNode + "]" );
        }
        return objUIManager;
    }

    /**
   	* Displays the screen for the given ID in the right panel and sets its focus.
   	* @param  absoluteMenuID holds the screen ID.
   	* @param objResponse It holds the input data and helps the UI panel to retrieve the previously specified data.
   	*/
    public void paintScreen( int absoluteMenuID, Response objResponse ) throws OvLicException
    {
       DebugManager.debug(3,"UIManager :: paintScreen :: Entered");
        // rtPanel is static, so the panel from the previous call is removed first and only one
        // panel occupies EAST.
        Container cp = this.getContentPane();
        // Remove False Panel
        if ( rtPanel != null )
            cp.remove( rtPanel );


        // Uses the stub the frame was built with, not one passed to later getDisplayFrame calls.
        rtPanel = ScreenFactory.getScreen( absoluteMenuID,objClientStub,objResponse );

        cp.add( rtPanel,BorderLayout.EAST );
        this.setContentPane( cp );
        // Fixed at 620x500 and made visible before being locked against resizing.
        this.setSize( 620,500 );
        this.setVisible(true);
        this.setResizable( false );

	// Screens 2 to 8 focus the panel itself, and 21 to 27 let their screen class pick the focus
	// element. Any other ID gets no focus call.
	if ((absoluteMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR) ||
	(absoluteMenuID == ScreenFactory.RET_LICENSE_FROM_FILE) ||
	(absoluteMenuID == ScreenFactory.RET_REQUEST_EMAIL) ||
	(absoluteMenuID == ScreenFactory.RET_REPORT_LIC) ||
	(absoluteMenuID == ScreenFactory.RET_LICENSE_BACKUP) ||
	(absoluteMenuID == ScreenFactory.RET_REMOVE_LIC) ||
	(absoluteMenuID == ScreenFactory.RET_RECOVER_LIC) )
	{
            DebugManager.debug(3,"UIManager :: paintScreen :: if :: "+absoluteMenuID);
	    rtPanel.requestFocus();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_PRODUCT_PROFILE_SCR ) {
	    ProductProfile.setfocusElem();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_MEMBER_LOGIN_SCR ) {
	    MemberLogin.setfocusElem();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR ) {
	    RequestorInfo.setfocusElem();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_LICENSE_OWNER_INFO_SCR ) {
	    LicenseOwner.setfocusElem();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_INFORMATION_SUMMARY_SCR ) {
	    InformationSummary.setfocusElem();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_CONFIRMATION_SCR ) {
	    Confirmation.setfocusElem();
	}
	else if ( absoluteMenuID == ScreenFactory.RET_PASSWORD_CENTER_INFORMATION ) {
	    PasswordCenterInformation.setfocusElem();
	}

	DebugManager.debug(3,"UIManager :: paintScreen :: Exit response = ["+objResponse+"] ScrID = [" + absoluteMenuID + "]");
    }
}
