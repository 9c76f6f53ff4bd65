/*
 * Serves the UI's requests on the local license store: reading, removing, recovering, decoding and
 * importing license passwords, and reporting whether the license file can be written.
 * processRequest switches on the request ID and hands the Request to one private method. That
 * method pulls its inputs from the Request by string key, does the work through a fresh
 * LicenseManager, and returns a new Response filled under keys such as PWD_LIST. Every operation
 * except the writability check builds its LicenseManager from the PDF entry and a new OvLicLock,
 * so no manager or lock outlives one call.
 */
package com.hp.ov.lic.server.uihandler;

import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.net.CommunicationManager;
import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLock;

import java.util.ArrayList;

/**
 * This class handles the Requests from the UI to the Server
 *
 */
public class LicenseHandler implements RequestHandler
{
	CommunicationManager objCom;

    /**
     * Only the six license request IDs below are served. Any other ID throws ERR_INVALID_REQ,
     * including IDs that VirtualServer routes to other handlers.
     */
    public Response processRequest(Request objReq) throws OvLicException
    {
        int nReqID = objReq.getRequestID();
        Response objRes = null;

        switch(nReqID)
        {
			case Request.REQ_READ_LICS :
					objRes = readPasswords(objReq);
					break;
			case Request.REQ_REMOVE_LICS :
					objRes = removePasswords(objReq);
					break;
			case Request.REQ_RECOVER_LICS :
					objRes = recoverPasswords(objReq);
					break;
			case Request.REQ_DECRYPT_LICS :
					objRes = decryptPasswords(objReq);
					break;
			case Request.REQ_IMPORT_LICS :
					objRes = importPasswords(objReq);
					break;

			case Request.REQ_LICFILE_WRITABLE :
					objRes = isLicFileWritable(objReq);
					break;


            default :
                throw new OvLicException(
                    OvLicException.ERR_INVALID_REQ,
                    "Invalid Request ID : " + nReqID,
                    "LicenseHandler.processRequest()");
        }
        return objRes;
    }

    private Response readPasswords(Request objReq) throws OvLicException
    {
		DebugManager.debug(3,
						   "Entered readPasswords");
		Response objResponse = new Response();

		PDFile objPDF = (PDFile) objReq.get("PDF");

		// Absent flags count as false, so a request carrying only PDF calls getAllLicenses with
		// all three options off.
		boolean bShowInvalidLics = getBoolean((String) objReq.get(
			"SHOW_INVALID_LICS"));
		boolean bShowProductLics = getBoolean((String) objReq.get(
			"SHOW_PRODUCT_LICS"));
		boolean bIgnoreStartDate = getBoolean((String) objReq.get(
			"IGNORE_START_DATE"));

		LicenseManager objLicManager = new LicenseManager(objPDF,
			new OvLicLock());

		ArrayList arlPwds = objLicManager.getAllLicenses(bShowInvalidLics,
			bShowProductLics, bIgnoreStartDate);

		// A failed host lookup is logged and not rethrown, so the license list is still returned
		// and SYSTEM_INFO is then null.
		Machine objSysInfo = null;
		try
		{
			objSysInfo = Machine.getLocalMachine();
		}
		catch (OvLicException e)
		{
			DebugManager.debug(3,
							   "readPasswords(): Unable to get host name! Caught Exception#: 5990");
		}

		objResponse.put("PWD_LIST", arlPwds);
		objResponse.put("SYSTEM_INFO", objSysInfo);

		DebugManager.debug(3,
						   "Exiting readPasswords");

		return objResponse;
    }

