/*
 * Builds a fixed-layout Swing screen where a user enters an email address and either a member
 * password or, as a first-time user, a password typed twice, then sends a request through the
 * client stub. The constructor runs jbInit and then populateScreen. jbInit creates requestObj and
 * lays out and wires the controls. populateScreen copies the incoming Response into requestObj and
 * prefills the email, so it must come second. The radio listener sets the firstTimeUser flag, and
 * the shared button listener reads it on Next to build either a create-user or a validate-user
 * request before processRequest. Forgot and Back reuse the same requestObj with other request or
 * screen IDs.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJPasswordField;
import com.hp.ov.lic.client.framework.OvLicJRadioButton;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Every request built on this screen sets its current screen ID to 22.
 */
public class MemberLogin extends OvLicJPanel
{
    /**
     * The Request shared by all handlers. jbInit creates it, populateScreen fills it from the
     * Response, and each action then overwrites screen IDs, the request ID and Customer entries
     * before it is sent.
     */
    private Request requestObj;
    /**
     * Written only by the radio listener: true after First-time user is clicked, false after
     * Member is clicked, and false by default. Next reads it to choose between creating and
     * validating a user.
     */
    boolean firstTimeUser;                                 // first time user clicked
    // email <string>@<string>.<string>
    public static final String[] EMAIL_SPECIAL =
    {"!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`"};
    /**
     * An accepted email has exactly one of these, at index 1 or later and not as the last
     * character.
     */
    public static final char MAIL_SEPARATOR = '@';
    /**
     * These three strings are rejected anywhere in the email: a dot right after the @, a dot right
     * before it, or two dots in a row.
     */
    public static final String STR_MAIL_CHAR_1 = "@.";
    public static final String STR_MAIL_CHAR_2 = ".@";
    public static final String STR_MAIL_CHAR_3 = "..";
    /**
     * validateScr requires a dot somewhere after the @. It uses the last dot to measure the final
     * label, which must be at least two characters long.
     */
    public static final char DOT = '.';


    OvLicJLabel jLabel1 = new OvLicJLabel();                // member login
    JPanel jPanel1 = new JPanel();                          // border: member ID
    GridLayout gridLayout1 = new GridLayout(1, 2);
    OvLicJLabel jLabel3 = new OvLicJLabel();                // your email address
    /**
     * Static, so a single text field is shared by every MemberLogin instance; this is what lets
     * the static setfocusElem reach it without an instance.
     */
    public static OvLicJTextField jTextFieldEmail = new OvLicJTextField();
    Border border1;
    TitledBorder titledBorder1;
    OvLicJTextArea jTextArea1 = new OvLicJTextArea();      // description
    JPanel jPanel2 = new JPanel();                          // border: enter or create user
    Border border2;
    TitledBorder titledBorder2;
    OvLicJRadioButton jRadioButton1 = new OvLicJRadioButton(); // member
    /**
     * A 3 by 3 grid filled row by row in jbInit's add order. Row one: Member, First-time user,
     * hidden jButton1. Row two: Password label, password field, Forgot. Row three: Confirm label,
     * confirm field, and an empty ninth cell.
     */
    GridLayout gridLayout2 = new GridLayout(3, 3);
    OvLicJLabel jLabel4 = new OvLicJLabel();                // password
    OvLicJLabel jLabel5 = new OvLicJLabel();                // confirm password
    /**
     * Groups the two radio buttons so that selecting one deselects the other.
     */
    ButtonGroup buttonGroup;                                // for radio buttons
    OvLicJRadioButton jRadioButton2 = new OvLicJRadioButton(); // first-time user
    OvLicJButton jButton1 = new OvLicJButton();             // hidden placeholder
    OvLicJButton jButton2 = new OvLicJButton();             // forgot password
    OvLicJTextArea jTextArea2 = new OvLicJTextArea();       // electronic conf
    /**
     * Password field used in both Member and First-time user mode.
     */
    OvLicJPasswordField jPasswordField1 = new OvLicJPasswordField();
    /**
     * Confirmation field, enabled only in First-time user mode; firstTimeUser() compares it with
     * jPasswordField1.
     */
    OvLicJPasswordField jPasswordField2 = new OvLicJPasswordField();
    JPanel jPanel3 = new JPanel();
    OvLicJButton jButton4 = new OvLicJButton();             // back button
    OvLicJButton jButton5 = new OvLicJButton();             // next button


