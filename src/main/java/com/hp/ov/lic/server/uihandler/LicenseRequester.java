/*
 * Serves the UI requests that go to the remote licensing service: order and LTU validation,
 * customer lookup, creation and e-mail, password generation, and reading the cached product
 * catalog. processRequest switches on the request ID to one private method per request. objCom
 * holds the CommunicationManager session, and only validateOrder creates it. Every other method
 * except getCachedInfo uses that field, so validateOrder must have run on the same instance first.
 * VirtualServer keeps one instance per handler class, which is what lets the session carry over
 * between requests.
 */
package com.hp.ov.lic.server.uihandler;

import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.net.CommunicationManager;
import com.hp.ov.lic.server.util.CacheManager;
import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class handles the Requests from the UI to the Server
 *
 */
public class LicenseRequester implements RequestHandler
{
	/**
	 * Session shared by all later calls on this instance; it is null until validateOrder runs and
	 * is replaced on each validateOrder.
	 */
	CommunicationManager objCom;

    public Response processRequest(Request objReq) throws OvLicException
    {
        int nReqID = objReq.getRequestID();
        Response objRes = null;

        switch(nReqID)
        {
			case Request.REQ_VALIDATE_ORDER :
					objRes = validateOrder(objReq);
					break;
			case Request.REQ_VALIDATE_LTU :
					objRes = validateLTU(objReq);
					break;
			case Request.REQ_VALIDATE_USER :
					objRes = validateUser(objReq);
					break;
			case Request.REQ_CREATE_USER :
					objRes = createUser(objReq);
					break;
			case Request.REQ_EMAIL_USER :
					objRes = requestEmail(objReq);
					break;
			case Request.REQ_GET_PWDS :
					objRes = createPasswords(objReq);
					break;
			case Request.REQ_FETCH_CACHED_PRODUCT_INFO :
					objRes = getCachedInfo(objReq);
					break;


            default :
                throw new OvLicException(
                    OvLicException.ERR_INVALID_REQ,
                    "Invalid Request ID : " + nReqID,
                    "LicenseRequester.processRequest()");
        }
        return objRes;
    }

    private Response validateOrder(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		// A new session is opened every time, replacing any earlier one for all later requests on
		// this instance.
		objCom = CommunicationManager.createSession();

		String strPdfID = (String) objReq.get("PDF_ID");

		String strPdfPath = (String) objReq.get("PDF_PATH");

		ArrayList arlCatalog = objCom.getCatalog(strPdfID);
		// The catalog is cached under PDF_PATH before the order lookup, so getCachedInfo can
		// return it later even if getProducts then throws.
		CacheManager.saveProductList(strPdfPath, arlCatalog);

		String strOrder = (String) objReq.get("ORDER_NUMBER");

		String strText = (String) objReq.get("PRODUCT_VERSION");

		// The result map supplies the product list and the SVIOrderFlag string; createPasswords
		// later reads request entries under these same keys.
		HashMap hmProds = objCom.getProducts(strPdfID, strOrder, strText);

		ArrayList arlProducts = (ArrayList)hmProds.get("PRODUCT_LIST");
		String sSVIOrderFlag = (String)hmProds.get("SVIOrderFlag");

		objResponse.put("ARL_PRODUCTS", arlProducts);
		objResponse.put("SVIOrderFlag", sSVIOrderFlag);
		objResponse.put("LIC_SYSTEM", Machine.getLocalMachine() );

		return objResponse;
    }

    private Response getCachedInfo(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();
		String strPdfID = (String) objReq.get("PDF_ID");
		String strPdfPath = (String) objReq.get("PDF_PATH");
		// Reads only the cache and uses no session, so this request works even before
		// validateOrder has set objCom.
		ArrayList arlCatalog = CacheManager.readProductList(strPdfPath);

		objResponse.put("ARL_PRODUCTS", arlCatalog);
		objResponse.put("LIC_SYSTEM", Machine.getLocalMachine() );

		return objResponse;
    }

    private Response validateLTU(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		String strOrder = (String) objReq.get("ORDER_NUMBER");

		ArrayList arlProducts = (ArrayList) objReq.get("ARL_PRODUCTS");

		// The response is empty either way; a false result is only written to the debug log.
		boolean bValidLTU = objCom.validateLTU(strOrder, arlProducts);
		if (!bValidLTU)
		{
			DebugManager.debug(3,
				"ERROR : LicenseRequester.validateLTU() XML parser return a false when not ecpected !!!! ");
		}
		return objResponse;
    }

    private Response validateUser(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		Customer objCustomer = (Customer) objReq.get("USER_INFO");

		// The profile is fetched first and then passed to the survey lookup. Only the
		// survey-required flag and survey URL from that lookup are copied onto the profile that is
		// returned.
		Customer objProfile = objCom.getCustomerProfile(
			objCustomer);

		String strAppID = (String) objReq.get("PDF_ID");

		objCustomer = objCom.getSurveyRequired(strAppID, objProfile);

		objProfile.setSurveyRequired(
			objCustomer.getSurveyRequired());

		objProfile.setSurveyURL(
			objCustomer.getSurveyURL());

		objResponse.put("USER_INFO", objProfile);
		return objResponse;
    }

    private Response createUser(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		Customer objCustomer = (Customer) objReq.get("USER_INFO");
		// Same survey merge as validateUser, but starting from the customer the service creates.
		Customer objProfile = objCom.createCustomer(objCustomer);

		String strAppID = (String) objReq.get("PDF_ID");

		objCustomer = objCom.getSurveyRequired(strAppID, objProfile);

		objProfile.setSurveyRequired(
			objCustomer.getSurveyRequired());

		objProfile.setSurveyURL(
			objCustomer.getSurveyURL());

		objResponse.put("USER_INFO", objProfile);
		return objResponse;
    }

	private Response requestEmail(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		Customer objCustomer = (Customer) objReq.get("USER_INFO");

		Customer objProfile = objCom.requestEmail(objCustomer);

		objResponse.put("USER_INFO", objProfile);
		return objResponse;
	}


    private Response createPasswords(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		String strSVIOrderFlag = (String)objReq.get("SVIOrderFlag");
		Customer objCustomer = (Customer) objReq.get("USER_INFO");
		Machine objMachine = (Machine) objReq.get("LIC_SYSTEM");
		ArrayList arlProducts = (ArrayList) objReq.get("ARL_PRODUCTS");
		PDFile objPD = (PDFile) objReq.get("PD_FILE");
		String strOrder = (String) objReq.get("ORDER_NUMBER");
		OvLicLock objLock = new OvLicLock();

		// Passwords come back from the service and are decoded by a LicenseManager on the given
		// PD_FILE. The decoded list is added to the license store and then returned under
		// PWD_LIST. The lock is created once and passed to that manager.
		ArrayList arlPwds = objCom.getPasswords(strSVIOrderFlag,
			strOrder, objMachine, objCustomer, arlProducts, objPD);

		LicenseManager objLicManager= new LicenseManager(objPD, objLock);

		ArrayList arlPwdsToPass = objLicManager.decryptLicenses(arlPwds);

		objLicManager.addLicenses(arlPwdsToPass);

		objResponse.put("PWD_LIST", arlPwdsToPass);

		return objResponse;
    }
}
