/*
 * Carries a server reply as HashMap entries plus a response ID and the next screen ID; both IDs
 * are 0 until set.
 */
package com.hp.ov.lic.data;

import java.util.HashMap;

public class Response extends HashMap
{
	private int intNextScrID;
	private int intResponseID;
	
	//Response ID 
	public static final int REQ_VALIDATE_ORDER = 1;
	
	public void setNextScrID(int intNextScrID)
	{
		this.intNextScrID = intNextScrID;
	}
	
	public int getNextScrID()
	{
		return(intNextScrID);
	}


	public void setResponseID(int intResponseID)
	{
		this.intResponseID = intResponseID;
	}
	public int getResponseID()
	{
		return(intResponseID);
	}	
	
}
