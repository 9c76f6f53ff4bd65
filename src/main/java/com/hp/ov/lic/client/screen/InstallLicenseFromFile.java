package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTable;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.OvLicLicenseDetail;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLicense;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * <b>Overview:</b> Screen allows the user to enter path of the file containing licenses from the
 * user and allows browsing of the file using a file-browser.<p>
 */
public class InstallLicenseFromFile extends OvLicJPanel
{
	OvLicJLabel jlblHeading 				= new OvLicJLabel();
	OvLicJTextArea jLblDescription 			= new OvLicJTextArea();
	JPanel jPanel1 							= new JPanel();
	OvLicJLabel jLblInformation 			= new OvLicJLabel();
	OvLicJLabel jLblColorRed 				= new OvLicJLabel();
	OvLicJLabel jLblColorGreen 				= new OvLicJLabel();
	Border border1;
	Border border2;
	JScrollPane jScrollPane 				= new JScrollPane();
	private OvLicJTable jTableImport;
	private static OvLicJTableModel objTablModel;
	OvLicJLabel jLblUPwds 					= new OvLicJLabel();
	OvLicJLabel jLblIPwds 					= new OvLicJLabel();
	OvLicJButton jbtnInstall 						= new OvLicJButton();
	JPanel jPanel3 							= new JPanel();
	OvLicJLabel jLabelFilePath 				= new OvLicJLabel();
	TitledBorder titledBorder1;
	OvLicJTextField jTxtPath 				= new OvLicJTextField();
	OvLicJButton jbtnBrowse 						= new OvLicJButton();
	Border border3;
	OvLicJButton jbtnView 						= new OvLicJButton();
	/**
	 * filePath, data, arlStrLics and isInstalled are static, so they outlive each screen instance;
	 * a screen built for install results reuses the rows left by the one before it.
	 */
	private static String filePath			= null;
	private static Object[][] data;
	private static ArrayList arlStrLics;
	private JFileChooser chooser;
	/**
	 * isInstalled[i] belongs to row i of arlStrLics; it is cleared on each file read and rebuilt
	 * by processAction(false).
	 */
	private static boolean[] isInstalled;
	private OvLicFileFilter datFilter;

	// Variables declaration
	// Table columns
	private String[] columnNames     		= {MsgHandler.getString(38, "Select"), 
				MsgHandler.getString(172, "Product Number"),  
				MsgHandler.getString(39, "LTU"), 
	MsgHandler.getString(173, "Capacity"), 
	MsgHandler.getString(174, "Password Type"),
	MsgHandler.getString(195, "Annotation")};

	//Initial number of rows in the table.
	private int arrNoRows 					= 10;

	// Number of columns in the table
	private int arrNoColumns 				= 6;

	/**
	 * Constructor of <B>InstallLicenseFromFile.java</B><p>
	 * Constructor for the InstallLicenseFromFile screen
	 * Invokes <CODE>InstallLicenseFromFile(Response _rddData)</CODE> constructor of
	 * the super class
	 * @param _rddData Response Object received from previous screen
	 * @see com.hp.ov.lic.data.Response
	 * @see com.hp.ov.lic.client.framework.OvLicJPanel
	 */
	public InstallLicenseFromFile(Response _rddData)
	{
		super(_rddData);
		try
		{
			// jbInit must run first: paintData inside it creates jTableImport, which the help ID
			// below is attached to.
			jbInit();
			process();
			CSH.setHelpIDString(jTableImport, "Table_install_license");
			CSH.setHelpIDString(jTxtPath, "Text_install_license_from_file");
		}
		catch (Exception e)
		{
			// A failure here leaves the panel partly built; it is only printed.
			e.printStackTrace();
		}
	}


