/*
 * Runs the license-owner step of a client screen sequence as a fixed 416 by 480 Swing panel. Its
 * fields show and edit the owner (CS-prefixed) values of the Customer kept under USER_INFO. The
 * constructor builds the widgets in jbInit and fills them from the Response in populateData, which
 * then copies the Response's entries into the panel's own Request; it also registers help IDs.
 * Ticking the checkbox copies the customer's requester details into the owner values and the
 * fields, and any country action event empties the state field. Next runs validateScr, stores
 * screen IDs and field values in the Request and sends it through the client stub; Back sends the
 * Request toward the previous screen without validating or storing.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJCheckBox;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.OvLicList;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class defines the licenseOwner screen.
 */

public class LicenseOwner extends OvLicJPanel
{

    /**
     * Characters refused anywhere in an email address: validateScr scans the trimmed address for
     * every entry of this array. The local splChar array in validateScr lists the same characters
     * in the same order.
     */
    public static final String[] EMAIL_SPECIAL = { "!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{",
            "}", "<", ">", ",", "`" };
    /**
     * validateScr requires exactly one of this character in the email address, neither at its
     * start nor at its end, by comparing its first and last index.
     */
    public static final char MAIL_SEPARATOR = '@';
    /**
     * This pair and the next two are character pairs an email address must not contain: a dot
     * right after the '@', a dot right before it, and two dots in a row. For example "jo@.com"
     * holds "@." and is refused.
     */
    public static final String STR_MAIL_CHAR_1 = "@.";
    public static final String STR_MAIL_CHAR_2 = ".@";
    public static final String STR_MAIL_CHAR_3 = "..";
    public static final char DOT = '.';

    /**
     * The Request this screen sends. jbInit creates it and populateData copies the Response's
     * entries into it through putAll. The store methods and listeners read or change the Customer
     * under its USER_INFO key, and processRequest or processRequestBack hand it to the client
     * stub.
     */
    private Request requestObj;
    /**
     * State field, created only in jbInit, so it is null before jbInit runs. Every action event
     * from the country combo makes it visible and empties it, so code that selects a country must
     * set this field afterwards.
     */
    OvLicJTextField jTextFieldOtherState;
    OvLicJLabel jLabelLicenseOwnerBanner = new OvLicJLabel();
    /**
     * Static, so setfocusElem reaches the latest instance's checkbox. Each jbInit replaces it with
     * a new, unticked one and adds an action listener bound to the instance being built.
     */
    public static OvLicJCheckBox jCheckBoxLicenseRequestorSameAsLicenseOwner = new OvLicJCheckBox();
    /**
     * Fixed note under the checkbox; jbInit disables it and makes it read-only so it only displays
     * its message.
     */
    OvLicJTextArea jTextAreaDetails = new OvLicJTextArea();
    /**
     * Button bar near the bottom of the panel that holds Back and Next.
     */
    JPanel jPanel3 = new JPanel();
    /**
     * The Next button: jbInit hands it to ButtonActionListener, and ticking the checkbox may move
     * focus to it.
     */
    OvLicJButton jButton5 = new OvLicJButton();
    /**
     * The Back button, handed to BackButtonActionListener by jbInit.
     */
    OvLicJButton jButton4 = new OvLicJButton();
    OvLicJTextArea jTextAreaLicReqInfo = new OvLicJTextArea();
    /**
     * Shows the customer's support ID, filled in populateData; it sits on the panel itself beside
     * its label, not in jPanel1.
     */
    OvLicJTextField jTextFieldSupportID = new OvLicJTextField();

    OvLicJLabel jLabelTitleSupportID = new OvLicJLabel();
    OvLicJLabel jLabelCountry = new OvLicJLabel();
    OvLicJLabel jLabelPrefix = new OvLicJLabel();
    OvLicJTextField jTextFieldExtn = new OvLicJTextField();
    OvLicJLabel jLabelCompany = new OvLicJLabel();
    OvLicJLabel jLabelLastName = new OvLicJLabel();
    OvLicJTextField jTextFieldCity = new OvLicJTextField();
    OvLicJLabel jLabelPostalCode = new OvLicJLabel();
    OvLicJLabel jLabelFirstName = new OvLicJLabel();
    OvLicJTextField jTextFieldMailingAddress1 = new OvLicJTextField();
    OvLicJLabel jLabelFax = new OvLicJLabel();
    OvLicJTextField jTextFieldPostalCode = new OvLicJTextField();
    OvLicJTextField jTextFieldFirstName = new OvLicJTextField();
    OvLicJTextField jTextFieldFax = new OvLicJTextField();
    /**
     * The item list comes from OvLicList when the field is initialized, which happens after the
     * super call and before jbInit; populateData and the checkbox listener select entries by
     * value.
     */
    JComboBox jComboBoxTitle = new JComboBox(OvLicList.getTitle() );

    OvLicJTextField jTextFieldMI = new OvLicJTextField();
    OvLicJTextField jTextFieldCompany = new OvLicJTextField();
    OvLicJLabel jLabelMI = new OvLicJLabel();
    OvLicJTextField jTextFieldPhone = new OvLicJTextField();
    OvLicJLabel jLabelState = new OvLicJLabel();
    OvLicJTextField jTextFieldMailingAddress2 = new OvLicJTextField();
    OvLicJLabel jLabelPhone = new OvLicJLabel();
    JComboBox jComboBoxPrefix = new JComboBox(OvLicList.getPrefix() );
    OvLicJLabel jLabelAddress = new OvLicJLabel();
    JPanel jPanel1 = new JPanel();
    /**
     * Lists country names, while the Customer keeps a country code. populateData and the checkbox
     * listener turn the code into a name with OvLicList.getCountryName, and storeResponsInfo turns
     * the selected name back with getCountryCode. Each setSelectedItem call on this combo fires an
     * action event.
     */
    JComboBox jComboBoxCountry = new JComboBox(OvLicList.getCountryList() );
    OvLicJTextField jTextFieldLastName = new OvLicJTextField();
    OvLicJLabel jLabelCity = new OvLicJLabel();
    OvLicJLabel jLabelTitle = new OvLicJLabel();
    OvLicJLabel jLabelExtn = new OvLicJLabel();
    OvLicJTextField jTextFieldEmailAddress = new OvLicJTextField();
    OvLicJLabel jLabelTitleEmailAddress = new OvLicJLabel();
    OvLicJTextField jTextFieldPostBox = new OvLicJTextField();
    OvLicJLabel jLabelPostBoxField = new OvLicJLabel();
    OvLicJLabel jLabelEmailDomain = new OvLicJLabel();
    OvLicJTextField jTextFieldEmailDomain = new OvLicJTextField();
    /**
     * Grid layout for jPanel1, which holds the name, contact and address fields in nine rows of up
     * to seven columns.
     */
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Asks Swing to move keyboard focus to the checkbox built by the latest jbInit; it reads only
     * the static checkbox field, which is why it can be static.
     */
    public static void setfocusElem()
    {
        DebugManager.debug( 3, "LicenseOwner :: setfocusElem :: Entered" );
        jCheckBoxLicenseRequestorSameAsLicenseOwner.requestFocus();
        DebugManager.debug( 3, "LicenseOwner :: setfocusElem :: Exit" );
    }

    // Constructor
    public LicenseOwner( Response reqResRef )
    {
        // populateData later obtains its Response through the inherited getResponse.
        super( reqResRef );
        try
        {
            DebugManager.debug( 3, "LicenseOwner :: Constructor :: Entered" );
            // jbInit has to run before populateData. It creates requestObj and
            // jTextFieldOtherState, both used by populateData, and registers the country listener,
            // so the country chosen while populating already clears the state field.
            jbInit();
            populateData();

            // Attaches JavaHelp context-sensitive help IDs to the input widgets; both address
            // lines share one ID and the state text field uses the state list's ID.
            CSH.setHelpIDString( jTextFieldEmailAddress, "Text_Email" );
            CSH.setHelpIDString( jComboBoxPrefix, "Listbox_prefix" );
            CSH.setHelpIDString( jTextFieldFirstName, "Text_First_Name" );
            CSH.setHelpIDString( jTextFieldMI, "Text_MI" );
            CSH.setHelpIDString( jTextFieldLastName, "Text_Last_Name" );
            CSH.setHelpIDString( jTextFieldCompany, "Text_Company" );
            CSH.setHelpIDString( jComboBoxTitle, "Listbox_title" );
            CSH.setHelpIDString( jTextFieldPhone, "Text_Phone" );
            CSH.setHelpIDString( jTextFieldExtn, "Text_Extn" );
            CSH.setHelpIDString( jTextFieldFax, "Text_Fax" );
            CSH.setHelpIDString( jTextFieldPostBox, "Text_Postbox" );
            CSH.setHelpIDString( jTextFieldEmailDomain, "Text_Email_domain" );
            CSH.setHelpIDString( jTextFieldMailingAddress1, "Text_Address" );
            CSH.setHelpIDString( jTextFieldMailingAddress2, "Text_Address" );
            CSH.setHelpIDString( jTextFieldCity, "Text_City" );
            CSH.setHelpIDString( jComboBoxCountry, "Listbox_country" );
            CSH.setHelpIDString( jTextFieldOtherState, "Listbox_state" );
            CSH.setHelpIDString( jTextFieldPostalCode, "Text_Pincode" );
            CSH.setHelpIDString( jTextFieldSupportID, "Text_SupportID" );
        }
        catch( Exception ex )
        {
            // A failure while building, filling or registering help is only logged; the
            // constructor still completes and the panel may be partly built or partly filled.
            DebugManager.debug( 3, "LicenseOwner :: Constructor :: Exception" );
        }
        DebugManager.debug( 3, "LicenseOwner :: Constructor :: Exit" );
    }

