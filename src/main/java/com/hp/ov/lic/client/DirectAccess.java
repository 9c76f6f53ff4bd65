package com.hp.ov.lic.client;

import com.hp.ov.lic.sm.OvLicException;

// Class Definition.
/**
 * Local client stub; requests are handled in-process.
 */
public class DirectAccess extends ClientStub {

	/**
	 * Constructor for the class DirectAccess.
	 */
	public DirectAccess()
	{
	}

	/**
	 * String requests are not processed locally.
	 *
	 * @param input. This String will have the details about the Operation that is to be performed.
	 * @return a fixed placeholder text.
	 */
	public String processRequest(String input) throws OvLicException
    {
		// The input is never read; every call, with any input, returns this same text.
		return "Calling Remote";
    }
}
