package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JRadioButton;

/**
 * 	@purpose	This class inherits from the JRadioButton which is
 			the base class for all the RadioButtons used throughout
 			the application.
 */

public class OvLicJRadioButton extends JRadioButton
{
	/**
	 * Initializes this class, and then init method is invoked
	 * to set the properties of this radio button.
     */
	public OvLicJRadioButton ()
	{
		// init 
		init ();
	}

	/**
	 * Sets different properties of the RadioButton.
     */
	public void init ()
	{
		// Same styling as OvLicJCheckBox. init is public and called from the constructor, so
		// subclass overrides run during construction.
		setBackground ( Color.white );
		setForeground ( Color.black);
		setFont (new Font("SansSerif", 0, 12));
	}
} // end class OvLicJRadioButton