    /**
     * Shows the owner (CS) values of the Customer stored under USER_INFO in the Response, putting
     * "" into a text field whose value is null, and then copies the Response's entries into
     * requestObj.
     */
    private void populateData()
    {
        DebugManager.debug( 3, "LicenseOwner :: populateData() :: Entered" );
        Response reqResObj = getResponse();
        try
        {
            // The cast assumes USER_INFO holds a Customer. If the entry is null, the first getter
            // throws a NullPointerException, the catch below logs it, and the fields keep the
            // values jbInit gave them.
            Customer customerObj = ( Customer ) reqResObj.get( "USER_INFO" );

            if( customerObj.getSupoortId() != null )
            {
                jTextFieldSupportID.setText( customerObj.getSupoortId() );
            }
            else
            {
                jTextFieldSupportID.setText( "" );
            }

            // Prefix and title are combos, so a stored value is chosen with setSelectedItem,
            // matched against the items from OvLicList, instead of being set as text.
            if( customerObj.getCSPrefix() != null )
            {
                jComboBoxPrefix.setSelectedItem( customerObj.getCSPrefix() );
            }
            else
            {
                jComboBoxPrefix.setName( "" );
            }

            if( customerObj.getCSFirstName() != null )
            {
                jTextFieldFirstName.setText( customerObj.getCSFirstName() );
            }
            else
            {
                jTextFieldFirstName.setText( "" );
            }

            if( customerObj.getCSMiddleName() != null )
            {
                jTextFieldMI.setText( customerObj.getCSMiddleName() );
            }
            else
            {
                jTextFieldMI.setText( "" );
            }

            if( customerObj.getCSLastName() != null )
            {
                jTextFieldLastName.setText( customerObj.getCSLastName() );
            }
            else
            {
                jTextFieldLastName.setText( "" );
            }

            if( customerObj.getCSCompanyName() != null )
            {
                jTextFieldCompany.setText( customerObj.getCSCompanyName() );
            }
            else
            {
                jTextFieldCompany.setText( "" );
            }

            if( customerObj.getCSTitle() != null )
            {
                jComboBoxTitle.setSelectedItem( customerObj.getCSTitle() );
            }
            else
            {
                jComboBoxTitle.setName( "" );
            }

            if( customerObj.getCSPhone() != null )
            {
                jTextFieldPhone.setText( customerObj.getCSPhone() );
            }
            else
            {
                jTextFieldPhone.setText( "" );
            }

            if( customerObj.getCSPhoneExt() != null )
            {
                jTextFieldExtn.setText( customerObj.getCSPhoneExt() );
            }
            else
            {
                jTextFieldExtn.setText( "" );
            }

            if( customerObj.getCSAddress1() != null )
            {
                jTextFieldMailingAddress1.setText( customerObj.getCSAddress1() );
            }
            else
            {
                jTextFieldMailingAddress1.setText( "" );
            }

            if( customerObj.getCSAddress2() != null )
            {
                jTextFieldMailingAddress2.setText( customerObj.getCSAddress2() );
            }
            else
            {
                jTextFieldMailingAddress2.setText( "" );
            }

            if( customerObj.getCSFax() != null )
            {
                jTextFieldFax.setText( customerObj.getCSFax() );
            }
            else
            {
                jTextFieldFax.setText( "" );
            }

            if( customerObj.getCSCity() != null )
            {
                jTextFieldCity.setText( customerObj.getCSCity() );
            }
            else
            {
                jTextFieldCity.setText( "" );
            }

            if( customerObj.getCSPostalCode() != null )
            {
                jTextFieldPostalCode.setText( customerObj.getCSPostalCode() );
            }
            else
            {
                jTextFieldPostalCode.setText( "" );
            }

            if( customerObj.getCSEmail() != null )
            {
                jTextFieldEmailAddress.setText( customerObj.getCSEmail() );
            }
            else
            {
                jTextFieldEmailAddress.setText( "" );
            }

            if( customerObj.getCSEmailDomain() != null )
            {
                jTextFieldEmailDomain.setText( customerObj.getCSEmailDomain() );
            }
            else
            {
                jTextFieldEmailDomain.setText( "" );
            }

            if( customerObj.getCSPostBox() != null )
            {
                jTextFieldPostBox.setText( customerObj.getCSPostBox() );
            }
            else
            {
                jTextFieldPostBox.setText( "" );
            }

            // A stored country code selects its name and makes the state field visible; without a
            // code, the name for code "0" is selected. Both selections fire the country listener,
            // which empties the state field.
            if( customerObj.getCSCountryCode() != null )
            {
                jComboBoxCountry.setSelectedItem( OvLicList.getCountryName( customerObj.getCSCountryCode() ) );
                jTextFieldOtherState.setVisible( true );
            }
            else
            {
                jComboBoxCountry.setSelectedItem( OvLicList.getCountryName( "0" ) );
            }

            // When requestObj already holds FIRST_TIME_USER, the country is reset to the name for
            // code "0" even if a code was stored; like the selections above, this empties the
            // state field through the listener.
            if( requestObj.containsKey( "FIRST_TIME_USER" ) || customerObj.getCSCountryCode() == ""
                    || customerObj.getCSCountryCode() == " " )
            {
                jComboBoxCountry.setSelectedItem( OvLicList.getCountryName( "0" ) );
            }

            // The state text is set only after the last country selection, because each selection
            // fires the listener that empties this field; moving this block above them would lose
            // the stored state.
            if( customerObj.getCSStateCode() != null )
            {
                jTextFieldOtherState.setText( customerObj.getCSStateCode() );
            }
            else
            {
                jTextFieldOtherState.setText( "" );
            }

        }
        catch( Exception ex )
        {
            // Failures are only logged, and execution continues to the putAll below.
            DebugManager.debug( 3, "LicenseOwner :: populateData() :: Exception" );
        }
        // Placed after the catch, so requestObj receives the Response's entries, USER_INFO
        // included, even when filling a field failed. storeResponsInfo and the listeners read the
        // Customer from requestObj, not from the Response.
        requestObj.putAll( reqResObj );
        DebugManager.debug( 3, "LicenseOwner :: populateData() :: Exit [" + requestObj + "]" );
    }

