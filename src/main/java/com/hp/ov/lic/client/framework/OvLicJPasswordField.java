package com.hp.ov.lic.client.framework;

import java.awt.Color;

import javax.swing.JPasswordField;

/**
 * 	@Purpose - 	This class represents the base class for all the PasswordFields
 * 			used throughout the application.
 */
public class OvLicJPasswordField extends JPasswordField
{
	/**
     * Default no argument constructor.
     */
	public OvLicJPasswordField()
	{
		// Only colors are set. The font stays the look and feel default, unlike the other text
		// fields.
		this.setBackground (Color.white);
		this.setForeground (Color.black);
	} // end constructor OvLicJPasswordField

} // end class OvLicJPasswordField
