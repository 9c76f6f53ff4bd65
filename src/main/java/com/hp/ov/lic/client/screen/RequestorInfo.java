/*
 * Builds a fixed-size Swing form that collects a license requestor's contact details, fills it
 * from the customer record carried in the incoming response, checks the input, and asks the client
 * stub to move to another screen. The constructor creates the widgets, runs jbInit to lay them out
 * and attach listeners, then runs populateData to copy the Customer into the fields and the
 * response entries into requestObj. Next runs validateScr, then storeRequestInfo and
 * storeResponsInfo to write the target screen and the edited Customer into requestObj, then
 * processRequest to send it. Back sends requestObj with another target and no checks, and
 * setfocusElem uses three static members shared by every instance.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJRadioButton;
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
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Uses OvLicJPanel for getResponse and getClientStub. The panel has no layout manager and a fixed
 * size of 416 by 480 pixels, so every direct child is placed by its own bounds.
 */
public class RequestorInfo extends OvLicJPanel
{
    /**
     * Request sent to the client stub on Next and Back. jbInit creates it, populateData fills it
     * with the response entries, and storeResponsInfo writes the edited Customer into it. Any code
     * that reads it before jbInit runs sees null.
     */
    private Request requestObj;
    /**
     * Each group pairs the Yes and No radio buttons of one contact method (email, postal mail,
     * phone), so at most one button per pair is selected. jbInit creates the groups.
     */
    ButtonGroup bg1;
    ButtonGroup bg2;
    ButtonGroup bg3;
    OvLicJLabel jLabelLicenseReqInfo;
    JPanel jPanel1;
    OvLicJLabel jLabelFirstName;
    OvLicJLabel jLabelLastName;
    OvLicJLabel jLabelTitle;
    OvLicJLabel jLabelCompany;
    OvLicJLabel jLabelMI;
    OvLicJTextField jTextFieldFirstName;
    OvLicJTextField jTextFieldMI;
    OvLicJTextField jTextFieldLastName;
    OvLicJLabel jLabelPhone;
    JComboBox jComboBoxTitle;
    OvLicJTextField jTextFieldCompany;
    OvLicJTextField jTextFieldPhone;
    OvLicJLabel jLabelExtn;
    OvLicJTextField jTextFieldExtn;
    OvLicJLabel jLabelFax;
    OvLicJTextField jTextFieldFax;
    OvLicJLabel jLabelCity;
    OvLicJLabel jLabelState;
    OvLicJTextField jTextFieldMailingAddress1;
    OvLicJTextField jTextFieldCity;
    OvLicJLabel jLabelCountry;
    OvLicJLabel jLabelPostalCode;
    JComboBox jComboBoxCountry;
    OvLicJTextField jTextFieldPostalCode;
    JPanel jPanel2;
    OvLicJLabel jLabelPrivacyPolicy;
    OvLicJTextArea jTextAreaPrivacyPolicy;
    GridLayout gridLayout1;
    OvLicJLabel jLabelEmail;
    OvLicJLabel jLabelPostalMail;
    OvLicJLabel jLabel2Phone;
    OvLicJLabel jLabelYes;
    OvLicJLabel jLabelNo;
    OvLicJRadioButton jRadioButtonEmailYes;
    OvLicJRadioButton jRadioButtonPostalMailYes;
    OvLicJRadioButton jRadioButtonPostalMailNo;
    OvLicJRadioButton jRadioButtonEmailNo;
    OvLicJRadioButton jRadioButtonPhoneYes;
    OvLicJRadioButton jRadioButtonPhoneNo;
    /**
     * Back button. disable_back_button hides and disables it for first-time users and for
     * customers without a first name.
     */
    OvLicJButton jButton4;
    /**
     * Next button. It is static so that setfocusElem can focus it without a panel reference, and
     * each new RequestorInfo replaces it, so it always refers to the most recently built panel.
     */
    public static OvLicJButton jButton5;
    JPanel jPanel3;
    OvLicJTextField jTextFieldMailingAddress2;
    OvLicJLabel jLabelPrefix;
    /**
     * Prefix list, static for the same reason as jButton5 and replaced on each construction.
     */
    public static JComboBox jComboBoxPrefix;
    OvLicJLabel jLabelAddress;
    GridBagLayout gridBagLayout1;
    /**
     * The constructor sets this to whether the response holds NO_INTERNET_CONNECTION, and
     * setfocusElem reads it to pick a focus target. Because it is static, it reflects only the
     * last panel constructed.
     */
    public static boolean bflag = false;

    /**
     * State text field. Unlike the other widgets it is created inside jbInit, so it is null until
     * jbInit runs, and its help ID can only be set after that.
     */
    OvLicJTextField jTextFieldOtherState;

    /**
     * These four widgets are created at declaration, so they already exist when the constructor
     * body starts.
     */
    OvLicJTextField jTextFieldPostBox = new OvLicJTextField();
    OvLicJLabel jLabelPostBoxField = new OvLicJLabel();
    OvLicJLabel jLabelEmailDomain = new OvLicJLabel();
    OvLicJTextField jTextFieldEmailDomain = new OvLicJTextField();

