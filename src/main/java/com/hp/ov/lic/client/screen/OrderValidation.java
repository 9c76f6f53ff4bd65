/*
 * Wizard screen that collects an HP order number and submits it through the client stub. The
 * constructor builds a fixed 416x480 layout in jbInit. Then populateData copies the incoming
 * response into the request and, when that response carries NO_INTERNET_CONNECTION, swaps in
 * offline texts. Pressing Next runs a chain: check the license file is writable, read the URL file
 * when online, validate the field, fill the request in storeRequestInfo, then send it in
 * processRequest. Each failing step puts focus back on the order field and stops the chain.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

public class OrderValidation extends OvLicJPanel {

    /**
     * Request built up over the screen's life: created in jbInit, filled from the response in
     * populateData, then given screen ids, request id and order data in storeRequestInfo before it
     * is sent.
     */
    private Request requestObj;
    private Response response;
    /**
     * Starts true and is cleared by populateData when the response has NO_INTERNET_CONNECTION; the
     * Next handler reads the URL file only while it stays true.
     */
    private boolean boolInternetConnection = true;

    OvLicJPanel jPanel1;
    OvLicJPanel jPanel2;
    OvLicJPanel jPanel3;

    OvLicJTextField jTextField1;
    OvLicJLabel jLabel2;
    OvLicJTextArea jTextArea1;

    /**
     * Back button: it is hidden in jbInit and gets no listener here, while jButton5 (Next) gets
     * the handler from ButtonActionListener.
     */
    OvLicJButton jButton4 = new OvLicJButton();
    OvLicJButton jButton5 = new OvLicJButton();

    public OrderValidation(Response resObj) {
        super(resObj);

        // jbInit must run first, because populateData writes into jTextField1, jLabel2, jTextArea1
        // and requestObj, which only jbInit creates.
        try {
            jbInit();
            populateData();
            CSH.setHelpIDString(jTextField1, "Text_Order_Number");

        } catch(Exception ex) {
            // Any failure while building is only printed, so the constructor still returns a panel
            // that may be partly built.
            ex.printStackTrace();
        }
    }

	/**
	 * Loads state from the response held by the superclass. An order number in it is trimmed and
	 * uppercased, e.g. " ab12 " becomes "AB12". Copying every entry into requestObj at the end
	 * lets storeRequestInfo later see NO_INTERNET_CONNECTION and pick the cached-product request.
	 */
	private void populateData() {

		Response resObj = getResponse();
        if((resObj.containsKey("ORDER_NUMBER"))) {
            jTextField1.setText((resObj.get("ORDER_NUMBER").toString().trim()).toUpperCase());
        }

        if((resObj.containsKey("NO_INTERNET_CONNECTION"))) {
            boolInternetConnection = false;

            jLabel2.setText(MsgHandler.
                       getString(12, "Request License Key through Email/Fax"));
            jTextArea1.setText(
                    MsgHandler.getString(
                    	27,
                        "This process will guide you in collecting the details for requesting password when there is no Internet connection."));
        }
        requestObj.putAll(resObj);
	}

    /**
     * Creates all components and places them by absolute bounds. jPanel1 holds the heading label
     * and description at the top, jPanel2 holds the order-number label, field and hint in a
     * GridBag, and jPanel3 holds the Back and Next buttons near the bottom edge.
     */
    private void jbInit() throws Exception {

        requestObj = new Request();
        String productVersion = new String();
        // With the layout set to null, each panel added below is positioned and sized only by its
        // own setBounds call.
        setLayout(null);
        setBackground(Color.white);

        setBorder(BorderFactory.createEtchedBorder());
        // Maximum, minimum and preferred sizes are all 416x480, so a parent that uses a layout
        // manager keeps this screen at one size.
        setMaximumSize(new Dimension(416, 480));

        setMinimumSize(new Dimension(416, 480));
        setPreferredSize(new Dimension(416, 480));

        TitledBorder titledBorder1 = new TitledBorder(BorderFactory.
                createEtchedBorder(Color.white, new Color(178, 178, 178)),
                MsgHandler.getString(28, "Order number validation"), 0, 0,
                new Font("SansSerif",
                         0, 12));
        BorderLayout borderLayout1 = new BorderLayout();
        jPanel1 = new OvLicJPanel(410, 45);
        jPanel1.setAlignmentX((float) 0.5);
        jPanel1.setDebugGraphicsOptions(0);
        jPanel1.setDoubleBuffered(true);
        jPanel1.setBounds(new Rectangle(30, 14, 360, 60));
        jPanel1.setLayout(borderLayout1);

        jPanel2 = new OvLicJPanel(407, 338);
        jPanel2.setBorder(titledBorder1);
        jPanel2.setDebugGraphicsOptions(0);
        jPanel2.setRequestFocusEnabled(true);
        jPanel2.setBounds(new Rectangle(30, 82, 360, 129));
        jPanel2.setLayout(new GridBagLayout());

        jPanel3 = new OvLicJPanel(410, 30);
        jPanel3.setLayout(new GridBagLayout());
        jPanel3.setBounds(new Rectangle(10, 416, 393, 35));

        jLabel2 = new OvLicJLabel(MsgHandler.
                                  getString(10,
                                            "Retrieve/Install License Key"));
        jLabel2.setFont(new Font("SansSerif", 1, 12));
        jLabel2.setBounds(new Rectangle(30, 72, 407, 129));

        String stringStep1 =
                MsgHandler.getString(29,
                        "Retrieves password from HP Password Distribution Center and installs on your system.");

        jTextArea1 = new OvLicJTextArea(stringStep1, 380, 30);
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        // Disabled, read-only text areas serve here as static wrapped text rather than as input.
        jTextArea1.setEnabled(false);

        add(jPanel1, null);
        jPanel1.add(jLabel2, BorderLayout.NORTH);
        jPanel1.add(jTextArea1, BorderLayout.CENTER);

        OvLicJLabel jLabel10 = new OvLicJLabel(MsgHandler.
                                               getString(30,
                "HP Order Number"), 150, 30);
        jLabel10.setFont(new Font("SansSerif", 0, 12));

        OvLicJTextArea jTextArea2 =
                new OvLicJTextArea(MsgHandler.
                                   getString(31,
                                             "Enter the Order Number as shown on Software Entitlement Certificate"),
                                   250, 40);
        jTextArea2.setEditable(false);
        jTextArea2.setEnabled(false);

        jTextField1 = new OvLicJTextField(170, 30);
        jTextField1.setMargin(new Insets(1, 1, 1, 1)); //top,left,bottom,right
        jTextField1.setDoubleBuffered(true);
        jTextField1.setEditable(true);
        jTextField1.setEnabled(true);
        jTextField1.setText("");
        jTextField1.setVisible(true);
        jTextField1.setToolTipText(MsgHandler.
                                   getString(35,
                                             "Please enter HP Order Number."));
        jTextField1.requestFocus();

        add(jPanel2, null);

        jPanel2.add(jLabel10,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.8,
                                           GridBagConstraints.NORTHEAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));

        jPanel2.add(jTextField1,
                    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.8,
                                           GridBagConstraints.NORTHEAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));
        // The hint spans three columns in row 0, above the label and field in row 1. The ipadx of
        // 306 widens it and the ipady of -7 reduces its height.
        jPanel2.add(jTextArea2,
                    new GridBagConstraints(0, 0, 3, 1, 0.1, 0.0,
                                           GridBagConstraints.SOUTHWEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 306, -7));

        jButton4.setText(MsgHandler.getString(33, "<Back"));
        jButton4.setVisible(false);
        jButton5.setText(MsgHandler.getString(34, "Next>"));
        // Attaches the whole Next-button sequence to jButton5.
        ButtonActionListener(jButton5);

        add(jPanel3, null);

        jPanel3.add(jButton4,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));

        jPanel3.add(jButton5,
                    new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));

        // Uppercases the order number each time the field loses focus, e.g. "ab12" becomes "AB12",
        // matching the uppercasing in populateData.
        jTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                String freeText = jTextField1.getText();
                jTextField1.setText(freeText.toUpperCase());
            }
        });

        jTextField1.requestFocus();

    }

    /**
     * Re-enables both navigation buttons and resets the cursor to the default arrow.
     */
    public void setButtonsEnabled() {

        jButton4.setEnabled(true);
        jButton5.setEnabled(true);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Checks the trimmed field text and returns true only when it passes
     * InputCheck.englishCharCheck and has 1 to 16 characters. Each failure shows a dialog, clears
     * the field and returns false. The English check runs first, so non-English text gets that
     * message rather than the length one.
     */
    public boolean validateScr() {

        boolean valueOk = true;
        String valueString = jTextField1.getText().trim();

        if (!InputCheck.englishCharCheck(valueString) ) {
            JOptionPane.showMessageDialog(this,
                                          MsgHandler.
                                          getString(228,
                    "Please enter your HP Order Number in English only"),
                                          MsgHandler.getString(72, "Information"),
                                          JOptionPane.INFORMATION_MESSAGE);
                                          jTextField1.setText("");
            return false;

        }

        // valueOk is true here for a rejected value: empty (length 0) or longer than 16. For
        // "AB12345" (length 7) it is false and the method returns true; for 17 characters it is
        // true and the error dialog follows.
        valueOk = (valueString.length() == 0 | valueString.length() > 16);

        if (!valueOk) {
            return true;

        } else {
            JOptionPane.showMessageDialog(this,
                                          MsgHandler.
                                          getString(35,
                    "Please enter HP Order Number."),
                                          MsgHandler.getString(36, "Error"),
                                          JOptionPane.ERROR_MESSAGE);
            jTextField1.setText("");
            return false;
        }
    }

    /**
     * Empty body; the Next handler still calls it right after storeRequestInfo.
     */
    public void storeResponsInfo() {
    }

    /**
     * Fills requestObj for the send: current screen 2, the product-profile screen as next screen,
     * the PD file's product version, id and location, and the trimmed order number. The PD id and
     * location are joined to empty strings so they are stored as text.
     */
    public void storeRequestInfo() {

        String strPDID = new String("" + OvLicJPanel.getClientStub().getPDFile().getPDFID());
        String str_PDF_Loc = new String("" + OvLicJPanel.getClientStub().getPDFile().getPDFileLocation());
        requestObj.setCurrentScrID(2);
        requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
		String productVersion = getClientStub().getPDFile().getProductVersion();
        requestObj.put("PRODUCT_VERSION",productVersion);
        // NO_INTERNET_CONNECTION reaches requestObj only through the putAll in populateData. When
        // it is present, the request asks for cached product info instead of online order
        // validation.
        if(requestObj.containsKey("NO_INTERNET_CONNECTION")) {
            requestObj.setRequestID(Request.REQ_FETCH_CACHED_PRODUCT_INFO);
        } else {
            requestObj.setRequestID(Request.REQ_VALIDATE_ORDER);
        }
        requestObj.put("ORDER_NUMBER", jTextField1.getText().trim());
        requestObj.put("PDF_ID",strPDID);
        requestObj.put("PDF_PATH",str_PDF_Loc);
    }

    /**
     * Sends requestObj through the client stub and returns true when no OvLicException is thrown.
     * A failure shows the code's table message from OvLicErrorMsg and returns false. For
     * PDS_COMM_EXCEPTION it also calls OvLicJToolBar.ConfigureProxyActionListener after the
     * dialog.
     */
    public boolean processRequest() {

        try {
            getClientStub().processRequest(requestObj);
            return true;
        } catch (OvLicException ex ) {
            if (ex.getCode() == OvLicErrorMsg.PDS_COMM_EXCEPTION) {
                JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(ex.getCode()), "Error",JOptionPane.ERROR_MESSAGE);
                OvLicJToolBar.ConfigureProxyActionListener();
				new OrderValidation(getResponse());
                return false;
            }
            JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(ex.getCode()), "Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Installs the Next handler on the given button. The steps run in this order: the license-file
     * writability check, reading URLAddressFile.ini from the configuration directory when online,
     * validateScr, then storeRequestInfo, storeResponsInfo and processRequest. Each failure
     * refocuses the order field and returns.
     */
    public void ButtonActionListener(OvLicJButton jButton10) {
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
				String filePath = 	OvLicInit.getConfDir()+"URLAddressFile.ini";

				// isLicFileWritable shows its own permission dialog when the answer is not true,
				// so the else branch below only refocuses.
				if(isLicFileWritable()){
                // Get URL from the file only when there is Internet connection available .
                	if(boolInternetConnection) {
						try{
				   			OvLicInit.readURLFile(filePath);
						 }
						catch (OvLicException e) {
		                   // Only three URL-file codes get a dialog; any other OvLicException code
		                   // from readURLFile still stops the handler, with no message.
		                   if(e.getCode() == OvLicErrorMsg.URL_FILE_NOT_FOUND) {
		                     JOptionPane.showMessageDialog(null, MsgHandler.getString(218,"URL file not found"),"Error", JOptionPane.ERROR_MESSAGE);
		                   }
		                   if (e.getCode() == OvLicErrorMsg.URL_FILE_READING_EXCEPTION) {
		                     JOptionPane.showMessageDialog(null, MsgHandler.getString(219,"Not able to read URL file"),"Error", JOptionPane.ERROR_MESSAGE);
		                   }
		                   if (e.getCode() == OvLicErrorMsg.URL_NOT_FOUND_EXCEPTION) {
		                     JOptionPane.showMessageDialog(null, MsgHandler.getString(220,"Unable to connect to the URL"), "Error",JOptionPane.ERROR_MESSAGE);
		                   }
		                   jTextField1.requestFocus();
		                   return;
						}
            		}
                }
                else {
                    jTextField1.requestFocus();
                    return;
                }

				if(!validateScr())                           {
					jTextField1.requestFocus();
					return ;
				}

		        storeRequestInfo();
		        storeResponsInfo();
				if(!processRequest()){
					jTextField1.requestFocus();
					return ;
				}//~if

			}//~actionPerformed

        }//~ new ActionListener()

                                    ); //addActionListener

    }

    /**
     * Focus adapter that keeps a reference to its OrderValidation; its focusGained body is empty,
     * so gaining focus triggers nothing.
     */
    static class
    ShowMenu extends FocusAdapter {
        private final OrderValidation owner;

        ShowMenu(OrderValidation adaptee) {
            this.owner = adaptee;
        }

        public void focusGained(FocusEvent fe) {
        }
    }

    /**
     * Sends the client stub a REQ_LICFILE_WRITABLE request (current screen 3, next 0) and compares
     * the LIC_WRITABLE value case-insensitively with "true": "TRUE" passes, while "false" or "yes"
     * fail. Any other answer shows the permission dialog and returns false; an OvLicException
     * returns false with no dialog.
     */
    public boolean isLicFileWritable(){

    	Request req = new Request();
    	req.setCurrentScrID(3);
       	req.setRequestID(Request.REQ_LICFILE_WRITABLE);
    	req.setNextScrID(0);
    	try {
    		Response res = OvLicJPanel.getClientStub().processRequest(req);
    		String licFileWritable = res.get("LIC_WRITABLE").toString();
    		if(licFileWritable.equalsIgnoreCase("true"))
			{
				return true;
			}
			JOptionPane.showMessageDialog(this,MsgHandler.getString(37,"Sorry, you do not have sufficient permissions to do this operation."),"Error",JOptionPane.ERROR_MESSAGE);
            		return false;
    	}
    	catch(OvLicException e){ return false;}

    }

}
