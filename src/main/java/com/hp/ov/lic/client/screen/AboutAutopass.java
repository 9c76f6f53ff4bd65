package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.UIManager;
import com.hp.ov.lic.server.debug.DebugManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @purpose - This class will be used to enable the user to get info about the Application.
 */
public class AboutAutopass extends JDialog
{
	JPanel 		panel1 	= new JPanel();
	JLabel		jLabel_heading_autopass = new JLabel();
	JLabel		jLabel_copyright = new JLabel();
	JButton 	jButton_ok = new JButton();
	JPanel 		jPanel1 = new JPanel();
	GridLayout 	gridlayout;
	final static char m_charCopyrightSign = '\u00A9';	//Unicode copyright sign

	final void this_windowClosing(WindowEvent e)
    {
        setVisible(false);
        dispose();
    }

	/**
     * Creates the modal About dialog on the display frame.
     */
	public AboutAutopass()
	{
		super(UIManager.getDisplayFrame(),
			MsgHandler.getString(7, "About AutoPass"),
			true);

		// Closing from the window frame does nothing by itself; the listener below does the hide
		// and dispose instead.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                this_windowClosing(e);
            }
        });
        try
		{
			// jbInit must run before pack so the dialog is sized to its components; if it throws,
			// the trace is printed and the dialog may be only partly built.
			jbInit();
			pack();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	} // end constructor.

     /**
     * To initialize the components and proper look and feel of UI.
     */
	private void jbInit() throws Exception
	{
		gridlayout = new GridLayout(4,2);
		panel1.setLayout(null);

		getContentPane().setLayout(null);
		panel1.setBackground(Color.white);
		panel1.setBounds(new Rectangle(2, 1, 500, 250));
		jLabel_heading_autopass.setAlignmentY(0.5f);
		jLabel_heading_autopass.setBorder(null);
		jLabel_heading_autopass.setMaximumSize(new Dimension(81, 15));

		/*Get the version from the Manifest file now*/
		String version ="";
		try
		{
			String className =
				getClass().getResource("/com/hp/ov/lic/sm/SecurityModule.class").toString();

			// Cuts the class URL after its last "!" to address the manifest of the JAR holding the
			// class, e.g. jar:file:/a/x.jar!/com/hp/ov/lic/sm/SecurityModule.class gives
			// jar:file:/a/x.jar!/META-INF/MANIFEST.MF. Without a "!", substring(0, 0) leaves only
			// the bare path, which has no protocol and so fails as a URL, and the catch below
			// takes over.
			String manifestFile =
				className.substring(
					0,
					className.lastIndexOf("!")+1) + "/META-INF/MANIFEST.MF";

			InputStream manifestStream = new URL(manifestFile).openStream();
			Manifest man;
			try
			{
				man = new Manifest(manifestStream);
			}
			finally
			{
				// Closed in finally so the stream is released even when parsing the manifest
				// throws.
				manifestStream.close();
			}

			Attributes attr = man.getMainAttributes();
			// If the manifest lacks this attribute, getValue returns null and the heading shows
			// the word null.
			version = attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
		}
		catch(Exception exManifest)
		{
			// Any failure along the way, from a missing class resource to an I/O error, is only
			// logged, leaving version empty so the heading reads just the product text.
			DebugManager.debug(
				3,
				"AboutAutoPass :: jbInit() :: Exception Caught: " +
				exManifest.getMessage());
			DebugManager.debug(
				3,
				"AboutAutoPass :: jbInit() :: Failed to get the version from Manifest file");
			DebugManager.debug(
				3,
				"AboutAutoPass :: jbInit() :: Showing the version as an empty string!");
		}
		
		jLabel_heading_autopass.setText("HP AutoPass " + version);
		jLabel_copyright.setAlignmentY(0.5f);
		jLabel_copyright.setBorder(null);
		jLabel_copyright.setMaximumSize(new Dimension(81, 15));
		jLabel_copyright.setText(m_charCopyrightSign + MsgHandler.getString(227, " Copyright 2005 Hewlett-Packard Development Company, L.P."));
		jLabel_copyright.setBounds(new Rectangle(15, 43, 450, 26));
		jLabel_heading_autopass.setBounds(new Rectangle(150, 13, 250, 26));
		jButton_ok.setBounds(new Rectangle(160, 80, 70, 25));
		jButton_ok.setText(MsgHandler.getString(18, "OK"));
		// Wires OK to hide and dispose the dialog.
		ButtonActionListener(jButton_ok);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setBounds(new Rectangle(27, 48, 500, 250));
		jPanel1.setBackground(Color.white);
		getContentPane().setBackground(Color.white);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		getContentPane().add( panel1, null );
		panel1.add(jLabel_heading_autopass, null);
		panel1.add(jLabel_copyright, null);
		panel1.add(jButton_ok, null);
	}

	/**
	 * This method sets the default close operation to DO_NOTHING_ON_CLOSE
	 * & make the dialog invisible.
	 *
     */
	public void CleanUpDialog()
	{
	    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	    this.setVisible(false);
	    this.dispose();
	}
	
	public void ButtonActionListener( JButton button)
    {
		button.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				AboutAutopass.this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                AboutAutopass.this.setVisible(false);
                AboutAutopass.this.dispose();
			}

		}); // end ActionListener
	}



} // end class AboutAutopass
