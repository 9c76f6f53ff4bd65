package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextField;

/**
 * 	OvLicJTextField
 *
 * 	@Description
 * 	This  class represents the text field used for taking the text.
 *
 *	@see 	javax.swing.JTextField
 */
public class OvLicJTextField extends JTextField
{
	public OvLicJTextField()
	{
		common();
	}

	public OvLicJTextField (String pString)
	{
		super (pString);
		common();
	}

	public OvLicJTextField (int width, int height)
	{
		this.setText("");

		// Fixes max, min and preferred size at width by height.
		init (new Dimension(width, height));
		common();

	}

	public void init (Dimension pDimension)
	{
		this.setMaximumSize (pDimension);
		this.setMinimumSize (pDimension);
		this.setPreferredSize (pDimension);	
	}
	
	/**
	 * Only font and colors. Unlike OvLicJTextArea, fields stay editable.
	 */
	public void common(){
		this.setFont(new Font ("SansSerif", 0, 12));
		this.setBackground(Color.white);
		this.setForeground(Color.black);
	}
	
} // end class OvLicJTextField
