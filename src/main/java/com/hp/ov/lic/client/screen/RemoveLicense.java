/*
 * Shows the license details from the screen's Response in a table with one checkbox per row, and
 * sends the checked licenses to the client stub as a removal request. The constructor runs jbInit.
 * jbInit calls paintData to build the rows and the table, then places the widgets and wires the
 * Remove button. A click first asks the server whether the license file is writable, then calls
 * processAction(false). That reads the Boolean in column 0 of the shared data array, maps checked
 * rows back to arlStrLics by index, and sends the request. The table model and table are static,
 * so every new instance replaces them.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJCheckBox;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTable;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.data.OvLicLicenseDetail;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLicense;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Remove License screen of the license management tool.<br>
 * It displays the user a list of licenses associated with the Openview Charting
 * products.
 * This screen has a check box that allows a user to choose a complete removal of 
 * the license key or an incremental removal.
 */
public class RemoveLicense extends OvLicJPanel {
	
    /**
     * Rebuilt by every paintData call from the current data array, with RET_REMOVE_LIC as its
     * screen id.
     */
    private static OvLicJTableModel objTablModel;

    OvLicJLabel jLabel1 = new OvLicJLabel();
    OvLicJLabel jLabel2 = new OvLicJLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    OvLicJCheckBox jCheckBox1 = new OvLicJCheckBox();
    OvLicJButton jButton4 = new OvLicJButton();

    /**
     * Zero, compared with the list size so that processAction can recognise an empty license list.
     */
    int iNOLICENSES = 0;

    JPanel jPanel3 = new JPanel();
    /**
     * License details in row order: element i backs row i of data, and processAction relies on
     * this to turn checked rows back into licenses.
     */
    private ArrayList arlStrLics;
    private Request objRequest;
    private static OvLicJTable jTableRemove ;

    /**
     * One row per license and six cells per row; cell 0 holds the Boolean check state that
     * processAction reads, and the rest hold display strings.
     */
    Object[][] data;

    /** Header of the removal table. */
    private String[] columnNames = { MsgHandler.getString(38,"Select"),MsgHandler.getString(172,"Product Number"),MsgHandler.getString(39,"LTU"), MsgHandler.getString(173,"Capacity"),MsgHandler.getString(174,"Password Type"),MsgHandler.getString(195,"Annotation")};

    /**
     * Placeholder only; paintData overwrites it with the license count before sizing data.
     */
    private int arrNoRows = 10;
    private int arrNoColumns = 6;

    /**
     * Creates a <code>RemoveLicense</code> object.
     */
    public RemoveLicense(Response response)	{
    	super(response);
        try {
            jbInit();
            
	    		  // Help IDs are attached after jbInit because jTableRemove is only created inside
	    		  // paintData.
	    		  CSH.setHelpIDString(jTableRemove,"Table_remove_license");
	    		  CSH.setHelpIDString(jCheckBox1,"Checkbox_remove_license");

        }
        catch(Exception e) {
        }
    }