    /**
     * Static entry point for moving focus to the shared email field from outside an instance.
     */
    public static void setfocusElem()
    {
        DebugManager.debug(3, "MemberLogin :: setfocusElem :: Entered");
        jTextFieldEmail.requestFocus();
        DebugManager.debug(3, "MemberLogin :: setfocusElem :: Exit");
    }

    /**
     * An exception from layout, population or help setup is only logged, so the constructor still
     * returns a screen, possibly only partly built.
     */
    public MemberLogin(Response obj)
    {
        super(obj);
        DebugManager.debug(3, "MemberLogin :: Constructor :: Entered");
        try
        {
            // jbInit must run first because it creates requestObj, which populateScreen then
            // fills.
            jbInit();
            populateScreen();

            // Context-sensitive help IDs for JavaHelp, one for each input control and for Forgot.
            CSH.setHelpIDString(jTextFieldEmail, "Text_Email");
            CSH.setHelpIDString(jRadioButton1, "Chekbox_Member");
            CSH.setHelpIDString(jRadioButton2, "Chekbox_First_time_user");
            CSH.setHelpIDString(jPasswordField1, "Text_Password");
            CSH.setHelpIDString(jPasswordField2, "Text_Confirm_Password");
            CSH.setHelpIDString(jButton2, "Button_Forgot");
        }
        catch (Exception exception)
        {
            DebugManager.debug(3, "MemberLogin :: Constructor :: Exception" + " [" + exception.getMessage() + "]");
        }
        DebugManager.debug(3, "MemberLogin :: Constructor :: Exit");
    }

    /**
     * Resets the screen to Member mode: password editable, confirm field disabled. If the Response
     * holds a Customer under USER_INFO, its email prefills the field. Every Response entry is then
     * copied into requestObj, so later requests carry the data from earlier screens.
     */
    private void populateScreen()
    {
        DebugManager.debug(3, "MemberLogin :: populateScreen :: Entered");

        Response response = getResponse();

        jRadioButton1.setSelected(true);                // member button selected
        jRadioButton2.setSelected(false);               // "first time user" not selected
        jPasswordField1.setEditable(true);              // enter password
        jPasswordField1.setEnabled(true);
        jPasswordField2.setEditable(false);             // "confirm password" not enabled
        jPasswordField2.setEnabled(false);
        if (response.containsKey("USER_INFO"))
            jTextFieldEmail.setText(((Customer)response.get("USER_INFO")).getEmail());
        requestObj.putAll(response);
        DebugManager.debug(3, "MemberLogin :: populateScreen :: Exit" + " [" + requestObj + "]");
    }

    /**
     * Lays out a 416 by 480 panel with absolute positions. Every visible text comes from
     * MsgHandler by numeric ID, with the English text as fallback; for example ID 55 gives Member
     * ID when the resource file lacks that key.
     */
    void jbInit() throws Exception
    {
        DebugManager.debug(3, "MemberLogin :: jbInit() :: Entered");
        requestObj = new Request();

        border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1, MsgHandler.getString(55,  "Member ID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 0, 12));
        border2 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        titledBorder2 = new TitledBorder(border2, MsgHandler.getString(56, "Enter or Create new USER"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 0, 12));

        jLabel1.setBackground(Color.white);
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));
        jLabel1.setText(MsgHandler.getString(57, "Member login"));
        jLabel1.setBounds(new Rectangle(30, 13, 125, 18));

