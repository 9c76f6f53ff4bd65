/*
 * Shows every license detail from the screen's Response in a nine-column table, together with the
 * machine's host name and IP address, with rows coloured by validity. The constructor runs jbInit,
 * which lays out the fixed panel and calls paintData. paintData may first fetch data through
 * processAction(true), then fills data, builds the static table model and table, and attaches a
 * renderer with one colour code per row. When the list is empty, a message panel in the same
 * bounds is shown instead of the table. Toggling the "include invalid" checkbox calls
 * processAction(false), which sends a read request carrying the checkbox state. Every
 * processAction call also sets LicenseManager.isReport to "Y".
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJCheckBox;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTable;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.OvLicLicenseDetail;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLicense;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Report License screen of the license management tool. <br>
 * It displays the user a list of licenses that the user has for various Openview
 * Charting products.
 * The license list is displayed in a table.
 * This screen also has a check box to allow for invalid licenses to be listed.
 */
public class ReportLicense extends OvLicJPanel{
  
	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJCheckBox jChkBoxInvalid = new OvLicJCheckBox();

	/** Model of the report table. */
	private static OvLicJTableModel objTableModel;
	/**
	 * Nine cells per license row, filled by paintData; getColor sizes its loop from this array, so
	 * it must be filled for the same list first.
	 */
	Object[][] data;

	JPanel jPanel2 = new JPanel();
	/**
	 * Two rows and two columns: the adds at 447–450 place the IP label and field on the first row
	 * and the host name pair on the second.
	 */
	GridLayout gridLayout1 = new GridLayout(2, 2);

	OvLicJLabel jLabelIPAddress = new OvLicJLabel();
	OvLicJLabel jLabelHostName = new OvLicJLabel();
	OvLicJTextField jTextFieldIPAddress = new OvLicJTextField();
	OvLicJTextField jTextFieldHostName = new OvLicJTextField();
	OvLicJLabel jLabel2 = new OvLicJLabel();

    JScrollPane jScrollPane1;

    /** Table object. */
	private static OvLicJTable jTableReport ;

	private Request objRequest;

	private String[] columnNames = { MsgHandler.getString(172,"Product Number"),MsgHandler.getString(39,"LTU"),MsgHandler.getString(173,"Capacity"),
		MsgHandler.getString(194,"Expiration Date"),MsgHandler.getString(174,"Password Type"),MsgHandler.getString(195,"Annotation"),
		MsgHandler.getString(46,"Host Name"),MsgHandler.getString(45,"IP Address"),MsgHandler.getString(196,"Device ID")};

	/**
	 * Placeholder; paintData replaces it with the list size.
	 */
	private int arrNoRows = 6;


	private int arrNoColumns = 9;
	
	OvLicJLabel jLabel4 = new OvLicJLabel();
	OvLicJLabel jLabel6 = new OvLicJLabel();
	OvLicJLabel jLabel5 = new OvLicJLabel();
	OvLicJLabel jLabel7 = new OvLicJLabel();
	JPanel jPanelNoLicenses = new JPanel();
    FlowLayout flwLayout = new FlowLayout();
	
	/**
	 * Counts, across every paintData call on this instance, the rows whose isValid(true) check
	 * holds.
	 */
	int countOfValidPwds = 0;
    /** Display message when there are no licenses found. */
    OvLicJLabel jLabelNoLicenses = new OvLicJLabel();


    /**
     * Creates a <code>ReportLicense</code> object.
     * Set the heading for the panel.
     */
	public ReportLicense(Response response)	{
		super(response);	
	    try 	{
	        jbInit();
			// Set after jbInit because paintData creates the table. When no licenses are found, no
			// new table is built, so the static field still holds an earlier instance's table, or
			// null.
			CSH.setHelpIDString(jTableReport,"Table_report_license");
			CSH.setHelpIDString(jChkBoxInvalid,"Checkbox_report_password");
	    }
	    catch(Exception e)	{
	    }
  	}

