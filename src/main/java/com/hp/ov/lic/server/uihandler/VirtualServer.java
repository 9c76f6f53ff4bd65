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
     * Holds one handler per class name, created on first use and reused for every later request.
     * Handler fields therefore persist between requests, and LicenseRequester keeps its session
     * this way.
     */
    private Hashtable htCachedObjects = new Hashtable();
    /**
     * Maps each request ID to the class that serves it. An ID added here must also be handled in
     * that class's switch, or the request fails there with error 5985.
     */
    private static Hashtable hstClassName;

    static
    {
        // Always true when the class is first loaded, so the table is filled only once.
        if (hstClassName == null)
        {
            hstClassName = new Hashtable();

            hstClassName.put(new Integer(1),
                    "com.hp.ov.lic.server.uihandler.PDFHandler");
            hstClassName.put(new Integer(101),
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(2),
                            "com.hp.ov.lic.server.uihandler.ProxyHandler");
            hstClassName.put(new Integer(3),
                            "com.hp.ov.lic.server.uihandler.ProxyHandler");
	        hstClassName.put(new Integer(107),		// READ
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(108),	// DELETE
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(109),	// RECOVER
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(110),	// DECODE LIC
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(111),	// IMPORT
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(113),	// IS WRITABLE
                            "com.hp.ov.lic.server.uihandler.LicenseHandler");
            hstClassName.put(new Integer(102),		// VALIDATE LTU's
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(103),		// VALIDATE USER INFO
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(106), // REQUEST LICENSES
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(105), 	// REQUEST EMAIL
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(104),	// CREATE USER
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
            hstClassName.put(new Integer(112),
                            "com.hp.ov.lic.server.uihandler.LicenseRequester");
        }
    }

    public Response processRequest(Request objReq) throws OvLicException
	{
		// An OvLicException thrown by the handler reaches the caller unchanged.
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

            if (htCachedObjects.containsKey(strClassName))
            {
                objRH = (RequestHandler) htCachedObjects.get(strClassName);
            }
            else
            {
                try
                {
                    // Needs a public no-argument constructor. Any loading or creation error
                    // becomes error 5985 carrying the cause's text. Nothing is cached on failure,
                    // so the next request tries again.
                    objRH = (RequestHandler) (Class.forName(strClassName).newInstance());
                    htCachedObjects.put(strClassName, objRH);
                }
                catch (Exception objExn)
                {
                    throw new OvLicException(5985,
                        objExn.toString(), "VirtualServer.processRequest():" +
                        " Class Creation Failed.");
                }
            }
        }
        else
        {
            throw new OvLicException(5985,
             "Invalid Request ID : " + nID, "VirtualServer.processRequest()");
        }

        return objRH;
    }

}
