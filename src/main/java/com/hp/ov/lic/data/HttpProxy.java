package com.hp.ov.lic.data;

/**
 * This class contains the  proxyHost, proxyPort and 
 * whether a proxy is required.
 *
 */

public class HttpProxy {
	private String strHostName;
	private int intPort;
	/**
	 * Kept as the caller's string; toString prints it unchanged.
	 */
	private String strProxyReqd;
	/**
	 * Private, so every instance goes through the three-argument constructor. There are no
	 * setters, so the values never change after construction.
	 */
	private HttpProxy(){
	}
	public HttpProxy(String hostName, int port, String proxyReqd ){
		this.strHostName = hostName;
		this.intPort = port;
		this.strProxyReqd = proxyReqd;
	}
	/**
	This method is used to get the proxy host name*/
	public String getHostName(){
		return strHostName;
	}
	/**
	This method is used to get the proxy port number*/
	public int getPort(){
		return intPort;
	}
	/**
	This method is used to get whether a proxy is required*/
	public String getProxyReqd(){
		return strProxyReqd;
	}

	public String toString(){
		StringBuffer hpprxy = new StringBuffer();
		hpprxy.append( "Proxy Host=" ).append( strHostName );
		hpprxy.append( ",Proxy Port=" ).append( intPort );
		hpprxy.append( ",Proxy Reqd=" ).append( strProxyReqd );
		return hpprxy.toString();
	}

}