	private void jbInit() throws Exception{
	
		jLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));
		jLabel1.setText(MsgHandler.getString(13,"Report License Key"));
		jLabel1.setBounds(new Rectangle(29, 19, 160, 19));
		this.setBackground(Color.white);
		this.setAlignmentY((float) 0.5);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		this.setLayout(null);
		jChkBoxInvalid.setFocusPainted(true);
		jChkBoxInvalid.setText(MsgHandler.getString(197,"Include invalid licenses"));
		jChkBoxInvalid.setBounds(new Rectangle(24, 358, 190, 16));
		// Re-requests the list with the current checkbox state; the returned Response is not used
		// here.
		jChkBoxInvalid.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e)	{
                processAction(false);
			}
		});
		jPanel2.setBackground(Color.darkGray);
		jPanel2.setBounds(new Rectangle(27, 61, 204, 44));
		jPanel2.setLayout(gridLayout1);
		jLabelIPAddress.setBackground(Color.white);
		jLabelIPAddress.setOpaque(true);
		jLabelIPAddress.setRequestFocusEnabled(true);
		jLabelIPAddress.setText(MsgHandler.getString(45,"IP Address"));
		jLabelHostName.setBackground(Color.white);
		jLabelHostName.setAlignmentY((float) 0.5);
		jLabelHostName.setOpaque(true);
		jLabelHostName.setText(MsgHandler.getString(46,"Host Name"));
				// Both fields are display-only and are filled from SYSTEM_INFO in paintData.
				jTextFieldIPAddress.setEditable(false);
		jTextFieldIPAddress.setEnabled(false);
		jTextFieldIPAddress.setText("");
		jTextFieldHostName.setEditable(false);
		jTextFieldHostName.setEnabled(false);
		jTextFieldHostName.setText("");
		jTextFieldIPAddress.setText("");

		// A 15×15 red swatch at the same height as the "Invalid Licenses" label to its right.
		jLabel4.setBackground(Color.red);
		jLabel4.setOpaque(true);
		jLabel4.setText("");
		jLabel4.setBounds(new Rectangle(26, 315, 15, 15));

		jLabel5.setBounds(new Rectangle(55, 315, 120, 19));
		jLabel5.setText(MsgHandler.getString(198,"Invalid Licenses"));
		
		this.add(jPanel2, null);
		jPanel2.add(jLabelIPAddress, null);
		jPanel2.add(jTextFieldIPAddress, null);
		jPanel2.add(jLabelHostName, null);
		jPanel2.add(jTextFieldHostName, null);
		this.add(jChkBoxInvalid, null);
		this.add(jLabel4,  null);
		this.add(jLabel5, null);
		this.add(jLabel7, null);
		this.add(jLabel6, null);

		jScrollPane1= new JScrollPane();
		// at first it is assumed that there are valid licenses
		jScrollPane1.setBounds(new Rectangle(26, 140, 345, 160));
		jScrollPane1.getViewport().setBackground(Color.white);
		// Occupies the same bounds as jScrollPane1, so whichever of the two is visible appears in
		// that spot; it starts hidden.
		jPanelNoLicenses.setBounds(new Rectangle(26, 140, 345, 160));
		jPanelNoLicenses.setBackground(Color.white);		
		flwLayout =(FlowLayout)jPanelNoLicenses.getLayout();
		flwLayout.setHgap(5);
		// A vertical gap of 60 moves the message down into the 160-pixel-high panel.
		flwLayout.setVgap(60);
		
		jLabelNoLicenses.setText(MsgHandler.getString(233,"No valid license(s) found"));		
		jPanelNoLicenses.add(jLabelNoLicenses, "Center");
		this.add(jPanelNoLicenses,null);
		jPanelNoLicenses.setVisible(false);
		jPanelNoLicenses.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());

		// paintData returns false only for an empty list, and in that case no table is built to
		// add.
		boolean licensesFound = paintData();
		if(licensesFound) {	
			jScrollPane1.setViewportView(jTableReport);
			this.add(jScrollPane1, null);
		}
		else {
			jScrollPane1.setVisible(false);
			jPanelNoLicenses.setVisible(true);
		}
		this.add(jLabel1, null);
		jChkBoxInvalid.requestFocus();

	}	
	/**
	 * Checks the validity of the response and paints the data on the table.
	 */

   public boolean paintData()  	{

       // colWidth starts at 200 and rises to the longest annotation length, which becomes the
       // annotation column's preferred width.
       int colWidth=200,w;
		Response response=getResponse();
		
		// PAINT_DIRECT "true" makes the screen fetch its own data; the fetched response replaces
		// the stored one for the rest of this method.
		if(response.get("PAINT_DIRECT")!=null)	{
		if(((String)response.get("PAINT_DIRECT")).equalsIgnoreCase("true"))
			response = processAction(true);
        response.remove("PAINT_DIRECT");
		}

        ArrayList arlPwdList;

		// A missing PWD_LIST, as in the empty Response returned after a failed request, leads to
		// the "no licenses" panel.
		if(response.get("PWD_LIST") != null)
			arlPwdList = (ArrayList)response.get("PWD_LIST");
		else	{
            arlPwdList = new ArrayList();
        }

		if(response.get("SYSTEM_INFO") != null)	{
            Machine machine = (Machine)response.get("SYSTEM_INFO");
            jTextFieldHostName.setText(machine.getHostName());
            jTextFieldIPAddress.setText( machine.getPrimaryIPAddress());
        }
		
        boolean bShowInvLics=false;
		boolean bShowInvalidLics=false;
		// An echoed SHOW_INVALID_LICS "true" ticks the checkbox; this code only sets the checkbox,
		// never clears it.
		if(response.get("SHOW_INVALID_LICS") != null)
			if( ((String)response.get("SHOW_INVALID_LICS")).equalsIgnoreCase("true"))
				bShowInvLics = true;
		if (bShowInvLics == true) 	jChkBoxInvalid.setSelected(true); 

		// Returns before data and the table are rebuilt, so both keep their previous contents.
		if(arlPwdList.size() == 0)	{
			return false;
		}
		arrNoRows = arlPwdList.size();
		data = new Object[arrNoRows][arrNoColumns];
		
		Object objstrLic = new Object();
	
		OvLicLicenseDetail  objParsedLicDetails = null;
		for(int i1 = 0;i1 < arlPwdList.size(); i1++)	{
            objParsedLicDetails =(OvLicLicenseDetail)arlPwdList.get(i1) ;
            if (objParsedLicDetails.isValid(true))countOfValidPwds++;
			
			// Cells start blank; a value of -1 from a numeric getter leaves its cell empty.
			data[i1][0] = "";
			data[i1][1] = "";
			data[i1][2] = "";
			data[i1][3] = "";
			data[i1][4] = "";
			data[i1][5] = "";
			data[i1][6] = "";
			data[i1][7] = "";
			data[i1][8] = "";
			// without a product number the feature ID is shown
			if(objParsedLicDetails.getProductNumber() == null || objParsedLicDetails.getProductNumber().length()==0)
				data[i1][0] = new Integer( objParsedLicDetails.getFeatureID());
			else 
				data[i1][0] = objParsedLicDetails.getProductNumber();
		
		if (objParsedLicDetails.getLTU() !=-1 )
			data[i1][1] = "" + objParsedLicDetails.getLTU();
		if (objParsedLicDetails.getCapacity() !=-1 ) 
			data[i1][2] = "" + objParsedLicDetails.getCapacity();
		// An expiry of -1 leaves the cell blank, and the value 900703 is shown as "Forever"; any
		// other value goes through formatDate.
		if (objParsedLicDetails.getExtExpiryDate() != -1 ) {
			if (objParsedLicDetails.getExtExpiryDate() == 900703 )
				data[i1][3] = "Forever";
			else
				data[i1][3] =  "" + formatDate(objParsedLicDetails.getExtExpiryDate());
		}
		if (objParsedLicDetails.getPasswordType() !=-1 ) 
			data[i1][4] =  "" + printPwdType(objParsedLicDetails.getPasswordType());
		if(objParsedLicDetails.getAnnotation()	!= null ){
				data[i1][5] = objParsedLicDetails.getAnnotation();
			    if ( (w= objParsedLicDetails.getAnnotation().length()) > colWidth )   colWidth= w;
		} else {
				data[i1][5] = "";
		}
        // A host ID of "any" is replaced with this machine's host name. An empty ID (checked last,
        // so it wins) or a null ID shows "N/A".
        if(objParsedLicDetails.getHostID() != null ){
			if (objParsedLicDetails.getHostID().equals("any")) {
            // Without SYSTEM_INFO in the response the host is left blank, as the IP column is.
            Machine machine = (Machine)response.get("SYSTEM_INFO");
				data[i1][6] = machine != null ? machine.getHostName() : "";
			}
			else {
				data[i1][6] = objParsedLicDetails.getHostID();
			}
				if(objParsedLicDetails.getHostID().equals("")) data[i1][6] = "N/A";
		} else {
				data[i1][6] = "N/A";
		}
		if(objParsedLicDetails.getIPAddress() != null ) {
				// The "*.*.*.*" form shows this machine's primary IP, or blank without
				// SYSTEM_INFO; an empty or null address shows "N/A".
				if(objParsedLicDetails.getIPAddress().equals("*.*.*.*")) {
            Machine machine = (Machine)response.get("SYSTEM_INFO");
				   if (machine != null && machine.getPrimaryIPAddress() != null)
					data[i1][7] =  machine.getPrimaryIPAddress();
				   else
					data[i1][7] = "";
				}
				else {
					data[i1][7] = objParsedLicDetails.getIPAddress();
				}
				if(objParsedLicDetails.getIPAddress().equals("")) data[i1][7] = "N/A";
		} else {
				data[i1][7] = "N/A";
		}
		// An empty or null device ID shows "N/A".
		if(objParsedLicDetails.getDeviceID() != null) {
			data[i1][8]= objParsedLicDetails.getDeviceID();
			if (objParsedLicDetails.getDeviceID().equals("")) data[i1][8] = "N/A";
		} else {
			data[i1][8]="N/A";
				}
		
		}

		objTableModel = new OvLicJTableModel(data,columnNames,ScreenFactory.RET_REPORT_LIC);
		jTableReport= new OvLicJTable(objTableModel);
		// One colour code per row, in the same order as the rows of data.
		int[] color = getColor(arlPwdList);
		
		
		CustomTableCellRenderer ctcr = new CustomTableCellRenderer(color) ;	
		try { 			
			// Registered as the default renderer for String cells; looking up java.lang.String by
			// name cannot fail, so the catch is empty.
			jTableReport.setDefaultRenderer(Class.forName("java.lang.String"),ctcr);
		} catch (ClassNotFoundException cnfe) { ; }		
		jTableReport.getColumnModel().getColumn(0).setPreferredWidth(100);
		jTableReport.getColumnModel().getColumn(1).setPreferredWidth(50);
		jTableReport.getColumnModel().getColumn(2).setPreferredWidth(50);
		jTableReport.getColumnModel().getColumn(3).setPreferredWidth(200);
		jTableReport.getColumnModel().getColumn(4).setPreferredWidth(100);
		jTableReport.getColumnModel().getColumn(5).setPreferredWidth(colWidth);
		jTableReport.getColumnModel().getColumn(6).setPreferredWidth(125);
		jTableReport.getColumnModel().getColumn(7).setPreferredWidth(125);
		jTableReport.getColumnModel().getColumn(8).setPreferredWidth(125);

		return true;
	}
	/**
	 * To get the Password Type.
	 *
	 */
	public String printPwdType(int pwdType) {
	    String strPwdType = new String();
		if(pwdType == OvLicLicense.IO_LICENSE) {
			strPwdType = "Instant On";
		}
		// Besides the type constants, codes 20, 21, 22 and 40 also read "Permanent" and codes 30,
		// 31 and 32 read "Evaluation"; any other value returns "".
		if( pwdType == OvLicLicense.PERM_LICENSE||pwdType == 20||pwdType == 21||pwdType == 22||pwdType == 40) {
				strPwdType = "Permanent";
			}
		if ( pwdType == OvLicLicense.TEMP_LICENSE ) {
				strPwdType = "Temporary";
			}
		if ( pwdType == OvLicLicense.EVAL_LICENSE|| pwdType == 30|| pwdType == 31|| pwdType == 32) {
				strPwdType = "Evaluation";
			}
		return strPwdType;
	}

	public String formatDate(long passwordExpDate) {
		long expiryDate = passwordExpDate;
		// Treats the value as seconds since the epoch, minus one. For example, 86401 becomes
		// 86400000 ms, which prints as "Fri, Jan 2,'70 at 00:00:00 UTC" in a UTC zone with an
		// English locale.
		Date date = new Date((expiryDate - 1) * 1000);
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d,''yy 'at' HH:mm:ss z");
		return dateFormat.format(date) ;

	}

	/**
	 * Sends the information from the request to the business layer for processing.
	 */
	public Response processAction(boolean paint) {
    objRequest = new Request();
	// A static flag set to "Y" before every request, whichever path made it.
	LicenseManager.isReport = new String("Y");

	// SHOW_INVALID_LICS is always sent, as "true" or "false" according to the checkbox.
	if(jChkBoxInvalid.isSelected()) {objRequest.put("SHOW_INVALID_LICS", "true");}
	else{objRequest.put("SHOW_INVALID_LICS", "false");}
	objRequest.setCurrentScrID(5);
	objRequest.setRequestID(Request.REQ_READ_LICS);
	// The next-screen id is added only for the checkbox path; the paint fetch leaves it unset.
	if(paint == false)		{
	    objRequest.setNextScrID(ScreenFactory.RET_REPORT_LIC);
     }
     // Starts as an empty Response so that a failure still yields a non-null result.
     Response objResponse = new Response();
     try
  		{
		objResponse = getClientStub().processRequest(objRequest);
  		}
  	catch(OvLicException ucsme)
  		{
		// On failure the stack trace is printed, the error is shown and an empty Response is
		// returned, which paintData shows as "no licenses".
		ucsme.printStackTrace();
		JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(ucsme.getCode()),
				MsgHandler.getString(36,"Error"), JOptionPane.ERROR_MESSAGE);
		objResponse = new Response();
  		}
	return objResponse;
	}


	/**
	 * Returns the color of the row depending on the validity of the record.
	 * @param alData The password details.
	 */	
	public int[] getColor(ArrayList alData) {
		// A license whose isValid(false) check fails gets EXPIRED_PWDS; all others get
		// NON_EXPIRED_PWDS. The loop runs to data.length, which equals alData.size() when called
		// from paintData.
		int color[] = new int[alData.size()];

		for(int i = 0; i < data.length; i++) {
			OvLicLicenseDetail objlicDetail = (OvLicLicenseDetail)alData.get(i);
			if (objlicDetail.isValid(false) == false) 	{
				color[i] = CustomTableCellRenderer.EXPIRED_PWDS;
			} else {
				color[i] = CustomTableCellRenderer.NON_EXPIRED_PWDS;
				}
			}
		return color;
		}


}
