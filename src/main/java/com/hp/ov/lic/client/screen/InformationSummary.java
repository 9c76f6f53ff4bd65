/*
 * Builds a fixed-layout Swing screen that summarizes the installation target, the selected
 * products and the requestor and owner profiles, then forwards a Request to the client stub when
 * Next or Back is pressed. The constructor runs jbInit, which calls createPanel to fill the
 * profile grid, populateData to fill the target fields and copy the response into requestObj, and
 * populateProductTable to build the static jTable1. The Next handler then calls storeRequestInfo
 * and processRequest, and the Back handler calls processRequestBack. Each of these reads or writes
 * requestObj, so it carries state from construction through to the button handlers.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTable;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.OvLicList;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 *  Screen showing a summary of the installation target, the selected
 *  products and the customer profile before the request is sent.
 */
public class InformationSummary extends OvLicJPanel {

	/**
	 * Created in jbInit and filled from the response by populateData; the Next and Back handlers
	 * set screen IDs and request data on it and pass it to the client stub.
	 */
	private Request 			requestObj;
	/**
	 * Three headers, one for each value written into a row of data, so the count must match
	 * intColSize.
	 */
	private	String[] 			columnNames =  { MsgHandler.getString(40, "Product"),
												 MsgHandler.getString(39, "LTU"), 
	 											 MsgHandler.getString(41, "Description") };

	/**
	 * One row per selected product; populateProductTable sizes it for all products and then trims
	 * it to the selected count.
	 */
	private	Object[][]			data;
	private int                 intRowSize;
	/**
	 * Column count used to allocate data; it must equal columnNames.length for the table model to
	 * line up.
	 */
	private int					intColSize = 3;
	private OvLicJTableModel 	jTableModel;

/**
 *  Moves the keyboard focus to the product table.
 */
    public static void setfocusElem()
        {
            // Relies on populateProductTable having assigned jTable1; the static field holds
            // whichever table was built most recently.
            DebugManager.debug(3,"Confirmation :: setfocusElem :: Entered");
            jTable1.requestFocus();		
            DebugManager.debug(3,"Confirmation :: setfocusElem :: Exit");
        }