    //Component initialization
    void jbInit() throws Exception
    {
        DebugManager.debug( 3, "LicenseOwner :: jbInit() :: Entered" );
        // A new Request each time jbInit runs; populateData fills it from the Response afterwards.
        requestObj = new Request();
        jTextFieldOtherState = new OvLicJTextField();
        // In every Font built here style 0 is Font.PLAIN and style 1 is Font.BOLD; 11 points is
        // the size for field text and labels, 12 for the bold banner.
        jTextFieldOtherState.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        this.setBackground( Color.white );
        this.setMaximumSize( new Dimension( 416, 480 ) );
        this.setMinimumSize( new Dimension( 416, 480 ) );
        this.setPreferredSize( new Dimension( 416, 480 ) );
        // With the layout set to null, the setBounds rectangles below are final pixel positions,
        // e.g. the banner at x 24, y 4, 104 wide and 26 high.
        this.setLayout( null );

        jLabelLicenseOwnerBanner.setBackground( Color.white );
        jLabelLicenseOwnerBanner.setFont( new java.awt.Font( "SansSerif", 1, 12 ) );
        jLabelLicenseOwnerBanner.setText( MsgHandler.getString( 133, "License Owner" ) );
        jLabelLicenseOwnerBanner.setBounds( new Rectangle( 24, 4, 104, 26 ) );

        jCheckBoxLicenseRequestorSameAsLicenseOwner = new OvLicJCheckBox();
        jCheckBoxLicenseRequestorSameAsLicenseOwner.setBackground( Color.white );
        jCheckBoxLicenseRequestorSameAsLicenseOwner.setText( MsgHandler.getString(
                134, "Is License Requestor same as License Owner?" ) );
        jCheckBoxLicenseRequestorSameAsLicenseOwner.setBounds( new Rectangle( 22, 26, 350, 23 ) );
        jCheckBoxLicenseRequestorSameAsLicenseOwner.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jCheckBoxLicenseRequestorSameAsLicenseOwner.setSelected( false );

        jTextAreaDetails.setRequestFocusEnabled( true );
        jTextAreaDetails.setToolTipText( "" );
        jTextAreaDetails.setText( MsgHandler.getString( 135,
                "Provide following details if the license requester and owner are not same." ) );
        jTextAreaDetails.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextAreaDetails.setBounds( new Rectangle( 23, 46, 373, 35 ) );
        // Disabled and not editable, so the area only displays its message and cannot take input.
        jTextAreaDetails.setEnabled( false );
        jTextAreaDetails.setEditable( false );
        jPanel3.setBackground( Color.white );
        jPanel3.setMaximumSize( new Dimension( 410, 30 ) );
        jPanel3.setMinimumSize( new Dimension( 410, 30 ) );
        jPanel3.setPreferredSize( new Dimension( 410, 30 ) );
        jPanel3.setToolTipText( "" );
        // The bar spans y 416 to 456, inside the 480-pixel height set for the panel above.
        jPanel3.setBounds( new Rectangle( 2, 416, 411, 40 ) );
        jTextAreaLicReqInfo.setText( MsgHandler.getString( 136,
                "If you would like to add this product to an existing HP support contract, please input your existing System Handle:" ) );
        // Line wrapping lets the long support-contract sentence break inside the 365-pixel width
        // of the area.
        jTextAreaLicReqInfo.setLineWrap( true );
        jTextAreaLicReqInfo.setEnabled( false );
        jTextAreaLicReqInfo.setEditable( false );
        jTextAreaLicReqInfo.setRows( 3 );
        jTextAreaLicReqInfo.setBounds( new Rectangle( 22, 348, 365, 30 ) );
        jTextAreaLicReqInfo.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelTitleSupportID.setText( MsgHandler.getString( 137, "Support ID" ) );
        jLabelTitleSupportID.setBounds( new Rectangle( 25, 394, 60, 20 ) );
        jLabelTitleSupportID.setToolTipText( "" );
        jLabelTitleSupportID.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldSupportID.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldSupportID.setText( "" );
        jTextFieldSupportID.setBounds( new Rectangle( 90, 394, 134, 18 ) );
        jLabelCountry.setToolTipText( "" );
        jLabelCountry.setText( MsgHandler.getString( 84, "Country*" ) );
        jLabelCountry.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelPrefix.setToolTipText( "" );
        jLabelPrefix.setRequestFocusEnabled( true );
        jLabelPrefix.setOpaque( false );
        jLabelPrefix.setText( MsgHandler.getString( 92, "Prefix" ) );
        jLabelPrefix.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldExtn.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldExtn.setText( "" );
        jLabelCompany.setText( MsgHandler.getString( 77, "Company*" ) );
        jLabelCompany.setToolTipText( "" );
        jLabelCompany.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelLastName.setText( MsgHandler.getString( 75, "Last Name*" ) );
        jLabelLastName.setToolTipText( "" );
        jLabelLastName.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldCity.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldCity.setMaximumSize( new Dimension( 6, 20 ) );
        jTextFieldCity.setMinimumSize( new Dimension( 6, 20 ) );
        jTextFieldCity.setText( "" );
        jLabelPostalCode.setToolTipText( "" );
        jLabelPostalCode.setText( MsgHandler.getString( 155, "Postal Code" ) );
        jLabelPostalCode.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelFirstName.setToolTipText( "" );
        jLabelFirstName.setText( MsgHandler.getString( 74, "First Name*" ) );
        jLabelFirstName.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldMailingAddress1.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldMailingAddress1.setText( "" );
        jLabelFax.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelFax.setToolTipText( "" );
        jLabelFax.setText( MsgHandler.getString( 81, "Fax" ) );
        jTextFieldPostalCode.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        // Integer.MAX_VALUE in both directions, so the postal code field has no upper size bound.
        jTextFieldPostalCode.setMaximumSize( new Dimension( 2147483647, 2147483647 ) );
        jTextFieldFirstName.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldFirstName.setText( "" );
        jTextFieldFax.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldFax.setText( "" );
        jComboBoxTitle.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldMI.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldMI.setText( "" );
        jTextFieldCompany.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldCompany.setText( "" );
        jLabelMI.setText( MsgHandler.getString( 78, "MI" ) );
        jLabelMI.setOpaque( false );
        jLabelMI.setRequestFocusEnabled( true );
        jLabelMI.setToolTipText( "" );
        jLabelMI.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldPhone.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldPhone.setText( "" );
        jLabelState.setText( MsgHandler.getString( 153, "State" ) );
        jLabelState.setToolTipText( "" );
        jLabelState.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldMailingAddress2.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldMailingAddress2.setMinimumSize( new Dimension( 6, 20 ) );
        jTextFieldMailingAddress2.setText( "" );
        jLabelPhone.setToolTipText( "" );
        jLabelPhone.setText( MsgHandler.getString( 79, "Phone" ) );
        jLabelPhone.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jComboBoxPrefix.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );

        jLabelAddress.setText( MsgHandler.getString( 93, "Address*" ) );
        jLabelAddress.setToolTipText( "" );

        // jPanel1 gets its own GridBagLayout; its bounds, 368 by 223 at x 21, y 105, decide where
        // that grid appears on the null-layout panel.
        jPanel1.setLayout( gridBagLayout1 );
        jPanel1.setBackground( Color.white );
        jPanel1.setMaximumSize( new Dimension( 391, 147 ) );
        jPanel1.setMinimumSize( new Dimension( 368, 147 ) );
        jPanel1.setPreferredSize( new Dimension( 391, 147 ) );
        jPanel1.setBounds( new Rectangle( 21, 105, 368, 223 ) );
        jComboBoxCountry.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldLastName.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldLastName.setText( "" );
        jLabelCity.setText( MsgHandler.getString( 82, "City*" ) );
        jLabelCity.setToolTipText( "" );
        jLabelCity.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelTitle.setText( MsgHandler.getString( 76, "Title" ) );
        jLabelTitle.setToolTipText( "" );
        jLabelTitle.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelExtn.setToolTipText( "" );
        jLabelExtn.setRequestFocusEnabled( true );
        jLabelExtn.setOpaque( false );
        jLabelExtn.setText( "Extn" );
        jLabelExtn.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        // The email address field and its label are placed directly on the panel at y 84, above
        // jPanel1, rather than in the grid.
        jTextFieldEmailAddress.setBounds( new Rectangle( 120, 84, 134, 20 ) );
        jTextFieldEmailAddress.setText( "" );
        jTextFieldEmailAddress.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelTitleEmailAddress.setToolTipText( "" );
        jLabelTitleEmailAddress.setBounds( new Rectangle( 24, 84, 88, 15 ) );
        jLabelTitleEmailAddress.setText( MsgHandler.getString( 138, "Email Address*" ) );
        jLabelTitleEmailAddress.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldPostBox.setText( "" );
        jTextFieldPostBox.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelPostBoxField.setToolTipText( "" );
        jLabelPostBoxField.setRequestFocusEnabled( true );
        jLabelPostBoxField.setOpaque( false );
        jLabelPostBoxField.setText( MsgHandler.getString( 94, "Post Box" ) );
        jLabelPostBoxField.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jLabelEmailDomain.setToolTipText( "" );
        jLabelEmailDomain.setText( MsgHandler.getString( 95, "Email Domain*" ) );
        jLabelEmailDomain.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jTextFieldEmailDomain.setText( "" );
        jTextFieldEmailDomain.setFont( new java.awt.Font( "SansSerif", 0, 11 ) );
        jButton5.setText( MsgHandler.getString( 34, "Next>" ) );
        // Next is jButton5 and Back is jButton4; each helper adds an ActionListener to the button
        // it receives.
        this.ButtonActionListener( jButton5 );
        jButton4.setText( MsgHandler.getString( 33, "<Back" ) );

        this.BackButtonActionListener( jButton4 );

        this.CheckBoxActionListener( jCheckBoxLicenseRequestorSameAsLicenseOwner );
        // From here on every action event of the country combo, including those from
        // setSelectedItem in populateData and in the checkbox listener, shows and empties the
        // state field.
        this.ComboBoxActionListner( jComboBoxCountry );

