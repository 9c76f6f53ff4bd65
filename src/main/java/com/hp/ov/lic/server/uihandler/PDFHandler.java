/*
 * Answers the single REQ_GET_PDFILE request: it loads a PDFile through PDFManager from the path in
 * the request and returns it under PD_FILE. Any other request ID throws ERR_INVALID_REQ.
 */
package com.hp.ov.lic.server.uihandler;

import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.util.PDFManager;
import com.hp.ov.lic.sm.OvLicException;

/**
 * This class handles the Requests from the UI to the Server
 * 
 */
public class PDFHandler implements RequestHandler
{
    /**
     * Hold the path and file from the latest readPDFile call. Because VirtualServer reuses one
     * instance, they persist between requests and are overwritten on each.
     */
    PDFile objPDF;
    String strPDFPath;

    public Response processRequest(Request objReq) throws OvLicException
    {
        int nReqID = objReq.getRequestID();
		Response objRes = null;

        switch(nReqID)
        {
            case Request.REQ_GET_PDFILE :
                    objRes = readPDFile(objReq);
                    break;

            default :
                throw new OvLicException(OvLicException.ERR_INVALID_REQ,
                    "Invalid Request ID : " + nReqID, "PDFHandler.processRequest()");
        }
		return objRes;
    }

    private Response readPDFile(Request objReq) throws OvLicException
    {
		Response objResponse = new Response();
		strPDFPath = (String) objReq.get("PDF_PATH");

		objPDF = PDFManager.getPDFile(strPDFPath);

		objResponse.put("PD_FILE", objPDF);
		return objResponse;
    }
}