    /**
     * Moves keyboard focus to the prefix list when the last constructed panel saw no internet
     * connection, and to the Next button otherwise. At least one RequestorInfo must have been
     * constructed first: both targets are static fields assigned in the constructor and are null
     * before that.
     */
    public static void setfocusElem()
    {
        if ( bflag )
        {
            DebugManager.debug(3, "RequestorInfo :: setfocusElem :: bflag :: Entered");
            jComboBoxPrefix.requestFocus();
            DebugManager.debug(3, "RequestorInfo :: setfocusElem :: bflag :: Exit");
        }
        else
        {
            DebugManager.debug(3, "RequestorInfo :: setfocusElem :: Entered");
            jButton5.requestFocus();
            DebugManager.debug(3, "RequestorInfo :: setfocusElem :: Exit");

        }
    }
    //Construct the panel
    public RequestorInfo(Response responseObj)
    {
        // Passes the response to the base panel, and populateData later reads it back through
        // getResponse. The rest of the constructor has a fixed order: create widgets, set bflag,
        // run jbInit, run populateData, register help IDs.
        super(responseObj);

        DebugManager.debug(3, "RequestorInfo :: Constructor :: Entered");

        // Most widgets are created here, before jbInit, because jbInit configures and places them
        // and needs every one of these fields to be non-null.
        jLabelLicenseReqInfo = new OvLicJLabel();
        jPanel1 = new JPanel();
        jLabelFirstName = new OvLicJLabel();
        jLabelLastName = new OvLicJLabel();
        jLabelTitle = new OvLicJLabel();
        jLabelCompany = new OvLicJLabel();
        jLabelMI = new OvLicJLabel();
        jTextFieldFirstName = new OvLicJTextField();
        jTextFieldMI = new OvLicJTextField();
        jTextFieldLastName = new OvLicJTextField();
        jLabelPhone = new OvLicJLabel();
        // The title, country and prefix lists take their choices from OvLicList. The country list
        // holds display names, which populateData and storeResponsInfo convert to and from codes.
        jComboBoxTitle = new JComboBox( OvLicList.getTitle() );
        jTextFieldCompany = new OvLicJTextField();
        jTextFieldPhone = new OvLicJTextField();
        jLabelExtn = new OvLicJLabel();
        jTextFieldExtn = new OvLicJTextField();
        jLabelFax = new OvLicJLabel();
        jTextFieldFax = new OvLicJTextField();
        jLabelCity = new OvLicJLabel();
        jLabelState = new OvLicJLabel();
        jTextFieldMailingAddress1 = new OvLicJTextField();
        jTextFieldCity = new OvLicJTextField();
        jLabelCountry = new OvLicJLabel();
        jLabelPostalCode = new OvLicJLabel();
        jComboBoxCountry = new JComboBox( OvLicList.getCountryList() );
        jTextFieldPostalCode = new OvLicJTextField();
        jPanel2 = new JPanel();
        jLabelPrivacyPolicy = new OvLicJLabel();
        jTextAreaPrivacyPolicy = new OvLicJTextArea();
        // Three rows by three columns: one row per contact method, each with a label, a Yes button
        // and a No button, added in that order by jbInit.
        gridLayout1 = new GridLayout( 3, 3 );
        jLabelEmail = new OvLicJLabel();
        jLabelPostalMail = new OvLicJLabel();
        jLabel2Phone = new OvLicJLabel();
        jLabelYes = new OvLicJLabel();
        jLabelNo = new OvLicJLabel();
        // The radio button captions are set here when each button is created. The other labels get
        // their text in jbInit.
        jRadioButtonEmailYes = new OvLicJRadioButton();
        jRadioButtonEmailYes.setText( MsgHandler.getString(90, "Yes" ));
        jRadioButtonPostalMailYes = new OvLicJRadioButton();
        jRadioButtonPostalMailYes.setText( MsgHandler.getString(90, "Yes" ));
        jRadioButtonPostalMailNo = new OvLicJRadioButton();
        jRadioButtonPostalMailNo.setText( MsgHandler.getString(91, "No" ));
        jRadioButtonEmailNo = new OvLicJRadioButton();
        jRadioButtonEmailNo.setText( MsgHandler.getString(91, "No" ));
        jRadioButtonPhoneYes = new OvLicJRadioButton();
        jRadioButtonPhoneYes.setText( MsgHandler.getString(90, "Yes" ));
        jRadioButtonPhoneNo = new OvLicJRadioButton();
        jRadioButtonPhoneNo.setText( MsgHandler.getString(91, "No" ));
        jButton4 = new OvLicJButton();
        jButton5 = new OvLicJButton();
        jPanel3 = new JPanel();
        jTextFieldMailingAddress2 = new OvLicJTextField();
        jLabelPrefix = new OvLicJLabel();
        jComboBoxPrefix = new JComboBox( OvLicList.getPrefix() );
        jLabelAddress = new OvLicJLabel();
        gridBagLayout1 = new GridBagLayout();

        try
        {
            // Recomputed on every construction, which overwrites any value left by an earlier
            // panel before setfocusElem can read it.
            bflag = false;
            if( responseObj.containsKey( "NO_INTERNET_CONNECTION" ) )
                bflag = true;
            else
                bflag = false;

            // jbInit must run before populateData. It creates requestObj and jTextFieldOtherState,
            // which populateData writes to, and it registers the country listener that
            // populateData's country selection triggers.
            jbInit();
            populateData();

      // Help IDs are set after jbInit because jTextFieldOtherState does not exist before it. Both
      // address lines share one help ID.
      CSH.setHelpIDString(jComboBoxPrefix, "Listbox_prefix");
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

        }
        catch(Exception e)
        {
            // Any exception from layout, data filling or help registration is only logged, and the
            // constructor still completes, so the panel may be only partly initialized.
            DebugManager.debug(3, "RequestorInfo :: Constructor :: Exception");
        }
        DebugManager.debug(3, "RequestorInfo :: Constructor :: Exit");
    }

    /**
     * Shows the Customer stored under USER_INFO in the response, or a newly created Customer when
     * that key is absent. Afterwards it copies every response entry into requestObj and sets the
     * Back button's visibility. Null text values become empty strings, so no default text remains
     * in a field. If one step throws, the remaining fields keep their jbInit defaults, but putAll
     * and disable_back_button still run because they sit outside the try.
     */
    public void populateData()
    {
        DebugManager.debug(3, "RequestorInfo :: populateData() :: Entered");
        // Reads the response held by the base panel, not a copy kept in this class.
        Response response = this.getResponse();
        try
         {
             Customer customer;
             if (response.containsKey( "USER_INFO" ))
                {
                  // The cast requires USER_INFO to hold a Customer. Any other type throws, and the
                  // catch below logs the exception before any widget has been filled.
                  customer = (Customer) response.get("USER_INFO");
                }
                else
                {
                  customer = new Customer();
                }

            if(customer.getPrefix() != null)
            {
                // JComboBox ignores setSelectedItem for an item that is not in a non-editable
                // list. A stored prefix missing from OvLicList therefore leaves the list's first
                // entry selected.
                jComboBoxPrefix.setSelectedItem(customer.getPrefix());
            }else
            {
                jComboBoxPrefix.setName("");
            }
            if(customer.getFirstName() != null)
            {
                jTextFieldFirstName.setText(customer.getFirstName());
            }else
            {
                 jTextFieldFirstName.setText("");
            }
             if(customer.getMiddleName() != null )
             {
                  jTextFieldMI.setText(customer.getMiddleName());
             }else
             {
                  jTextFieldMI.setText("");

             }
             if(customer.getLastName() != null)
              {
                   // The literal last name temp is shown as an empty field, so the user has to
                   // type a real last name. validateScr then rejects the field if it stays empty.
                   if(customer.getLastName().equals("temp"))
                   {
                      jTextFieldLastName.setText("");
                   }
                   else
                  {
                   jTextFieldLastName.setText(customer.getLastName());
                }
              }else
              {
                    jTextFieldLastName.setText("");
              }
             if(customer.getCompanyName() != null)
              {
                    jTextFieldCompany.setText(customer.getCompanyName());
              }else
              {
                   jTextFieldCompany.setText("");
              }
              if(customer.getTitle() != null)
              {
                    jComboBoxTitle.setSelectedItem(customer.getTitle());

              } else
              {
                   jComboBoxTitle.setName("");
              }
             if(customer.getPhone() != null)
              {
                    jTextFieldPhone.setText(customer.getPhone());
              }else
             {
                    jTextFieldPhone.setText("");
              }
              if(customer.getPhoneExt() != null)
              {
                   jTextFieldExtn.setText(customer.getPhoneExt());
              }else
              {
                   jTextFieldExtn.setText("");
              }
              if(customer.getAddress1() != null)
              {
                   jTextFieldMailingAddress1.setText(customer.getAddress1());
              }else
              {
                    jTextFieldMailingAddress1.setText("");
              }
              if(customer.getAddress2() != null)
              {
                     jTextFieldMailingAddress2.setText(customer.getAddress2());
              }else
              {
                     jTextFieldMailingAddress2.setText("");
              }
              if(customer.getFax() != null)
              {
                    jTextFieldFax.setText(customer.getFax());
              }else
              {
                    jTextFieldFax.setText("");
              }
              if(customer.getCity() != null)
              {
                   jTextFieldCity.setText(customer.getCity());
              }else
              {
                 jTextFieldCity.setText("");
              }
              if( customer.getPostalCode() != null )
              {
                 jTextFieldPostalCode.setText( customer.getPostalCode() );
              }else
              {
                 jTextFieldPostalCode.setText("");
              }
              if( customer.getEmailDomain() != null )
              {
                 jTextFieldEmailDomain.setText( customer.getEmailDomain() );
              }else
              {
                 jTextFieldEmailDomain.setText("");
              }
              if( customer.getPostBox() != null )
              {
                 jTextFieldPostBox.setText( customer.getPostBox() );
              }else
              {
                 jTextFieldPostBox.setText("");
              }
               if(customer.getCountryCode() != null)
              {
                   // The customer stores a country code, but the list holds names, so OvLicList
                   // converts the code to a name before selection. A null code selects the name
                   // for code 0.
                   jComboBoxCountry.setSelectedItem(OvLicList.getCountryName(customer.getCountryCode()));
              }else
              {
                  jComboBoxCountry.setSelectedItem(OvLicList.getCountryName("0"));

              }
             // Overrides the selection with the name for code 0 when requestObj has
             // FIRST_TIME_USER, or when the stored code is empty or a single space. For example, a
             // code of " " ends with the same selection as a null code.
             if( requestObj.containsKey( "FIRST_TIME_USER" ) || "".equals(customer.getCountryCode()) || " ".equals(customer.getCountryCode()) )
             {
                  jComboBoxCountry.setSelectedItem(OvLicList.getCountryName("0"));
             }
 			 // The state must be filled after the country. JComboBox fires an action event from
 			 // setSelectedItem, and the listener from jbInit then clears this field, so setting
 			 // the state earlier would lose the stored value.
 			 if(customer.getStateCode() != null)
              {
                   jTextFieldOtherState.setText(customer.getStateCode());
              }else
              {
                   jTextFieldOtherState.setText("");
              }


              // Each preference selects Yes only for y or Y. A null or any other value selects No,
              // and the ButtonGroup clears the other button of the pair.
              if(customer.getEmailPref() != null)
              {
                    if(customer.getEmailPref().equalsIgnoreCase("y"))
                    {
                         jRadioButtonEmailYes.setSelected(true);
                    }else
                    {
                         jRadioButtonEmailNo.setSelected(true);
                    }
              }else
              {
                    jRadioButtonEmailNo.setSelected(true);
              }
              if(customer.getPhonePref() != null)
              {
                    if(customer.getPhonePref().equalsIgnoreCase("y"))
                    {
                         jRadioButtonPhoneYes.setSelected(true);
                    }else
                    {
                         jRadioButtonPhoneNo.setSelected(true);
                    }
              }else
              {
                    jRadioButtonPhoneNo.setSelected(true);
              }
              if(customer.getPostalMailPref() != null)
              {

                    if(customer.getPostalMailPref().equalsIgnoreCase("y"))
                    {
                         jRadioButtonPostalMailYes.setSelected(true);
                    }else
                    {
                         jRadioButtonPostalMailNo.setSelected(true);
                    }

              }else
              {
                    jRadioButtonPostalMailNo.setSelected(true);
              }
         }catch(Exception ex)
         {
              DebugManager.debug(3, "RequestorInfo :: populateData() :: Exception");
         }

        // Runs even when filling the widgets failed. requestObj gains the response entries,
        // including USER_INFO and NO_INTERNET_CONNECTION when present, which storeResponsInfo,
        // processRequestBack and disable_back_button read later.
        requestObj.putAll(response);
        // Receives requestObj rather than the response, so it sees the entries just copied.
        disable_back_button(requestObj);

        DebugManager.debug(3, "RequestorInfo :: populateData() :: Exit [" +requestObj+ "]");
    }