        setBackground(Color.white);
        setMaximumSize(new Dimension(416, 480));
        setMinimumSize(new Dimension(416, 480));
        setPreferredSize(new Dimension(416, 480));
        // With a null layout, each direct child's setBounds alone decides where it sits and how
        // large it is.
        setLayout(null);

        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setBounds(new Rectangle(30, 100, 353, 51));
        jPanel1.setLayout(gridLayout1);

        jLabel3.setText(MsgHandler.getString(58, "Your email address:"));
        jTextFieldEmail.setBorder(BorderFactory.createEtchedBorder());
        jTextFieldEmail.setText("");

        jTextArea1.setPreferredSize(new Dimension(350, 17));
        jTextArea1.setText(MsgHandler.getString(59, "Enter your member ID. Then enter your password or create a new USER if you are a first time user."));
        jTextArea1.setLineWrap(true);
        jTextArea1.setTabSize(8);
        jTextArea1.setBounds(new Rectangle(30, 45, 360, 59));
        jTextArea1.setEditable(false);
        // A read-only, disabled text area that serves as wrapped description text rather than as
        // input.
        jTextArea1.setEnabled(false);

        jPanel2.setLayout(gridLayout2);
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(titledBorder2);
        jPanel2.setBounds(new Rectangle(30, 256, 353, 103));

        jRadioButton1.setText(MsgHandler.getString(60,  "Member"));
        jRadioButton1.setSelected(true);
        jLabel4.setText(MsgHandler.getString(61, "Password"));
        jLabel5.setText(MsgHandler.getString(62, "Confirm Password"));
        jLabel5.setEnabled(false);
        jRadioButton2.setText(MsgHandler.getString(63, "First-time user "));

        buttonGroup = new ButtonGroup();
        buttonGroup.add(jRadioButton1);
        buttonGroup.add(jRadioButton2);

        // An invisible, disabled button that still takes a GridLayout cell. This keeps Member and
        // First-time user in the first row and leaves its third column empty.
        jButton1.setText("jButton1");
        jButton1.setEnabled(false);
        jButton1.setVisible(false);

        jButton2.setRolloverEnabled(false);
        jButton2.setText(MsgHandler.getString(64, "Forgot..."));
        jButton2.setSelected(false);
        // Forgot, Back and Next each get a listener from ButtonActionListener; the handler tells
        // them apart by event source.
        ButtonActionListener(jButton2);

        jTextArea2.setPreferredSize(new Dimension(350, 75));
        jTextArea2.setText(MsgHandler.getString(65, "Your email address will be used to provide you with an electronic confirmation that lists your member password and important support information.  "));
        jTextArea2.setLineWrap(true);
        jTextArea2.setBounds(new Rectangle(30, 178, 332, 73));
        jTextArea2.setEditable(false);
        jTextArea2.setEnabled(false);

        jPasswordField2.setText("");
        jPasswordField1.setSelectionStart(0);
        jPasswordField1.setText("");

