/*
 * Saves and reads the HTTP proxy setting through CacheManager for the UI, dispatching on the
 * request ID and throwing ERR_INVALID_REQ for any other ID. Both operations log cache errors and
 * carry on, so a cache failure never fails the request.
 */
package com.hp.ov.lic.server.uihandler;

import com.hp.ov.lic.data.HttpProxy;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.util.CacheManager;
import com.hp.ov.lic.sm.OvLicException;

/**
 * This class handles the Requests from the UI to the Server
 *
 */
public class ProxyHandler implements RequestHandler
{
    public Response processRequest(Request objReq) throws OvLicException
    {
        int nReqID = objReq.getRequestID();
        Response objRes = null;

        switch(nReqID)
        {
			case Request.REQ_SAVE_PROXY :
					objRes = saveProxy(objReq);
					break;

			case Request.REQ_READ_PROXY :
					objRes = readProxy(objReq);
					break;

            default :
					throw new OvLicException(OvLicException.ERR_INVALID_REQ,
					"Invalid Request ID : " + nReqID,
					"ProxyHandler.processRequest()");
	    }
        return objRes;
	}

    private Response saveProxy(Request objReq) throws OvLicException
    {
	    Response objResponse = new Response();

		HttpProxy objProxy = (HttpProxy) objReq.get("PROXY");

		// The proxy is echoed back under PROXY whether or not saving succeeded, so the returned
		// value does not confirm that it was stored.
		try
		{
			CacheManager.saveProxy(objProxy);
		}
		catch (Exception e)
		{
			DebugManager.debug(3, "Error Proxy Could not be saved, " + e.toString());
			// Ignore this error.
		}

		objResponse.put("PROXY", objProxy);

		return objResponse;
    }

    private Response readProxy(Request objReq) throws OvLicException
    {
	    Response objResponse = new Response();
		// If reading throws, the response simply has no PROXY entry.
		try
		{
			HttpProxy objProxy = CacheManager.readProxy();
			objResponse.put("PROXY", objProxy);
		}
		catch (Exception e)
		{
			DebugManager.debug(3, "Error Proxy Could not be read, " + e.toString());
			// Ignore this error.
		}

		return objResponse;
	}
}