    /**
     * Hides and disables Back when the request has FIRST_TIME_USER, or when its USER_INFO customer
     * has a null first name. Otherwise it leaves the button as jbInit set it. The USER_INFO entry
     * is dereferenced directly, so if the entry is missing, the exception passes through
     * populateData to the constructor's catch.
     */
    void disable_back_button( Request request)
    {
          DebugManager.debug(3, "RequestorInfo :: disable_back_button :: Entered");
          if( request.containsKey("FIRST_TIME_USER") )
          {
              jButton4.setVisible(false);
              jButton4.setEnabled(false);
          }
            if( ((Customer) request.get("USER_INFO")).getFirstName() == null )
          {
              jButton4.setVisible(false);
              jButton4.setEnabled(false);
          }
        DebugManager.debug(3, "RequestorInfo :: disable_back_button :: Exit");
    }
    //Component initialization
    void jbInit() throws Exception
    {
        // Creates requestObj and the state field, sets texts, fonts and sizes, places every
        // widget, groups the radio buttons, and attaches the Next, Back and country listeners.
        // jPanel1 uses a GridBagLayout grid, jPanel2 a three-by-three grid, and jPanel3 JPanel's
        // default layout. The panel itself has no layout manager, so each direct child gets
        // explicit bounds. The constructor catches and logs any exception thrown here.
        DebugManager.debug(3, "RequestorInfo :: jbInit() :: Entered");
        // A fresh Request for this panel. populateData fills it afterwards, and the Next and Back
        // handlers send it.
        requestObj = new Request();
        jTextFieldOtherState = new OvLicJTextField();
        jLabelLicenseReqInfo.setBackground(Color.white);
        jLabelLicenseReqInfo.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabelLicenseReqInfo.setAlignmentX(0.0F);
        jLabelLicenseReqInfo.setText( MsgHandler.getString(73, "License Requestor information" ));
        jLabelLicenseReqInfo.setBounds(new Rectangle(29, 4, 233, 24));
        this.setBackground(Color.white);
        // Setting the minimum, maximum and preferred sizes to 416 by 480 keeps the panel at that
        // size under any layout that respects these hints. All the absolute bounds below fit
        // inside it.
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setOpaque(true);
        this.setPreferredSize(new Dimension(416, 480));
        // With a null layout, children added directly to this panel are placed only by their
        // setBounds rectangles. A child added without bounds keeps a zero size.
        this.setLayout(null);
        jPanel1.setLayout(gridBagLayout1);

        jLabelFirstName.setToolTipText("");
        jLabelFirstName.setText( MsgHandler.getString(74, "First Name*" ));
        jLabelFirstName.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelLastName.setText( MsgHandler.getString(75, "Last Name*" ));
        jLabelLastName.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelLastName.setToolTipText("");
        jLabelTitle.setText( MsgHandler.getString(76, "Title" ));
        jLabelTitle.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelTitle.setToolTipText("");
        jLabelCompany.setText( MsgHandler.getString(77, "Company*" ));
        jLabelCompany.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelCompany.setToolTipText("");
        jLabelMI.setText( MsgHandler.getString(78, "MI" ));
        jLabelMI.setOpaque(false);
        jLabelMI.setRequestFocusEnabled(true);
        jLabelMI.setToolTipText("");
        jLabelMI.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldMI.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldMI.setText("");
        jLabelPhone.setToolTipText("");
        jLabelPhone.setText( MsgHandler.getString(79, "Phone" ));
        jLabelPhone.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelExtn.setToolTipText("");
        jLabelExtn.setRequestFocusEnabled(true);
        jLabelExtn.setOpaque(false);
        jLabelExtn.setText( MsgHandler.getString(80, "Extn" ));
        jLabelExtn.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldExtn.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldExtn.setText("");
        jLabelFax.setToolTipText("");
        jLabelFax.setText( MsgHandler.getString(81, "Fax" ));
        jLabelFax.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelCity.setText( MsgHandler.getString(82, "City*" ));
        jLabelCity.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelCity.setToolTipText("");
        jLabelState.setText( MsgHandler.getString(153, "State" ));
        jLabelState.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelState.setToolTipText("");
        jLabelCountry.setToolTipText("");
        jLabelCountry.setText( MsgHandler.getString(84, "Country*" ));
        jLabelCountry.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelPostalCode.setToolTipText("");
        jLabelPostalCode.setText( MsgHandler.getString(155, "Postal Code" ));
        jLabelPostalCode.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelPrivacyPolicy.setFont(new java.awt.Font("SansSerif", 1, 11));
        jLabelPrivacyPolicy.setText( MsgHandler.getString(86, "Privacy Policy" ));
        jLabelPrivacyPolicy.setBounds(new Rectangle(29, 250, 130, 23));
        jTextAreaPrivacyPolicy.setFont(new java.awt.Font("SansSerif", 0, 10));
        jTextAreaPrivacyPolicy.setAlignmentX(0.0F);
        // Read-only notice. It is not editable and is disabled, so the user can neither change nor
        // focus it, and line wrap keeps the text inside its 360-pixel-wide bounds.
        jTextAreaPrivacyPolicy.setText( MsgHandler.getString(87, "Occasionally HP communicates information on products, services and/or support that may be relevant to you. This may include new product information, special offers or possibly an invitation to participate in market research.  Please click \"Yes\" if HP may contact you by the methods described or click \"No\" if you do not want HP to contact you by that method.  "));
        jTextAreaPrivacyPolicy.setEditable(false);
        jTextAreaPrivacyPolicy.setEnabled(false);
        jTextAreaPrivacyPolicy.setLineWrap(true);
        jTextAreaPrivacyPolicy.setTabSize(8);
        jTextAreaPrivacyPolicy.setBounds(new Rectangle(29, 273, 360, 78));
        jPanel2.setLayout(gridLayout1);
        jLabelEmail.setText( MsgHandler.getString(88, "Email" ));
        jLabelEmail.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelPostalMail.setText( MsgHandler.getString(89, "Postal Mail" ));
        jLabelPostalMail.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel2Phone.setText( MsgHandler.getString(79, "Phone" ));
        jLabel2Phone.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelYes.setText( MsgHandler.getString(90, "Yes" ));
        jLabelYes.setFont(new java.awt.Font("SansSerif", 1, 11));
        jLabelNo.setText( MsgHandler.getString(91, "No" ));
        jLabelNo.setFont(new java.awt.Font("SansSerif", 1, 11));
        jRadioButtonEmailYes.setBackground(Color.white);
        jRadioButtonPostalMailYes.setBackground(Color.white);
        // All three preferences start at No. populateData overwrites these defaults from the
        // customer record.
        jRadioButtonPostalMailYes.setSelected(false);
        jRadioButtonPostalMailNo.setBackground(Color.white);
        jRadioButtonPostalMailNo.setSelected(true);
        jRadioButtonEmailNo.setBackground(Color.white);
        jRadioButtonEmailNo.setSelected(true);
        jRadioButtonEmailYes.setSelected(false);
        jRadioButtonPhoneYes.setBackground(Color.white);
        jRadioButtonPhoneYes.setSelected(false);
        jRadioButtonPhoneNo.setBackground(Color.white);
        jRadioButtonPhoneNo.setSelected(true);
        // These bounds are replaced once jPanel2's GridLayout lays out its children, because
        // GridLayout sizes every cell itself.
        jRadioButtonPhoneNo.setBounds(new Rectangle(253, 349, 30, 68));
        // Each ButtonGroup keeps its Yes and No buttons exclusive, so a later setSelected(true) on
        // one button clears the other.
        bg1 = new ButtonGroup();
        jPanel1.setAlignmentX(0.0F);
        jPanel2.setAlignmentX(0.0F);
        bg1.add(jRadioButtonEmailYes);
        bg1.add(jRadioButtonEmailNo);
        bg2 = new ButtonGroup();
        bg2.add(jRadioButtonPostalMailYes);
        bg2.add(jRadioButtonPostalMailNo);
        bg3 = new ButtonGroup();
        bg3.add(jRadioButtonPhoneNo);
        bg3.add(jRadioButtonPhoneYes);
        jButton4.setText( MsgHandler.getString(33, "<Back" ));

        // Back runs processRequestBack without validation. Next, set up below, runs the full
        // validate-store-send sequence.
        BackButtonActionListener(jButton4);

        jButton5.setText( MsgHandler.getString(34, "Next>"));
        ButtonActionListener(jButton5);
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        // Button bar at the bottom, from y 416 to 463, inside the 480-pixel panel height.
        jPanel3.setBounds(new Rectangle(2, 416, 413, 47));
        jPanel1.setBackground(Color.white);
        jPanel1.setMaximumSize(new Dimension(391, 147));
        jPanel1.setMinimumSize(new Dimension(368, 147));
        jPanel1.setPreferredSize(new Dimension(391, 147));
        // The GridBagLayout arranges the form fields inside these 364 by 223 bounds. The size
        // hints set above do not move it, because the panel has no layout manager.
        jPanel1.setBounds(new Rectangle(27, 26, 364, 223));
        jPanel2.setBackground(Color.white);
        jPanel2.setBounds(new Rectangle(21, 358, 270, 50));

        jLabelPrefix.setToolTipText("");
        jLabelPrefix.setRequestFocusEnabled(true);
        jLabelPrefix.setOpaque(false);
        jLabelPrefix.setText( MsgHandler.getString(92, "Prefix" ));
        jLabelPrefix.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelAddress.setText( MsgHandler.getString(93, "Address*" ));
        jLabelAddress.setToolTipText("");
        jLabelAddress.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldFirstName.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldFirstName.setText("");
        jTextFieldLastName.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldLastName.setText("");
        jTextFieldCompany.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldCompany.setText("");
        jTextFieldPhone.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldPhone.setText("");
        jTextFieldFax.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldFax.setText("");
        jTextFieldMailingAddress1.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldMailingAddress1.setText("");
        jTextFieldMailingAddress2.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldMailingAddress2.setMinimumSize(new Dimension(6, 20));
        jTextFieldMailingAddress2.setText("");
        jTextFieldCity.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldCity.setMaximumSize(new Dimension(6, 20));
        jTextFieldCity.setMinimumSize(new Dimension(6, 20));
        jTextFieldCity.setText("");
        jComboBoxPrefix.setFont(new java.awt.Font("SansSerif", 0, 11));
        jComboBoxTitle.setFont(new java.awt.Font("SansSerif", 0, 10));
        jComboBoxCountry.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldOtherState.setFont(new java.awt.Font("SansSerif", 0, 11));

        jTextFieldPostalCode.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextFieldPostBox.setText("");
        jTextFieldPostBox.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelPostBoxField.setToolTipText("");
        jLabelPostBoxField.setRequestFocusEnabled(true);
        jLabelPostBoxField.setOpaque(false);
        jLabelPostBoxField.setText( MsgHandler.getString(94, "Post Box" ));
        jLabelPostBoxField.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabelEmailDomain.setToolTipText("");
        jLabelEmailDomain.setText( MsgHandler.getString(95, "Email Domain*" ));
        jLabelEmailDomain.setFont(new java.awt.Font("SansSerif", 0, 11));

        jTextFieldEmailDomain.setText("");
        jTextFieldEmailDomain.setFont(new java.awt.Font("SansSerif", 0, 11));
        // jPanel1 grid: columns 0 and 1 hold the left label and field, and columns 2 to 6 hold the
        // right ones. Rows 0 to 8 are: prefix and first name; MI and last name; company and title;
        // phone, extension and fax; post box and email domain; two address lines; city and
        // country; state and postal code. The last two constraint values add internal padding to
        // each widget's preferred size.
        jPanel1.add(jLabelPrefix, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 13, 8));
        jPanel1.add(jComboBoxPrefix, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 0), 65, 0));

        jPanel1.add(jLabelFirstName, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 1, 8));
        jPanel1.add(jTextFieldFirstName, new GridBagConstraints(4, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 153, 3));

        jPanel1.add(jLabelMI, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 29), 11, 8));
        jPanel1.add(jTextFieldMI, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 84, 3));
        jPanel1.add(jLabelLastName, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 4, 8));
        jPanel1.add(jTextFieldLastName, new GridBagConstraints(4, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 153, 3));

        jPanel1.add(jLabelCompany, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 10, 5));
        jPanel1.add(jTextFieldCompany, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 66, 0));
        jPanel1.add(jLabelTitle, new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 5, 5));
        jPanel1.add(jComboBoxTitle, new GridBagConstraints(4, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 15, 0));

        jPanel1.add(jLabelPhone, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 3, 5));
        jPanel1.add(jTextFieldPhone, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 85, 0));
        jPanel1.add(jLabelExtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 5, 5));
        jPanel1.add(jTextFieldExtn, new GridBagConstraints(3, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 5), 38, 0));
        jPanel1.add(jLabelFax, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 3, 5));

        jPanel1.add(jTextFieldFax, new GridBagConstraints(6, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 112, 0));

        jPanel1.add(jLabelPostBoxField, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 11, 8));
        jPanel1.add(jTextFieldPostBox, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 84, 3));

        jPanel1.add(jLabelEmailDomain, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 4, 8));
        jPanel1.add(jTextFieldEmailDomain, new GridBagConstraints(4, 4, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 153, 3));

        jPanel1.add(jLabelAddress, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 8, 5));
        // Both address lines span six columns, from column 1 to the right edge, and get 311 pixels
        // of extra width.
        jPanel1.add(jTextFieldMailingAddress1, new GridBagConstraints(1, 5, 6, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 5), 311, 0));
        jPanel1.add(jTextFieldMailingAddress2, new GridBagConstraints(1, 6, 6, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 5), 311, 0));
        jPanel1.add(jLabelCity, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 8, 5));
        jPanel1.add(jTextFieldCity, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 83, 0));
        jPanel1.add(jLabelCountry, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 3, 5));
        // The padding of -24 makes the country list 24 pixels narrower than its preferred width.
        jPanel1.add(jComboBoxCountry, new GridBagConstraints(4, 7, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), -24, 0));
        jPanel1.add(jLabelState, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 8, 5));
        jPanel1.add(jTextFieldOtherState, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 65, 0));
        jPanel1.add(jLabelPostalCode, new GridBagConstraints(2, 8, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 0, 5));
        jPanel1.add(jTextFieldPostalCode, new GridBagConstraints(4, 8, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 156, 0));

        // jPanel3 keeps JPanel's default FlowLayout, which ignores these GridBagConstraints. The
        // buttons are therefore placed in add order, Back before Next.
        jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        this.add(jLabelPrivacyPolicy, null);
        this.add(jTextAreaPrivacyPolicy, null);
        this.add(jPanel2, null);
        this.add(jPanel1, null);
        // GridLayout fills the grid row by row, so this add order gives each row a label, then
        // Yes, then No. Reordering these calls would shift buttons into the wrong rows.
        jPanel2.add(jLabelEmail, null);
        jPanel2.add(jRadioButtonEmailYes, null);
        jPanel2.add(jRadioButtonEmailNo, null);
        jPanel2.add(jLabelPostalMail, null);
        jPanel2.add(jRadioButtonPostalMailYes, null);
        jPanel2.add(jRadioButtonPostalMailNo, null);
        jPanel2.add(jLabel2Phone, null);
        jPanel2.add(jRadioButtonPhoneYes, null);
        jPanel2.add(jRadioButtonPhoneNo, null);
        this.add(jPanel3, null);
        this.add(jLabelLicenseReqInfo, null);

        // Registered near the end, after all the widgets exist. From here on, every country
        // selection, including the ones populateData makes, clears the state field.
        ComboBoxActionListner(jComboBoxCountry);

        requestFocus();
        jTextFieldFirstName.requestFocus();
        DebugManager.debug(3, "RequestorInfo :: jbInit() :: Exit");
    }

    //when hit next button, execute the storeResponsInfo();
    public void storeResponsInfo()
    {
        // Writes every widget value back into the Customer stored under USER_INFO in requestObj,
        // then stores that Customer under the key again. Text is stored untrimmed, the country
        // name is converted back to a code, and each preference becomes Y or N from its Yes
        // button. USER_INFO must be present in requestObj. In the Next listener this runs only
        // after validateScr succeeds, so the stored values have passed those checks.
        DebugManager.debug(3, "RequestorInfo :: storeResponsInfo() :: Entered");

        Customer customer = (Customer)requestObj.get("USER_INFO");
        // The casts require the prefix and title list items to be Strings. Any other item type
        // throws ClassCastException.
        customer.setPrefix((String)jComboBoxPrefix.getSelectedItem());
        customer.setFirstName(jTextFieldFirstName.getText());
        customer.setMiddleName(jTextFieldMI.getText());
        customer.setLastName(jTextFieldLastName.getText());
        customer.setCompanyName(jTextFieldCompany.getText());
        customer.setTitle((String)jComboBoxTitle.getSelectedItem());
        customer.setPhone( jTextFieldPhone.getText() );
        customer.setPhoneExt( jTextFieldExtn.getText() );
        customer.setFax( jTextFieldFax.getText() );
        customer.setAddress1( jTextFieldMailingAddress1.getText() );
        customer.setAddress2( jTextFieldMailingAddress2.getText() );
        customer.setCity(jTextFieldCity.getText());
        customer.setEmailDomain( jTextFieldEmailDomain.getText() );
        customer.setPostBox( jTextFieldPostBox.getText() );
        // Reverses the code-to-name lookup from populateData, so the customer keeps a code rather
        // than the displayed country name.
        customer.setCountryCode( OvLicList.getCountryCode( (String) jComboBoxCountry.getSelectedItem() ));
 		  customer.setStateCode(jTextFieldOtherState.getText());

        customer.setPostalCode( jTextFieldPostalCode.getText() );


        if (jRadioButtonEmailYes.isSelected())
        {
            // Preferences are always stored in upper case, whatever case populateData read.
            customer.setEmailPref( "Y" );
        }else
        {
            customer.setEmailPref( "N" );
        }
        if (jRadioButtonPhoneYes.isSelected())
        {
            customer.setPhonePref( "Y" );
        }else
        {
            customer.setPhonePref( "N" );
        }
        if (jRadioButtonPostalMailYes.isSelected())
        {
            customer.setPostalMailPref( "Y" );
        }else
        {
           customer.setPostalMailPref( "N" );

        }
        // Puts the edited Customer back under USER_INFO, so later readers of requestObj get this
        // object.
        requestObj.put("USER_INFO", customer );
        DebugManager.debug(3, "RequestorInfo :: storeResponsInfo() :: Exit [" +requestObj+ "]");
    }

    //when hit next button, execute the storeRequestInfo();
    public void storeRequestInfo()
    {
        // Marks the request with this screen's id and sets the license-owner screen as the next
        // one. The Next listener calls it before storeResponsInfo and processRequest.
        // processRequestBack sets the same current id but picks a different next screen.
        DebugManager.debug(3, "RequestorInfo :: storeRequestInfo() :: Entered");

        requestObj.setCurrentScrID( 23 );
        requestObj.setNextScrID( ScreenFactory.RET_LICENSE_OWNER_INFO_SCR );

        DebugManager.debug(3, "RequestorInfo :: storeRequestInfo() :: Exit [" +requestObj+ "]");
    }

    //when hit next button, execute the processRequest().
    public boolean processRequest()
    {
        // Sends requestObj to the client stub. It returns false when the stub throws
        // OvLicException and true otherwise; other runtime exceptions are not caught here. The
        // destination comes from the screen ids that storeRequestInfo set.
        DebugManager.debug(3, "RequestorInfo :: processRequest() :: Entered");
       try
       {
        getClientStub().processRequestAtClient(requestObj);
       }catch (OvLicException ex)
        {
            DebugManager.debug(3, "RequestorInfo :: processRequest() :: Exception");
            return false;
        }
        return true;
   }

    //Next button listener
    public void ButtonActionListener(OvLicJButton button)
    {
        // Attaches the Next behavior: validation first, so a failed check shows its dialog and
        // stores nothing; then the screen ids; then the customer data; then the send. Running
        // storeResponsInfo before validateScr would write unchecked input into the Customer held
        // by requestObj.
        button.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                DebugManager.debug(3, "RequestorInfo :: ButtonActionListener :: Entered");
                if(!validateScr())
                {
                  return;
                }
                storeRequestInfo();
                storeResponsInfo();
                // On failure the handler just returns, because processRequest has already logged
                // the exception and no later step depends on the result.
                if (!processRequest())
                {	return;		  }
            }
        });
    }
    public boolean processRequestBack()
     {
         // Sends requestObj back with the current screen id and a next screen chosen by
         // connectivity: the product profile screen when requestObj holds NO_INTERNET_CONNECTION,
         // and the member login screen otherwise. Widget values are not copied into the Customer
         // first. It returns false only on OvLicException.
         DebugManager.debug(3, "RequestorInfo :: processRequestBack() :: Entered");

         requestObj.setCurrentScrID( 23 );
     	 // The key reaches requestObj through populateData's putAll from the response, so this
     	 // choice follows the same response that set bflag.
     	 if (requestObj.containsKey("NO_INTERNET_CONNECTION"))
         {
               requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
         }
         else
         {
         	  requestObj.setNextScrID( ScreenFactory.RET_MEMBER_LOGIN_SCR );
         }
         try
         {
          getClientStub().processRequestAtClient(requestObj);
         }catch (OvLicException ex)
          {
            DebugManager.debug(3, "RequestorInfo :: processRequestBack() :: Exception");
           return false;
          }
          DebugManager.debug(3, "RequestorInfo :: processRequestBack() :: Exit");
          return true;
     }

     public void BackButtonActionListener(OvLicJButton button)
     {
          // The result of processRequestBack is ignored, so a failure is only logged.
          button.addActionListener(new java.awt.event.ActionListener()
          {
               public void actionPerformed(ActionEvent e)
               {
                    DebugManager.debug(3, "RequestorInfo :: BackButtonActionListener() :: Entered");
                    processRequestBack();
                    DebugManager.debug(3, "RequestorInfo :: BackButtonActionListener() :: Exit");
               }
          });
     }

     public void ComboBoxActionListner( JComboBox combobox )
     {
         // On every action event from the country list, shows the state field and empties it, so a
         // state typed for one country does not remain after another is chosen. JComboBox also
         // fires this event from setSelectedItem, which is why populateData fills the state only
         // after setting the country.
         combobox.addActionListener(
         new java.awt.event.ActionListener()
         {
             public void actionPerformed(ActionEvent e)
             {
                 DebugManager.debug(3, "RequestorInfo :: ComboBoxActionListner() :: Entered");
                 jTextFieldOtherState.setVisible(true);
 			     jTextFieldOtherState.setText("");
                 DebugManager.debug(3, "RequestorInfo :: ComboBoxActionListner() :: Exit");
             }
         });
     }

    // Validation of the entered requestor data
    public boolean validateScr()
    {
        // Checks fields in a fixed order: first name, middle initial, last name, company, phone,
        // extension, fax, email domain, both address lines, city, state, postal code. The first
        // failed check shows a dialog, usually clears the field for format errors but keeps it for
        // length errors, focuses the field and returns false, so only one problem is reported per
        // press. It returns true only when every check passes.
        DebugManager.debug(3, "RequestorInfo :: validateScr() :: Entered");
        int i = 0;
        String sPhoneChars = "";
        String sFirstName = jTextFieldFirstName.getText();
        // The first name is required, special characters and non-English text are rejected through
        // InputCheck, and the limit is 30 characters after trimming. A value of only spaces counts
        // as empty, and "  Ann  " counts as 3 characters.
        int guiInputCharLen = sFirstName.trim().length();
        // firstname Constraints
        if( guiInputCharLen == 0 )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(96, "Please enter your First Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldFirstName.requestFocus();
            return false ;
        }else if( !InputCheck.validateSpecialChar(sFirstName) )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(97, "Special characters cannot be used in First Name.  Please enter it again" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldFirstName.setText("");
            jTextFieldFirstName.requestFocus();
            return false ;
        }else if( !InputCheck.englishCharCheck(sFirstName) )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(96, "Please enter your First Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldFirstName.setText("");
            jTextFieldFirstName.requestFocus();
            return false ;
        }else if( guiInputCharLen > 30 )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(98, "First Name cannot be longer than 30 characters.  Please enter it again." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldFirstName.requestFocus();
            return false ;
        }

        String sMiddleName = jTextFieldMI.getText();
        // The middle initial is optional, with no empty check. The same InputCheck tests apply,
        // and the limit is one character after trimming, so "J" passes and "JR" is rejected.
        int mi_guiInputCharLen = sMiddleName.trim().length();

        // Middle Name Constraints
        if( !InputCheck.validateSpecialChar(sMiddleName) )
        {
           JOptionPane.showMessageDialog(this,  MsgHandler.getString(99, "Special characters cannot be used in Middle Initial.  Please enter it again." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
           jTextFieldMI.setText("");
           jTextFieldMI.requestFocus();
           return false ;
        }else if( !InputCheck.englishCharCheck(sMiddleName) )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(100, "Please enter your Middle Initial" ),
                                          MsgHandler.getString(72, "Information" ),
                                          JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMI.setText("");
            jTextFieldMI.requestFocus();
            return false ;
        }else if( mi_guiInputCharLen > 1 )
        {
           JOptionPane.showMessageDialog(this,  MsgHandler.getString(101, "Middle Initial cannot be longer than 1 characters.  Please enter it again." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMI.requestFocus();
            return false ;
        }

        String sLastName = jTextFieldLastName.getText();
        // The last name follows the first-name rules: required, InputCheck special-character and
        // English tests, and at most 30 characters after trimming.
        int ln_guiInputCharLen = sLastName.trim().length();

        //Last Name Constraints
        if( ln_guiInputCharLen == 0 )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(102, "Please enter your Last Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldLastName.requestFocus();
            return false ;
        }else if( !InputCheck.validateSpecialChar(sLastName) )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(103, "Special characters cannot be used in Last Name.  Please enter it again" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldLastName.setText("");
            jTextFieldLastName.requestFocus();
            return false ;
        }else if( !InputCheck.englishCharCheck(sLastName) )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(102, "Please enter your Last Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldLastName.setText("");
            jTextFieldLastName.requestFocus();
            return false ;
        }
        else if( ln_guiInputCharLen > 30 )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(104, "Last Name cannot be longer than 30 characters.  Please enter it again." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldLastName.requestFocus();
            return false ;
        }

        // Symbols a value may not start with. The company, email domain, city, state and postal
        // code loops compare the start of each value with these entries, so only the first
        // character is tested against this list.
        String[] characters = new String[] { "!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };

        String sCompanyName = jTextFieldCompany.getText();
        // The company name must be 2 to 40 characters after trimming. A single letter such as "X"
        // passes the empty check and is then rejected by the length-2 check that follows the 40
        // limit.
        int cn_guiInputCharLen = sCompanyName.trim().length();
        // Company Name Constraints
       if( cn_guiInputCharLen == 0 )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(105, "Please enter your Company Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldCompany.requestFocus();
            return false ;
       }else if( !InputCheck.validateSpecialChar(sCompanyName) )
       {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(106, "Special characters cannot be used in Company Name.  Please enter it again" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldCompany.setText("");
            jTextFieldCompany.requestFocus();
            return false ;
        }else if( !InputCheck.englishCharCheck(sCompanyName) )
        {
         JOptionPane.showMessageDialog(this,  MsgHandler.getString(105, "Please enter your Company Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldCompany.setText("");
            jTextFieldCompany.requestFocus();
            return false ;
        }else if( cn_guiInputCharLen > 40 )
        {
           JOptionPane.showMessageDialog(this,  MsgHandler.getString(107, "Company Name cannot be longer than 40 characters.  Please enter it again." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldCompany.requestFocus();
            return false ;
        }else if(jTextFieldCompany.getText().trim().length() < 2)
        {
           JOptionPane.showMessageDialog(this,  MsgHandler.getString(105, "Please enter your Company Name" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
           jTextFieldCompany.setText("");
           jTextFieldCompany.requestFocus();
           return false ;
        }

        // Runs only after all the company length checks pass. It tests the first character of the
        // company name against the symbol list.
        for (i = 0; i  < characters.length-1; i++)
        {
                   if(sCompanyName.startsWith(characters[i]))
                   {
                                  JOptionPane.showMessageDialog(this,  MsgHandler.getString(106, "Special characters cannot be used in Company Name.  Please enter it again" ),
                                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                                  jTextFieldCompany.setText("");
                                  jTextFieldCompany.requestFocus();
                               return false;
                   }
       }
             // Checking Phone number
          String sPhone = (jTextFieldPhone.getText()).trim();
          int phn_guiInputCharLen = sPhone.length();
          // Set unconditionally because the extension and fax checks below reuse it. If it were
          // moved into the phone branch, it would stay empty when no phone is given, and every
          // extension or fax character would then be rejected.
          sPhoneChars ="-0123456789+() " ;

          //Phone number validation
          if (phn_guiInputCharLen !=0 )
           {
             // The phone number is optional, but when given it may not start or end with a dash.
             // For "555-" the length is 4 and the last dash is at index 3, equal to length minus
             // one, so it is rejected. With no dash, lastIndexOf returns -1, which never equals
             // length minus one for non-empty text.
             if (sPhone.startsWith("-") || sPhone.lastIndexOf("-") == phn_guiInputCharLen -1)
             {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(108, "Phone number cannot start or end with '-'"),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldPhone.requestFocus();
                     return false;
             }
             // The allowed characters are digits, dash, plus, parentheses and space. "+1 (555)
             // 0100" passes, while "555.0100" fails at the dot.
             for (i = 0; i < phn_guiInputCharLen; i++)
             {
              if (sPhoneChars.indexOf(sPhone.charAt(i)) < 0)
              {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(109, "Phone number can have numbers, \"-\", \"+\", and \"()\".  Other characters are not allowed.  Please enter it again" ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldPhone.requestFocus();
                     return false;
              }
             }
              // Counts plus signs anywhere in the number. "+1+2" has two and is rejected, and the
              // trimmed length may be at most 20.
              int plusCount = 0;

              for (i = 0; i < phn_guiInputCharLen; i++)
               {
                if (sPhone.charAt(i) == '+')
                plusCount++;
               }
              if (plusCount > 1)
             {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(110, "Phone number can have only one \"+\".  Please enter it again." ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldPhone.requestFocus();
                     return false;
             }else if (phn_guiInputCharLen > 20)
             {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(111, "Phone number cannot be longer than 20 characters. Please enter it again." ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldPhone.requestFocus();
                     return false;
             }
          }

            // Extention No constrains
             String sExtn = (jTextFieldExtn.getText()).trim();
             int ext_guiInputCharLen = sExtn.length();

            //Extension number validation
             if (ext_guiInputCharLen != 0)
             {
                      // The extension is optional. It uses the phone character set and the dash
                      // rule but has no plus-count check, and it is limited to 5 characters, so
                      // "12345" passes and "123456" fails the length check.
                      if (sExtn.startsWith("-") || sExtn.lastIndexOf("-") == ext_guiInputCharLen -1)
                      {
                                JOptionPane.showMessageDialog(this,  MsgHandler.getString(112, "Extn number cannot start or end with '-'." ),
                                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                                jTextFieldExtn.requestFocus();
                                return false;
                      }
                      for (i = 0; i < ext_guiInputCharLen; i++)
                      {
                       if (sPhoneChars.indexOf(sExtn.charAt(i)) < 0)
                       {
                                JOptionPane.showMessageDialog(this,  MsgHandler.getString(113, "Extn number can have numbers \"-\", \"+\", and \"()\".  Other characters are not allowed.  Please enter it again." ),
                                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                                jTextFieldExtn.requestFocus();
                                return false;
                       }
                      }

                      if (ext_guiInputCharLen > 5)
                      {
                                JOptionPane.showMessageDialog(this,  MsgHandler.getString(114, "Extn number cannot be longer than 5 characters. Please enter it again." ),
                                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                                jTextFieldExtn.requestFocus();
                                return false;
                      }
             }

            // Checking Fax No Constraints
             String sFax = (jTextFieldFax.getText()).trim();
             int fax_guiInputCharLen = sFax.length();
             //FAX number validation
           int j =0;
           // The fax number follows the phone rules: no leading or trailing dash, phone characters
           // only, at most one plus, at most 20 characters. The character loop records a bad
           // character in j and stops at the first one, and the dialog is shown after the loop.
           if (fax_guiInputCharLen != 0 )
             {
             if (sFax.startsWith("-") || sFax.lastIndexOf("-") == fax_guiInputCharLen -1)
             {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(115, "FAX number cannot start or end with '-'" ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldFax.requestFocus();
                     return false;
             }
             for (i = 0; i < fax_guiInputCharLen; i++)
             {
              if (sPhoneChars.indexOf(sFax.charAt(i)) < 0)
              {
              j = 1;
                     break;
              }
             }
             if (j == 1)
             {
                      JOptionPane.showMessageDialog(this,  MsgHandler.getString(116, "FAX number can have numbers \"-\", \"+\", and \"()\".  Other characters are not allowed.  Please enter it again" ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldFax.requestFocus();
                     return false;
             }
             int plusCount = 0;

             for (i = 0; i < fax_guiInputCharLen; i++)
             {
               if (sFax.charAt(i) == '+')
               plusCount++;
             }
             if (plusCount > 1)
             {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(117, "FAX number can have only one \"+\".  Please enter it again" ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldFax.requestFocus();
                     return false;
             }else if (fax_guiInputCharLen > 20)
             {
                     JOptionPane.showMessageDialog(this,  MsgHandler.getString(118, "FAX number cannot be longer than 20 characters.  Please enter it again." ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldFax.requestFocus();
                     return false;
             }
           }

        // The email domain is required and limited to 40 characters after trimming. splChars is
        // the symbol list above plus @.
        String sDot = "." ;
		String[] splChars = { "@", "!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };
        String sEmailDomain = (jTextFieldEmailDomain.getText()).trim();
        int ed_guiInputCharLen = sEmailDomain.length();
        int iDOT = sEmailDomain.indexOf(sDot);

        if( sEmailDomain.length() == 0 )
        {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(119, "Please enter a valid email domain" ),
                                         MsgHandler.getString(72, "Information" ), JOptionPane.ERROR_MESSAGE);
            jTextFieldEmailDomain.setText("");
            jTextFieldEmailDomain.requestFocus();
             return false;
        }
        else if( ed_guiInputCharLen > 40 )
        {
             JOptionPane.showMessageDialog(this,  MsgHandler.getString(231, "Email domain cannot be longer than 40 characters. Please enter it again." ),
                                                              MsgHandler.getString(72, "Information" ), JOptionPane.ERROR_MESSAGE);
             jTextFieldEmailDomain.setText("");
             jTextFieldEmailDomain.requestFocus();
             return false;
        }

        for (i = 0; i  < splChars.length-1; i++)
        {
                if(sEmailDomain.indexOf(splChars[i]) > 0)
                {
                    JOptionPane.showMessageDialog(this,  MsgHandler.getString(119, "Please enter a valid email domain" ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldEmailDomain.setText("");
                    jTextFieldEmailDomain.requestFocus();
                    return false;
                }
         }

           // The domain needs a dot at index 2 or later, and its last part must not be a single character
           if( (sEmailDomain.indexOf(sDot, 2)< 0) || !( ((ed_guiInputCharLen - (sEmailDomain.lastIndexOf(sDot) + 1)) <= 0) || ((ed_guiInputCharLen - (sEmailDomain.lastIndexOf(sDot) + 1)) >= 2) ) )
           {
                   // Reached by "a.com", whose only dot is at index 1, so indexOf from 2 returns
                   // -1. Also reached by "ab.c", where length 4 minus (2 + 1) leaves a
                   // one-character last part. "ab.com" passes: its dot is at 2, leaving a last
                   // part of 6 - 3 = 3 characters.
                   JOptionPane.showMessageDialog(this,  MsgHandler.getString(119, "Please enter a valid email domain" ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldEmailDomain.setText("");
                   jTextFieldEmailDomain.requestFocus();
                   return false;
           }
           // Catches a trailing dot, which the previous test lets through because a last part of 0
           // characters counts as allowed there. For "abc." the length 4 minus the last dot index
           // 3 is 1, below 2. Unlike the other email failures, this one leaves the text in the
           // field.
           if( (ed_guiInputCharLen - sEmailDomain.lastIndexOf(sDot)) < 2 )
           {
                   JOptionPane.showMessageDialog(this,  MsgHandler.getString(119, "Please enter a valid email domain" ),
                                                  MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                     jTextFieldEmailDomain.requestFocus();
                     return false;
           }
                    // Rejects a domain that starts with one of the listed symbols, the position
                    // the indexOf > 0 loop does not test.
                    for (i = 0; i  < characters.length-1; i++)
                    {
                                if(sEmailDomain.startsWith(characters[i]))
                                {
                                    JOptionPane.showMessageDialog(this, MsgHandler.getString(119, "Please enter a valid email domain" ),
                                                      MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                                    jTextFieldEmailDomain.setText("");
                                    jTextFieldEmailDomain.requestFocus();
                                    return false;
                                }
                    }

        // Mailing Address Constraints
          String sAddress1 = (jTextFieldMailingAddress1.getText()).trim();
          int address1_guiInputCharLen = sAddress1.length();
          if( address1_guiInputCharLen == 0 )
          {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(120, "Please enter your address" ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMailingAddress1.requestFocus();
            return false ;
          }else if( !InputCheck.englishCharCheck( sAddress1 ) )
          {
              JOptionPane.showMessageDialog(this,  MsgHandler.getString(121, "Please enter your address in English only" ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMailingAddress1.setText("");
            jTextFieldMailingAddress1.requestFocus();
            return false ;
          }
          else if(address1_guiInputCharLen > 40)
          {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(122, "Address cannot be more than 40 characters long. Please use next line to continue." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMailingAddress1.requestFocus();
            return false ;
          }

          String sAddress2 = (jTextFieldMailingAddress2.getText()).trim();
          int address2_guiInputCharLen = sAddress2.length();

          if( !InputCheck.englishCharCheck( sAddress2 ) )
          {
              JOptionPane.showMessageDialog(this,  MsgHandler.getString(121, "Please enter your address in English only" ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMailingAddress2.setText("");
            jTextFieldMailingAddress2.requestFocus();
            return false ;
          }
          else if( address2_guiInputCharLen > 40 )
          {
            JOptionPane.showMessageDialog(this,  MsgHandler.getString(124, "Address cannot be more than 40 characters long. Please enter it again." ),
                                          MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMailingAddress2.requestFocus();
            return false ;
          }

          //  City Constraints
            String sCity = jTextFieldCity.getText();
            int cty_guiInputCharLen = sCity.trim().length();

            // The city is required and limited to 30 characters after trimming. Unlike the name
            // fields, the leading-symbol and InputCheck special-character tests run after the
            // length check, and every city failure shows the same message.
            if( cty_guiInputCharLen == 0 )
            {
                JOptionPane.showMessageDialog(this,  MsgHandler.getString(125, "Please enter your City Name" ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                jTextFieldCity.requestFocus();
                return false ;
            }else if( !InputCheck.englishCharCheck(sCity) )
            {
                JOptionPane.showMessageDialog(this,  MsgHandler.getString(125, "Please enter your City Name" ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                jTextFieldCity.setText("");
                jTextFieldCity.requestFocus();
                return false ;
            }else if( cty_guiInputCharLen > 30 )
            {
                JOptionPane.showMessageDialog(this,  MsgHandler.getString(126, "City Name cannot be longer than 30 characters.  Please enter it again." ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                jTextFieldCity.requestFocus();
                return false ;
            }
            for (i = 0; i  < characters.length-1; i++)
            {
   		           if(sCity.startsWith(characters[i]))
   		           {
   		        	       JOptionPane.showMessageDialog(this,  MsgHandler.getString(125, "Please enter your City Name" ),
   		        	                      MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);
   		              jTextFieldCity.setText("");
   		              jTextFieldCity.requestFocus();
   		              return false;
   		          }
   		     }
   		     if( !InputCheck.validateSpecialChar(sCity) )
   		     {
     		        JOptionPane.showMessageDialog(this,  MsgHandler.getString(125, "Please enter your City Name" ),
     		             MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);
   		            jTextFieldCity.setText("");
   		            jTextFieldCity.requestFocus();
   		            return false;
   		     }

          //  State Constraints Testing
             String sOtherState = jTextFieldOtherState.getText();
             int os_guiInputCharLen = sOtherState.trim().length();
             // The state is optional, with no empty check. Text over 15 characters is rejected
             // and, unlike most length failures, the field is cleared. The English, leading-symbol
             // and special-character tests used for the city follow.
             if( os_guiInputCharLen > 15 )
             {
               JOptionPane.showMessageDialog(this,  MsgHandler.getString(127, "State Name cannot be longer than 15 characters.  Please enter it again." ),
                                            MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldOtherState.setText("");
                 jTextFieldOtherState.requestFocus();
                 return false ;
             }
             else if( !InputCheck.englishCharCheck(sOtherState) )
             {
                  JOptionPane.showMessageDialog(this,  MsgHandler.getString(128, "Please enter your State Name" ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                  jTextFieldOtherState.setText("");
                  jTextFieldOtherState.requestFocus();
                  return false ;
             }
             for (i = 0; i  < characters.length-1; i++)
          	 {
          			if(sOtherState.startsWith(characters[i]))
          			{
          				JOptionPane.showMessageDialog(this,  MsgHandler.getString(128, "Please enter your State Name" ),
          				                     MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);
          				jTextFieldOtherState.setText("");
          				jTextFieldOtherState.requestFocus();
          				return false;
          			}
          	}
          	if( !InputCheck.validateSpecialChar(sOtherState) )
          	{
            	JOptionPane.showMessageDialog(this,  MsgHandler.getString(128, "Please enter your State Name" ),
          					   MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);
          		jTextFieldOtherState.setText("");
         		jTextFieldOtherState.requestFocus();
        		return false;
          	}



          //  Postal Code Constraints
          String sPostalCode = jTextFieldPostalCode.getText();
          int pc_guiInputCharLen = sPostalCode.trim().length();

          // The postal code is optional. For every country it must pass the English test, the
          // leading-symbol loop and the InputCheck special-character test.
          if( !InputCheck.englishCharCheck(sPostalCode) )
          {
                JOptionPane.showMessageDialog(this,  MsgHandler.getString(129, "Please enter your Postal Code" ),
                               MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);
              jTextFieldPostalCode.setText("");
              jTextFieldPostalCode.requestFocus();
              return false ;
          }
           String sPostalChars = "" ;
           // The digits-and-dash rule and the 15-character limit apply only when the selected
           // country name is exactly U.S.A.; for any other country sPostalChars stays empty and is
           // never read. For U.S.A., "12345-6789" passes, and "K1A 0B1" fails at its first letter.
           if( jComboBoxCountry.getSelectedItem().equals( "U.S.A." ))
           {
               sPostalChars = "0123456789-" ;
           }

           //Postal code validation
           if( jComboBoxCountry.getSelectedItem().equals( "U.S.A." ) )
           {
             // k starts at 1 and drops to 0 at the first character that is not a digit or a dash,
             // which ends the loop.
             int k=1;
             for (i = 0; i < pc_guiInputCharLen; i++)
             {
              if (sPostalChars.indexOf(sPostalCode.charAt(i)) < 0)
              {
                   k=0;
                     break;
              }
             }
             if (k==0)
                 {
               JOptionPane.showMessageDialog(this,  MsgHandler.getString(130, "Postal Code can only be numbers and \"-\". Please enter it again." ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldPostalCode.requestFocus();
            return false;
             }
           }

           if( jComboBoxCountry.getSelectedItem().equals( "U.S.A." ) )
           {
               if( pc_guiInputCharLen > 15 )
               {
                       JOptionPane.showMessageDialog(this,  MsgHandler.getString(132, "Postal Code cannot be longer than 15 characters. Please enter it again." ),
                                                      MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                       jTextFieldPostalCode.requestFocus();
                       return false;
               }
           }

           for (i = 0; i  < characters.length-1; i++)
           {
              if(sPostalCode.startsWith(characters[i]))
              {
                 JOptionPane.showMessageDialog(this,  MsgHandler.getString(130, "Postal Code can only be numbers and \"-\". Please enter it again." ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                 jTextFieldPostalCode.setText("");
                 jTextFieldPostalCode.requestFocus();
                 return false;
              }
           }
           if( !InputCheck.validateSpecialChar(sPostalCode) )
           {
                 JOptionPane.showMessageDialog(this,  MsgHandler.getString(130, "Postal Code can only be numbers and \"-\". Please enter it again." ),
                                              MsgHandler.getString(72, "Information" ), JOptionPane.INFORMATION_MESSAGE);
                  jTextFieldPostalCode.setText("");
                  jTextFieldPostalCode.requestFocus();
                  return false;
           }

         // Reached only when every field has passed. The Next listener then stores the screen ids
         // and customer data and sends the request.
         DebugManager.debug(3, "RequestorInfo :: validateScr() :: Exit");
         return true;

    }
}
