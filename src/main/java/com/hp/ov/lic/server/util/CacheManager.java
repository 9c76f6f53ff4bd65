/*
 * Stores an HTTP proxy setting as a properties file in the directory returned by
 * OvLicInit.getDataDir(), and reads and writes product lists as text files with one
 * "number|description" line per product. saveProxy first loads any existing properties, so keys
 * other than the three proxy keys survive the rewrite. readProxy rebuilds an HttpProxy from those
 * same three keys, so a proxy must be saved before it can be read. The product list methods derive
 * their file name through getListFileName and, unlike the proxy methods, only log I/O failures
 * instead of throwing them. Each stream is closed in a finally block, and close failures are only
 * logged.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.data.HttpProxy;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class CacheManager
{
	/**
	 * These are the keys of the proxy properties file, shared by saveProxy and readProxy, so
	 * renaming one makes files written earlier unreadable to readProxy.
	 */
	private static String PROXY_HOST = "proxy_host";
	private static String PROXY_PORT = "proxy_port";
	private static String PROXY_REQD = "proxy_reqd";

	public static void saveProxy(HttpProxy proxy) 
		throws OvLicException
	{
		// The data directory is joined by plain concatenation, so getDataDir() must end with a
		// path separator for the file to land inside that directory.
		String fileName = OvLicInit.getDataDir() + "HttpProxy.properties";
		
		File userProp = null;
		InputStream propIn = null;
		OutputStream propOut = null;
		Properties prop = new Properties();

		DebugManager.debug(3, "Entering CacheManager.saveProxy()");
		
		try
		{
			userProp = new File(fileName);
			// createNewFile does nothing if the file already exists; on a first save it creates an
			// empty file, so the load below succeeds instead of failing on a missing file.
			userProp.createNewFile();
		}
		catch(Exception e)
		{
			DebugManager.debug(3, "Error in CacheManager.saveProxy():"+e.toString());
			throw new OvLicException(OvLicException.CACHE_READING_ERROR, e.toString(), "CacheManager.saveProxy()");
		}

		try
		{
			propIn = new FileInputStream(userProp);
			// Loading the current contents before setting the three keys keeps any other
			// properties in the file when it is rewritten.
			prop.load(propIn);
		}
		catch(Exception e)
		{
			DebugManager.debug(3, "Error in CacheManager.saveProxy():"+e.toString());
			throw new OvLicException(OvLicException.CACHE_READING_ERROR, e.toString(), "CacheManager.saveProxy()");
		}
		finally
		{
			try
			{
				if(propIn != null)
					propIn.close();
			}
			catch(Exception x)
			{
				DebugManager.debug(3, "Warning in CacheManager.saveProxy():"+x.toString());
			}
		}

		// Properties.setProperty rejects null values, so a proxy with a null host name or
		// proxy-required flag fails here with a NullPointerException, not an OvLicException.
		prop.setProperty(PROXY_HOST, proxy.getHostName());
		prop.setProperty(PROXY_PORT, String.valueOf(proxy.getPort()));
		prop.setProperty(PROXY_REQD, proxy.getProxyReqd());

		try
		{
			propOut = new FileOutputStream(userProp);
			// store replaces the whole file with the merged properties under the given comment
			// line, and a write failure is reported with the same reading-error code as the load
			// failures.
			prop.store(propOut, "Http Proxy Cahche File");
		}
		catch(Exception e)
		{
			DebugManager.debug(3, "Error in CacheManager.saveProxy():"+e.toString());
			throw new OvLicException(OvLicException.CACHE_READING_ERROR, e.toString(), "CacheManager.saveProxy()");
		}
		finally
		{
			try
			{
				if(propOut != null)
					propOut.close();
			}
			catch(Exception x)
			{
				DebugManager.debug(3, "Warning in CacheManager.saveProxy():"+x.toString());
			}
		}

		DebugManager.debug(3, "Exiting CacheManager.saveProxy()");
	}

	/**
	 * A missing or unreadable file becomes an OvLicException carrying the cache-reading code.
	 */
	public static HttpProxy readProxy() throws OvLicException
	{

		String fileName = OvLicInit.getDataDir() + "HttpProxy.properties";

		InputStream propIn = null;
		Properties prop = new Properties();
		HttpProxy proxy = null;

		String hostName = null;
		int port;

		DebugManager.debug(3, "Entering CacheManager.readProxy()");

		try
		{
			propIn = new FileInputStream(fileName);
			prop.load(propIn);
		}
		catch(Exception e)
		{
			DebugManager.debug(3, "Error in CacheManager.readProxy():"+e.toString());
			throw new OvLicException(OvLicException.CACHE_READING_ERROR, e.toString(), "CacheManager.readProxy()");
		}
		finally
		{
			try
			{
				if(propIn != null)
					propIn.close();
			}
			catch(Exception x)
			{
				DebugManager.debug(3, "Warning in CacheManager.readProxy():"+x.toString());
			}
		}

		hostName = prop.getProperty(PROXY_HOST);
		// A missing port key passes null to parseInt, and a non-numeric port also fails; both
		// throw a NumberFormatException that is not wrapped in OvLicException. A missing host or
		// flag passes null into HttpProxy.
		port = Integer.parseInt(prop.getProperty(PROXY_PORT));
		String pxyReqd = prop.getProperty(PROXY_REQD);
		proxy = new HttpProxy(hostName, port,pxyReqd);

		DebugManager.debug(3, "Exiting CacheManager.readProxy()");
		return proxy;
	}

	/**
	 * When the file is missing or unreadable, an empty list is returned instead of an exception;
	 * if reading fails partway, the products parsed up to that point are returned.
	 */
	public static ArrayList readProductList(String fileName) throws OvLicException
	{
		String fName = getListFileName(fileName);
		ArrayList list = new ArrayList();
		File inFile = new File(fName);

	FileReader fr = null;
		BufferedReader br = null;
		try
		{

			fr = new FileReader(inFile);
			br = new BufferedReader(fr);
			String line;

			// Each line holds "productNumber|productDescription"
			while ((line = br.readLine()) != null)
			{
				Product p = new Product();
				// StringTokenizer drops empty tokens, so "|Widget" gives product number "Widget"
				// with an empty description, and any text after a second "|" is ignored.
				StringTokenizer strTok = new StringTokenizer(line,"|");
				// A line with no product number is skipped; one with no description gets an
				// empty one, so reading goes on with the next line.
				if (!strTok.hasMoreTokens())
					continue;
				p.setProductNumber(strTok.nextToken());
				p.setProductDescription(strTok.hasMoreTokens() ? strTok.nextToken() : "");

    		list.add(p);
			}
		}
		catch (Exception e)
		{
			DebugManager.debug(3, "Warning in CacheManager.readProductList():"+e.toString());
		}
		finally
		{
			try
			{
			   if(br != null)
				   br.close();
			   if(fr != null)
				   fr.close();
		   }
		   catch (Exception e)
			 {
			 }
	 }
  	return list;
	}

	/**
	 * Overwrites the derived file with one line per product in list order, and an empty list
	 * leaves an empty file. A description that contains "|" is cut at that character when
	 * readProductList reads it back. Failures are only logged, and the method still returns
	 * normally.
	 */
	public static void saveProductList(String fileName, ArrayList list) throws OvLicException
	{
		String fName = getListFileName(fileName);
	File inFile = new File(fName);

	FileWriter fwrt = null;
		BufferedWriter bw = null;
		try
		{
		 fwrt = new FileWriter(inFile);
		 bw = new BufferedWriter(fwrt);

		 for(int i=0;i<list.size();i++)
		{
				 // Each element must be a Product; any other type throws a ClassCastException,
				 // which the catch logs, and closing the writer in finally keeps the lines written
				 // so far.
				 Product p = (Product)list.get(i);
		 String line = p.getProductNumber() + "|" + p.getProductDescription();
		 bw.write(line,0,line.length());
		 bw.newLine();
		}
		}
		catch (Exception e)
		{
			DebugManager.debug(3, "Warning in CacheManager.saveProductList():" + e.toString());
		}
		finally
		{
			try
		 {
			if(bw != null)
				bw.close();
			if(fwrt != null)
				fwrt.close();
		 }
		 catch(Exception x)
		 {
		 }
		}
	}

	/**
	 * For example, "D:\\work\\demo.txt" becomes "D:\\work\\demolist.txt" and "prices" becomes
	 * "priceslist.txt". Everything from the first ".txt" onward is dropped, so "a.txt.bak" also
	 * becomes "alist.txt".
	 */
	private static String getListFileName(String fName)
	{
		String fileName = null;
		if(fName.indexOf(".txt") != -1)
			fileName = fName.substring(0,fName.indexOf(".txt")) + "list.txt";
		else
			fileName = fName + "list.txt";

		return fileName;
	}

	/**
	 * Reads the list derived from a fixed path, appends one product and saves the list back, so
	 * each run adds another line; every exception is swallowed.
	 */
	public static void main(String arg[])
	{
		try
		{
			String fileName = "D:\\autopass_work\\5.0\\demopdf1.txt";
			ArrayList list = readProductList(fileName);
			for(int i=0;i<list.size();i++)
			{

			}
			Product p = new Product();
			p.setProductNumber("J123456");
			p.setProductDescription("Testing");
			list.add(p);
			saveProductList(fileName,list);
		}
		catch(Exception x)
		{
		}
	}
}
