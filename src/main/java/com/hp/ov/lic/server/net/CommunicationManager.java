package com.hp.ov.lic.server.net;

import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.HttpProxy;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.net.xml.XMLCreator;
import com.hp.ov.lic.server.net.xml.XMLParser;
import com.hp.ov.lic.server.util.CacheManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;

import java.util.ArrayList;
import java.util.HashMap;

/**
* Manages communication with Remote host
* Accepts requests from upper layers and creates respective packet
*/
public class CommunicationManager
{

  /**
   * Set only by createSession() and sent with every later request, so the server can tie the
   * requests to one session.
   */
  private String strSessionID = null;
  /**
   * The connection object built in createSession(). Every later request reuses it, with the same
   * URL and proxy settings.
   */
  private PDSCommunication objComm = null;

  /**
  * Default private constructor to force the user to create a session using the createSession() method
  */
  private CommunicationManager()
  {
  }

  /**
  * Factory method creates the object and attempts to communicate with the remote server
  */
  public static CommunicationManager createSession() throws OvLicException
  {
    // Only this factory fills in the session ID and connection. An error reply from the server
    // throws, so no half-built manager is returned.
    DebugManager.debug(3,"** Enter CommunicationManager.createSession() ** ");
    PDSCommunication objComm = null;
    CommunicationManager commManager = new CommunicationManager();

    //Create session XML for communication
	  String strReq = XMLCreator.getSessionIDXML();

    // If reading the proxy fails, proxy may stay null and strProxyReqd stays "". The branch below
    // then takes the direct connection.
    HttpProxy proxy = null;
    String strProxyReqd = "";
    try{
      proxy = CacheManager.readProxy();
      // A missing or blank proxy flag is stored as "0".
      if (proxy.getProxyReqd() == null || proxy.getProxyReqd().trim().length() == 0)
      {
        strProxyReqd = "0";
      }else{
        strProxyReqd = proxy.getProxyReqd();
      }
    }catch (Exception e){
        DebugManager.debug(3,"** Error in getting proxy information. Trying direct connection ** ");
    }

	//Get the object
	if((proxy!=null)&strProxyReqd.equalsIgnoreCase("false")){
      // Reached only when a proxy was read and its flag reads "false" in any letter case. A flag
      // of "0" or any other value connects directly.
      DebugManager.debug(3, "Connecting using Proxy");
      // The flag is passed on unchanged, and PDSCommunication copies it into a system property.
      objComm = new PDSCommunication(OvLicInit.getURL(), proxy.getHostName(), proxy.getPort(),strProxyReqd);
    }else{
      DebugManager.debug(3, "Direct connection");
      objComm = new PDSCommunication(OvLicInit.getURL());
    }

    //Get the reponse from the server
    String strResp = objComm.getResponseXML(strReq);
    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    // No session ID is stored when the server reports an error.
    if (objParser.isError())
    {
      throw new OvLicException(objParser.getErrorNum(), objParser.getErrorDesc(),"XMLParser.createSession()");
    }
    else
    {
      //store all part of information like session ID
      commManager.strSessionID = objParser.getSessionID();
    }

    // Keep the communication object for the later requests
    commManager.objComm = objComm;
    // The returned manager is ready for the request methods below.
    return commManager;
  }