    private Response removePasswords(Request objReq) throws OvLicException
    {
		DebugManager.debug(3,
						   "Entered removePasswords");

		Response objResponse = new Response();

		PDFile objPDF = (PDFile) objReq.get("PDF");
		ArrayList arlPwds = (ArrayList) objReq.get("REMOVED_LICS");
		// NO_BACKUP must be the string "true" in any letter case to be on; a missing entry leaves
		// it false.
		boolean bNoBackup = getBoolean((String) objReq.get("NO_BACKUP"));

		LicenseManager objLicManager= new LicenseManager(objPDF,
			new OvLicLock());

		// The list that removeLicenses returns, not the REMOVED_LICS input, is what goes back
		// under PWD_LIST, and it is put even if null.
		ArrayList arlPwdsToPass = objLicManager.removeLicenses(arlPwds,
			bNoBackup);

		objResponse.put("PWD_LIST", arlPwdsToPass);

		DebugManager.debug(3,
						   "Exiting removePasswords");
		return objResponse;
    }

    private Response recoverPasswords(Request objReq) throws OvLicException
    {
		DebugManager.debug(3,
						   "Entered recoverPasswords");
		Response objResponse = new Response();

		PDFile objPDF = (PDFile) objReq.get("PDF");
		ArrayList arlPwds = (ArrayList) objReq.get("RECOVERED_LICS");

		LicenseManager objLicManager= new LicenseManager(objPDF,
			new OvLicLock());

		ArrayList arlPwdsToPass = objLicManager.recoverLicenses(arlPwds);

		// PWD_LIST is set only for a non-null result, so the caller must allow for a Response
		// without that key.
		if(arlPwdsToPass != null)
		{
			objResponse.put("PWD_LIST", arlPwdsToPass);
		}

		DebugManager.debug(3,
						   "Exiting recoverPasswords");
		return objResponse;

    }

    private Response decryptPasswords(Request objReq) throws OvLicException
    {
		DebugManager.debug(3,
						   "Entered decryptPasswords");
		Response objResponse = new Response();
		PDFile objPDF = (PDFile) objReq.get("PDF");
		ArrayList arlPwds = (ArrayList) objReq.get("STR_LICS");

		LicenseManager objLicManager= new LicenseManager(objPDF,
			new OvLicLock());

		ArrayList arlPwdsToPass = objLicManager.decryptLicenses(arlPwds);

		// Same null rule as recovery: a null decode result leaves the Response empty.
		if(arlPwdsToPass != null)
		{
			objResponse.put("PWD_LIST", arlPwdsToPass);
		}

		DebugManager.debug(3,
						   "Exiting decryptPasswords");
		return objResponse;
    }

    private Response importPasswords(Request objReq) throws OvLicException
    {
		DebugManager.debug(3,
						   "Entered importPasswords");
		Response objResponse = new Response();

		PDFile objPDF = (PDFile) objReq.get("PDF");
		ArrayList arlPwds = (ArrayList) objReq.get("IMPORT_LICS");

		LicenseManager objLicManager= new LicenseManager(objPDF,
			new OvLicLock());

		ArrayList arlPwdsToPass = objLicManager.addLicenses(arlPwds);
		// The list addLicenses returns is what the caller sees, again only when non-null.
		if(arlPwdsToPass != null)
		{
			objResponse.put("PWD_LIST", arlPwdsToPass);
		}

		DebugManager.debug(3,
						   "Exiting importPasswords");
		return objResponse;

    }

    /**
     * Ignores the request's contents and asks a LicenseManager built with no PDF or lock. The
     * answer travels under LIC_WRITABLE as the string "true" or "false", not as a Boolean.
     */
    private Response isLicFileWritable(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();

		LicenseManager objLicManager = new LicenseManager();
		if(objLicManager.isLicFileWritable())
		{
			DebugManager.debug(3, "LicenseFile is writable...");
			objResponse.put("LIC_WRITABLE", "true");
		}
		else
		{
			DebugManager.debug(3, "LicenseFile is NOT writable...");
			objResponse.put("LIC_WRITABLE", "false");
		}

		return objResponse;
    }

	/**
	 * Turns a string flag into a boolean: only a case-insensitive "true" gives true. For example,
	 * "TRUE" gives true, while null, "" or "yes" give false.
	 */
	private boolean getBoolean(String strBool)
	{
		if (strBool == null)
		{
			return false;
		}
		else if (strBool.equalsIgnoreCase("true"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
