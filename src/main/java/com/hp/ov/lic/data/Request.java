package com.hp.ov.lic.data;

import java.util.HashMap;

/**
 * Data holder for any Request info
 */
public class Request extends HashMap
{
	//Currently pointing Screen ID
	private int intCurrentScrID;

	//ID of current request for server
	private int intRequestID;

	//Next screen ID coming from server. 
	private int intNextScrID = 0;

	//Request IDs to be sent to Server by UI
	public static final int REQ_GET_PDFILE = 1;
	/**
	 * Each request ID passed to setRequestID must stay unique, since the request kind is told
	 * apart by this number alone.
	 */
	public static final int REQ_SAVE_PROXY = 2;
	public static final int REQ_READ_PROXY = 3;
	public static final int REQ_VALIDATE_ORDER = 101;
	public static final int REQ_VALIDATE_LTU = 102;
	public static final int REQ_VALIDATE_USER = 103;
	public static final int REQ_CREATE_USER = 104;
	public static final int REQ_EMAIL_USER = 105;
	public static final int REQ_GET_PWDS = 106;
	public static final int REQ_READ_LICS = 107;
	public static final int REQ_REMOVE_LICS = 108;
	public static final int REQ_RECOVER_LICS = 109;
	public static final int REQ_DECRYPT_LICS = 110;
	public static final int REQ_IMPORT_LICS = 111;
	public static final int REQ_FETCH_CACHED_PRODUCT_INFO = 112;
	public static final int REQ_LICFILE_WRITABLE = 113;

	/** Creates a new instance of Request */
	public Request()
	{
	}

	/**
	 * Sets the ID of the screen pointed by UI
	 */
	public void setCurrentScrID(int intCurrentScrID)
	{
		// Request data itself lives in the map entries. The screen and request IDs are kept as
		// separate fields and are not part of the map contents.
		this.intCurrentScrID = intCurrentScrID;
	}

	/**
	 * Returns the ID of the screen pointed by UI
	 */
	public int getCurrentScrID()
	{
		return(intCurrentScrID);
	}

	/**
	 * Sets the ID of the request generated intentionally by user
	 */
	public void setRequestID(int intRequestID)
	{
		this.intRequestID = intRequestID;
	}

	/**
	 * Returns the ID of the request generated intentionally by user
	 */
	public int getRequestID()
	{
		return(intRequestID);
	}

	/**
	 * Sets the ID of the screen to be pointed at the UI
	 */
	public void setNextScrID(int intNextScrID)
	{
		// Stays 0 until a next screen is set.
		this.intNextScrID = intNextScrID;
	}
	/**
	 * Returns the ID of the screen coming from the Server
	 */
	public int getNextScrID()
	{
		return(intNextScrID);
	}
}
