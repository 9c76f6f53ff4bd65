package com.hp.ov.lic.client.framework;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * 	@purpose	This class inherits from the JScrollPane which is
 			the base class for all the ScrollPane used throughout
 		the application.
*/
public class OvLicJScrollPane extends JScrollPane
{
	/**
     * Default no argument constructor.
     */
	public OvLicJScrollPane ()
	{
		super();
	}
	public OvLicJScrollPane (Component comp)
	{
		// Places comp as the viewport view. Neither constructor changes any other scroll pane
		// setting.
		super(comp);
	}
	
} // end class OvLicJScrollPane