        jPanel1.add(jLabel3, null);
        jPanel1.add(jTextFieldEmail, null);
        add(jPanel2, null);
        add(jPanel3, null);
        add(jTextArea2, null);
        jButton4.setText(MsgHandler.getString(33, "<Back"));
        jButton5.setText(MsgHandler.getString(34, "Next>"));
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        // jPanel3 keeps JPanel's default FlowLayout, which does not use GridBagConstraints. Back
        // and Next are therefore placed left to right and centered in add order.
        jPanel3.setBounds(new Rectangle(-2, 416, 413, 43));
        jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                     ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                     ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jRadioButton1, null);
        jPanel2.add(jRadioButton2, null);
        jPanel2.add(jButton1, null);
        jPanel2.add(jLabel4, null);
        jPanel2.add(jPasswordField1, null);
        jPanel2.add(jButton2, null);
        jPanel2.add(jLabel5, null);
        jPanel2.add(jPasswordField2, null);
        add(jTextArea1, null);
        add(jLabel1, null);
        add(jPanel1, null);
        // Each radio button and button gets its own listener instance. The handler bodies branch
        // on event source, so one body serves several controls.
        RadioButtonActionListener(jRadioButton1);
        RadioButtonActionListener(jRadioButton2);
        TextActionListener(jTextFieldEmail);
        TextActionListener(jPasswordField1);
        ButtonActionListener(jButton4);
        ButtonActionListener(jButton5);
        // requestFocus only takes effect once the field is displayable; setfocusElem allows the
        // same request to be made later.
        MemberLogin.jTextFieldEmail.requestFocus();
        DebugManager.debug(3, "MemberLogin :: jbInit() :: Exit");
    }

    /**
     * Both TextActionListener overloads attach a listener whose handler has an empty body when
     * Enter is pressed in the field.
     */
    public void TextActionListener(OvLicJPasswordField field)
    {
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
            }
        };
        field.addActionListener(actionListener);
    }

    public void TextActionListener(OvLicJTextField field)
    {
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
            }
        };
        field.addActionListener(actionListener);
    }

    /**
     * Switches between two modes. Member mode clears and disables the confirm field and enables
     * Forgot. First-time user mode enables the confirm field and disables Forgot. The choice is
     * stored in firstTimeUser, which decides the Next path.
     */
    public void RadioButtonActionListener(OvLicJRadioButton button)
    {
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                DebugManager.debug(3, "MemberLogin :: RadioButtonActionListener :: Entered");
                if (actionEvent.getSource() == jRadioButton1)
                {
                    jPasswordField1.requestFocus();
                    jPasswordField1.setToolTipText(MsgHandler.getString(66,  "Please enter your password"));
                    jPasswordField2.setText("");
                    jPasswordField2.setEnabled(false);
                    jPasswordField2.setEditable(false);
                    jButton2.setEnabled(true);
                    jLabel5.setEnabled(false);
                    firstTimeUser = false;
                }
                if (actionEvent.getSource() == jRadioButton2)
                {
                    jPasswordField1.requestFocus();
                    jPasswordField1.setToolTipText(MsgHandler.getString(66,  "Please enter your password"));
                    jPasswordField2.setEnabled(true);
                    jPasswordField2.setEditable(true);
                    jPasswordField1.setToolTipText(MsgHandler.getString(66,  "Please enter your password"));
                    jButton2.setEnabled(false);
                    jLabel5.setEnabled(true);
                    firstTimeUser = true;
                    // Only this branch writes the FIRST_TIME_USER key into requestObj.
                    requestObj.put("FIRST_TIME_USER", "true");
                }
                DebugManager.debug(3, "MemberLogin :: RadioButtonActionListener :: Exit" + " [" + requestObj + "]");
            }
        };
        button.addActionListener(actionListener);
    }

    /**
     * The method performs edit checks of Next and Forgot
     * @param actionEvent the action that triggered the check
     * @return true if all edit checks pass
     */
    public boolean validateScr(ActionEvent actionEvent)
    {
        // Checks run in order and stop at the first failure, which shows a dialog, moves focus to
        // the relevant field and returns false. The order is: empty email, non-English email
        // characters, any EMAIL_SPECIAL character, @ and dot placement, inner spaces. Except for
        // Forgot, the password's characters and length are checked last.
        DebugManager.debug(3, "MemberLogin :: validateScr :: Entered");
        // get email address field, password field
        String strEmail = jTextFieldEmail.getText().trim();
        // The password is trimmed, so leading and trailing spaces do not count toward its 4 to 10
        // character range.
        String strPassword = String.copyValueOf(jPasswordField1.getPassword()).trim();
        // email string length

        int iEmailLength = strEmail.trim().length();
        // index of separator character
        int iIndexSeparator = strEmail.indexOf(MAIL_SEPARATOR);
        // index of last '.'
        int iIndexLastDot = strEmail.lastIndexOf(DOT);

        // The domain part after the @. With no @ the index is -1 and this yields the whole string;
        // with an empty email it yields an empty string. So the call does not throw before the
        // emptiness check.
        String strMailSecondPart = strEmail.substring(iIndexSeparator + 1, iEmailLength);
        // Email field must be filled out
        if (strEmail.length() == 0)
        {
            JOptionPane.showMessageDialog(this, MsgHandler.getString(67, "Email address is not valid. Please enter it again.")
                                          ,MsgHandler.getString(36,  "Error"), JOptionPane.ERROR_MESSAGE);
            jTextFieldEmail.requestFocus();
            return false;
        }
        // On this failure the email field is also cleared, which the other email errors do not do.
        if (!InputCheck.englishCharCheck(strEmail))
        {
            JOptionPane.showMessageDialog(this, MsgHandler.getString(229, "Please enter your Email address in English only")
                                          ,MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);

            jTextFieldEmail.setText("");
            jTextFieldEmail.requestFocus();
            return false;
        }
        // Rejects the address if any string from EMAIL_SPECIAL appears anywhere in it, for example
        // a comma or a plus sign.
        for (int i = 0; i < EMAIL_SPECIAL.length; i++)
        {
            if (strEmail.indexOf(EMAIL_SPECIAL[i]) >= 0)
            {
                JOptionPane.showMessageDialog(this, MsgHandler.getString(67, "Email address is not valid. Please enter it again.")
                                              ,MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
                jTextFieldEmail.requestFocus();
                return false;
            }
        }
        // e-mail must have a single @ with a '.' somewhere after it
        if ((iIndexSeparator < 0) ||
            (iIndexSeparator < 1) ||
            (iIndexSeparator == iEmailLength - 1) ||     // @ last index
            (iIndexSeparator != strEmail.lastIndexOf(MAIL_SEPARATOR)) || //there are 2 or more @ in email
            (strEmail.indexOf(STR_MAIL_CHAR_2)) >= 0 || //  there is .@
            (strEmail.indexOf(STR_MAIL_CHAR_1)) >= 0 || //  there is @.
            (strEmail.indexOf(STR_MAIL_CHAR_3) >= 0) || // there is..
            (iIndexLastDot == iEmailLength - 1) || //there is . as last character
            (strEmail.indexOf(DOT, iIndexSeparator + 1) < 0) || // there is no . after @
            ((iEmailLength - (strEmail.lastIndexOf(DOT) + 1) > 0) && (iEmailLength - (strEmail.lastIndexOf(DOT) + 1) < 2))) // part after last '.' is one character long
        {

            JOptionPane.showMessageDialog(this, MsgHandler.getString(67, "Email address is not valid. Please enter it again.")
                                          ,MsgHandler.getString(36,  "Error"), JOptionPane.ERROR_MESSAGE);
            jTextFieldEmail.requestFocus();
            return false;
        }
               //check for whitespaces does not allow any space inbetween
        else if (new StringTokenizer(strEmail, " ").countTokens() > 1)
        {
            JOptionPane.showMessageDialog(this, MsgHandler.getString(67, "Email address is not valid. Please enter it again.")
                                          , MsgHandler.getString(36,  "Error"), JOptionPane.ERROR_MESSAGE);
            jTextFieldEmail.requestFocus();
            return false;
        }

        // Forgot needs only the email, so the password checks are skipped when it is the source;
        // Next runs them.
        if (actionEvent.getSource() != jButton2) // if it is not clicked on ('Forget' button)
        {
            if (!InputCheck.englishCharCheck(strPassword))
            {
                JOptionPane.showMessageDialog(this, MsgHandler.getString(230,  "Please enter your Password in English only")
                                              ,MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);

                jPasswordField1.setText("");
                jPasswordField2.setText("");
                jPasswordField1.requestFocus();
                return false;
            }

            // Accepted trimmed lengths are 4 through 10 inclusive. When too short, only the
            // confirm field is cleared and the typed password is kept; when too long, both fields
            // are cleared.
            if (strPassword.length() < 4)
            {
                JOptionPane.showMessageDialog(this, MsgHandler.getString(68, "Password should be longer than 4 characters. Please enter it again.")
                                              ,MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
                jPasswordField2.setText("");
                jPasswordField1.requestFocus();
                return false;
            }
            if (strPassword.length() > 10)
            {
                JOptionPane.showMessageDialog(this, MsgHandler.getString(69, "Password cannot be longer than 10 characters. Please enter it again.")
                                              ,MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
                jPasswordField1.setText("");
                jPasswordField2.setText("");
                jPasswordField1.requestFocus();
                return false;
            }
        }
        DebugManager.debug(3,  "MemberLogin :: validateScr :: Exit");
        return true;
    }

    public void storeResponsInfo()
    {
    }

    /**
     * Builds the Member request to validate a user. A Customer with the email and the trimmed
     * password is stored under both USER_INFO and USER_VALIDATE, with current screen 22 and next
     * screen the license requester info screen.
     */
    public void storeRequestInfo()
    {
        DebugManager.debug(3, "MemberLogin :: storeRequestInfo :: Entered");

        Customer customerObj = new Customer();
        customerObj.setEmail(jTextFieldEmail.getText());
        customerObj.setPassword(String.copyValueOf(jPasswordField1.getPassword()).trim());
        requestObj.setCurrentScrID(22);
        requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
        requestObj.setRequestID(Request.REQ_VALIDATE_USER);
        requestObj.put("USER_INFO", customerObj);
        requestObj.put("USER_VALIDATE", customerObj);
        DebugManager.debug(3, "MemberLogin :: storeRequestInfo :: Exit" + " [" + requestObj + "]");
    }

    /**
     * Sends whatever requestObj holds at that moment through the shared client stub, so the caller
     * must set the request ID and entries first. An OvLicException is shown as a dialog with the
     * message for its code, and the method returns false.
     */
    public boolean processRequest()
    {
        DebugManager.debug(3, "MemberLogin :: processRequest() :: Entered ");
        try
        {
            OvLicJPanel.getClientStub().processRequest(requestObj);
            return true;
        }
        catch (OvLicException exception)
        {
            DebugManager.debug(3, "MemberLogin :: processRequest() :: Exception" + " [" + requestObj + "]");
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(exception.getCode()), MsgHandler.getString(36, "Error")
                                          ,JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Java keeps this method and the field of the same name apart. If the two passwords match, it
     * builds a create-user request shaped like the one in storeRequestInfo but with
     * REQ_CREATE_USER.
     */
    private boolean firstTimeUser()
    {
        DebugManager.debug(3, "MemberLogin :: firstTimeUser :: Entered ");
        Customer customerObj = new Customer();
        // Compares trimmed text, so "abcd " and "abcd" count as a match.
        if (String.copyValueOf(jPasswordField1.getPassword()).trim().equals(String.copyValueOf(jPasswordField2.getPassword()).trim()))
        {
            DebugManager.debug(3, "MemberLogin :: firstTimeUser :: if :: Entered");
            customerObj.setEmail(jTextFieldEmail.getText());
            customerObj.setPassword(String.copyValueOf(jPasswordField1.getPassword()).trim());
            requestObj.setCurrentScrID(22);
            requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
            requestObj.setRequestID(Request.REQ_CREATE_USER);
            requestObj.put("USER_INFO", customerObj);
            requestObj.put("USER_VALIDATE", customerObj);
            DebugManager.debug(3, "MemberLogin :: firstTimeUser :: if :: Exit" + " [" + requestObj + "]");
            return true;
        }
        else
        {
            DebugManager.debug(3, "MemberLogin :: firstTimeUser :: else :: Entered");
            // On a mismatch both fields are cleared and First-time user mode is applied again. The
            // false return makes Next stop before anything is sent.
            JOptionPane.showMessageDialog(this, MsgHandler.getString(70, "Passwords typed do not match. Please enter again.")
                                          ,MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
            jPasswordField1.setText("");
            jPasswordField2.setText("");
            jPasswordField1.requestFocus();
            jPasswordField1.setToolTipText(MsgHandler.getString(66,  "Please enter your password"));
            jPasswordField2.setEnabled(true);
            jPasswordField2.setEditable(true);
            jLabel5.setEnabled(true);
            jButton2.setEnabled(false);
        }
        DebugManager.debug(3, "MemberLogin :: firstTimeUser :: else :: Exit ");
        return false;
    }

    /**
     * Next validates the screen, builds a request and sends it; each step that returns false ends
     * the handler before sending. Back only triggers navigation. Forgot validates the email and
     * sends a password-mail request.
     */
    public void ButtonActionListener(OvLicJButton button)
    {
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                DebugManager.debug(3, "MemberLogin :: ButtonActionListener :: Entered");
                if (actionEvent.getSource() == jButton5) // if it is 'Next' button
                {
                    // A first-time user must also pass the password match in firstTimeUser(). A
                    // member's request is built by storeRequestInfo.
                    if (firstTimeUser)
                    {
                        if (!validateScr(actionEvent))
                            return;
                        if (!firstTimeUser())
                            return;
                        if (!processRequest())
                            return;
                    }
                    else
                    {
                        if (!validateScr(actionEvent))
                            return;
                        storeRequestInfo();
                        storeResponsInfo();
                        if (!processRequest())
                            return;
                    }
                }
                if (actionEvent.getSource() == jButton4)
                {
                    // The result is not acted on; a failed Back has already shown its error.
                    if (!processRequestBack())
                    {
                    }
                }
                // validateScr sees jButton2 as the source here, so only the email is checked
                // before the email-user request is built and sent.
                if (actionEvent.getSource() == jButton2) // if it is 'Forget' button
                {
                    if (!validateScr(actionEvent))
                        return;
                    if (!processRequestForgotPassword())
                    {
                    }
                    if (processRequest())
                    {
                        // The information dialog appears only if sending succeeded. A null parent
                        // centers it on the screen instead of over this panel.
                        JOptionPane.showMessageDialog(null, MsgHandler.getString(71, "Your password has been emailed, please check and continue license retrieval.")
                                                      ,MsgHandler.getString(72, "Information"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                DebugManager.debug(3, "MemberLogin :: ButtonActionListener :: Exit");
            }
        };
        button.addActionListener(actionListener);
    }

    /**
     * Returns true in every case. It only writes requestObj, whose next screen ID points back to
     * this login screen, and the Customer carries only the email; the caller does the sending.
     */
    private boolean processRequestForgotPassword()
    {
        DebugManager.debug(3, "MemberLogin :: processRequestForgotPassword() :: Entered");
        Customer customerObj = new Customer();
        customerObj.setEmail(jTextFieldEmail.getText());
        requestObj.setCurrentScrID(22);
        requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
        requestObj.setRequestID(Request.REQ_EMAIL_USER);
        requestObj.put("USER_INFO", customerObj);
        requestObj.put("USER_VALIDATE", customerObj);
        DebugManager.debug(3, "MemberLogin :: processRequestForgotPassword() :: Exit" + " [" + requestObj + "]");
        return true;
    }

    /**
     * Back goes to screen 21 through processRequestAtClient. A stub error is logged and shown, and
     * the method returns false.
     */
    public boolean processRequestBack()
    {
        DebugManager.debug(3, "MemberLogin :: processRequestBack() :: Entered");
        requestObj.setCurrentScrID(22);
        // Only the screen IDs change here; the request ID and entries left by earlier actions stay
        // in requestObj when it is passed to processRequestAtClient.
        requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
        try
        {
            DebugManager.debug(3, "MemberLogin :: processRequestBack() :: try" + " [" + requestObj + "]");
            getClientStub().processRequestAtClient(requestObj);
        }
        catch (OvLicException exception)
        {
            DebugManager.debug(3, "MemberLogin :: processRequestBack() :: catch" + " [" + exception.getMessage() + "]");
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(exception.getCode()),
                                          MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
} // End class MemberLogin