	OvLicJLabel jLabel1 = new OvLicJLabel();
	JPanel labelPanel = new JPanel();
	/**
	 * Set to 33 rows by jbInit before createPanel installs it on labelPanel.
	 */
	GridLayout gridlayout;
	OvLicJLabel jLabelInformationsummary = new OvLicJLabel();
	OvLicJTextArea jTextArea1 = new OvLicJTextArea();
	JPanel jPanel1 = new JPanel();
	/**
	 * Three rows of label and field pairs: IP address, host name and platform, or device ID and
	 * platform.
	 */
	GridLayout gridLayout1 = new GridLayout(3,2);
	Border border1;
	TitledBorder titledBorder1;
	OvLicJLabel jLabel2 = new OvLicJLabel();
	OvLicJLabel jLabel3 = new OvLicJLabel();
	OvLicJTextField jTextField1 = new OvLicJTextField();
	OvLicJTextField jTextField2 = new OvLicJTextField();
	OvLicJTextField jTextField3 = new OvLicJTextField();
	JScrollPane jScrollPane2 = new JScrollPane();
	Border border2;
	TitledBorder titledBorder2;
	OvLicJButton jButton4 =new  OvLicJButton();
	OvLicJButton jButton5 =new  OvLicJButton();
	JPanel jPanel3 = new JPanel();
	Border border3;
	TitledBorder titledBorder3;
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Static, so each new InformationSummary replaces the table that setfocusElem focuses.
	 */
	public static OvLicJTable jTable1 ;
	OvLicJTable jTable2 = new OvLicJTable();
	OvLicJLabel jLabelDeviceID = new OvLicJLabel();
	OvLicJTextField jTextFieldDeviceID = new OvLicJTextField();

/**
 *  Constructor to create InformationSummary
 */
	public InformationSummary(Response scrResponse) {
		// jbInit reads getResponse() through createPanel and populateData, so the superclass must
		// be set up first.
		super(scrResponse);
		// Exceptions from jbInit are caught and not rethrown, so construction completes even if
		// building stops partway.
		try {
			jbInit();
		} catch(Exception e) {
		}
	}

/**
 *  Method to populate data from response object.
 */
	private void populateData() {
		// Reads the target machine and user from the response under the LIC_SYSTEM and USER_INFO
		// keys.
		Response scrResponse  = getResponse();
		Machine  machine      = (Machine)scrResponse.get("LIC_SYSTEM");
		Customer user         = (Customer)scrResponse.get("USER_INFO");
		ArrayList aProductArrayList = new ArrayList();
		Product   product	  = new Product();

		try {
			// Each field is set read-only and disabled, with a white background, so it reads as a
			// plain value rather than an input.
			jTextField1.setText(machine.getPrimaryIPAddress());
			jTextField1.setEditable(false);
			jTextField1.setEnabled(false);
			jTextField1.setBackground(Color.white);
			jTextField2.setText(machine.getHostName());
			jTextField2.setEditable(false);
			jTextField2.setEnabled(false);
			jTextField2.setBackground(Color.white);
			jTextField3.setText(machine.getOSName());
			jTextField3.setEditable(false);
			jTextField3.setBackground(Color.white);
			jTextField3.setEnabled(false);
			
			// Only the first device ID in the list is shown; an empty list leaves the field blank.
			if (machine.getDeviceIDList().size() > 0)
			{
				jTextFieldDeviceID.setText((String)machine.getDeviceIDList().get(0));
				jTextFieldDeviceID.setEditable(false);
				jTextFieldDeviceID.setBackground(Color.white);
				jTextFieldDeviceID.setEnabled(false);
			}

		}
		catch(Exception exp) {
		}
		// Outside the try, so the response entries still reach requestObj when filling the fields
		// throws; storeRequestInfo later finds USER_INFO and NO_INTERNET_CONNECTION here.
		requestObj.putAll(scrResponse);
	}

/**
 *  Method to populate data to Table
 */
	private void populateProductTable() {
		try {
			Response scrResponse = getResponse();
			int productSize      = ((ArrayList)scrResponse.get("ARL_PRODUCTS")).size();
			// Starts at 350 and rises to the longest selected description length, which then
			// becomes the description column's preferred width. Descriptions of 120 and 400
			// characters give 400.
			int maxDescLength =350;
			int i,k=0;

			if(scrResponse.containsKey("ARL_PRODUCTS")) {
				// Rows are sized for every product, but only selected ones are written, packed
				// from row 0. With 5 products and 2 selected, rows 2 to 4 are cut off after the
				// loop.
				data = new Object[productSize][intColSize];
				int count=0;
				for (i = 0; i < productSize; i++){
				    Product product = (Product)((ArrayList)scrResponse.get("ARL_PRODUCTS")).get(i);
					if (product.getSelected()){
						data[k][0] = product.getProductNumber();
						// The LTU is stored boxed as an Integer so the table model holds objects
						// in every cell.
						data[k][1] = new Integer(product.getLTU());
						data[k][2] = product.getProductDescription();
						k++;
						count++;
						// A null description counts as length 0 and cannot raise the width.
						int descLength = product.getProductDescription() == null ? 0 : product.getProductDescription().length();
						if(descLength > maxDescLength) {
							maxDescLength = descLength;
						}
					}
			 	}
				data = Arrays.copyOf(data, k);


			}

			// The screen ID is passed along with the rows and headers so the model knows which
			// screen owns it.
			jTableModel = new OvLicJTableModel(data, columnNames, ScreenFactory.RET_INFORMATION_SUMMARY_SCR);
			jTable1 = new OvLicJTable(jTableModel);
			// Product and LTU get 60 each, and the description column takes the computed width, so
			// a long description widens the table and the scroll pane scrolls.
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(60);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(maxDescLength);
		} catch(java.lang.ArrayIndexOutOfBoundsException exp){
		}
   		catch(Exception exp){
    	}

	}

/**
 *  Method to initialise the components of the screen
 */
	void jbInit() throws Exception {
		// Must exist before populateData, which writes the response into it.
		requestObj=new Request();
		// Exactly 33 rows for the 66 cells createPanel adds. Because GridLayout derives columns
		// from the row count, adding two more cells would make ceil(68/33) = 3 columns and break
		// the label and value pairing.
		gridlayout = new GridLayout(33,2);
		// createPanel fills this fresh panel, which is later placed in jScrollPane2.
		labelPanel = new JPanel();
		createPanel();
		// Three matching etched borders with bold titles for the target, product and customer
		// sections.
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1,MsgHandler.getString(140, "Installation Target"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.BOLD, 12));
		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder2 = new TitledBorder(border2,MsgHandler.getString(141, "Product Profile"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.BOLD, 12));
		border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder3 = new TitledBorder(border3,MsgHandler.getString(142, "Customer Profile"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.BOLD, 12));
		jPanel3.setToolTipText("");
		// Placed by absolute bounds because the screen itself uses a null layout.
		jPanel3.setBounds(new Rectangle(3, 418, 411, 40));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setBackground(Color.white);
		jButton5.setText(MsgHandler.getString(34, "Next>"));
		// Next stores the request data and then processes it; Back goes to the owner info screen.
		ButtonActionListener(jButton5);
		jButton4.setText(MsgHandler.getString(33, "<Back"));
		BackButtonActionListener(jButton4);