        jPanel3.add( jButton4, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        jPanel3.add( jButton5, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        add( jLabelLicenseOwnerBanner, null );
        add( jPanel3, null );
        // Grid rows in jPanel1: 0 prefix and first name, 1 middle initial and last name, 2 company
        // and title, 3 phone, extension and fax, 4 post box and email domain, 5 and 6 the two
        // address lines, 7 city and country, 8 state and postal code. Field cells carry weightx
        // 1.0, so they share the extra width while labels keep their size.
        jPanel1.add( jLabelPrefix, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 0, 5, 0, 5 ), 13, 8 ) );
        jPanel1.add( jComboBoxPrefix, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets( 0, 2, 0, 0 ), 65, 0 ) );
        jPanel1.add( jLabelFirstName, new GridBagConstraints( 2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 0, 2, 0, 5 ), 1, 8 ) );
        jPanel1.add( jTextFieldFirstName, new GridBagConstraints( 4, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 153, 3 ) );
        jPanel1.add( jLabelMI, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 29 ), 11, 8 ) );
        jPanel1.add( jTextFieldMI, new GridBagConstraints( 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 0 ), 84, 3 ) );
        jPanel1.add( jLabelLastName, new GridBagConstraints( 2, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 2, 0, 5 ), 4, 8 ) );
        jPanel1.add( jTextFieldLastName, new GridBagConstraints( 4, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 0, 0, 5 ), 153, 3 ) );
        jPanel1.add( jLabelCompany, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 0 ), 10, 5 ) );
        jPanel1.add( jTextFieldCompany, new GridBagConstraints( 1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 0 ), 66, 0 ) );
        jPanel1.add( jLabelTitle, new GridBagConstraints( 2, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 2, 0, 5 ), 5, 5 ) );
        jPanel1.add( jComboBoxTitle, new GridBagConstraints( 4, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 0, 0, 5 ), 15, 0 ) );
        jPanel1.add( jLabelPhone, new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 0 ), 3, 5 ) );
        jPanel1.add( jTextFieldPhone, new GridBagConstraints( 1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 0 ), 85, 0 ) );
        jPanel1.add( jLabelExtn, new GridBagConstraints( 2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 2, 0, 0 ), 5, 5 ) );
        // The extension spans columns 3 and 4, so the fax label and fax field fit in columns 5 and
        // 6 of the same row.
        jPanel1.add( jTextFieldExtn, new GridBagConstraints( 3, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 10, 0, 5 ), 38, 0 ) );
        jPanel1.add( jLabelFax, new GridBagConstraints( 5, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 0, 0, 0 ), 3, 5 ) );
        jPanel1.add( jTextFieldFax, new GridBagConstraints( 6, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 0, 0, 5 ), 112, 0 ) );

        jPanel1.add( jLabelPostBoxField, new GridBagConstraints( 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 0 ), 11, 8 ) );
        jPanel1.add( jTextFieldPostBox, new GridBagConstraints( 1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 0 ), 84, 3 ) );
        jPanel1.add( jLabelEmailDomain, new GridBagConstraints( 2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 2, 0, 5 ), 4, 8 ) );
        jPanel1.add( jTextFieldEmailDomain, new GridBagConstraints( 4, 4, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 0, 0, 5 ), 153, 3 ) );
        jPanel1.add( jLabelAddress, new GridBagConstraints( 0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 0 ), 8, 5 ) );
        // Each address line starts at column 1 and spans 6 columns, reaching the right edge of the
        // seven-column grid.
        jPanel1.add( jTextFieldMailingAddress1, new GridBagConstraints( 1, 5, 6, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 5 ), 311, 0 ) );
        jPanel1.add( jTextFieldMailingAddress2, new GridBagConstraints( 1, 6, 6, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 5 ), 311, 0 ) );
        jPanel1.add( jLabelCity, new GridBagConstraints( 0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 0 ), 8, 5 ) );
        jPanel1.add( jTextFieldCity, new GridBagConstraints( 1, 7, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 0 ), 83, 0 ) );
        jPanel1.add( jLabelCountry, new GridBagConstraints( 2, 7, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 2, 0, 5 ), 3, 5 ) );
        // A negative ipadx of -24 makes the country combo's minimum width in the grid 24 pixels
        // smaller than the combo's own minimum.
        jPanel1.add( jComboBoxCountry, new GridBagConstraints( 4, 7, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 0, 0, 5 ), -24, 0 ) );
        jPanel1.add( jLabelState, new GridBagConstraints( 0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 5, 0, 0 ), 8, 5 ) );
        jPanel1.add( jTextFieldOtherState, new GridBagConstraints( 1, 8, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 2, 0, 0 ), 65, 0 ) );
        jPanel1.add( jLabelPostalCode, new GridBagConstraints( 2, 8, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets( 3, 2, 0, 5 ), 0, 5 ) );
        jPanel1.add( jTextFieldPostalCode, new GridBagConstraints( 4, 8, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets( 3, 0, 0, 5 ), 156, 0 ) );
        jPanel3.add( jButton4, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        jPanel3.add( jButton5, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        // These widgets go straight onto the null-layout panel, so their setBounds values above
        // decide where they appear.
        add( jPanel1, null );
        add( jCheckBoxLicenseRequestorSameAsLicenseOwner, null );
        add( jTextAreaDetails, null );

        add( jLabelTitleEmailAddress, null );
        add( jTextFieldEmailAddress, null );
        add( jTextAreaLicReqInfo, null );
        add( jTextFieldSupportID, null );
        add( jLabelTitleSupportID, null );
        // Asks focus for the panel itself once all children are added.
        this.requestFocus();
        DebugManager.debug( 3, "LicenseOwner :: jbInit() :: Exit" );
    }

    /**
     * Writes the widget values into the owner (CS) fields of the Customer held in requestObj and
     * stores that customer again under USER_INFO. ButtonActionListener calls it only after
     * validateScr passed and right after storeRequestInfo.
     */
    public void storeResponsInfo()
    {
        DebugManager.debug( 3, "LicenseOwner :: storeResponsInfo() :: Entered" );
        // Read before the try: if USER_INFO is null, the first setter throws inside the try, the
        // catch logs it, and the exit log shows null.
        Customer customerObj = ( Customer ) requestObj.get( "USER_INFO" );
        try
        {
            // Combos return Object, so the selected prefix and title are cast to String; a
            // non-String item would throw a ClassCastException, which the catch only logs.
            customerObj.setCSPrefix( ( String ) jComboBoxPrefix.getSelectedItem() );

            if( jTextFieldFirstName.getText().trim() != null )
            {
                customerObj.setCSFirstName( jTextFieldFirstName.getText() );
            }
            customerObj.setCSMiddleName( jTextFieldMI.getText() );
            customerObj.setCSLastName( jTextFieldLastName.getText() );
            customerObj.setCSCompanyName( jTextFieldCompany.getText() );
            customerObj.setCSTitle( ( String ) jComboBoxTitle.getSelectedItem() );
            customerObj.setCSPhone( jTextFieldPhone.getText() );
            customerObj.setCSPhoneExt( jTextFieldExtn.getText() );
            customerObj.setCSFax( jTextFieldFax.getText() );
            customerObj.setCSAddress1( jTextFieldMailingAddress1.getText() );
            customerObj.setCSAddress2( jTextFieldMailingAddress2.getText() );
            customerObj.setCSCity( jTextFieldCity.getText() );
            customerObj.setCSEmail( jTextFieldEmailAddress.getText() );
            customerObj.setCSPostBox( jTextFieldPostBox.getText() );
            customerObj.setCSEmailDomain( jTextFieldEmailDomain.getText() );
            // The Customer stores a code, so the selected country name is mapped back with
            // OvLicList.getCountryCode, the reverse of the getCountryName lookup in populateData.
            customerObj.setCSCountryCode( OvLicList.getCountryCode( ( String ) jComboBoxCountry.getSelectedItem() ) );
            if( ( ( String ) jComboBoxCountry.getSelectedItem() ).equalsIgnoreCase( "U.S.A." ) )
            {
                customerObj.setCSStateCode( jTextFieldOtherState.getText() );
            }
            else
            {
                customerObj.setCSStateCode( jTextFieldOtherState.getText() );
            }
            customerObj.setCSPostalCode( jTextFieldPostalCode.getText() );

            // Puts the updated customer under USER_INFO so the Request that processRequest sends
            // carries the owner details.
            requestObj.put( "USER_INFO", customerObj );
        }
        catch( Exception ex )
        {
            DebugManager.debug( 3, "LicenseOwner :: storeResponsInfo() :: Exception" );
        }
        DebugManager.debug( 3, "LicenseOwner :: storeResponsInfo() :: Exit ["
                + customerObj + "]" );
    }

    /**
     * Marks this screen as 24 and the information summary screen as the next one;
     * ButtonActionListener calls it before storeResponsInfo, and processRequest then sends the
     * Request with these IDs.
     */
    public void storeRequestInfo()
    {
        DebugManager.debug( 3, "LicenseOwner :: storeRequestInfo() :: Entered" );
        requestObj.setCurrentScrID( 24 );
        requestObj.setNextScrID( ScreenFactory.RET_INFORMATION_SUMMARY_SCR );
        DebugManager.debug( 3, "LicenseOwner :: storeRequestInfo() :: Exit ["
                + requestObj + "]" );
    }

    /**
     * Hands requestObj to the client stub and returns true when that succeeds. An OvLicException
     * is only logged and gives false, without the error dialog that processRequestBack shows.
     */
    public boolean processRequest()
    {
        DebugManager.debug( 3, "LicenseOwner :: processRequest() :: Entered" );
        try
        {
            getClientStub().processRequestAtClient( requestObj );

            // Remove the FIRST_TIME_USER entry from the Request.
            if( requestObj.containsKey( "FIRST_TIME_USER" ) )
            {
                // The key is removed only after a successful send; populateData tests for it to
                // reset the country selection.
                requestObj.remove( "FIRST_TIME_USER" );
            }
            return ( true );
        }
        catch( OvLicException ex )
        {
            DebugManager.debug( 3, "LicenseOwner :: processRequest() :: Exception " );
        }
        return ( false );
    }

    /**
     * Adds the listener that refills the owner fields when the checkbox is clicked. The Customer
     * is read from requestObj on each event, so populateData must have run first, which the
     * constructor ensures.
     */
    public void CheckBoxActionListener( OvLicJCheckBox jCheckbox )
    {
        jCheckbox.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                DebugManager.debug( 3, "LicenseOwner :: CheckBoxActionListener :: Entered" );
                Customer customerObj = ( Customer ) requestObj.get( "USER_INFO" );

                if( jCheckBoxLicenseRequestorSameAsLicenseOwner.isSelected() )
                {
                    DebugManager.debug( 3,
                            "LicenseOwner :: CheckBoxActionListener :: if [" + customerObj + "]" );

                    // Ticked: each owner (CS) value is set from the matching requester value of
                    // the same Customer, e.g. the CS first name from getFirstName; only email
                    // domain and post box take the current text of their fields instead.
                    customerObj.setCSPrefix( customerObj.getPrefix() );
                    customerObj.setCSFirstName( customerObj.getFirstName() );
                    customerObj.setCSMiddleName( customerObj.getMiddleName() );
                    customerObj.setCSLastName( customerObj.getLastName() );
                    customerObj.setCSCompanyName( customerObj.getCompanyName() );
                    customerObj.setCSTitle( customerObj.getTitle() );
                    customerObj.setCSPhone( customerObj.getPhone() );
                    customerObj.setCSPhoneExt( customerObj.getPhoneExt() );
                    customerObj.setCSFax( customerObj.getFax() );
                    customerObj.setCSAddress1( customerObj.getAddress1() );
                    customerObj.setCSAddress2( customerObj.getAddress2() );
                    customerObj.setCSCity( customerObj.getCity() );
                    customerObj.setCSCountryCode( customerObj.getCountryCode() );
                    customerObj.setCSStateCode( customerObj.getStateCode() );
                    customerObj.setCSPostalCode( customerObj.getPostalCode() );
                    customerObj.setCSEmail( customerObj.getEmail() );
                    customerObj.setCSEmailDomain( jTextFieldEmailDomain.getText() );
                    customerObj.setCSPostBox( jTextFieldPostBox.getText() );

                    //set values to textFields
                    jComboBoxPrefix.setSelectedItem( customerObj.getPrefix() );
                    // The widgets are then filled from the requester values; the country name
                    // comes from getCountryName of the requester's country code, and that
                    // selection fires the listener that empties the state field.
                    jTextFieldFirstName.setText( customerObj.getFirstName() );
                    jTextFieldMI.setText( customerObj.getMiddleName() );
                    jTextFieldLastName.setText( customerObj.getLastName() );
                    jTextFieldCompany.setText( customerObj.getCompanyName() );
                    jComboBoxTitle.setSelectedItem( customerObj.getTitle() );
                    jTextFieldPhone.setText( customerObj.getPhone() );
                    jTextFieldExtn.setText( customerObj.getPhoneExt() );
                    jTextFieldMailingAddress1.setText( customerObj.getAddress1() );
                    jTextFieldMailingAddress2.setText( customerObj.getAddress2() );
                    jTextFieldFax.setText( customerObj.getFax() );
                    jTextFieldCity.setText( customerObj.getCity() );
                    jTextFieldPostalCode.setText( customerObj.getPostalCode() );
                    jComboBoxCountry.setSelectedItem( OvLicList.getCountryName( customerObj.getCountryCode() ) );
                    jTextFieldEmailAddress.setText( customerObj.getEmail() );
                    // Email domain and post box read the customer's getEmailDomain and getPostBox
                    // here, while the CS copies above took the text that was in these fields
                    // before the click.
                    jTextFieldEmailDomain.setText( customerObj.getEmailDomain() );
                    jTextFieldPostBox.setText( customerObj.getPostBox() );

                    DebugManager.debug( 3, "LicenseOwner :: CheckBoxActionListener :: else " );
                    // Set after the country selection above, which has just emptied this field
                    // through the country listener.
                    jTextFieldOtherState.setVisible( true );
                    jTextFieldOtherState.setText( customerObj.getStateCode() );

                    // With NO_INTERNET_CONNECTION in the Request, focus goes to the email address
                    // field; otherwise it goes to the Next button.
                    if( requestObj.containsKey( "NO_INTERNET_CONNECTION" ) )
                    {
                        jTextFieldEmailAddress.requestFocus();
                    }
                    else
                    {
                        jButton5.requestFocus();
                    }
                }
                else
                {
                    // Unticked: the widgets show the owner (CS) values the Customer holds now.
                    // After an earlier tick these are the copied requester values; after
                    // storeResponsInfo they are the last stored entries.
                    DebugManager.debug( 3, "LicenseOwner :: CheckBoxActionListener :: else 2" );
                    //set values to textFields
                    jComboBoxPrefix.setSelectedItem( customerObj.getCSPrefix() );
                    jTextFieldFirstName.setText( customerObj.getCSFirstName() );
                    jTextFieldMI.setText( customerObj.getCSMiddleName() );
                    jTextFieldLastName.setText( customerObj.getCSLastName() );
                    jTextFieldCompany.setText( customerObj.getCSCompanyName() );
                    jComboBoxTitle.setSelectedItem( customerObj.getCSTitle() );
                    jTextFieldPhone.setText( customerObj.getCSPhone() );
                    jTextFieldExtn.setText( customerObj.getCSPhoneExt() );
                    jTextFieldMailingAddress1.setText( customerObj.getCSAddress1() );
                    jTextFieldMailingAddress2.setText( customerObj.getCSAddress2() );
                    jTextFieldFax.setText( customerObj.getCSFax() );
                    jTextFieldCity.setText( customerObj.getCSCity() );
                    jTextFieldPostalCode.setText( customerObj.getCSPostalCode() );
                    jComboBoxCountry.setSelectedItem( OvLicList.getCountryName( customerObj.getCSCountryCode() ) );
                    jTextFieldEmailAddress.setText( customerObj.getCSEmail() );
                    jTextFieldEmailDomain.setText( customerObj.getCSEmailDomain() );
                    jTextFieldPostBox.setText( customerObj.getCSPostBox() );
                    jTextFieldOtherState.setVisible( true );
                    // Again set last, after the country selection has emptied the field.
                    jTextFieldOtherState.setText( customerObj.getCSStateCode() );
                }
                DebugManager.debug( 3, "LicenseOwner :: CheckBoxActionListener :: Exit" );

            }
        } );
    }

    /**
     * Adds a listener that runs on every action event of the combo, whether the user picks a
     * country or code calls setSelectedItem. It shows the state field and clears it, and only logs
     * the selected index. It works on the jComboBoxCountry and jTextFieldOtherState fields, not on
     * the event source.
     */
    public void ComboBoxActionListner( JComboBox jCombo )
    {
        jCombo.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                DebugManager.debug( 3, "LicenseOwner :: ComboBoxActionListner :: Entered" );
                int index = jComboBoxCountry.getSelectedIndex();
                jTextFieldOtherState.setVisible( true );
                jTextFieldOtherState.setText( "" );
                DebugManager.debug( 3, "LicenseOwner :: ComboBoxActionListner :: Exit ["
                        + index + "]" );

            }
        } );
    }

    /**
     * Adds the Next handler to the button it receives, named jButton4 here though jbInit passes
     * jButton5. Validation comes first, so a refused form stores and sends nothing; then come the
     * screen IDs, then the field values, then the send.
     */
    public void ButtonActionListener( OvLicJButton jButton4 )
    {
        jButton4.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                DebugManager.debug( 3, "LicenseOwner :: ButtonActionListener :: Entered" );
                // On failure validateScr has already shown its message and focused the field, so
                // the handler just returns.
                if( !( validateScr() ) )
                {
                    return;
                }

                storeRequestInfo();
                storeResponsInfo();
                if( !processRequest() )
                {
                    return;
                }
            }
        } );
    }

    /**
     * Sets screen IDs for going back, 24 to 23, where the forward path uses 24 to 25. An
     * OvLicException is logged and shown, and the method then returns false.
     */
    public boolean processRequestBack()
    {
        DebugManager.debug( 3, "LicenseOwner :: processRequestBack() :: Entered" );
        requestObj.setCurrentScrID( 24 );
        requestObj.setNextScrID( ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR );
        try
        {
            getClientStub().processRequestAtClient( requestObj );
        }
        catch( OvLicException ex )
        {
            DebugManager.debug( 3, "LicenseOwner :: processRequestBack() :: Exception" );
            // The dialog text is looked up in OvLicErrorMsg by the exception's code, with the
            // title from MsgHandler.
            JOptionPane.showMessageDialog( this, OvLicErrorMsg.getMessage( ex.getCode() ),
                    MsgHandler.getString( 36, "Error" ), JOptionPane.ERROR_MESSAGE );
            return ( false );
        }
        DebugManager.debug( 3, "LicenseOwner :: processRequestBack() :: Exit ["
                + requestObj + "]" );
        return ( true );
    }

    /**
     * Back does not validate and does not call storeResponsInfo, so edits made on this screen
     * since the last store are not written into the Customer before processRequestBack sends the
     * Request.
     */
    public void BackButtonActionListener( OvLicJButton jButtonBack )
    {
        jButtonBack.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                DebugManager.debug( 3, "LicenseOwner :: BackButtonActionListener() :: Entered" );

                if( !processRequestBack() )
                {
                    return;
                }
                DebugManager.debug( 3, "LicenseOwner :: BackButtonActionListener() :: Exit" );
            }
        } );
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. A failure shows an
     * information dialog, in many cases clears the field, moves focus there and returns false. The
     * order is first name, middle initial, last name, company, phone, extension, fax and email
     * domain. The address lines, city, state, postal code and email address are checked only
     * inside the branch taken when the domain matches its pattern, and true is returned only at
     * the end of that branch.
     */
    public boolean validateScr()
    {
        DebugManager.debug( 3, "LicenseOwner :: validateScr() :: Entered" );

        // temp holds the trimmed length of the field being checked and later serves as the fax
        // flag. startIndex is the 0 that marks an empty field, and sFName is reused for every
        // field, not only the first name.
        int temp = 0;
        int i = 0;
        String sFName = null;
        String sEmailDomain = null;
        int startIndex = 0;
        int size;

        // Same characters in the same order as EMAIL_SPECIAL; the loops below test whether a field
        // begins with one of them.
        String[] splChar = { "!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };
        // Check first name

        sFName = jTextFieldFirstName.getText();
        // Length after trim, so a field of only spaces counts as empty; "  Ann " gives 3.
        temp = sFName.trim().length();
        if( temp == startIndex )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 96,
                    "Please enter your First Name" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldFirstName.requestFocus();
            return false;
        }

        // InputCheck decides which characters count as special or non-English; both checks clear
        // the field on failure, while the empty and length checks keep the text.
        if( !( InputCheck.validateSpecialChar( sFName ) ) )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 97,
                    "Special characters cannot be used in First Name.  Please enter it again" ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );
            jTextFieldFirstName.setText( "" );
            jTextFieldFirstName.requestFocus();
            return false;
        }

        if( !( InputCheck.englishCharCheck( sFName ) ) )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 96,
                    "Please enter your First Name" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldFirstName.setText( "" );
            jTextFieldFirstName.requestFocus();
            return false;
        }

        // The length check comes last: 31 trimmed characters are refused and 30 pass, and the text
        // stays in the field.
        if( temp > 30 )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 98,
                    "First Name cannot be longer than 30 characters.  Please enter it again." ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );
            jTextFieldFirstName.requestFocus();
            return false;
        }

        // The middle initial is optional and has no empty check. Its length rule allows at most
        // one trimmed character, so "J" passes it and "Jo" fails.
        sFName = jTextFieldMI.getText();
        temp = sFName.trim().length();
        if( !( InputCheck.validateSpecialChar( sFName ) ) )
        {
            JOptionPane
                    .showMessageDialog( this, MsgHandler.getString( 99,
                            "Special characters cannot be used in Middle Initial.  Please enter it again." ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );
            jTextFieldMI.setText( "" );
            jTextFieldMI.requestFocus();
            return false;
        }

        if( !( InputCheck.englishCharCheck( sFName ) ) )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 100,
                    "Please enter your Middle Initial" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldMI.setText( "" );
            jTextFieldMI.requestFocus();
            return false;
        }
        if( temp > 1 )
        {
            JOptionPane
                    .showMessageDialog( this, MsgHandler.getString( 101,
                            "Middle Initial cannot be longer than 1 characters.  Please enter it again." ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );
            jTextFieldMI.requestFocus();
            return false;
        }

        // Last Name of end user
        sFName = jTextFieldLastName.getText();
        temp = sFName.trim().length();
        // The last name follows the first name's rules in the same order: required, special and
        // English-only checks that clear the field, then at most 30 trimmed characters.
        if( temp == startIndex )
        {
            JOptionPane.showMessageDialog( this, "Please enter your Last Name",
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );
            jTextFieldLastName.requestFocus();
            return false;
        }
        if( !( InputCheck.validateSpecialChar( sFName ) ) )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 103,
                    "Special characters cannot be used in Last Name.  Please enter it again" ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );
            jTextFieldLastName.setText( "" );
            jTextFieldLastName.requestFocus();
            return false;
        }
        if( !( InputCheck.englishCharCheck( sFName ) ) )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 102,
                    "Please enter your Last Name" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldLastName.setText( "" );
            jTextFieldLastName.requestFocus();
            return false;
        }
        if( temp > 30 )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 104,
                    "Last Name cannot be longer than 30 characters.  Please enter it again." ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );
            jTextFieldLastName.requestFocus();
            return false;
        }

        // Company name.
        sFName = jTextFieldCompany.getText();
        temp = sFName.trim().length();
        // The company name is required, then English only, at most 40 trimmed characters and at
        // least 2.
        if( temp == startIndex )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 105,
                    "Please enter your Company Name" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldCompany.requestFocus();
            return false;
        }

        if( !( InputCheck.englishCharCheck( sFName ) ) )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 105,
                    "Please enter your Company Name" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldCompany.setText( "" );
            jTextFieldCompany.requestFocus();
            return false;
        }

        if( temp > 40 )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 107,
                    "Company Name cannot be longer than 40 characters.  Please enter it again." ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );
            jTextFieldCompany.requestFocus();
            return false;
        }

        // With the 40 limit above, the trimmed length must lie between 2 and 40; a single letter
        // such as "X" is refused here and cleared.
        if( jTextFieldCompany.getText().trim().length() < 2 )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 105,
                    "Please enter your Company Name" ), MsgHandler.getString( 72,
                    "Information" ), JOptionPane.INFORMATION_MESSAGE );

            jTextFieldCompany.setText( "" );
            jTextFieldCompany.requestFocus();
            return false;
        }
        for( i = 0; i < splChar.length - 1; i++ )
        {
            if( sFName.startsWith( splChar[i] ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 106,
                        "Special characters cannot be used in Company Name.  Please enter it again" ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldCompany.setText( "" );
                jTextFieldCompany.requestFocus();
                return false;
            }
        }

        // Phone number start

        sFName = jTextFieldPhone.getText().trim();
        // The phone is optional: with an empty trimmed value the whole else block, and so every
        // phone rule, is skipped.
        size = sFName.length();

        // Characters allowed in phone, extension and fax: '-', digits, '+', parentheses and space.
        // For example "+1 (555) 010-0000" passes the character test.
        String phoneChkChar = "-0123456789+() ";
        if( size == startIndex )
        {
        }
        else
        {
            // A '-' as first or last character is refused; "555-" has its last '-' at index 3,
            // which equals size - 1.
            if( sFName.startsWith( "-" ) || sFName.lastIndexOf( "-" ) == size - 1 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 108,
                        "Phone number cannot start or end with '-'" ), MsgHandler
                        .getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldPhone.requestFocus();
                return false;
            }

            // Any character outside phoneChkChar refuses the number; "555-01a0" fails at 'a'.
            for( i = 0; i < size; i++ )
            {
                if( phoneChkChar.indexOf( sFName.charAt( i ) ) < 0 )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 109,
                            "Phone number can have numbers, \"-\", \"+\", and \"()\".  Other characters are not allowed.  Please enter it again" ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldPhone.requestFocus();
                    return false;
                }

            }

            // Counts '+' over the whole trimmed number; "+1+2" has two and is refused.
            int plusCount = 0;
            for( i = 0; i < size; i++ )
            {
                if( sFName.charAt( i ) == '+' )
                {
                    plusCount++;
                }
            }

            if( plusCount > 1 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 110,
                        "Phone number can have only one \"+\".  Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldPhone.requestFocus();
                return false;
            }

            // Limit of 20 trimmed characters, checked after the character rules; 21 digits are
            // refused.
            if( size > 20 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 111,
                        "Phone number cannot be longer than 20 characters. Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldPhone.requestFocus();
                return false;
            }
        }

        // The extension is optional and, when filled, follows the phone's '-' and character rules
        // with a limit of 5 characters, so "12345" passes and "123456" fails.
        sFName = jTextFieldExtn.getText().trim();
        size = sFName.length();

        if( size == startIndex )
        {
        }
        else
        {
            if( sFName.startsWith( "-" ) || sFName.lastIndexOf( "-" ) == size - 1 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 112,
                        "Extn number cannot start or end with '-'." ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );

                jTextFieldExtn.requestFocus();
                return false;
            }
            for( i = 0; i < size; i++ )
            {
                if( phoneChkChar.indexOf( sFName.charAt( i ) ) < 0 )
                {

                    JOptionPane
                            .showMessageDialog(
                                    this,
                                    "Extn number can have numbers \"-\", \"+\", and \"()\".  Other characters are not allowed.  Please enter it again.",
                                    MsgHandler.getString( 72, "Information" ),
                                    JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldExtn.requestFocus();
                    return false;
                }

            }

            if( size > 5 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 114,
                        "Extn number cannot be longer than 5 characters. Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldExtn.requestFocus();
                return false;
            }

        }

        // FAX number  start.

        sFName = jTextFieldFax.getText().trim();
        // For the fax, the '-' rule applies only when something was entered; the character scan
        // and length limit follow outside that block, and an empty value passes both.
        size = sFName.length();

        if( size == startIndex )
        {
        }
        else
        {
            if( sFName.startsWith( "-" ) || sFName.lastIndexOf( "-" ) == size - 1 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 115,
                        "FAX number cannot start or end with '-'" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );

                jTextFieldFax.requestFocus();
                return false;
            }
        }

        // temp becomes a flag: it stays 1 while every character is allowed and turns 0 at the
        // first other one, where the scan stops. With an empty fax the loop does not run and the
        // flag stays 1.
        temp = 1;
        for( i = 0; i < size; i++ )
        {
            if( phoneChkChar.indexOf( sFName.charAt( i ) ) < 0 )
            {
                temp = 0;
                break;
            }
        }
        if( temp == 0 )
        {
            JOptionPane
                    .showMessageDialog(
                            this,
                            MsgHandler
                                    .getString(
                                            116,
                                            "FAX number can have numbers \"-\", \"+\", and \"()\".  Other characters are not allowed.  Please enter it again" ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );

            jTextFieldFax.requestFocus();
            return false;
        }

        // Same 20-character limit as the phone; the text stays in the field.
        if( size > 20 )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 118,
                    "FAX number cannot be longer than 20 characters.  Please enter it again." ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );

            jTextFieldFax.requestFocus();
            return false;
        }

        String strEmailSpe1 = ".";
        String[] strMailSpeCharecters = { "@", "!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{", "}",
                "<", ">", ",", "`" };

        // The domain is trimmed first; it must not be empty and may hold at most 40 characters,
        // and sMailLen keeps its length for the pattern test below.
        sEmailDomain = jTextFieldEmailDomain.getText().trim();
        int sMailLen = sEmailDomain.length();

        // Validate the email domain.
        int posOfDot = sEmailDomain.indexOf( strEmailSpe1 );

        if( sEmailDomain.length() == 0 )
        {

            JOptionPane.showMessageDialog( this, MsgHandler.getString( 119,
                    "Please enter a valid email domain" ), MsgHandler.getString(
                    72, "Information" ), JOptionPane.INFORMATION_MESSAGE );

            jTextFieldEmailDomain.requestFocus();
            return false;
        }
        if( sEmailDomain.length() > 40 )
        {
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 231,
                    "Email domain cannot be longer than 40 characters. Please enter it again." ),
                    MsgHandler.getString( 72, "Information" ),
                    JOptionPane.INFORMATION_MESSAGE );

            jTextFieldEmailDomain.requestFocus();
            return false;
        }

        for( i = 0; i < strMailSpeCharecters.length - 1; i++ )
        {
            int chkSpl = sEmailDomain.indexOf( strMailSpeCharecters[i] );

            // Special character check
            if( chkSpl > 0 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 119,
                        "Please enter a valid email domain" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldEmailDomain.setText( "" );
                jTextFieldEmailDomain.requestFocus();
                return false;
            }
        }

        for( i = 0; i < splChar.length - 1; i++ )
        {
            if( sEmailDomain.startsWith( splChar[i] ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 119,
                        "Please enter a valid email domain" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldEmailDomain.setText( "" );
                jTextFieldEmailDomain.requestFocus();
                return false;
            }
        }

        // The domain must have a dot at index 2 or later, and after its last dot either nothing,
        // caught just below, or at least 2 characters. "hp.com" has its dot at 2 and 6 - 3 = 3
        // characters after it, so it passes; "ab.c" leaves 1 character and "a.com" has its only
        // dot at 1, so both go to the final else. Every later check and the only return true sit
        // inside this branch.
        if( ( sEmailDomain.indexOf( strEmailSpe1, 2 ) >= 0 )
                && ( ( sMailLen - ( sEmailDomain.lastIndexOf( strEmailSpe1 ) + 1 ) <= 0 ) || ( sMailLen
                        - ( sEmailDomain.lastIndexOf( strEmailSpe1 ) + 1 ) >= 2 ) ) )
        {
            // Reached when the domain ends with its last dot: "abc." gives 4 - 3 = 1, which is
            // below 2, so it is refused and, unlike the final else, the text stays.
            if( sMailLen - sEmailDomain.lastIndexOf( strEmailSpe1 ) < 2 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 119,
                        "Please enter a valid email domain" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldEmailDomain.requestFocus();
                return false;
            }

            // The first address line is required, English only and at most 40 trimmed characters.
            sFName = jTextFieldMailingAddress1.getText().trim();
            temp = sFName.length();

            if( temp == startIndex )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 120,
                        "Please enter your address" ), MsgHandler.getString( 72,
                        "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldMailingAddress1.requestFocus();
                return false;
            }

            if( !( InputCheck.englishCharCheck( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 121,
                        "Please enter your address in English only" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldMailingAddress1.setText( "" );
                jTextFieldMailingAddress1.requestFocus();
                return false;
            }

            if( temp > 40 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 122,
                        "Address cannot be more than 40 characters long. Please use next line to continue." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );
                jTextFieldMailingAddress1.requestFocus();
                return false;
            }

            // The second address line is optional but, when filled, must be English only and at
            // most 40 trimmed characters.
            sFName = jTextFieldMailingAddress2.getText().trim();
            temp = sFName.length();

            if( !( InputCheck.englishCharCheck( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 121,
                        "Please enter your address in English only" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldMailingAddress2.setText( "" );
                jTextFieldMailingAddress2.requestFocus();
                return false;
            }

            if( temp > 40 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 124,
                        "Address cannot be more than 40 characters long. Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );
                jTextFieldMailingAddress2.requestFocus();
                return false;
            }

            // City of end user
            sFName = jTextFieldCity.getText();
            // The city is required, English only and at most 30 trimmed characters, followed by
            // the first-character and special-character checks; every city failure uses the
            // "Please enter your City Name" message.
            temp = sFName.trim().length();
            if( temp == startIndex )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 125,
                        "Please enter your City Name" ), MsgHandler.getString( 72,
                        "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldCity.requestFocus();
                return false;
            }
            if( !( InputCheck.englishCharCheck( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 125,
                        "Please enter your City Name" ), MsgHandler.getString( 72,
                        "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldCity.setText( "" );
                jTextFieldCity.requestFocus();
                return false;
            }
            if( temp > 30 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 126,
                        "City Name cannot be longer than 30 characters.  Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );
                jTextFieldCity.requestFocus();
                return false;
            }

            for( i = 0; i < splChar.length - 1; i++ )
            {
                if( sFName.startsWith( splChar[i] ) )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 125,
                            "Please enter your City Name" ), MsgHandler.getString(
                            72, "Information" ), JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldCity.setText( "" );
                    jTextFieldCity.requestFocus();
                    return false;
                }
            }
            if( !( InputCheck.validateSpecialChar( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 125,
                        "Please enter your City Name" ), MsgHandler.getString( 72,
                        "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldCity.setText( "" );
                jTextFieldCity.requestFocus();
                return false;
            }

            // State 
            sFName = jTextFieldOtherState.getText();
            // The state is optional; a value over 15 trimmed characters is refused and, unlike the
            // other length checks in this method, cleared.
            if( sFName.trim().length() > 15 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 127,
                        "State Name cannot be longer than 15 characters.  Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldOtherState.setText( "" );
                jTextFieldOtherState.requestFocus();
                return false;
            }

            if( !( InputCheck.englishCharCheck( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 128,
                        "Please enter your State Name" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldOtherState.setText( "" );
                jTextFieldOtherState.requestFocus();
                return false;
            }

            for( i = 0; i < splChar.length - 1; i++ )
            {
                if( sFName.startsWith( splChar[i] ) )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 128,
                            "Please enter your State Name" ), MsgHandler.getString(
                            72, "Information" ), JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldOtherState.setText( "" );
                    jTextFieldOtherState.requestFocus();
                    return false;
                }
            }
            if( !( InputCheck.validateSpecialChar( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 128,
                        "Please enter your State Name" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldOtherState.setText( "" );
                jTextFieldOtherState.requestFocus();
                return false;
            }

            // Postal Code code of end user
            sFName = jTextFieldPostalCode.getText();
            // temp is the trimmed postal code length; the English-only check below applies for
            // every country.
            temp = sFName.trim().length();

            if( !( InputCheck.englishCharCheck( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 129,
                        "Please enter your Postal Code" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );

                jTextFieldPostalCode.setText( "" );
                jTextFieldPostalCode.requestFocus();
                return false;
            }

            String chkNumber = "";

            // Only for the exact item "U.S.A." does chkNumber get a character set, digits and '-';
            // for any other country it stays empty and the scan below does not run.
            if( jComboBoxCountry.getSelectedItem().equals( "U.S.A." ) )
            {
                chkNumber = "0123456789-";
            }

            if( ( jComboBoxCountry.getSelectedItem().equals( "U.S.A." ) ) )
            {
                int validPostal = 1;

                // Any character outside digits and '-' refuses and clears the postal code;
                // "12345-6789" passes while "1234A" fails at 'A'.
                for( i = 0; i < temp; i++ )
                {
                    if( chkNumber.indexOf( sFName.charAt( i ) ) < 0 )
                    {
                        validPostal = 0;
                        break;
                    }
                }
                if( validPostal == 0 )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 130,
                            "Postal Code can only be numbers and \"-\". Please enter it again." ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldPostalCode.setText( "" );
                    jTextFieldPostalCode.requestFocus();
                    return false;
                }
            }

            // The 15-character limit also holds only for "U.S.A."; the text stays in the field on
            // this failure.
            if( ( jComboBoxCountry.getSelectedItem().equals( "U.S.A." ) ) && ( temp > 15 ) )
            {
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 132,
                            "Postal Code cannot be longer than 15 characters. Please enter it again." ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldPostalCode.requestFocus();
                    return false;
                }
            }

            for( i = 0; i < splChar.length - 1; i++ )
            {
                if( sFName.startsWith( splChar[i] ) )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 130,
                            "Postal Code can only be numbers and \"-\". Please enter it again." ),
                            MsgHandler.getString( 72, "Information" ),
                            JOptionPane.INFORMATION_MESSAGE );

                    jTextFieldPostalCode.setText( "" );
                    jTextFieldPostalCode.requestFocus();
                    return false;
                }
            }
            if( !( InputCheck.validateSpecialChar( sFName ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 130,
                        "Postal Code can only be numbers and \"-\". Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldPostalCode.setText( "" );
                jTextFieldPostalCode.requestFocus();
                return false;
            }

            //  Email address of end user
            strEmailSpe1 = ".";

            // From here sEmailDomain holds the trimmed email address, not the domain, and sMailLen
            // is its length; posOfAt and posOfDot below refer to this address.
            sEmailDomain = jTextFieldEmailAddress.getText().trim();
            sMailLen = sEmailDomain.trim().length();

            // posOfAt holds the position of the first '@' and posOfDot the position of the last
            // '.'; both are -1 when absent.
            int posOfAt = sEmailDomain.indexOf( MAIL_SEPARATOR );
            posOfDot = sEmailDomain.lastIndexOf( strEmailSpe1 );
            sEmailDomain.substring( posOfAt + 1, sMailLen );

            // The address is required and may hold at most 60 characters; neither failure clears
            // the text.
            if( sEmailDomain.length() == 0 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 139,
                        "Please enter a valid Email Address" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldEmailAddress.requestFocus();
                return false;
            }

            if( sEmailDomain.length() > 60 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 232,
                        "Email Address cannot be longer than 60 characters. Please enter it again." ),
                        MsgHandler.getString( 72, "Information" ),
                        JOptionPane.INFORMATION_MESSAGE );

                jTextFieldEmailAddress.requestFocus();
                return false;
            }

            for( i = 0; i < splChar.length - 1; i++ )
            {
                if( sFName.startsWith( splChar[i] ) )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 139,
                            "Please enter a valid Email Address" ), MsgHandler.getString(
                            72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                    jTextFieldEmailAddress.requestFocus();
                    jTextFieldEmailAddress.setText( "" );
                    return false;
                }
            }

            // A special character anywhere in the address, the first position included, refuses it.
            for( i = 0; i < EMAIL_SPECIAL.length; i++ )
            {
                int chkSpl = sEmailDomain.indexOf( EMAIL_SPECIAL[i] );

                if( chkSpl >= 0 )
                {
                    JOptionPane.showMessageDialog( this, MsgHandler.getString( 139,
                            "Please enter a valid Email Address" ), MsgHandler.getString(
                            72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                    jTextFieldEmailAddress.requestFocus();
                    return false;
                }
            }

            if( !( ( posOfAt >= 0 ) && ( posOfAt > 0 ) && ( posOfAt != sMailLen - 1 )
                    && ( posOfAt == sEmailDomain.lastIndexOf( MAIL_SEPARATOR ) )
                    && ( sEmailDomain.indexOf( STR_MAIL_CHAR_2 ) < 0 ) && ( sEmailDomain.indexOf( STR_MAIL_CHAR_1 ) < 0 )
                    && ( sEmailDomain.indexOf( STR_MAIL_CHAR_3 ) < 0 ) && ( posOfDot != sMailLen - 1 )
                    && ( sEmailDomain.indexOf( strEmailSpe1, posOfAt + 1 ) >= 0 )
                    && ( ( sMailLen - ( sEmailDomain.lastIndexOf( strEmailSpe1 ) + 1 ) <= 0 ) || ( sMailLen
                            - ( sEmailDomain.lastIndexOf( strEmailSpe1 ) + 1 ) >= 2 ) ) ) )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 139,
                        "Please enter a valid Email Address" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                jTextFieldEmailAddress.requestFocus();
                return false;
            }

            StringTokenizer stEmailTokens = new StringTokenizer( sEmailDomain, " " );
            int iCount = stEmailTokens.countTokens();
            if( iCount > 1 )
            {
                JOptionPane.showMessageDialog( this, MsgHandler.getString( 139,
                        "Please enter a valid Email Address" ), MsgHandler.getString(
                        72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
                // focus on text element.
                jTextFieldEmailAddress.requestFocus();
                return false;
            }

            DebugManager.debug( 3, "LicenseOwner :: validateScr() :: Exit" );
            // The only path that returns true, reached after every check above has passed.
            return true;

        }
        else
        {

            // The domain failed the pattern test, as "a.com" or "ab.c" do; the field is cleared
            // and focused.
            JOptionPane.showMessageDialog( this, MsgHandler.getString( 119,
                    "Please enter a valid email domain" ), MsgHandler.getString(
                    72, "Information" ), JOptionPane.INFORMATION_MESSAGE );
            jTextFieldEmailDomain.setText( "" );
            jTextFieldEmailDomain.requestFocus();
            return false;
        }
    }
}
