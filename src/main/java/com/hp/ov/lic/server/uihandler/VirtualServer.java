/*
 * Routes each UI Request to the handler class registered for its request ID and returns that
 * handler's Response. A static table maps request IDs to fully qualified class names.
 * createRequestHandler looks the ID up, then reuses a handler this VirtualServer already built or
 * creates one by reflection and caches it by class name. Handlers therefore live as long as their
 * VirtualServer, so state kept in their fields carries over between requests. Unknown IDs and
 * failed class creation both surface as OvLicException with ERR_INVALID_REQ.
 */
package com.hp.ov.lic.server.uihandler;

import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

import java.util.Hashtable;

/**
 * If one was to make a server in a sense that provides services. the server
 * relies on the services which are requested, to identify which resources need
 * to be provided,loaded & in order to service the request.
 *
 */
public class VirtualServer
{
    /**
     * Handler instances keyed by class name, one per class for this VirtualServer; several request
     * IDs map to the same class and so share one instance.
     */
    private Hashtable htCachedObjects = new Hashtable();
    private static Hashtable hstClassName;

    /**
     * Runs once at class load, when hstClassName is still null, so the table is always filled. A
     * new request ID needs an entry here and a case in the target handler's switch, or one of the
     * two steps rejects it.
     */
    static
    {
        if (hstClassName == null)
        {
            hstClassName = new Hashtable();

            hstClassName.put(new Integer(Request.REQ_GET_PDFILE),
                    "com.hp.ov.lic.server.uihandler.PDFHandler");
            hstClassName.put(new Integer(Request.REQ_VALIDATE_ORDER),
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(Request.REQ_SAVE_PROXY),
                            "com.hp.ov.lic.server.uihandler.ProxyHandler");
            hstClassName.put(new Integer(Request.REQ_READ_PROXY),
                            "com.hp.ov.lic.server.uihandler.ProxyHandler");
	        hstClassName.put(new Integer(Request.REQ_READ_LICS),		// READ
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(Request.REQ_REMOVE_LICS),	// DELETE
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(Request.REQ_RECOVER_LICS),	// RECOVER
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(Request.REQ_DECRYPT_LICS),	// DECODE LIC
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(Request.REQ_IMPORT_LICS),	// IMPORT
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(Request.REQ_LICFILE_WRITABLE),	// IS WRITABLE
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(Request.REQ_VALIDATE_LTU),		// VALIDATE LTU's
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(Request.REQ_VALIDATE_USER),		// VALIDATE USER INFO
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(Request.REQ_GET_PWDS), // REQUEST LICENSES
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(Request.REQ_EMAIL_USER), 	// REQUEST EMAIL
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(Request.REQ_CREATE_USER),	// CREATE USER
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(Request.REQ_FETCH_CACHED_PRODUCT_INFO),
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
        }
    }

    public Response processRequest(Request objReq) throws OvLicException
	{
		// Lookup and creation come before dispatch, so an unknown ID fails before any handler code
		// runs.
		return createRequestHandler(objReq).processRequest(objReq);
    }

    private RequestHandler createRequestHandler(Request objReq) throws OvLicException
    {
        int nID = objReq.getRequestID();
        Integer objID = new Integer(nID);
        RequestHandler objRH = null;

        if (hstClassName.containsKey(objID))
        {
            String strClassName = (String) hstClassName.get(objID);

            // Example: the first REQ_READ_LICS builds a LicenseHandler and stores it, and a later
            // REQ_REMOVE_LICS maps to the same name and gets that same instance.
            if (htCachedObjects.containsKey(strClassName))
            {
                objRH = (RequestHandler) htCachedObjects.get(strClassName);
            }
            else
            {
                try
                {
                    // Each listed class must have a public no-argument constructor and implement
                    // RequestHandler. Any failure, including the cast, is rethrown as
                    // ERR_INVALID_REQ carrying the original exception text.
                    objRH = (RequestHandler) (Class.forName(strClassName).newInstance());
                    htCachedObjects.put(strClassName, objRH);
                }
                catch (Exception objExn)
                {
                    throw new OvLicException(OvLicException.ERR_INVALID_REQ,
                        objExn.toString(), "VirtualServer.processRequest():" +
                        " Class Creation Failed.");
                }
            }
        }
        else
        {
            throw new OvLicException(OvLicException.ERR_INVALID_REQ,
             "Invalid Request ID : " + nID, "VirtualServer.processRequest()");
        }

        return objRH;
    }

}