    /**
     * Uses absolute positioning in a fixed 416×480 panel. paintData must run before the table is
     * placed in jScrollPane1, because that is where jTableRemove is created.
     */
    void jbInit() throws Exception
    {

        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 13));
        jLabel1.setText(MsgHandler.getString(15,"Remove License Key"));
        jLabel1.setBounds(new Rectangle(23, 18, 171, 21));
        this.setBackground(Color.white);
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        this.setLayout(null);
        jLabel2.setText(MsgHandler.getString(188,"Select the license(s) to be removed from the license file"));
        jLabel2.setBounds(new Rectangle(24, 46, 370, 23));

        paintData();

        jCheckBox1.setBackground(Color.white);
        jCheckBox1.setToolTipText("");
        jCheckBox1.setText(MsgHandler.getString(189,"Remove Licenses permanently"));
        jCheckBox1.setBounds(new Rectangle(23, 230, 300, 23));
        jButton4.setText(MsgHandler.getString(190,"Remove"));
        // The writable check runs first; processAction runs only when it returns true, and its
        // returned Response is not used here.
        jButton4.addActionListener(new java.awt.event.ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            {
            if (isLicFileWritable())
              processAction(false);
          }
          }
);
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        jPanel3.setBounds(new Rectangle(3, 417, 413, 38));
        jPanel3.add(jButton4,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        this.add(jLabel1, null);
        this.add(jLabel2, null);
        this.add(jScrollPane1, null);

        this.add(jCheckBox1, null);

        this.add(jPanel3, null);
        jScrollPane1.setBounds(new Rectangle(23, 80, 355, 134));
        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane1.setViewportView(jTableRemove);
        this.add(jScrollPane1, null);
    }
	
    /**
     * paints the data on the table.
     * It first checks if any data exists in the response object, else processAction request is 
     * called and the data is requested from the server.
     */
    public void paintData(){   
        // colWidth starts at 200 and grows to the longest annotation length in characters, for
        // example 250 for a 250-character annotation. That value becomes the annotation column's
        // preferred width.
        int colWidth=200,w;
		int i=0;
		Response response=getResponse();
		
		
		// With PAINT_DIRECT "true" the screen fetches its own data. processAction(true) skips the
		// selection block, which matters because arlStrLics is still unset on the first paint. The
		// response it returns replaces the stored one.
		if(response.get("PAINT_DIRECT")!=null){
			if(((String)response.get("PAINT_DIRECT")).equalsIgnoreCase("true"))
				response = processAction(true); 
			response.remove("PAINT_DIRECT");
		}

        // A missing PWD_LIST, including the empty Response returned after a failed request, yields
        // zero rows.
        if (response.get("PWD_LIST") != null)
			arlStrLics = (ArrayList)response.get("PWD_LIST");
        else	{
            arlStrLics = new ArrayList();
        }
		
        
		arrNoRows = arlStrLics.size();
		data = new Object[arrNoRows][arrNoColumns];
		

		for(int i1=0;i1 < arlStrLics.size(); i1++){ 
            OvLicLicenseDetail  objstrLic =(OvLicLicenseDetail)arlStrLics.get(i1) ;

			// Cells start blank so that absent fields show empty; a value of -1 in the numeric
			// getters marks an absent field.
			data[i1][0] = "";
            data[i1][1] = "";
            data[i1][2] = "";
            data[i1][3] = "";
            data[i1][4] = "";
            data[i1][5] = "";

			// Every row starts unchecked.
			data[i1][0] = new Boolean(false);
			if(objstrLic.getProductNumber() != null ) data[i1][1] = objstrLic.getProductNumber();
			if (objstrLic.getLTU() !=-1 )  data[i1][2] = "" + objstrLic.getLTU();
			if (objstrLic.getCapacity() !=-1 )  data[i1][3] = "" + objstrLic.getCapacity();
			// A type that printPwdType does not recognise shows as an empty string.
			if (objstrLic.getPasswordType() !=-1 )  data[i1][4] = "" + printPwdType(objstrLic.getPasswordType());
			if(objstrLic.getAnnotation()	!= null ){
				data[i1][5] = objstrLic.getAnnotation();
			    if ( (w= objstrLic.getAnnotation().length()) > colWidth )   colWidth= w;
            }
			else data[i1][5] = "";
		}

		objTablModel = new OvLicJTableModel(data,columnNames,ScreenFactory.RET_REMOVE_LIC);    

		jTableRemove = new OvLicJTable(objTablModel);
		jTableRemove.getColumnModel().getColumn(0).setPreferredWidth(50);
		jTableRemove.getColumnModel().getColumn(1).setPreferredWidth(100);
		jTableRemove.getColumnModel().getColumn(2).setPreferredWidth(50);
		jTableRemove.getColumnModel().getColumn(3).setPreferredWidth(100);
		jTableRemove.getColumnModel().getColumn(4).setPreferredWidth(100);

		jTableRemove.getColumnModel().getColumn(5).setPreferredWidth(colWidth);

	}
	
	/**
	* responsible for providing the password type to the table model
	* @return password type
	*/
	public String printPwdType(int pwdType) {
		// Maps the four license-type constants to English labels; any other value returns "".
		String strpwdType = new String();
		if (pwdType == OvLicLicense.IO_LICENSE)
			strpwdType ="Instant On";
		if (pwdType == OvLicLicense.PERM_LICENSE)
			strpwdType ="Permanent";
		if (pwdType == OvLicLicense.TEMP_LICENSE)
			strpwdType ="Temporary";
		if (pwdType == OvLicLicense.EVAL_LICENSE)
			strpwdType ="Evaluation";
		return strpwdType;
	}

	/**
	 * Process the remove license request.
	 * Check whether the remove is for a single license or complete set of license and then 
	 * interact with the server.
	 * @return The server's response, or an empty response if the request failed (its error is
	 * shown), nothing was checked or it was cancelled.
	 */
	public Response processAction(boolean paint) {
		// A fresh request is built on each call: screen id 7, the stub's PDFile and the remove
		// request id.
		objRequest = new Request();
		ArrayList arlRemovedLics=new ArrayList() ;
		objRequest.setCurrentScrID(7);
		PDFile objPDFile = getClientStub().getPDFile();
        objRequest.put("PDF",objPDFile);
        objRequest.setRequestID(Request.REQ_REMOVE_LICS);
        // The false branch is the user's Remove click; the true branch sends the bare request and
        // only fetches data.
        if(paint == false )	{
			int iCount=0;
			int iSize =arlStrLics.size();	


			// With an empty list the button is disabled. The warning and confirmation are both
			// skipped (iSize is 0 and iCount is 0), so the request goes out with an empty
			// REMOVED_LICS.
			if(iSize == iNOLICENSES)  jButton4.setEnabled(false);

			
			for (int i1=0; i1  < iSize; i1++){
				Boolean bValue = (Boolean) data[i1][0] ;
				// add(iCount++, …) always inserts at the end, so the checked licenses keep their
				// row order.
				if( bValue.booleanValue() == true)	arlRemovedLics.add(iCount++,arlStrLics.get(i1));
			}
			// if no entry is checked, warn and send nothing
            if ((iCount == 0) && (iSize != iNOLICENSES)) {
                JOptionPane.showMessageDialog( this, MsgHandler.getString(191,"Please select at least one license"),MsgHandler.getString(192,"Warning"),JOptionPane.WARNING_MESSAGE	);
                return new Response();
            }
			objRequest.put("REMOVED_LICS", arlRemovedLics);

			// Permanent removal is confirmed only when at least one row is checked. Yes adds
			// NO_BACKUP "true", and No returns an empty Response without contacting the server.
			if (jCheckBox1.isSelected() && (iCount != 0))	{
				int reply = JOptionPane.showConfirmDialog(this,MsgHandler.getString(193,"Are you sure that you want to permanently remove all selected license(s)?"),MsgHandler.getString(187,"Choose option"),JOptionPane.YES_NO_OPTION);
                    if (reply == JOptionPane.YES_OPTION)	{
						objRequest.put("NO_BACKUP", "true");
                    }
                    else	{
                        return new Response();
                    }
	 		}
            // The next-screen id is set only on the user path, so the bare fetch has none.
            objRequest.setNextScrID(ScreenFactory.RET_REMOVE_LIC);
		}

        Response objResponse=null;
		try{
			 // Only an OvLicException is caught here; any other exception propagates to the
			 // caller.
			 objResponse = getClientStub().processRequest(objRequest);
		} catch(OvLicException ucsme){ 
					JOptionPane.showMessageDialog( this, OvLicErrorMsg.getMessage(ucsme.getCode()),MsgHandler.getString(36,"Error"),JOptionPane.ERROR_MESSAGE );
					return new Response();
		}
        return objResponse;
	}

	/**
	 * Returns false both when the server reports the file as not writable and when the request
	 * fails; an error dialog is shown in both cases.
	 */
	public boolean isLicFileWritable()
	  {
	  // Sends a separate request (screen id 3, next screen 0) that asks only about write
	  // permission.
	  Request objReqToCheckRoot = new Request();
	  objReqToCheckRoot.setCurrentScrID(3);
	  objReqToCheckRoot.setRequestID(Request.REQ_LICFILE_WRITABLE);
	  objReqToCheckRoot.setNextScrID(0);
			try
			  {
					Response objResponse=getClientStub().processRequest(objReqToCheckRoot);
					Object strFileWritable=objResponse.get("LIC_WRITABLE");
					// toString lets a Boolean or a String value be compared case-insensitively
					// with "true".
					if(strFileWritable.toString().equalsIgnoreCase("true"))
					  return true;
					else
					  {
					  JOptionPane.showMessageDialog( this,MsgHandler.getString(37,"Sorry, you do not have sufficient permissions to do this operation."),MsgHandler.getString(36,"Error"),JOptionPane.ERROR_MESSAGE  );
		return false;
		}
			  }
			catch(OvLicException ucme)
			  {
			  JOptionPane.showMessageDialog( this,OvLicErrorMsg.getMessage(ucme.getCode()),MsgHandler.getString(36,"Error"),JOptionPane.ERROR_MESSAGE  );
			  return false;
			  }
	  }


}
