package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;

/**
 * 	@purpose	This class inherits from the JCheckBox which is
 * 		the base class for all the CheckBoxes used throughout
 * 		the application.
 */
public class OvLicJCheckBox extends JCheckBox
{
	/**
     * Initializes this class, and then init method is invoked
	 * to set the properties of this check box.
     */
    public OvLicJCheckBox ()
    {
		// init -- the fields
		init(); 
    } // end constructor
        
    /*
     * init
     *
     * Initializes the field values for this OvLicJCheckBox.
     */
    public void init()
    {
		// init is public and called from the constructor, so an override in a subclass runs before
		// that subclass's own fields are initialized.
		setBackground(Color.white);
		setForeground(Color.black);
		// Style 0 is Font.PLAIN.
		setFont(new Font("SansSerif", 0, 12));    	
    } // end init

} // end class OvLicJCheckBox