	void jbInit() throws Exception
	{
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178));

		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));

		titledBorder1 = new TitledBorder("");

		border3 = BorderFactory.createEmptyBorder();

		// Heading of the screen
		jlblHeading.setFont(new java.awt.Font("SansSerif", 1, 12));
		jlblHeading.setText(MsgHandler.getString(11, "Install/Restore License Key from file"));
		jlblHeading.setBounds(new Rectangle(24, 18, 400, 18));

		setBackground(Color.white);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));

		// With no layout manager every child shows only through its setBounds.
		this.setLayout(null);

		jLblDescription.setText(MsgHandler.getString(175, "Enter the file name containing licenses to install in this system"));
		jLblDescription.setBounds(new Rectangle(24, 45, 350, 45));

		jLblInformation.setText(MsgHandler.getString(176, "Please check the licenses to be installed"));
		jLblInformation.setBounds(new Rectangle(24, 195, 350, 20));

		jLblColorRed.setBackground(Color.red);
		jLblColorRed.setForeground(Color.red);
		jLblColorRed.setAlignmentX(0.5F);
		jLblColorRed.setOpaque(true);
		jLblColorRed.setText("");
		jLblColorRed.setBounds(new Rectangle(25, 373, 15, 15));

		jLblColorGreen.setBackground(Color.green.brighter().darker());
		jLblColorGreen.setForeground(Color.green.brighter().darker());
		jLblColorGreen.setAlignmentX(0.5F);
		jLblColorGreen.setOpaque(true);
		jLblColorGreen.setText("");
		jLblColorGreen.setBounds(new Rectangle(25, 396, 15, 15));

		jPanel1.setLayout(null);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setBounds(new Rectangle(24, 90, 360, 50));

		// Legend for installed licenses
		jLblIPwds.setRequestFocusEnabled(true);
		jLblIPwds.setText(MsgHandler.getString(177, "Installed licenses"));
		jLblIPwds.setBounds(new Rectangle(50, 394, 250, 17));

		jbtnInstall.setText(MsgHandler.getString(178, "Install"));
		// Panel for Install button
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(2, 416, 411, 40));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setBackground(Color.white);

		jLabelFilePath.setText(MsgHandler.getString(179, "File path"));
		jLabelFilePath.setBounds(new Rectangle(6, 13, 88, 25));

		jTxtPath.setBounds(new Rectangle(100, 15, 160, 22));
		jTxtPath.requestFocus();

		jbtnBrowse.setText(MsgHandler.getString(180, "Browse"));

		jbtnBrowse.setBounds(new Rectangle(268, 15, 77, 22));
		jbtnBrowse.requestFocus();


		jbtnView.setBounds(new Rectangle(24, 162, 151, 22));
		jbtnView.setText(MsgHandler.getString(181, "View file contents"));

		this.add(jlblHeading, null);
		this.add(jLblDescription, null);
		this.add(jPanel3, null);
		// jPanel3 keeps JPanel's default FlowLayout, which ignores these constraints and centres
		// the button itself.
		jPanel3.add(jbtnInstall, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		this.add(jPanel1, null);
		jPanel1.add(jLabelFilePath, null);
		jPanel1.add(jTxtPath, null);
		jPanel1.add(jbtnBrowse, null);
		this.add(jbtnView, null);
		this.add(jLblUPwds, null);
		this.add(jLblColorGreen, null);
		this.add(jLblIPwds, null);
		this.add(jScrollPane,null);
		this.add(jLblInformation, null);

		// paintData must run before the scroll pane is given its view, since it creates a new
		// table each time.
		paintData();

		jScrollPane.setBounds(new Rectangle(22, 220, 360, 135));
		jScrollPane.getViewport().setBackground(Color.white);
		jScrollPane.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane.setViewportView(jTableImport);


		this.add(jScrollPane,null);

	}

	/**
	 * <b>Method:</b>	process<p>
	 * <b>Description:</b>	This method deals with appropriate functionality when
	 * respective buttons are clicked.<p>
	 * @param no arguments
	 * @exception no exceptions
	 * @return no return 
	 * @see no references
	 * @serial no incidental data
	 */
	public void process(){
		jbtnBrowse.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				browseAction();
			}
		});

		jbtnView.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){

				readFromFile();

			}
		});
		jbtnInstall.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent ae){
				// Install only after the server confirms the license file is writable; a server
				// error counts as not writable.
				if (isLicFileWritable()){
					processAction(false);	
				}
			}
		});


	}

	/**
	 * <b>Method:</b>	browseAction<p>
	 * <b>Description:</b>	Launches a file-browser to browse the file location.<p>
	 * @param no arguments
	 * @exception no exceptions
	 * @return <br/>
	 * @see no references
	 * @serial no incidental data
	 */
	public void browseAction(){
		int returnValue;
		chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		//Entering different extensions for dat files
		String allDatExts = "dat";
		String allDatDesc = "All Dat Files";
		this.datFilter = new OvLicFileFilter(allDatExts,allDatDesc);
		chooser.addChoosableFileFilter(datFilter);

		if(filePath!=null){
			File f = new File(filePath);
			// Given a file rather than a folder, JFileChooser opens in its parent folder.
			chooser.setCurrentDirectory(f);
		}
		returnValue = chooser.showDialog(this, "Open");
		// On cancel, the field below is still reset to the last chosen path, replacing anything
		// typed.
		if (chooser.getSelectedFile() != null && returnValue != JFileChooser.CANCEL_OPTION) {
			filePath = chooser.getSelectedFile().getAbsolutePath();
			// Text after the last dot; "keys.dat" gives "dat", and a name without a dot is
			// compared whole.
			String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1).trim();
			// Checking for JAR EXE DLL files 
			if (fileExt.equalsIgnoreCase("jar") || fileExt.equalsIgnoreCase("exe") || fileExt.equalsIgnoreCase("dll")) {
				// filePath already holds the rejected path, but the text field keeps its old
				// value, and readFromFile reads the field.
				JOptionPane.showMessageDialog(this, MsgHandler.getString(171, "Sorry, you cannot select this file"), MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
				jbtnBrowse.requestFocus();
				return;
			}
		}


		jTxtPath.setText(filePath);
		jbtnBrowse.requestFocus();
	}
	/**
	 * <b>Method:</b>	readFromFile<p>
	 * <b>Description:</b>	Reads the content from the file and displays the list of passwords
	 *                      in the file.<p>
	 * @param no arguments
	 * @exception no exceptions
	 * @return no return <br/>
	 * @see no references
	 * @serial no incidental data
	 */
	public void readFromFile(){
		// The path is taken from the text field, so a typed path wins over the last browsed one.
		filePath = jTxtPath.getText();

		try{
			FileReader fr = new FileReader(filePath);
			BufferedReader br = new BufferedReader(fr);
			int i=0;
			arlStrLics = new ArrayList();
			isInstalled = null;
			String strLines = new String();

			// Each line, blank ones included, becomes one entry; the server parses them in
			// processAction(true).
			while ((strLines = br.readLine()) != null) {
				arlStrLics.add(i++,strLines);
			}
			br.close();
			fr.close();
		} catch(FileNotFoundException ex){
		} catch(IOException ex){
		}

		// If the file cannot be opened, arlStrLics and isInstalled keep their previous values and
		// are still sent for validation.
		processAction(true);
	}
	/**
	 * <b>Method:</b>	processAction<p>
	 * <b>Description:</b>	Sends request to server for installing licenses
	 *                     in the file.<p>
	 * @param checkValid Boolean specifying whether to 
	 *                   check the validity of the password or not.
	 * @exception no exceptions
	 * @return <CODE>Response</CODE> Response object
	 *                               received from the server.
	 * @see <CODE>Response</CODE>
	 * @see <CODE>OvLicException</CODE>
	 * @serial no incidental data
	 */
	public Response processAction(boolean checkValid){
		Request req = new Request();
		ArrayList arlLicToInstall = new ArrayList();
		req.setCurrentScrID(3);
		req.put("PDF",getClientStub().getPDFile());
		req.put("IMPORT_FILE_PATH",filePath);

		if( !checkValid ){
			int selectedRows = 0;
			// Flags are created on the first install after a read, all false, one per current row.
			if( isInstalled == null ){
				isInstalled = new boolean[arlStrLics.size()];
				for (int i = 0 ; i < arlStrLics.size(); i++){
					isInstalled[i] = false;
				}
			}
			req.put("INSTALLED_PWDS_FLAGS",isInstalled);
			for( int i = 0; i < arlStrLics.size() ; i++ ){
				// data[i][0] must hold a Boolean; paintData sets it for every row.
				Boolean selected = (Boolean)data[i][0];
				if( selected.booleanValue() ){
					// selectedRows counts entries already added, so this always appends.
					arlLicToInstall.add(selectedRows++, arlStrLics.get(i));
				}
			}
			req.setRequestID(Request.REQ_IMPORT_LICS);
			req.setNextScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
			req.put("IMPORT_LICS",arlLicToInstall);
			req.put("SHOW_IMPORTED_LICS","true");
		}else{
			req.setRequestID(Request.REQ_DECRYPT_LICS);
			req.setNextScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
			req.put("STR_LICS",arlStrLics);
		}
		try {
			Response tempRes = getClientStub().processRequest(req);
			if( checkValid ){
				// From here on arlStrLics holds the parsed entries returned by the server, not
				// text lines; paintData casts them to OvLicLicenseDetail and installs send these
				// objects.
				arlStrLics = (ArrayList)tempRes.get("PWD_LIST");
				if( arlStrLics.size() == 0 ){
					JOptionPane.showMessageDialog(this,MsgHandler.getString(182,"No licenses found"),MsgHandler.getString(36, "Error"),JOptionPane.ERROR_MESSAGE);
				}
			}
			return tempRes;
		} catch (OvLicException exp) {
			exp.printStackTrace();
		}
		// On a server error an empty Response is returned; the callers here ignore the return
		// value.
		return new Response();
	}

	/**
	 * <b>Method:</b>	paintData<p>
	 * <b>Description:</b>	Paints the list of license keys in the file onto the table.<p>
	 * @param no arguments
	 * @exception no exceptions
	 * @return no return <br/>
	 * @see no references
	 * @serial no incidental data
	 */
	public void paintData(){
		int maxWidth = 200;
		int x = 0;
		Response tmpResponse = getResponse();
		// Keeps 10 entries unless a PWD_LIST or install result gives one entry per row.
		int tableSelectedState[] = new int[10];

		// Without SHOW_IMPORTED_LICS the rows are rebuilt from the validation result; with it, the
		// rows from the previous screen are kept and only their install state is worked out.
		if( tmpResponse.get("SHOW_IMPORTED_LICS") == null ){
			if( tmpResponse.get("PWD_LIST") != null ){
				arlStrLics = (ArrayList)tmpResponse.get("PWD_LIST");
				tableSelectedState = new int[arlStrLics.size()];
			}
			else{
				arlStrLics = new ArrayList();
			}
			arrNoRows = arlStrLics.size();
			// Drop licenses that are not valid
			for( int i = 0; i < arlStrLics.size(); i++ ){
				OvLicLicenseDetail prdDetails = (OvLicLicenseDetail)arlStrLics.get(i);
				if( !prdDetails.isValid(true) ){
					arlStrLics.remove(i);
					i--;
					arrNoRows--;
				}
			}
			// Assigning the data to the Table
			this.data = new Object[arrNoRows][arrNoColumns];
		}else{
			String boolValue = (String)tmpResponse.get("SHOW_IMPORTED_LICS");
			if( boolValue.equalsIgnoreCase("true") ){
				tableSelectedState = verifyImportLicense();
			}
		}

		// The field shows the static filePath whenever the response carries a path, otherwise it
		// is cleared.
		if(tmpResponse.get("IMPORT_FILE_PATH") != null)
			jTxtPath.setText(filePath);
		else
			jTxtPath.setText("");

		// Assigning the data to the Table
		for( int i = 0; i < arlStrLics.size() ; i++) {
			OvLicLicenseDetail prdDetails = (OvLicLicenseDetail)arlStrLics.get(i);

			// Every cell starts blank so columns whose value is -1 or null show nothing.
			data[i][0] = "";
			data[i][1] = "";
			data[i][2] = "";
			data[i][3] = "";
			data[i][4] = "";
			data[i][5] = "";

			data[i][0] = new Boolean(false);

			if ( prdDetails.getProductNumber() != null && prdDetails.getProductNumber().length() != 0 ) {
				data[i][1] = prdDetails.getProductNumber();
			} else {
				// Without a product number the feature ID is shown instead.
				data[i][1] = ""+new Integer(prdDetails.getFeatureID());
			}

			// -1 marks an unset LTU, capacity or password type; the cell stays blank.
			if (prdDetails.getLTU() != -1)
				data[i][2] = ""+prdDetails.getLTU();
			if ( prdDetails.getCapacity() != -1) {
				data[i][3]  = ""+prdDetails.getCapacity();
			}
			if ( prdDetails.getPasswordType() != -1 ){
				data[i][4] = ""+printPwdType(prdDetails.getPasswordType());
			}
			if ( prdDetails.getAnnotation() != null ) {
				data[i][5] = prdDetails.getAnnotation();
				// The longest annotation's character count is used directly as the column width,
				// never below 200; a 250-character annotation gives 250.
				int cellLen = prdDetails.getAnnotation().length();
				if( cellLen > maxWidth )
					maxWidth = cellLen;
			}else {
				data[i][5] = "";
			}

		}
		this.objTablModel = new OvLicJTableModel(data, columnNames, tableSelectedState,ScreenFactory.RET_LICENSE_FROM_FILE);
		jTableImport = new OvLicJTable(objTablModel);

		if( tmpResponse.get("SHOW_IMPORTED_LICS") != null ){
			// The coloured renderer is used only after an install, with the per-row state from
			// verifyImportLicense.
			CustomTableCellRenderer renderer = new CustomTableCellRenderer(tableSelectedState);
			try{
				jTableImport.setDefaultRenderer(Class.forName("java.lang.String"),renderer);
			}catch( ClassNotFoundException excp ){
				excp.printStackTrace();
			}
		}

		jTableImport.getColumnModel().getColumn(0).setPreferredWidth(50);
		jTableImport.getColumnModel().getColumn(1).setPreferredWidth(100);
		jTableImport.getColumnModel().getColumn(2).setPreferredWidth(50);
		jTableImport.getColumnModel().getColumn(3).setPreferredWidth(100);
		jTableImport.getColumnModel().getColumn(4).setPreferredWidth(100);
		jTableImport.getColumnModel().getColumn(5).setPreferredWidth(maxWidth);
	}

	/**
	 * <b>Method:</b>	printPwdType<p>
	 * <b>Description:</b>	Converts the password type into text.<p>
	 * @param pwdType Integer specifying the type of Password
	 * @exception no exceptions
	 * @return <CODE>String</CODE> 
	 * @see no references
	 * @serial no incidental data
	 */
	public String printPwdType(int pwdType){
		String strType = new String();
		// The checks do not overlap, so at most one matches; any other code gives an empty string.
		if (pwdType == OvLicLicense.IO_LICENSE ) {
			strType = "Instant On";
		}
		if (pwdType == OvLicLicense.PERM_LICENSE || pwdType ==20 || pwdType ==21 || pwdType ==22 || pwdType ==40) {
			strType = "Permanent";
		}
		if (pwdType == OvLicLicense.TEMP_LICENSE ) {
			strType = "Temporary";
		}
		if (pwdType == OvLicLicense.EVAL_LICENSE || pwdType ==30 || pwdType ==31 || pwdType ==32 ) {
			strType = "Evaluation";
		}
		return strType;
	}

	/**
	 * <b>Method:</b>	verifyImportLicense<p>
	 * <b>Description:</b>	Verifies whether or not the licenses specified in the file
	 *                      have been installed successfully and displays the result on the table.<p>
	 * @param no arguments
	 * @exception no exceptions
	 * @return <CODE>int</CODE> Array containing the types for each row in the table.
	 * @see no references
	 * @serial no incidental data
	 */
	public int[] verifyImportLicense(){
		int tableSelectState[] = new int[arlStrLics.size()];
		Response respOnScr = getResponse();
		ArrayList installedLicenses;
		if( respOnScr.get("PWD_LIST") != null ){
			installedLicenses = (ArrayList)respOnScr.get("PWD_LIST");
		}
		else{
			installedLicenses = new ArrayList();
		}
		// isInstalled needs an entry for every row of data; processAction(false) sizes it from
		// arlStrLics before the install.
		for( int i = 0; i < data.length ; i++ ){
			Boolean selected = (Boolean)data[i][0];
			if( !isInstalled[i] ){
				if( selected.booleanValue() ){
					for (int j = 0; j < installedLicenses.size(); j++){
						if (arlStrLics.get(i).equals(installedLicenses.get(j))){
							isInstalled[i] = true;
							tableSelectState[i] = CustomTableCellRenderer.SEL_INSTALLED_PWDS;
							break;
						}
						// Reset after every non-matching item; only the break on a match leaves
						// the row marked installed.
						isInstalled[i] = false;
						tableSelectState[i] = CustomTableCellRenderer.SEL_NON_INSTALLED_PWDS;
					}
				}else{
					tableSelectState[i] = CustomTableCellRenderer.NON_SELECTED_PWDS;
				}
			}
			else{
				// Rows installed by an earlier install stay marked installed even when no longer
				// selected.
				tableSelectState[i] = CustomTableCellRenderer.SEL_INSTALLED_PWDS;
			}
		}
		return tableSelectState;
	}

	/**
	 * <b>Method:</b>	isLicFileWritable<p>
	 * <b>Description:</b>	Checks with the sever if the lic file is writable.<p>
	 * @param no arguments
	 * @exception no exceptions
	 * @return boolean
	 * @see <CODE>OvLicException</CODE>
	 * @serial no incidental data
	 */
	public boolean isLicFileWritable(){

		Request req = new Request();
		req.setCurrentScrID(3);
		req.setRequestID(Request.REQ_LICFILE_WRITABLE);
		req.setNextScrID(0);

		try {
			Response tempResp = getClientStub().processRequest(req);
			// Compared as text, so a Boolean true or the string "TRUE" both count as writable.
			if( tempResp.get("LIC_WRITABLE").toString().equalsIgnoreCase("true") ){
				return true;
			}else{
				JOptionPane.showMessageDialog(this,MsgHandler.getString(37, "Sorry, you do not have sufficient permissions to do this operation."), MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (OvLicException exp) {
			// Treated as not writable, with no message shown.
			return false;
		}
	}


}
