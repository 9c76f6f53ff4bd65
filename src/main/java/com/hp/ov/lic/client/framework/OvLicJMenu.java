package com.hp.ov.lic.client.framework;

import javax.swing.JMenu;

/**
 * Base class for the menus used throughout the application.
 */
public class OvLicJMenu extends JMenu
{
	/**
	 * No argument Constructor.
	 */
	public OvLicJMenu ()
	{
		// Adds nothing to JMenu; this call matches the implicit one.
		super();
	
	} // end OvLicJMenu

} // end class OvLicJMenu