		jLabelInformationsummary.setFont(new java.awt.Font("SansSerif", Font.BOLD, 13));
		jLabelInformationsummary.setText(MsgHandler.getString(143, "Information summary"));
		jLabelInformationsummary.setBounds(new Rectangle(25, 16, 200, 18));
		setBackground(Color.white);
		setMaximumSize(new Dimension(416, 480));
		setMinimumSize(new Dimension(416, 480));
		setPreferredSize(new Dimension(416, 480));
		// With a null layout, every child must be given bounds explicitly; the panel is fixed at
		// 416 by 480.
		setLayout(null);
		jTextArea1.setText(MsgHandler.getString(144, "Check the following summary and use the 'Back button' to make any changes."));
		jTextArea1.setLineWrap(true);
		// Disabled and not editable, so the instruction text only displays.
		jTextArea1.setEnabled(false);
		jTextArea1.setTabSize(8);
		jTextArea1.setBounds(new Rectangle(25, 45, 332, 39));

		jTextArea1.setEditable(false);
		jPanel1.setLayout(gridLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(titledBorder1);
		jPanel1.setDebugGraphicsOptions(0);
		jPanel1.setBounds(new Rectangle(25, 91, 356, 94));

			jLabel1.setText(MsgHandler.getString(45, "IP Address"));
            jLabel2.setText(MsgHandler.getString(46, "Host Name"));
            jLabel3.setText(MsgHandler.getString(47, "Platform"));

		// Cleared before populateData fills them; they stay empty if the machine data cannot be
		// read.
		jTextField1.setText("");
		jTextField2.setText("");
		jTextField3.setText("");


		jLabelDeviceID.setText(MsgHandler.getString(196, "Device ID"));
		jTextFieldDeviceID.setText("");
		// Hidden by default and shown only in the device ID branch below.
		jTextFieldDeviceID.setVisible(false);
		jLabelDeviceID.setVisible(false);

		// populateData must run after requestObj is created, and populateProductTable must run
		// before jTable1 is put into jScrollPane1.
		populateData();
		populateProductTable();

		// The PD file's node type chooses between the device ID layout and the IP and host layout.
		PDFile pd = getClientStub().getPDFile();

		// node type 4 with device IDs: show the device ID instead of IP address and host name
		if (pd.getNodeType() == OvLicLock.DEVICE_ID && Machine.getLocalMachine().getDeviceIDList().size() > 0)
		{
			// The condition checks the local machine's device list, while the text shown comes
			// from the response's LIC_SYSTEM machine.
			jLabel1.setVisible(false);
			jLabel2.setVisible(false);
			jTextField1.setVisible(false);
			jTextField2.setVisible(false);
			jTextFieldDeviceID.setVisible(true);
			jLabelDeviceID.setVisible(true);
		}

		// The profile grid sits in a scroll pane because its 33 rows exceed the 115-pixel height.
		jScrollPane2.getViewport().setBackground(Color.white);
		jScrollPane2.setBorder(titledBorder3);
		jScrollPane2.setBackground(Color.white);
		jScrollPane2.setForeground(Color.black);
		jScrollPane2.setBounds(new Rectangle(28, 285, 354, 115));
		jScrollPane2.getViewport().add(labelPanel);
		jScrollPane2.setFont(new java.awt.Font("SansSerif", 0, 12));
		jScrollPane1.setBounds(new Rectangle(28, 187, 353, 90));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		// Shows the table built in populateProductTable.
		jScrollPane1.setViewportView(jTable1);
		add(jLabelInformationsummary, null);
		add(jTextArea1, null);
		add(jPanel1, null);
		
		// Same test as above, so the fields added here match the ones made visible. The device
		// branch adds 4 cells to the 3-by-2 grid, giving ceil(4/3) = 2 columns, so the third row
		// stays empty.
		if (pd.getNodeType() == OvLicLock.DEVICE_ID && Machine.getLocalMachine().getDeviceIDList().size() > 0)
		{
			jPanel1.add(jLabelDeviceID, null);
			jPanel1.add(jTextFieldDeviceID, null);
		}
		else
		{
			jPanel1.add(jLabel1, null);
			jPanel1.add(jTextField1, null);
			jPanel1.add(jLabel2, null);
			jPanel1.add(jTextField2, null);
		}
		
		// Platform is added after either branch, so it is the last row.
		jPanel1.add(jLabel3, null);
		jPanel1.add(jTextField3, null);
		add(jPanel3, null);
		// The buttons appear in the order they are added: Back, then Next.
		jPanel3.add(jButton4,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
												,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel3.add(jButton5,        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
												,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(jScrollPane2, null);
		add(jScrollPane1, null);
	}

	/**
	 * Accepts every state; the Next handler calls it before storing the request.
	 */
	public boolean validateScr() {

		return true;
	}

	public void storeResponsInfo() {
	}

/**
 *  This method is for storing request information Into request object
 */
	public void storeRequestInfo(){
		DebugManager.debug(3,"InformationSummary :: storeRequestInfo() :: Entered");
		// USER_INFO got into requestObj through populateData's putAll.
		Customer		user=(Customer)(requestObj.get("USER_INFO"));
		// Screen ID 25 is the current-screen value this class sets in both storeRequestInfo and
		// processRequestBack.
		requestObj.setCurrentScrID(25);
		PDFile pdFile=getClientStub().getPDFile();
		requestObj.put("PD_FILE",pdFile);

		// With no NO_INTERNET_CONNECTION key, the online path copies the validated email and
		// password into the user, goes to the confirmation screen and asks for passwords. With the
		// key present, only the next screen is set, to the password center information screen.
		if(!requestObj.containsKey("NO_INTERNET_CONNECTION")) {
			DebugManager.debug(3,"InformationSummary :: storeRequestInfo() :: Internet Connection");
			user.setEmail(((Customer)getResponse().get("USER_VALIDATE")).getEmail());
			user.setPassword(((Customer)getResponse().get("USER_VALIDATE")).getPassword());
			requestObj.setNextScrID(ScreenFactory.RET_CONFIRMATION_SCR);
			requestObj.setRequestID(Request.REQ_GET_PWDS);
		}
		else {
			DebugManager.debug(3,"InformationSummary :: storeRequestInfo() :: No Internet Connection");
			requestObj.setNextScrID(ScreenFactory.RET_PASSWORD_CENTER_INFORMATION);
		}
		// Stores the updated user back under USER_INFO before the request is processed.
		requestObj.put("USER_INFO",user);
		DebugManager.debug(3,"InformationSummary :: storeRequestInfo() :: Exit = ["+requestObj+"]");
	}

/**
 *  This method is for processing end user request
 */
	public boolean processRequest(){
		DebugManager.debug(3,"InformationSummary :: processRequest() :: Entered");
		try{
		    // Uses the same key as storeRequestInfo: the offline request is handled by
		    // processRequestAtClient, and the online one by processRequest.
		    if(requestObj.containsKey("NO_INTERNET_CONNECTION")) {
			DebugManager.debug(3,"InformationSummary :: processRequest() :: No Internet Connnection");
                    	getClientStub().processRequestAtClient(requestObj);
    		}
			else {
				DebugManager.debug(3,"InformationSummary :: processRequest() :: Internet Connection");
				getClientStub().processRequest(requestObj);
			}
		}catch(OvLicException ex){
			// On failure, the error message for the exception code is shown and false is returned,
			// with the connection key left in place.
			JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(ex.getCode()),MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The key is removed only after a successful call, so both storeRequestInfo and this
		// method see the same connection state.
		requestObj.remove("NO_INTERNET_CONNECTION");
		DebugManager.debug(3,"InformationSummary :: processRequest() :: Exit = ["+requestObj+"]");
		return true;
	}

/**
 *  This method is Event Handler for Next Button
 */
	public void ButtonActionListener(OvLicJButton obj) {
		// The order matters: storeRequestInfo sets the next screen and request ID that
		// processRequest then sends to the stub.
		obj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!validateScr()) {
				}
				storeRequestInfo();
				storeResponsInfo();
				if(!processRequest()) {}
			}
		});
	}