  /**
  * Gets the catalog information from server for the specified region
  * Returns an <code> ArrayList </code> of Product <code> Objects</code> or throws OVLicExeception incase of any errors
  */
  public ArrayList getCatalog(String region) throws OvLicException
  {
    // The catalog request carries the session ID from createSession().
    DebugManager.debug(3,"** Enter CommunicationManager.getCatalog() ** :"+region);

    //Creates the request XML to be sent
    String strReq = XMLCreator.getCatalogXML(strSessionID, region);
    //Send the request through PDSCommunication and get the response
    String strResp = objComm.getResponseXML(strReq);
    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //if any error return errors
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.getCatalog()");
    }
    else
    {
      //parse the XML, create the required objects and return
      return objParser.getProductCatalog();
    }
  }

  /**
  * Gets the product list and the SVI order flag for the specified region and sales ID
  */

  public HashMap getProducts(String strRegion, String strSalesID, String strLang) throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.getProducts() ** :"+strRegion+":"+strSalesID);

    //Create products request XML with all the parameters required for the request
    String strReq = XMLCreator.getProductsXML(strSessionID,strSalesID,strRegion,strLang);
    //Send the request and get the response
    String strResp = objComm.getResponseXML(strReq);
    // Callers read results by the literal keys "PRODUCT_LIST" and "SVIOrderFlag", so renaming a
    // key breaks them.
    HashMap map = new HashMap();
    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.getProducts()");
    }
    else
    {
        map.put("PRODUCT_LIST",objParser.parseProducts(true));
        map.put("SVIOrderFlag",objParser.parseSVIOrder());
        return map;
    }
  }

  /**
  * Validates the LTU for the quantity requested
  */
  public boolean validateLTU(String strPartNum, ArrayList arlLTUList) throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.validateLTU() ** :" + strPartNum);

    //Create the LTU limit validation XML
    String strReq = XMLCreator.getLTULimitValidateXML(strSessionID,strPartNum,arlLTUList);
    //Send the request and get the response
    String strResp = objComm.getResponseXML(strReq);
    //Parse the response for LTU validation status
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //if any error return errors
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.validateLTU()");
    }
    else
    {
      // The server's validation answer is returned. A server-side error throws instead of
      // returning false.
      return objParser.validateLTU();
    }
  }

  /**
  * Gets the Customer profile for the specified customer
  */

  public Customer getCustomerProfile(Customer objCustomer) throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.getCustomerProfile() ** :"+objCustomer);

    //Create request XML with all the parameters required for the request
    String strReq = XMLCreator.getCustomerProfileXML(strSessionID,objCustomer);

    //Send the request and get the response
    String strResp = objComm.getResponseXML(strReq);

    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //If any errors, return the same
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.getCustomerProfile()");
    }
    else
    {
      //Parse the response and create the Customer object
      return objParser.getCustomer();
    }
  }


  /**
  * Creates the new member on the server and returns the given customer
  */

  public Customer createCustomer(Customer objCustomer) throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.createCustomer() ** :" + objCustomer);

    //Create request XML with all the parameters required for the request
    String strReq = XMLCreator.getCreateMemberXML(strSessionID,objCustomer);

    //Send the request and get the response
    String strResp = objComm.getResponseXML(strReq);

    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //If any errors, return the same
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.createCustomer()");
    }
    else
    {
      // The reply is only checked for an error, and the customer passed in is returned.
      return objCustomer;
    }
  }

  /**
   * Sends the request built by getEmailPasswordXML for the given customer. The reply is only
   * checked for an error, and the same customer is returned.
   */
  public Customer requestEmail(Customer objCustomer) throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.requestEmail() ** :" + objCustomer);

    //Create the request XML with all the parameters required for the request
    String strReq = XMLCreator.getEmailPasswordXML(strSessionID,objCustomer);

    //Send the request and get the response
    String strResp = objComm.getResponseXML(strReq);

    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //If any errors, return the same
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.requestEmail()");
    }
    else
    {
        return objCustomer;
    }
  }

  /**
  * Gets the survey details for the specified survey and customer
  */

  public Customer getSurveyRequired(String strSurveyId, Customer objCustomer) throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.getSurveyRequired() ** :" + strSurveyId+","+objCustomer);

    //Create the survey info XML
    String strReq = XMLCreator.getSurveyInfoXML(strSessionID, strSurveyId, objCustomer);
    //Send the request and get the response
    String strResp = objComm.getResponseXML(strReq);
    //Parse the response for the survey details
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //if any error return errors
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.getSurveyRequired()");
    }
    else
    {
      // The parser receives the caller's customer along with the survey reply.
      return objParser.getSurveyDetails(objCustomer);
    }
  }

  /**
   * Requests the passwords for the listed licenses and returns the parsed list. Any error the
   * server reports throws OvLicException.
   */
  public ArrayList getPasswords(String cli_TrackingNumber, String strPO, Machine mach, Customer objCustomer, ArrayList arlRequestedLicenses, PDFile pdFile)
    throws OvLicException
  {
    DebugManager.debug(3,"** Enter CommunicationManager.getPasswords() ** ");
    // The tracking number comes before the session ID in getPwdsXML's parameter list.
    String strReq = XMLCreator.getPwdsXML(cli_TrackingNumber,strSessionID, strPO, mach, objCustomer, arlRequestedLicenses, pdFile);

    String strResp = objComm.getResponseXML(strReq);

    // Parse the response
    XMLParser objParser = XMLParser.parse(strResp);

    if (objParser.isError())
    {
      //if any error return errors
      throw new OvLicException(objParser.getErrorNum(),objParser.getErrorDesc(),"XMLParser.getPasswords()");
    }
    else
    {
        //parse the output and return the data
        return objParser.getPasswords();
    }

  }

}
