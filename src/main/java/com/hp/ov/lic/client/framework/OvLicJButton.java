package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;

/**
 * 	@Purpose - 	This class represents the base class for all the buttons
 * 			used throughout the application.
 */
public class OvLicJButton extends JButton
{
	/**
     * Default no argument constructor.
     */
	public OvLicJButton()
	{
		// init the component
		init();
	} // end constructor OvLicJButton

	/**
     * Sets different properties of the Button.
     */
	public void init ()
	{
		// Style 0 is Font.PLAIN. No background is set, so the look and feel's button color stays.
		setForeground ( Color.black );
		setFont(new Font("SansSerif", 0, 12));
	}
} // end class OvLicJButton
