package com.hp.ov.lic.client;

import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.uihandler.VirtualServer;
import com.hp.ov.lic.sm.OvLicException;

/**
 * Logic for handling all client side functions.
 * <p>Overview & Basic rules:
 * <BR>-----------------------------
 * This class, along with DirectAccess/RemoteAccess class was architected to provide new functionalities (Like Request/
 * Response objs) and as well as to facilitate client deployment (Remote Access). The entire installation can be split
 * across 3 machines (Client, Application Server, EJB Server). It also provides for local installation as well (Client
 * & Server in local m/c).
 * <p>'ClientStub' from 'Distributed Systems' architecture.
 * <p>To add an option, you have to add the corresponding function in here. For completing that,
 * you would have to edit the following classes:
 * <BR>-> ClientStub [add the function]
 * <BR>-> RemoteAccess, ServerStub [implement it]
 * <BR>-> VirtualServer [implement it]
 * <p> Basic rules while coding -
 * <BR>1] Function naming convention -> CLASSNAME_FUNCTIONNAME().
 * <BR>2] Ensure that these functions make a remote call. Do not put any business logic in here.
 * All the business logic must be added to the corresponding function in VirtualServer (or other classes
 * that VS will invoke). If the code is written here, it is valid only for a local installation
 * (not remote).
 * <BR>3] Use the DebugManager for all errors for any status bw. calls.
 * <P> Guidelines while designing the modules:
 * ------------------------------
 * <BR> 1. Provide a complete functionality module which takes care of the wholistic functionality & not just a part of it
 * that cannot be used elsewhere in the application. This view helps in providing generic functions which could be used in
 * later releases.
 * <BR> 2. Design the inputs/outputs in the module to ensure it supports remote access. For eg: design 'search' routine
 * with 'current search name'.
 * <p> DONT's: Dont take a value, depending on what the current display/user option is, & compute the output that needs
 * to be displayed on the screen. You should always compute all values and return that (& the client/server will take
 * care of the view). For eg: don't pass expire date, & return available days. else remote invocations will fail.
 */
public abstract class ClientStub {

	/**
	 * The PDF object is put in the Client Stub for all the requests to be processed.
	 */
	private PDFile objPDF;

	/**
	 * False by default, so requests go to the in-process VirtualServer until setRemote(true) is
	 * called.
	 */
	private boolean isRemote = false;

	/**
	 * Built on the first local request and reused for every later request on this stub.
	 */
	VirtualServer vrServer = null;

	public ClientStub()
	{
	}

	/**
	 * This is the only function which has to be changed for making it a remote application.
	 */
	public abstract String processRequest(String input) throws OvLicException;

	/**
	 * This method puts the PDF object in client stub.
	 *
	 * @param pdfObj This object holds the PDF details.
	 */
	public final void setPDFile(PDFile pdfObj) {
		objPDF = pdfObj;
	}

	/**
	 * This method returns the PDF object.
	 *
	 * @return PDFile It holds the PDF file details.
	 */
	public final PDFile getPDFile() {
		return objPDF;
	}

	/**
	 * This method used to control whether the client stub is used as in remote mode.
	 */
	public final void setRemote(boolean nextBoolean) {
		// Switching this on makes processRequest(Request) skip the VirtualServer.
		isRemote = nextBoolean;
	}

	/**
	 * This method used to find the client mode.
	 *
	 * @return boolean. It returns the mode of the system.
	 */
	public final boolean isRemote() {
		return isRemote;
	}

	/**
	 * This method used to retrieve the response from the server based on the request from input.
	 *
	 * @param objRequest holds the input request details.
	 * @return response. It returns the response for corresponding request.
	 * @exception OvLicException.
	 */
	public final Response processRequestAtClient( Request objRequest ) throws OvLicException
	{
		Response objResponse = new Response();

		// No server call is made; the response holds only the request's own entries.
		objResponse.putAll(objRequest);

		// A next screen ID of 0 leaves the current screen in place; any other value is painted
		// with the copied response.
		if ( objRequest.getNextScrID() != 0 ) {
			UIManager.getDisplayFrame().paintScreen(objRequest.getNextScrID(),objResponse);
		}

		return objResponse;
	}

	/**
	 * This method used to retrieve the response from the remote server based on the request from input.
	 *
	 * @param objRequest holds the input request details.
	 * @return response. It returns the response for corresponding request.
	 * @exception OvLicException.
	 */
	public final Response processRequest( Request objRequest ) throws OvLicException
	{
		if (!isRemote()) {
			if ( vrServer == null ) {
				vrServer = new VirtualServer();
			}

			Response objVirResponse = vrServer.processRequest(objRequest);

			// Setting Request also to the Response.
			// Why -> To make sure that all the parameters of Request
			// are available in the Response also.
			// So, in the Screens getData() method one can use
			// only the Response.
			Response objResponse = new Response();

			// Request entries go in first so that server entries with the same key overwrite them.
			objResponse.putAll( objRequest );

			objResponse.putAll( objVirResponse );
			// Screen and response IDs come from the server, but the screen painted below is the
			// request's next screen ID.
			objResponse.setNextScrID( objVirResponse.getNextScrID() );
			objResponse.setResponseID( objVirResponse.getResponseID() );

			// getDisplayFrame() only returns the existing frame; it never builds one.
			if ( objRequest.getNextScrID() != 0 )
				UIManager.getDisplayFrame().paintScreen( objRequest.getNextScrID(),objResponse );

			return objResponse;
		} else
		{
			Response objResponse = new Response();
			return objResponse;
		}
	}
}
