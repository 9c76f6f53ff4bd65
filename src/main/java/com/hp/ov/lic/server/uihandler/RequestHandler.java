package com.hp.ov.lic.server.uihandler;

import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

/**
* This interface will be implemented by all the classes which want to handle
* any requests from the UI to the server. Thus all the classes which implement
* this will serve a specific purpose.
* 
*/
public interface RequestHandler
{

    /**
    * Process the request
    * 
    */
    public Response processRequest(Request req) throws OvLicException;
}
