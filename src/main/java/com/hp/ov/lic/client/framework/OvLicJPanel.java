package com.hp.ov.lic.client.framework;

import com.hp.ov.lic.client.ClientStub;
import com.hp.ov.lic.data.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * 	@Purpose - 	This class represents the base class for all the panels
 * 			used throughout the application.
 */
public class OvLicJPanel extends JPanel
{
	/**
	 * Static, so one stub is shared by every panel. getClientStub returns null until setClientStub
	 * has run.
	 */
	private static ClientStub clientstub;


	/**
	 * Set only by the Response constructor; panels built any other way return null from
	 * getResponse.
	 */
	private Response response;

	/**
	 * Default no arg Constructor. 
	 */
	public OvLicJPanel ()
	{

	} // end constructor
	

	/**
	 * Constructor which accepts response. 
	 */
	public OvLicJPanel (Response response)
	{
		this.response = response;
	} // end constructor
		
	/**
	 * Overloaded constructor which takes the width and height as the 
     * arguments.
     * First 	- width of the control.
     * Second 	- height of the control.
     */ 
	public OvLicJPanel (int width, int height)
	{
		init (width,height);
	} // end constructor 
	
	/**
	 * Overloaded constructor which takes LayoutManager, width and height as the 
     * arguments.
     * First 	- LayoutManager.
     * Second 	- width of the control.
     * Third 	- height of the control.
     */ 
	public OvLicJPanel (BorderLayout layout, int width, int height)
	{
		super (layout);
		init (width, height);
	} // end constructor
	
	/**
     * Method used to return response packet.
	 *
	 * @return Response object.
     */
	public Response getResponse ()
	{
		return this.response;
	}
			
	/**
     * Sets different properties like Background, foreground & size.
	 *
	 * @param width is of type int.
	 * @param height is of type int.
     */
	private void init (int width, int height) 
	{
		this.setBorder (null);
		setBackground (Color.white);
		setForeground (Color.black);
		// This panel uses an 11-point font, while the other components use 12-point SansSerif.
		setFont(new Font ("MS Sans Serif",0,11));
		// Equal max, min and preferred sizes fix the panel at width by height in layouts that
		// honor them.
		this.setMaximumSize(new Dimension(width,height));
		this.setMinimumSize(new Dimension(width,height));
		this.setPreferredSize(new Dimension(width,height));
	} // end init
	
	 static public void setClientStub(ClientStub pClientStub){
	 	clientstub=pClientStub;
	}
	 static public ClientStub getClientStub(){
		return clientstub;
	 }

} // end class OvLicJPanel
