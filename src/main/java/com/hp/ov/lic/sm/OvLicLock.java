/*
 * Keeps string values in a Hashtable keyed by integer slot constants; putValue and setLockValue
 * write slots, the latter always slot DEFAULT_KEY, and getValue returns null for unset slots.
 */
package com.hp.ov.lic.sm;

import java.util.Hashtable;

public class OvLicLock
{
	private Hashtable hashParams=new Hashtable();

    /**
     * 128 lies above the named slots, which are distinct powers of two from 1 to 64.
     */
    public static final int DEFAULT_KEY=128;
	public static final int IP_ADDRESS=1;
	public static final int HOST_ID=2;
	public static final int DEVICE_ID=4;
	public static final int MAC_ADDRESS=8;
	public static final int RESERVED1=16;
	public static final int RESERVED2=32;
	public static int RESERVED3=64;


	/**
	 * Hashtable throws NullPointerException on a null value, so stored slots never hold null.
	 */
	public void putValue(int key,String value)
	{
		Integer i=new Integer(key);
		if(hashParams==null) hashParams=new Hashtable();
		hashParams.put(i,value);
	}

	public String getValue(int key)
	{
		Integer i=new Integer(key);
		if(hashParams==null) hashParams=new Hashtable();

		if(hashParams.containsKey(i))
		{
			return (String)hashParams.get(i);
		}
		else
		return null;
	}

	public String toString()
	{
		return hashParams.toString();
	}

	public void setLockValue(String value)
	{
		Integer i=new Integer(DEFAULT_KEY);
		if(hashParams==null) hashParams=new Hashtable();
		hashParams.put(i,value);
	}
}
