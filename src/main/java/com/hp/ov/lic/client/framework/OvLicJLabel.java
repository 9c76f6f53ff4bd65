package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * 	@Purpose - 	This class represents the base class for all the lables
 * 			used throughout the application.
 */
public class OvLicJLabel extends JLabel
{
	/**
     * Default no argument constructor.
     */
	public OvLicJLabel ()
	{
		// init the component
		init();
	} // end constructor OvLicJLabel
	
	/**
     * Overridden constructor which will be used when text to
     * set is to be passed
     */
	public OvLicJLabel (String text)
	{
		// The text is set before init, and init changes only styling, so the text is kept.
		setText (text);
		// init the component
		init ();
	}
	
	/**
     * Overridden constructor which will be used when text to
     * set is to be passed along with width & height values.
     */
	public OvLicJLabel (String text, int width, int height)
	{
		setText (text);
		// init the component
		init ();
		// Runs after init so the fixed size is the last setting. Max, min and preferred all become
		// width by height.
		setPrefSize (new Dimension (width, height));
	}
	
	/**
     * Sets different properties of the Label.
     */
	public void init ()
	{
		// JLabel is non-opaque by default, and without this the white background is not painted.
		setOpaque (true);

        this.setFont(new Font("SansSerif", 0, 12));
        setBackground (Color.white);
        setForeground (Color.black);
        setToolTipText ("");
	}
   /**
    * Private utiliy method to set the max, min and preferred size of the control.
    * 
    */
   private void setPrefSize (Dimension d)
   {
       setMaximumSize(d);
       setMinimumSize(d);
       setPreferredSize(d);
   }

	
} // end class OvLicJLabel
