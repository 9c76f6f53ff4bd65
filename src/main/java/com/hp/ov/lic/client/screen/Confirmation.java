package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTable;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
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
 *	This class sets the Screen that is to be populated when appClient
 *	needs it to render in display area. This screen will be used after
 *	installation has been performed succcessfully.
 */
public class Confirmation extends OvLicJPanel{
	/**
	 * Replaced in storeRequestInfo, so the entries copied by populateData are not part of the
	 * request that processRequest sends.
	 */
	Request requestObj;
	private String[] columnNames ={MsgHandler.getString(40, "Product"),
		MsgHandler.getString(41, "Description")};
	private Object[][] data;
	private int intRowSize;
	/**
	 * Two columns, product number and description, matching columnNames.
	 */
	private int intColSize = 2;
	private OvLicJTableModel jTableModel;
	OvLicJTable jTable1;
	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJLabel jLabel2 = new OvLicJLabel();
	OvLicJTextArea jTextArea1 = new OvLicJTextArea();
	
	Border border1;
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	OvLicJTextArea jTextArea2 = new OvLicJTextArea();
	OvLicJButton jButton4 = new OvLicJButton();
	/**
	 * Static, so setfocusElem can be static; each Confirmation replaces it with a new button, so
	 * the listener of an earlier Confirmation is not run.
	 */
	public static OvLicJButton jButton5 = new OvLicJButton();
	JPanel jPanel3 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();

    public static void setfocusElem(){
	DebugManager.debug(3, "Confirmation :: setfocusElem :: Entered");
	// requestFocus has no effect until the button is displayable, so this must run after the panel
	// is shown.
	jButton5.requestFocus();
	DebugManager.debug(3, "Confirmation :: setfocusElem :: Exit");
   }
	

    /**
     * super(response) must run first so that getResponse works inside jbInit. Any exception from
     * jbInit is swallowed, leaving a partly built panel.
     */
    public Confirmation(Response response)
    {
    	//Store the data from the response into the super class
    	super(response);
    	
        try
        {
            jbInit();
       }
       catch (Exception e){

       }
    }

    /*
     *	Populates the requestObj with the response sent by server. Response has all the
     *	data, from all the screens, WE need so populateData() copies it into the requestObj.
     *
     */
    private void populateData(){
    	Response response = this.getResponse();
    	
    	// requestObj must already exist here; jbInit creates it before calling this.
    	requestObj.putAll(response);
    }
   
    /*
     *	This method retrieves information about the selected products from
     *	the response sent by the server, which is fetched by using the
     *	getResponse() method defined in the super class.
     *
     *	Using the information from the response sent by the server, this
     *	method extracts information from it & populates the table to be
     *	displayed on the screen.
     */
    private void populateProductTable()
    {
	try
        {
		Response response = this.getResponse();
		
        // This local shadows the intRowSize field. If ARL_PRODUCTS is absent, this throws before
        // the key check and the catch below leaves data and jTable1 null; the request that led
        // here always carries the list.
        int intRowSize =((ArrayList)response.get("ARL_PRODUCTS")).size();
        // Starting width for the description column. It grows to the character count of the
        // longest selected description, so a 420-character description gives 420.
        int intProdDescSize = 350;
        int intSelectedData =0;
        
        if(response.containsKey("ARL_PRODUCTS"))
        {
            // Sized for all products, but only selected ones are written, packed from the top;
            // the rows left over are cut off after the loop.
            data = new Object[intRowSize][intColSize];
            
            Product productObj;
            for(int iCounter = 0;iCounter<intRowSize;iCounter++)
            {
            	productObj = ((ArrayList<Product>)response.get("ARL_PRODUCTS")).get(iCounter);
            	
            	if(productObj.getSelected())
            	{
            		data[intSelectedData][0] = productObj.getProductNumber();
            		data[intSelectedData][1] = productObj.getProductDescription();
            		intSelectedData++;
            		
            		int localVar= productObj.getProductDescription() == null ? 0 : productObj.getProductDescription().length();
            		if (localVar >intProdDescSize)
            			intProdDescSize = localVar;
            	}
            }
            data = Arrays.copyOf(data, intSelectedData);
            
        }
    	
		/*
    	 * Creates the table model object to be used for the table object.
    	 */
		jTableModel = new OvLicJTableModel (data, columnNames, ScreenFactory.RET_CONFIRMATION_SCR);

		/*create the new table object with above created table model.*/
		jTable1 = new OvLicJTable (jTableModel);
		// Model screen 26 matches no editable case, so every cell is read-only. These widths hold
		// because OvLicJTable turns auto-resize off.
		jTable1.getColumnModel().getColumn(0).setPreferredWidth(60);
		jTable1.getColumnModel().getColumn(1).setPreferredWidth(intProdDescSize);
        }
        catch(ArrayIndexOutOfBoundsException exArrayBounds)
        {
		;
        }
        catch(Exception exNullPointer)
        {
        	;
        }
        
    }
    
