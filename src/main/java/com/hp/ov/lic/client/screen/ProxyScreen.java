/*
 * Shows a modal dialog for editing the HTTP proxy that licenses are fetched through. It fills the
 * host, port and checkbox from the "PROXY" entry of the Response it is given, and keeps the two
 * text fields enabled or disabled to match the checkbox. Save builds a new HttpProxy from the
 * fields and sends it to the ClientStub as a save-proxy request, closing only if that succeeds.
 * Cancel closes at once, while the window's close box first asks for confirmation.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.ClientStub;
import com.hp.ov.lic.client.UIManager;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.data.HttpProxy;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProxyScreen extends JDialog
{
	JPanel      jPanel1    = new JPanel();
	JLabel      jLabel1    = new JLabel();
	JLabel      jLabel2    = new JLabel();
	JLabel      jLabel3    = new JLabel();
	JTextField  jTextField1= new JTextField();
	JTextField  jTextField2= new JTextField();
	OvLicJTextArea jTextArea1 = new OvLicJTextArea();
	JButton     jButton1   = new JButton();
	JButton     jButton2   = new JButton();
	/**
	 * Sends the save request; the Save button's listener calls it on each click.
	 */
	ClientStub  clientstub;
	/**
	 * Source of the initial "PROXY" value read once in jbInit.
	 */
	Response    res;
	/**
	 * Holds the proxy loaded from the response during jbInit; each Save click overwrites it with
	 * the object it builds and then resets it to null.
	 */
	HttpProxy   proxyobj;
	JCheckBox   jCheckBox1 = new JCheckBox();
    /**
     * Static, so each new ProxyScreen replaces the broker left by the previous one.
     */
    public static HelpBroker hb;

    public ProxyScreen (ClientStub clientStub, Response response, HelpSet helpSet)
    {
		super(UIManager.getDisplayFrame(), MsgHandler.getString(20, "Proxy Settings"), true);	//NLS-1
		clientstub = clientStub;
		res = response;
		// The close box does nothing by default, so a close request reaches confirmClose through
		// the listener below instead of closing the dialog outright.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    	addWindowListener(new WindowAdapter()
    	{
       		public void windowClosing(WindowEvent ex)
       		{
				confirmClose(ex);
      		}
    	});
		
		// An exception from layout or help setup is only printed, and the steps after the failing
		// one are skipped; if createHelpBroker fails, for example, no help key or help IDs are
		// set, but the dialog is still built.
		try 
		{
			jbInit();
			hb = helpSet.createHelpBroker();
			hb.enableHelpKey(getRootPane(), "proxy_configuration_help", helpSet);	//NLS-1
			CSH.setHelpIDString(jTextField1,"Textbox_hostname");	//NLS-1
			CSH.setHelpIDString(jTextField2,"Textbox_port");	//NLS-1
			CSH.setHelpIDString(jCheckBox1,"Checkbox_proxy_setting");	//NLS-1
		} 
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	final void confirmClose(WindowEvent ex)
	{
	 	// Yes hides and disposes the dialog; No or Cancel keeps it open.
	 	int msgResponse = JOptionPane.showConfirmDialog(this, MsgHandler.getString(19, "Do you want to close this window?"),
					                      			MsgHandler.getString(187, "Choose option"), JOptionPane.YES_NO_OPTION);	//NLS-1

	 	// User clicks OK or YES
	 	if (msgResponse == JOptionPane.YES_OPTION)
	 	{
		 	setVisible(false);
         	dispose();
      	}
	  
      	// User clicks NO or cancel
      	if (msgResponse == JOptionPane.NO_OPTION || msgResponse == JOptionPane.CANCEL_OPTION)
      	{
       		// Reapplies the do-nothing close operation, so the dialog stays on screen after a
       		// refused close.
       		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      	}
	}

	private void jbInit() throws Exception 
	{
		if (jTextField2.getText().trim()==null | jTextField2.getText().trim()=="")
		{
			jTextField2.setText("0");
		}	
		// With no "PROXY" entry, all three strings stay empty, the fields start blank and the
		// checkbox starts clear.
		proxyobj = (HttpProxy)res.get("PROXY");	//NLS-1
		String strHName  = new String("");
		String strPNo    = new String("");
		String strProxyReqd= new String("");
		if (proxyobj != null)
		{
			strHName  = proxyobj.getHostName();
			// Port and flag are turned into text by concatenation; the flag becomes "true" or
			// something else, and only a case-insensitive "true" ticks the checkbox.
			strPNo    = ""+proxyobj.getPort();
			strProxyReqd= ""+proxyobj.getProxyReqd();
		}
		jPanel1.setBackground(Color.white);
		// With no layout manager, each component appears only where its setBounds rectangle puts
		// it.
		jPanel1.setLayout(null);
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 13));	//NLS-1
		jLabel1.setText(MsgHandler.getString(20, "Proxy Settings"));//NLS-1			
		jLabel1.setBounds(new Rectangle(100, 3, 101, 18));

		jCheckBox1.setBackground(Color.white);
		jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 12));	//NLS-1
		jCheckBox1.setText(MsgHandler.getString(21, "Disable proxy connection"));	//NLS-1
		jCheckBox1.setBounds(new Rectangle(13, 21, 195, 25));

		jTextArea1.setBackground(Color.white);
		jTextArea1.setTabSize(8);
		jTextArea1.setBounds(new Rectangle(11, 87, 370, 51));

		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));	//NLS-1
		jLabel2.setBounds(new Rectangle(17, 47, 160, 16));

		jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));	//NLS-1
		jLabel3.setBounds(new Rectangle(17, 68, 96, 16));

		jButton2.setBounds(new Rectangle(213, 140, 100, 25));

		jButton1.setBounds(new Rectangle(83, 140, 90, 25));

		jTextField2.setBounds(new Rectangle(206, 66, 159, 21));

		jTextField1.setBounds(new Rectangle(206, 44, 160, 21));

		jPanel1.add(jLabel1, null);
		jLabel2.setText(MsgHandler.getString(22, "Host name or IP Address:"));	//NLS-1
		jLabel3.setText(MsgHandler.getString(23, "Port Number:"));	//NLS-1
		jTextField1.setText(strHName);
		jTextField2.setText(strPNo);
		if (strProxyReqd.equalsIgnoreCase("true"))	//NLS-1
		{
			jCheckBox1.setSelected(true);
		}
		else
		{
			jCheckBox1.setSelected(false);
		}
		// Runs after the checkbox state is set from the loaded flag, so the fields start enabled
		// or disabled to match it.
		disableProxyFields();		
		CheckBoxActionListener(jCheckBox1);
		jTextArea1.setOpaque(true);
		jTextArea1.setEditable(false);
		jTextArea1.setEnabled(false);
		jTextArea1.setPreferredSize(new Dimension(400,48));
		jTextArea1.setText(MsgHandler.getString(24, "Note: - This information will be cached in the system and will be used in any further transaction for retrieving licenses through web."));	//NLS-1
		jTextArea1.setLineWrap(true);

		jButton1.setPreferredSize(new Dimension(90,30));
		jButton1.setText(MsgHandler.getString(25, "Save"));	//NLS-1
		SaveActionListener(jButton1);
		jButton2.setPreferredSize(new Dimension(90,30));
		jButton2.setText(MsgHandler.getString(26, "Cancel"));	//NLS-1
		CancelActionListener(jButton2);
		jPanel1.add(jTextArea1, null);
		jPanel1.add(jCheckBox1, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(jTextField2, null);
		jPanel1.add(jTextField1, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(jButton2, null);

		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		requestFocus();
		jCheckBox1.requestFocus();
	}
	
	/**
	 * Builds a request with screen 11 and request 2 from the current fields, then closes the
	 * dialog once the request has gone through.
	 */
	public void SaveActionListener(JButton jButton1)
	{
		jButton1.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae)
		{
			// Screen 11 with REQ_SAVE_PROXY; the proxy travels in the request under "PROXY".
			Request req = new Request();
			req.setCurrentScrID(11);
			req.setRequestID(Request.REQ_SAVE_PROXY);
			String strPNo = "0";
			if (jTextField2.getText().trim()==null | jTextField2.getText()=="" | jTextField2.getText()==" ")
			{
				strPNo= new String("0");
				jTextField2.setText("0");
			}
			else
			{
				strPNo = jTextField2.getText().trim();
			}
			// A ticked checkbox is sent as "true" and a clear one as "false", mirroring how jbInit
			// reads the flag back.
			if (jCheckBox1.isSelected())
			{
				try
				{
					// Port text that Integer.parseInt rejects, such as "" or "8o", falls into the
					// catch and is saved as port 0; "8080" is saved as 8080.
					proxyobj = new HttpProxy(jTextField1.getText().trim(),Integer.parseInt(strPNo),"true");	//NLS-1
				}
				catch(NumberFormatException wihoutPortval)
				{
					proxyobj = new HttpProxy(jTextField1.getText().trim(),0,"true");	//NLS-1
				}
			}
			else
			{
				try
				{
					proxyobj = new HttpProxy(jTextField1.getText().trim(),Integer.parseInt(strPNo),"false");	//NLS-1
				}
				catch(NumberFormatException wihoutPortval)
				{
					proxyobj = new HttpProxy(jTextField1.getText().trim(),0,"false");	//NLS-1
				}
			}
		
			req.put("PROXY",proxyobj);	//NLS-1
			// The built object now lives only in the request, and the next click builds a fresh
			// one.
			proxyobj = null;
			try 
			{
				// A failed save shows its error and keeps the dialog open.
				clientstub.processRequest(req);
			}
			catch(OvLicException ex) 
			{
				JOptionPane.showMessageDialog(ProxyScreen.this, OvLicErrorMsg.getMessage(ex.getCode()),
						MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);	//NLS-1
				return;
			}
			// Reached only when processRequest returns without throwing.
			CleanUpDialog();
		}
		});
	}

	public void CancelActionListener(JButton jButton2)
	{
		jButton2.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae)
		{
			// Closes without confirmation and sends nothing, so the cached proxy is left as it
			// was.
			CleanUpDialog();
		}
		});
	}

	private void disableProxyFields()
	{
		// A ticked "disable proxy" box greys out both fields and makes them read-only; clearing it
		// restores both.
		if (jCheckBox1.isSelected())
		{
			jTextField1.setEnabled(false);
			jTextField2.setEnabled(false);
			jTextField1.setEditable(false);
			jTextField2.setEditable(false);
		}
		else
		{
			jTextField1.setEnabled(true);
			jTextField2.setEnabled(true);
			jTextField1.setEditable(true);
			jTextField2.setEditable(true);
		}
	}
	
	public void CleanUpDialog()
	{
		// Resets the close operation, then hides and disposes the dialog; Save and Cancel both end
		// here.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setVisible(false);  //you can't see me!
		dispose();         //Destroy the JDialog
	}

	public void CheckBoxActionListener(JCheckBox JCheckBox1)
	{
		// Each click of the checkbox re-runs disableProxyFields, so the fields follow every
		// toggle.
		JCheckBox1.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae)
		{
			disableProxyFields();
		}
		});
	}

}
