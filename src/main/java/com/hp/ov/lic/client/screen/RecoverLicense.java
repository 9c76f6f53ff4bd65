/*
 * Lists licenses that can be recovered in a table whose first column is a tick box, and sends the
 * ticked ones back to be restored. paintData builds the rows from the response's "PWD_LIST" list,
 * and first asks the ClientStub for a fresh list when "PAINT_DIRECT" is "true". Both that fetch
 * and the Recover action go through processAction as screen 8 REQ_RECOVER_LICS requests. Recover
 * runs only after isLicFileWritable confirms the license file can be written. arlStrLics and the
 * data array share row order, which is how processAction maps ticked rows back to license details.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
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

public class RecoverLicense extends OvLicJPanel
{
	OvLicJLabel jLabel2 = new OvLicJLabel();
	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJButton jButton4 = new OvLicJButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	OvLicJTable jTableRecover = new OvLicJTable();
	JPanel jPanel3 = new JPanel();
	/**
	 * Static, so every RecoverLicense shares one model reference and each paintData call replaces
	 * it.
	 */
	private static OvLicJTableModel objTablModel;
	private Request objRequest;
	private Object[][] data;
	/**
	 * Row i of data describes element i of this list; processAction depends on that pairing.
	 */
	ArrayList arlStrLics ;
	private  String[] columnNames = {MsgHandler.getString(38, "Select"),		//NLS-1
									 MsgHandler.getString(172, "Product Number"),	//NLS-1
									 MsgHandler.getString(39, "LTU"),	//NLS-1
									 MsgHandler.getString(173, "Capacity"),	//NLS-1
									 MsgHandler.getString(174, "Password Type"),	//NLS-1
									 MsgHandler.getString(195, "Annotation")	//NLS-1
									};
	/**
	 * Starting value only; paintData resets it to the list size.
	 */
	private int arrNoRows = 10;
	private int arrNoColumns = 6;	

	public RecoverLicense(Response response)
    {
		super(response);
		try
		{
			// Any exception from building the panel is dropped silently, leaving a partly built
			// panel.
			jbInit();
			CSH.setHelpIDString(jTableRecover,"Table_recover_license");	//NLS-1
		}
		catch(Exception ex)
		{
		}
	}
	
	void jbInit() throws Exception 
	{
		jLabel1.setText(MsgHandler.getString(16, "Recover License Key"));	//NLS-1
		jLabel1.setBounds(new Rectangle(24, 15, 218, 21));
		jLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));	//NLS-1
		jLabel2.setText(MsgHandler.getString(199, "Select the removed license(s) to add it back to the license file"));	//NLS-1
		jLabel2.setBounds(new Rectangle(18, 49, 385, 23));
        this.setBackground(Color.white);
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        this.setLayout(null);
		jButton4.setText(MsgHandler.getString(200, "Recover"));	//NLS-1
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
			public void actionPerformed(ActionEvent e) 
			{
				// Recover runs only after the writability check. Clearing the list after a
				// recovery means a repeat click sends an empty "RECOVERED_LICS" until the panel is
				// rebuilt; a failed recovery keeps it.
				if (isLicFileWritable())
				{
					if (processAction(false).containsKey("PWD_LIST"))
						arlStrLics.clear();
				}
			}
		});
		// paintData replaces jTableRecover with a new table, so it must run before setViewportView
		// below, or the scroll pane would show the empty table made by the field initializer.
		paintData();
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(4, 417, 413, 38));
		this.add(jLabel1, null);
		this.add(jLabel2, null);
		jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
													GridBagConstraints.CENTER, GridBagConstraints.NONE, 
													new Insets(0, 0, 0, 0), 0, 0));
		jScrollPane1.setBounds(new Rectangle(20, 82, 355, 134));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setViewportView(jTableRecover);
		this.add(jScrollPane1, null);
		this.add(jPanel3, null);
	}

	public void paintData()
	{
		// The annotation column is at least 200 wide, widened to the longest annotation's
		// character count; a 250-character annotation gives 250.
		int nWidth = 200;		
		int nTemp = 0;
		
		Response res = getResponse();
		if (res.get("PAINT_DIRECT") != null)
		{
		    if(((String)res.get("PAINT_DIRECT")).equalsIgnoreCase("true"))
			{
				res = processAction(true);
			} 
			res.remove("PAINT_DIRECT");
		}
		
		// A missing "PWD_LIST", including the empty Response processAction returns on error,
		// yields an empty list and a table with no rows.
		if (res.get("PWD_LIST") != null)
		{
			arlStrLics = (ArrayList)res.get("PWD_LIST");
		}
		else
		{
			arlStrLics = new ArrayList();
		}
		arrNoRows = arlStrLics.size();
		data = new Object[arrNoRows][arrNoColumns];
		for (int i = 0; i < arlStrLics.size(); i++)
		{						
			OvLicLicenseDetail objLicLicDetail = (OvLicLicenseDetail)arlStrLics.get(i);
			data[i][0] = "";
			data[i][1] = "";
			data[i][2] = "";
			data[i][3] = "";
			data[i][4] = "";
			data[i][5] = "";
			// Column 0 always starts as an unticked Boolean; the other columns stay "" unless the
			// detail has a value.
			data[i][0] = new Boolean(false);
			if (objLicLicDetail.getProductNumber() != null)
			{
				data[i][1] = objLicLicDetail.getProductNumber();
			}
			// A value of -1 marks a missing number, so an LTU of -1 leaves its cell blank.
			if (objLicLicDetail.getLTU()!=-1)
			{
				data[i][2] = ""+objLicLicDetail.getLTU();	//NLS-1
			}
			if (objLicLicDetail.getCapacity()!=-1)
			{
				data[i][3] = ""+objLicLicDetail.getCapacity();	//NLS-1
			}
			if (objLicLicDetail.getPasswordType()!=-1)
			{
				data[i][4] = ""+(printPwdType(objLicLicDetail.getPasswordType()));	//NLS-1
			}
			if (objLicLicDetail.getAnnotation() != null)
			{
				data[i][5] = objLicLicDetail.getAnnotation();
				nTemp = objLicLicDetail.getAnnotation().length();
				if (nTemp > nWidth)
				{
					nWidth = nTemp;
				}
			}
			else
			{
				data[i][5] = "";	//NLS-1
			}
		}
		// The model gets the data array itself, the same one processAction later reads the ticks
		// from.
		objTablModel = new OvLicJTableModel(data, columnNames,ScreenFactory.RET_RECOVER_LIC);
		jTableRecover = new OvLicJTable(objTablModel);
		jTableRecover.getColumnModel().getColumn(0).setPreferredWidth(50);
		jTableRecover.getColumnModel().getColumn(1).setPreferredWidth(100);
		jTableRecover.getColumnModel().getColumn(2).setPreferredWidth(50);
		jTableRecover.getColumnModel().getColumn(3).setPreferredWidth(100);
		jTableRecover.getColumnModel().getColumn(4).setPreferredWidth(100);
		jTableRecover.getColumnModel().getColumn(5).setPreferredWidth(nWidth);
	}
	
	/**
	 * Maps the four known OvLicLicense types to fixed English names; any other value gives an
	 * empty string.
	 */
	public String printPwdType(int nPwdType)
	{
		String strType = new String();
		if (nPwdType == OvLicLicense.IO_LICENSE)
		{
			strType = "Instant On";	//NLS-1
		}
		if (nPwdType == OvLicLicense.PERM_LICENSE)
		{
			strType = "Permanent";	//NLS-1
		}
		if (nPwdType == OvLicLicense.TEMP_LICENSE)
		{
			strType = "Temporary";	//NLS-1
		}
		if (nPwdType == OvLicLicense.EVAL_LICENSE)
		{
			strType = "Evaluation";	//NLS-1
		}
		return strType;
	}
	
	public Response processAction(boolean bIsPaintData)
	{
		// Screen 8 carries the client's PDFile under "PDF" in both modes.
		objRequest = new Request();
		objRequest.setCurrentScrID(8);
        
		PDFile objPDFile = getClientStub().getPDFile();		
		objRequest.put("PDF", objPDFile);	//NLS-1
		objRequest.setRequestID(Request.REQ_RECOVER_LICS);	
		
		// With bIsPaintData true, only the list is fetched; otherwise the ticked rows are sent and
		// the next screen is set to RET_RECOVER_LIC.
		if (!bIsPaintData)
		{
			ArrayList arl = new ArrayList();
			int nCounter=0;
			for (int i=0;i<arlStrLics.size();i++)
			{
				// Ticked rows are copied in table order; nCounter always equals arl's size, so
				// each add appends.
				if (((Boolean)data[i][0]).booleanValue())
				{
					arl.add(nCounter++,arlStrLics.get(i));					
				}
			}
			objRequest.put("RECOVERED_LICS",arl);	//NLS-1
            objRequest.setNextScrID(ScreenFactory.RET_RECOVER_LIC);
		}

		// If the request throws, its error is shown and this empty Response is returned, so
		// paintData finds no "PWD_LIST" and shows no rows.
		Response objResponse = new Response();
		try
		{	
			objResponse = getClientStub().processRequest(objRequest);
		}
		catch (OvLicException e)
		{
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(e.getCode()),
					MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);	//NLS-1
		}
		return objResponse;
	}

	/**
	 * Returns true only when "LIC_WRITABLE" reads "true". An OvLicException gives false and shows
	 * its error.
	 */
	public boolean isLicFileWritable()
	{
		// Screen 3 asks whether the license file is writable, with next screen 0.
		Request req = new Request();
		req.setCurrentScrID(3);
		req.setRequestID(Request.REQ_LICFILE_WRITABLE);
		req.setNextScrID(0);
		Response res;
		try
		{	
			res = getClientStub().processRequest(req);
			// Any value other than a case-insensitive "true" shows a permission error and returns
			// false.
			if (res.get("LIC_WRITABLE").toString().equalsIgnoreCase("true"))	//NLS-1
			{
				return true;
			}
			else
			{
				JOptionPane.showMessageDialog(this, 
						MsgHandler.getString(37, "Sorry, you do not have sufficient permissions to do this operation."),		//NLS-1
						MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);	//NLS-1
				return false;
			}

		}
		catch(OvLicException ex)
		{
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(ex.getCode()),
					MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);	//NLS-1
		}
		return false;
	}
}