    void jbInit() throws Exception
    {
    	// Must come before populateData, which copies the response into it.
    	requestObj = new Request();
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,Color.white),
		 				"Product Installed",TitledBorder.DEFAULT_JUSTIFICATION,0, new Font("SansSerif", 0, 12));
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1,
		MsgHandler.getString(157, "Product Details"),
											 TitledBorder.DEFAULT_JUSTIFICATION,0, 	
											 new Font("SansSerif", 0, 12));
		jLabel1.setBackground(Color.white);
		jLabel1.setFont(new Font("SansSerif", 1, 12));

		jLabel1.setText(MsgHandler.getString(158, "Confirmation"));
		jLabel1.setBounds(new Rectangle(25, 20, 110, 18));
		this.setBackground(Color.white);
		this.setDebugGraphicsOptions(0);
		// Fixed at 416 by 480 with a null layout; every child is placed by its own bounds.
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		this.setLayout(null);

		jLabel2.setBackground(Color.white);
		jLabel2.setToolTipText("");	
		jLabel2.setText(MsgHandler.getString(159, "Congratulations!"));
		jLabel2.setBounds(new Rectangle(27, 56, 120, 21));
		jTextArea1.setMaximumSize(new Dimension(336, 34));
		jTextArea1.setMinimumSize(new Dimension(336, 34));
		jTextArea1.setPreferredSize(new Dimension(336, 34));
		jTextArea1.setRequestFocusEnabled(false);
		jTextArea1.setEditable(false);	
		// A disabled text area takes no focus and draws in the disabled text color.
		jTextArea1.setEnabled(false);
		jTextArea1.setText(MsgHandler.getString(160, "The license(s) for the following products have been successfully installed."));
		jTextArea1.setLineWrap(true);
		jTextArea1.setRows(2);
		jTextArea1.setBounds(new Rectangle(26, 77, 354, 34));
		jTextArea2.setEnabled(true);
		jTextArea2.setDoubleBuffered(true);
		jTextArea2.setOpaque(true);
		jTextArea2.setEditable(false);
		jTextArea2.setEnabled(false);
		jTextArea2.setText(MsgHandler.getString(161, "A confirmation of this transaction will be sent to your email address.  The license key(s) have already been installed, so you may just archive this information as a confirmation of this transaction.  In addition, you may also be sent a separate Support Contract Confirmation Email notification that contains important support information, including a Service Agreement ID that is required to access HP support services."));
		jTextArea2.setLineWrap(true);
		jTextArea2.setRows(8);
		jTextArea2.setTabSize(8);
		jTextArea2.setBounds(new Rectangle(25, 256, 356, 125));
		jButton4.setText(MsgHandler.getString(33, "<Back"));
		// There is no Back on this screen, so the button is hidden and disabled.
		jButton4.setVisible(false);
		jButton4.setEnabled(false);
		jButton5 = new OvLicJButton();
		jButton5.setText(MsgHandler.getString(34, "Next>"));
		ButtonActionListener(jButton5);
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(2, 416, 411, 40));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setBackground(Color.white);
		
		//Now call the populateData() for getting the data from response.
		populateData();
		//Now call the populateProductTable(), to populate the Table to be displayed.
		populateProductTable();
		
		
		// populateProductTable must run first. If it failed, jTable1 is null and the scroll pane
		// shows no table.
		jScrollPane1.setBounds(new Rectangle(26, 113, 355, 134));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.setBorder(titledBorder2);
		// Replaces titledBorder2, so only the etched border remains.
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setBackground(Color.white);
		jScrollPane1.setForeground(Color.black);
		
		jScrollPane1.setViewportView(jTable1);
		
		this.add(jLabel2, null);
		this.add(jTextArea1, null);
		this.add(jLabel1, null);
		{
		// jPanel3 keeps JPanel's default FlowLayout, which ignores these GridBagConstraints, so
		// the buttons just flow in add order.
		this.add(jPanel3, null);
		jPanel3.add(jButton4,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel3.add(jButton5,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		this.add(jScrollPane1, null);
		this.add(jTextArea2, null);
    }
	
	public boolean validateScr(){
	
		return true;
	}

	
	public void storeResponsInfo(){
		
	
		
	}
	
	/**
	 * Drops the previous request, including populateData's entries, so only the move from screen
	 * 26 to screen 1 is sent.
	 */
	public void storeRequestInfo(){
		//Re-Init the requestObj.
		requestObj = null;
		requestObj = new Request();
		
		requestObj.setCurrentScrID(26);
		requestObj.setNextScrID(ScreenFactory.RET_INSTALL_LICENSE_KEY);
	}
	
	public boolean processRequest(){
		
		try
		{
			// setClientStub must have run first. A null stub throws a NullPointerException, which
			// is not caught here, while an OvLicException shows its error and returns false.
			OvLicJPanel.getClientStub().processRequestAtClient(requestObj);
                        
		}
		catch(OvLicException exClientFactory){
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(exClientFactory.getCode()),
					MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		
		return true;
	}

	public void ButtonActionListener( OvLicJButton button )
    {
		button.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!validateScr() )
				{
				}
				// The request must be rebuilt before processRequest sends it.
				storeRequestInfo();
				storeResponsInfo();
				boolean ret = processRequest();
		       	if(!ret){
					return;
				}
				
						
			}

		}); // end ActionListener
	}
	
	
  
} // end class Confirmation
