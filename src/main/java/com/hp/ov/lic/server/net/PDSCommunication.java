package com.hp.ov.lic.server.net;

import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.util.CryptoUtil;
import com.hp.ov.lic.sm.OvLicException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
* Manages communication with Remote host
* Sends the encrypted request XML to the remote server using HTTP POST.
* Receives the response, decrypts it and returns the same to the caller.
*/
public class PDSCommunication
{

  private String strProxyHost;
  /**
   * Stays -1 with the URL-only constructor, so the proxy block in getResponseXML is skipped.
   */
  private int intProxyPort = -1;
  private String strProxyReqd;
  private String strURL;

  public PDSCommunication(String strURL, String host, int port, String proxyReqd){
    strProxyHost = host;
    intProxyPort = port;
    strProxyReqd = proxyReqd;
    this.strURL = strURL;
  }
  public PDSCommunication(String strURL){
    this.strURL = strURL;
  }

  /**
  * Sends the request to remote host and waits for their response.
  * Returns the response after decrypting
  */

  public String getResponseXML(String strReq) throws OvLicException
  {
    DebugManager.debug(2,"** Enter PDSCommunication.getResponseXML() ** :"+strReq);

    HttpURLConnection huc = null;
    OutputStreamWriter out = null;
    BufferedReader in = null;
    String strOut = new String();

    try{

      // The body is the form field xmlIn holding the encrypted request.
      strReq = "xmlIn=" + CryptoUtil.getEncryptedString(strReq);
      DebugManager.debug(3,"PDSCommunication.getResponseXML() Encryption Suceess :");

      //Get the http connection object
      DebugManager.debug(3,"PDSCommunication.getResponseXML() Connecting to URL :"+strURL);
      URL url = new URL(strURL);
      huc = (HttpURLConnection) url.openConnection();
    /*Now set up for an http POST*/
      huc.setRequestMethod ("POST");
      // Needed so the request body can be written.
      huc.setDoOutput (true);


      //Set the proxy information if proxy are there
      if((intProxyPort > 0)){
        String strProxyPort = Integer.toString(intProxyPort);
        DebugManager.debug(3,"PDSCommunication.getResponseXML() Connecting using proxy "+strProxyHost+" : "+strProxyPort);
        System.getProperties().put("proxySet", "true");
        System.getProperties().put("proxyHost",  strProxyHost);
        System.getProperties().put("proxyPort", strProxyPort);
        System.getProperties().put("proxyReqd", strProxyReqd);
      }

      //Try connection
      huc.connect();

      //Writes Data to the OutputStream
      out = new OutputStreamWriter(huc.getOutputStream(), "UnicodeBig");
      out.write(strReq);
      out.close();
      // Nulled so the finally block does not close the writer again.
      out = null;

      DebugManager.debug(3,"PDSCommunication.getResponseXML(). Writing to outstream success ");
      String inputLine;
      //gets the data from the InputStream
      in = new BufferedReader(new InputStreamReader(huc.getInputStream(), "UnicodeBig"));
      // Each line is decrypted on its own and appended without line breaks, so every encrypted
      // line must decrypt on its own.
      while ((inputLine = in.readLine()) != null)
      {
        inputLine.getBytes("UnicodeBig");
        strOut += CryptoUtil.getDecryptedString(inputLine);
      }
    }catch (OvLicException exp){
        // Rethrown as is, so its own code is kept. Any other failure becomes code 7994 with the
        // exception text.
        throw exp;
    }catch (Exception exp){
      DebugManager.debug(3,"PDSCommunication.getResponseXML() : Communication Error :"+exp);
      throw new OvLicException(OvLicException.PDS_COMM_EXCEPTION,exp.toString(),"PDSCommunication.getResponseXML()");
    }finally{
      // Close errors are only logged, so they never replace the result or the exception already
      // thrown.
      try{
        //Close connection
        if (out != null)
          out.close();
        if (in != null)
          in.close();
        if (huc != null)
          huc.disconnect();
      }catch(Exception exp){
        DebugManager.debug(3,"PDSCommunication.getResponseXML() : Ignores the error while closing communcation streams :"+exp);
      }
    }//end of finally

    DebugManager.debug(3,"PDSCommunication.getResponseXML(). Returning Data "+strOut);
    //Return the data
    return strOut;
  }//End of getResponseXML

}//End of class
