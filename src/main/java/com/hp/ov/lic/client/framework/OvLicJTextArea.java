/*
 * Builds a read-only, line-wrapping text area drawn opaque in black SansSerif 12 on white. The
 * sized constructor fixes maximum, minimum and preferred size to one Dimension before common()
 * styles it.
 */
package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JTextArea;

/**
 * OvLicJTextArea is used for multiline non-editable text areas.
 */

public class OvLicJTextArea extends JTextArea{


    public OvLicJTextArea()
	{
		common ();
	}

	public OvLicJTextArea (String pText, int width, int height)
	{
		super (pText);
		init (new Dimension(width, height));
		common();

	}

	public void init (Dimension pDimension)
	{
		this.setMaximumSize (pDimension);
		this.setMinimumSize (pDimension);
		this.setPreferredSize (pDimension);	
	}
    
    public void common(){
        this.setFont(new Font ("SansSerif",0,12));
        this.setBackground(Color.white);
        this.setForeground(Color.black);
        this.setLineWrap(true);
        // Only an English default locale, matched case-insensitively, wraps at word boundaries;
        // any other language wraps at any character.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("en")){
        	this.setWrapStyleWord(true);
        } else {
        	this.setWrapStyleWord(false);
        }
        this.setOpaque(true);
        this.setEditable(false);
    }
}