/**
 *  This method is for going back to the previous screen
 */
	public boolean processRequestBack() {
		// Back is processed locally through processRequestAtClient, whatever the connection state,
		// and moves to the license owner info screen.
		requestObj.setCurrentScrID(25);
		requestObj.setNextScrID(ScreenFactory.RET_LICENSE_OWNER_INFO_SCR);
		// A failure shows its error and returns false.
		try {
			getClientStub().processRequestAtClient(requestObj);
		}catch(OvLicException ex){
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(ex.getCode()),
					MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

/**
 *  This method is Event Handler for Back Button
 */
	public void BackButtonActionListener(OvLicJButton obj) {
		// Delegates to processRequestBack, which reports its own errors.
		obj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!processRequestBack()) {
				}
			}
		});
	}

/**
 *  This method is for creating panel
 */
public void createPanel() {
		// Uses the 33-row layout that jbInit creates before calling this method.
		labelPanel.setLayout(gridlayout);
		// If there is no USER_INFO, nothing is added and the panel stays empty apart from its
		// background.
		Customer user = (Customer)getResponse().get("USER_INFO");
		if(user != null) {
			// The bold heading and three blanks fill two full rows, so the fields below start on a
			// new row.
			OvLicJLabel label = new OvLicJLabel(MsgHandler.getString(145, "Requestor Information"));
			label.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
			labelPanel.add(label, null);
			labelPanel.add(new OvLicJLabel(""),null);
			labelPanel.add(new OvLicJLabel(""),null);
			labelPanel.add(new OvLicJLabel(""),null);

			// A null first name gets an empty value label so every field still adds two cells and
			// the pairs stay aligned. Middle name and state are handled the same way.
			if((user.getFirstName()) != null){
				OvLicJLabel firstname = new OvLicJLabel(MsgHandler.getString(146, "First Name"));
				labelPanel.add(firstname,null);
				OvLicJLabel firstname1 = new OvLicJLabel(user.getFirstName());
				labelPanel.add(firstname1, null);
			}
			else{
				OvLicJLabel firstname = new OvLicJLabel(MsgHandler.getString(146, "First Name"));
				labelPanel.add(firstname,null);
				OvLicJLabel firstname1 = new OvLicJLabel("");
				labelPanel.add(firstname1, null);
			}

			if((user.getMiddleName()) != null){
				OvLicJLabel midlename = new OvLicJLabel(MsgHandler.getString(147, "Middle Initial"));
				labelPanel.add(midlename, null);
				OvLicJLabel midlename1  = new OvLicJLabel(user.getMiddleName());
				labelPanel.add(midlename1,null);
			}
			else{
				OvLicJLabel midlename = new OvLicJLabel(MsgHandler.getString(147, "Middle Initial"));
				labelPanel.add(midlename, null);
				OvLicJLabel midlename1  = new OvLicJLabel("");
				labelPanel.add(midlename1,null);
			}

			OvLicJLabel lastname = new OvLicJLabel(MsgHandler.getString(148, "Last Name"));
			labelPanel.add(lastname, null);
			OvLicJLabel lastname1  = new OvLicJLabel(user.getLastName());
			labelPanel.add(lastname1,null);

			OvLicJLabel title = new OvLicJLabel(MsgHandler.getString(76, "Title"));
			labelPanel.add(title, null);
			OvLicJLabel title1  = new OvLicJLabel(user.getTitle());
			labelPanel.add(title1,null);

			OvLicJLabel company = new OvLicJLabel(MsgHandler.getString(149, "Company"));
			labelPanel.add(company, null);
			OvLicJLabel company1 = new OvLicJLabel(user.getCompanyName());
			labelPanel.add(company1, null);

			OvLicJLabel phoneno = new OvLicJLabel(MsgHandler.getString(79, "Phone"));
			labelPanel.add(phoneno, null);
			OvLicJLabel phoneno1 = new OvLicJLabel(user.getPhone());
			labelPanel.add(phoneno1, null);

			OvLicJLabel phoneextn = new OvLicJLabel(MsgHandler.getString(150, "Phone Extn"));
			phoneextn.setFont(new java.awt.Font("SansSerif", 0, 12));
			labelPanel.add(phoneextn, null);
			OvLicJLabel phoneextn1 = new OvLicJLabel(user.getPhoneExt());
			labelPanel.add(phoneextn1, null);

			OvLicJLabel fax = new OvLicJLabel(MsgHandler.getString(81, "Fax"));
			labelPanel.add(fax, null);
			OvLicJLabel fax1 = new OvLicJLabel(user.getFax());
			labelPanel.add(fax1, null);

			OvLicJLabel address = new OvLicJLabel(MsgHandler.getString(151, "Address"));
			labelPanel.add(address, null);
			OvLicJLabel address1 = new OvLicJLabel(user.getAddress1());
			labelPanel.add(address1, null);
			OvLicJLabel address11 = new OvLicJLabel("");
			labelPanel.add(address11, null);
			OvLicJLabel address2 = new OvLicJLabel(user.getAddress2());
			labelPanel.add(address2, null);

			OvLicJLabel city = new OvLicJLabel(MsgHandler.getString(152, "City"));
			labelPanel.add(city, null);
			OvLicJLabel city1 = new OvLicJLabel(user.getCity());
			labelPanel.add(city1, null);

			if((user.getStateCode()) != null){
				OvLicJLabel state = new OvLicJLabel(MsgHandler.getString(153, "State"));
				labelPanel.add(state,null);
				OvLicJLabel state1 = new OvLicJLabel(user.getStateCode());
				labelPanel.add(state1,null);
			}
			else{
				OvLicJLabel state = new OvLicJLabel(MsgHandler.getString(153, "State"));
				labelPanel.add(state,null);
				OvLicJLabel state1 = new OvLicJLabel("");
				labelPanel.add(state1,null);
			}
			OvLicJLabel country = new OvLicJLabel(MsgHandler.getString(154, "Country"));
			labelPanel.add(country, null);
			// The stored country code is turned into a display name through OvLicList.
			OvLicJLabel country1 = new OvLicJLabel(OvLicList.getCountryName(user.getCountryCode()));
			labelPanel.add(country1, null);

			OvLicJLabel postalcode = new OvLicJLabel(MsgHandler.getString(155, "Postal Code"));
			labelPanel.add(postalcode, null);
			OvLicJLabel postalcode1 = new OvLicJLabel(user.getPostalCode());
			labelPanel.add(postalcode1, null);

			// One blank row separates the requestor section from the owner section.
			labelPanel.add(new OvLicJLabel(""),null);
			labelPanel.add(new OvLicJLabel(""),null);

			// Add the owner information
			OvLicJLabel contactlabel = new OvLicJLabel(MsgHandler.getString(156, "Owner Information"));
			contactlabel.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
			labelPanel.add(contactlabel, null);
			labelPanel.add(new OvLicJLabel(""),null);
			labelPanel.add(new OvLicJLabel(""),null);
			labelPanel.add(new OvLicJLabel(""),null);

			// The owner section repeats the requestor layout, using the CS-prefixed getters of the
			// same Customer.
			OvLicJLabel firstname = new OvLicJLabel(MsgHandler.getString(146, "First Name"));
			labelPanel.add(firstname,null);
			OvLicJLabel firstname1 = new OvLicJLabel(user.getCSFirstName());
			labelPanel.add(firstname1, null);


			OvLicJLabel midlename = new OvLicJLabel(MsgHandler.getString(147, "Middle Initial"));
			labelPanel.add(midlename, null);
			OvLicJLabel midlename1  = new OvLicJLabel(user.getCSMiddleName());
			labelPanel.add(midlename1,null);

			OvLicJLabel csLastname = new OvLicJLabel(MsgHandler.getString(148, "Last Name"));
			labelPanel.add(csLastname, null);
			OvLicJLabel csLastname1  = new OvLicJLabel(user.getCSLastName());
			labelPanel.add(csLastname1,null);

			OvLicJLabel csTitle = new OvLicJLabel(MsgHandler.getString(76, "Title"));
			labelPanel.add(csTitle, null);
			OvLicJLabel csTitle1  = new OvLicJLabel(user.getCSTitle());
			labelPanel.add(csTitle1,null);

			OvLicJLabel csCompany = new OvLicJLabel(MsgHandler.getString(149, "Company"));
			labelPanel.add(csCompany, null);
			OvLicJLabel csCompany1 = new OvLicJLabel(user.getCSCompanyName());
			labelPanel.add(csCompany1, null);

			OvLicJLabel csPhoneno = new OvLicJLabel(MsgHandler.getString(79, "Phone"));
			labelPanel.add(csPhoneno, null);
			OvLicJLabel csPhoneno1 = new OvLicJLabel(user.getCSPhone());
			labelPanel.add(csPhoneno1, null);

			OvLicJLabel csPhoneextn = new OvLicJLabel(MsgHandler.getString(150, "Phone Extn"));
			labelPanel.add(csPhoneextn, null);
			OvLicJLabel csPhoneextn1 = new OvLicJLabel(user.getCSPhoneExt());
			labelPanel.add(csPhoneextn1, null);

			OvLicJLabel csFax = new OvLicJLabel(MsgHandler.getString(81, "Fax"));
			labelPanel.add(csFax, null);
			OvLicJLabel csFax1 = new OvLicJLabel(user.getCSFax());
			labelPanel.add(csFax1, null);

			OvLicJLabel csAddress = new OvLicJLabel(MsgHandler.getString(151, "Address"));
			labelPanel.add(csAddress, null);
			OvLicJLabel csAddress1 = new OvLicJLabel(user.getCSAddress1());
			labelPanel.add(csAddress1, null);
			OvLicJLabel csAddress11 = new OvLicJLabel("");
			labelPanel.add(csAddress11, null);
			OvLicJLabel csAddress2 = new OvLicJLabel(user.getCSAddress2());
			labelPanel.add(csAddress2, null);

			OvLicJLabel csCity = new OvLicJLabel(MsgHandler.getString(152, "City"));
			labelPanel.add(csCity, null);
			OvLicJLabel csCity1 = new OvLicJLabel(user.getCSCity());
			labelPanel.add(csCity1, null);

			// As in the requestor section, a null state code is shown as an empty label to keep
			// the cell count at two.
			if((user.getCSStateCode()) != null){
				OvLicJLabel state = new OvLicJLabel(MsgHandler.getString(153, "State"));
				labelPanel.add(state,null);
				OvLicJLabel state1 = new OvLicJLabel(user.getCSStateCode());
				labelPanel.add(state1,null);
			}
			else{
				OvLicJLabel state = new OvLicJLabel(MsgHandler.getString(153, "State"));
				labelPanel.add(state,null);
				OvLicJLabel state1 = new OvLicJLabel("");
				labelPanel.add(state1,null);
			}
			OvLicJLabel csCountry = new OvLicJLabel(MsgHandler.getString(154, "Country"));
			labelPanel.add(csCountry, null);
			OvLicJLabel csCountry1 = new OvLicJLabel(OvLicList.getCountryName(user.getCSCountryCode()));
			labelPanel.add(csCountry1, null);

			OvLicJLabel csPostalcode = new OvLicJLabel(MsgHandler.getString(155, "Postal Code"));
			labelPanel.add(csPostalcode, null);
			OvLicJLabel csPostalcode1 = new OvLicJLabel(user.getCSPostalCode());
			labelPanel.add(csPostalcode1, null);

		}
		// Runs whether or not a user was found, so the scroll pane's view is white in both cases.
		labelPanel.setBackground(Color.white);
	}
}
