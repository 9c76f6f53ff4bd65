package com.hp.ov.lic.client.framework;

import javax.swing.JOptionPane;

/**
 * 	@Prpose - This Class is used for showing Error Messages.
 */
public class OvLicJOptionPane extends JOptionPane
{
   /**
     * 	Method which will display the exception messages.
     * 	@prarm String message.
     */
	static public void showError(String pErrMsg)
    {
    	// A null parent uses a default frame. The modal call blocks until dismissed, and the title
    	// is not localized.
    	showMessageDialog(null,
                pErrMsg,
                "Error Message",
                javax.swing.JOptionPane.ERROR_MESSAGE);
    }
} // end class OvLicJOptionPane
