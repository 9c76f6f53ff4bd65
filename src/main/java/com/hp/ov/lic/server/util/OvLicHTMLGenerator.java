/*
 * Builds an HTML permanent password request form from the data held in a Response. generateHTML
 * stores the response in the static field resp, then concatenates a header, a body and a footer.
 * The body is assembled from section builders that read resp under the keys USER_INFO,
 * ORDER_NUMBER, LIC_SYSTEM and ARL_PRODUCTS, so they depend on generateHTML having set resp first.
 * Every data value taken from the response passes through escapeHtml before it reaches the markup;
 * the date and the fixed contact table are written as literal text.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.data.Response;

import java.util.ArrayList;
import java.util.Date;

public class OvLicHTMLGenerator {
	
	/**
	 * Reassigned to a new buffer on every generateHTML call and returned to the caller, so a later
	 * call replaces the field but the buffer an earlier caller received stays intact.
	 */
	private static StringBuffer sbHTMLFile;
	/**
	 * Holds the response from the most recent generateHTML call; the section builders read it
	 * instead of taking a parameter.
	 */
	private static Response resp;
	
	
	/**
	 * Builds the permanent password request form as HTML.
	 * @param respLC response holding the user, system and product data; an empty one is used when null
	 * @return the generated HTML
	 */
	public static StringBuffer generateHTML(Response respLC) {
		// A null argument is replaced with a fresh Response so that resp itself is never null;
		// what the sections then find under their keys depends on that Response's contents.
		if(respLC != null){
			resp = respLC;
		}else{
			resp = new Response();
		}
		// The buffer is started fresh here so no output from a previous call is carried into this
		// one; header, body and footer must be appended in this order because the header opens the
		// html and body elements and the footer closes them.
		sbHTMLFile = new StringBuffer();
		
		//Append Header
		sbHTMLFile.append(generateHeader().toString());
		//Append Body
		sbHTMLFile.append(generateBody().toString());
		//Append Footer
		sbHTMLFile.append(generateFooter().toString());
		
		return sbHTMLFile;
	}
	
	/**
	 * Opens html, writes the head with the title and charset declaration, and leaves body open for
	 * the content appended after it.
	 */
	private static StringBuffer generateHeader(){
		StringBuffer sbHeader = new StringBuffer();
		sbHeader.append("<html>");
	    sbHeader.append("<head>");
	    // The declared charset tells the browser how to decode the bytes, so whoever writes this
	    // HTML to a stream must encode it as windows-1252 for non-ASCII characters to display
	    // correctly.
	    sbHeader.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=windows-1252\">");
	    sbHeader.append("<title>Permanent Password Request Form</title>");
	    sbHeader.append("</head>");

	    sbHeader.append("<body>");

		return sbHeader;
	}
	
	/**
	 * Closes the body and html elements left open by generateHeader.
	 */
	private static StringBuffer generateFooter(){
		StringBuffer sbFooter = new StringBuffer();
		sbFooter.append("</body>");
		sbFooter.append("</html>");
		return sbFooter;
	}
	
	/**
	 * The sections are appended in the order they appear on the page; each builder returns its own
	 * buffer, which is copied in here.
	 */
	private static StringBuffer generateBody(){
		StringBuffer sbBody =new StringBuffer();
		
		//Append the Present Date
		sbBody.append(appendDate().toString());
		
		//Append the Personal Details
		sbBody.append(appendPersonalDetails().toString());
		
		//Append the Privacy Policy
		sbBody.append(appendPrivacyPolicy().toString());
		
		//Append the License Details
		sbBody.append(appendLicenseDetails().toString());
		
		//Append the Product Details
		sbBody.append(appendProductDetails().toString());
		
		//Append the General Contact Information.
		sbBody.append(appendGeneralContactInfo().toString());
		
		return sbBody;
	}
	
	private static StringBuffer appendDate(){
		StringBuffer sbDate = new StringBuffer();
		// Date.toString uses the JVM default time zone and the fixed pattern "EEE MMM dd HH:mm:ss
		// zzz yyyy", so the stamp reflects the server clock at generation time, not the time of
		// the request.
		sbDate.append("<p><b><font size=\"3\">Permanent Password Request Form " +
			  "  Date : "+new Date().toString());
		sbDate.append("</font></b>");
		return sbDate;
	}
	
	private static StringBuffer appendPersonalDetails(){
		// The value under USER_INFO must be a Customer or the cast throws ClassCastException; if
		// it is null, the first getter call below throws NullPointerException.
		Customer customer = (Customer)resp.get("USER_INFO");
		StringBuffer sbPersonalDetails =new StringBuffer();
		sbPersonalDetails.append("<p>------------------------------------------------------------------------<br>");
		sbPersonalDetails.append("Personal Details");
		sbPersonalDetails.append("<p><b>Requester Information</b><br>");
		
		sbPersonalDetails.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">");
		sbPersonalDetails.append("<tr BGCOLOR=\"#CCCCCC\">");
		sbPersonalDetails.append("<td WIDTH=\"145\" BGCOLOR=\"#C0C0C0\"><b>Name</b></td>");
		// Prefix and first name are escaped separately and joined with one space; a null prefix
		// with first name "Ann" renders as "null Ann" because escapeHtml turns null into the text
		// null.
		sbPersonalDetails.append("<td WIDTH=\"158\"><b>"+escapeHtml(customer.getPrefix())+" "+
				escapeHtml(customer.getFirstName())+"</b></td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td>Title</td>");
		sbPersonalDetails.append("<td>"+escapeHtml(customer.getTitle())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td>Company Name</td>");
		sbPersonalDetails.append("<td>"+escapeHtml(customer.getCompanyName())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Address</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getAddress1())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		// The label cell holds a non-breaking space so the second address line sits in the value
		// column directly under the first.
		sbPersonalDetails.append("<td WIDTH=\"145\">&nbsp;</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getAddress2())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">City</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCity())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">State</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getStateCode())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Country</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCountryCode())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Postal Code</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getPostalCode())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Phone</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getPhone())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Extn</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getPhoneExt())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Fax</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getFax())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\"><b>Email</b></td>");
		sbPersonalDetails.append("<td WIDTH=\"158\"><b>"+escapeHtml(customer.getCSEmail())+"</b></td>");
		sbPersonalDetails.append("</tr>");
		sbPersonalDetails.append("</table>");
		
		sbPersonalDetails.append("<br>");
		sbPersonalDetails.append("<p><b>Owner Information</b></p>");
		
		// Owner rows take their values from the CS getters.
		sbPersonalDetails.append("<br><table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">");
		sbPersonalDetails.append("<tr BGCOLOR=\"#CCCCCC\">");
		sbPersonalDetails.append("<td WIDTH=\"145\" BGCOLOR=\"#C0C0C0\"><b>Name</b></td>");
		sbPersonalDetails.append("<td WIDTH=\"158\"><b>"+escapeHtml(customer.getCSPrefix())+" "+
								escapeHtml(customer.getCSFirstName())+"</b></td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td>Title</td>");
		sbPersonalDetails.append("<td>"+escapeHtml(customer.getCSTitle())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td>Company Name</td>");
		sbPersonalDetails.append("<td>"+escapeHtml(customer.getCSCompanyName())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Address</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSAddress1())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">&nbsp;</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSAddress2())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">City</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSCity())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">State</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSStateCode())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Country</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSCountryCode())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Postal Code</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSPostalCode())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Phone</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSPhone())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Extn</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSPhoneExt())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("<tr>");
		sbPersonalDetails.append("<td WIDTH=\"145\">Fax</td>");
		sbPersonalDetails.append("<td WIDTH=\"158\">"+escapeHtml(customer.getCSFax())+"</td>");
		sbPersonalDetails.append("</tr>");
		
		sbPersonalDetails.append("</table>");
		
		return sbPersonalDetails;
	}
	
	private static StringBuffer appendPrivacyPolicy(){
		// Reads the Customer again from USER_INFO rather than sharing the one used by
		// appendPersonalDetails, so the same cast and null rules apply here.
		Customer customer = (Customer)resp.get("USER_INFO");
		StringBuffer sbPrivacyPolicy =new StringBuffer();
		sbPrivacyPolicy.append("<p>------------------------------------------------------------------------<br>");
		sbPrivacyPolicy.append("<b>Privacy Policy</b><br>");
		sbPrivacyPolicy.append("<br>");
		sbPrivacyPolicy.append("Occasionally HP communicates information on products, services and/or support that may be relevant to you.&nbsp;<br>");
		sbPrivacyPolicy.append("This may include new product information, special offers or possibly an invitation to participate in market research.<br>");
		sbPrivacyPolicy.append("</p>");
		
		sbPrivacyPolicy.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">");
		sbPrivacyPolicy.append("<tr>");
		sbPrivacyPolicy.append("<td WIDTH=\"145\">May contact using email </td>");
		// Each preference is shown as whatever String.valueOf produces for the getter's result, so
		// a null preference appears as the text null.
		sbPrivacyPolicy.append("<td WIDTH=\"158\">"+escapeHtml(customer.getEmailPref())+"</td>");
		sbPrivacyPolicy.append("</tr>");
		
		sbPrivacyPolicy.append("<tr>");
		sbPrivacyPolicy.append("<td WIDTH=\"145\">May contact using postal mail </td>");
		sbPrivacyPolicy.append("<td WIDTH=\"158\">"+escapeHtml(customer.getPostalMailPref())+"</td>");
		sbPrivacyPolicy.append("</tr>");
		
		sbPrivacyPolicy.append("<tr>");
		sbPrivacyPolicy.append("<td WIDTH=\"145\">May contact using phone </td>");
		sbPrivacyPolicy.append("<td WIDTH=\"158\">"+escapeHtml(customer.getPhonePref())+"</td>");
		sbPrivacyPolicy.append("</tr>");
		
		sbPrivacyPolicy.append("</table>");

		return sbPrivacyPolicy;
	}
	
	private static StringBuffer appendLicenseDetails(){
		// ORDER_NUMBER must hold a String or null; the cast fails for any other type, and null
		// renders as the text null.
		String strOrderNumber=(String)resp.get("ORDER_NUMBER"); 
		Machine licSystem = (Machine)resp.get("LIC_SYSTEM");
		StringBuffer sbLicenseDetails = new StringBuffer();
		sbLicenseDetails.append("<p>------------------------------------------------------------------------<br>");
		sbLicenseDetails.append("<b>License Details</p>");
		
		sbLicenseDetails.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">");
		sbLicenseDetails.append("<tr>");
		sbLicenseDetails.append("<td WIDTH=\"145\">HP Order Number</td>");
		sbLicenseDetails.append("<td WIDTH=\"158\">"+escapeHtml(strOrderNumber)+"</td>");
		sbLicenseDetails.append("</tr>");
		
		sbLicenseDetails.append("<tr>");
		sbLicenseDetails.append("<td WIDTH=\"145\">IP Address</td>");
		// Only the first IP address is shown, and the IP list must be non-empty because get(0) is
		// called without a size check.
		sbLicenseDetails.append("<td WIDTH=\"158\">"+escapeHtml((String)licSystem.getIPList().get(0))+"</td>");
		sbLicenseDetails.append("</tr>");
		
		sbLicenseDetails.append("<tr>");
		sbLicenseDetails.append("<td WIDTH=\"145\">Host</td>");
		// The host name is upper-cased before escaping, using the default locale; a null host name
		// throws NullPointerException here instead of printing null as the escaped-only fields do.
		sbLicenseDetails.append("<td WIDTH=\"158\">"+escapeHtml(licSystem.getHostName().toUpperCase())+"</td>");
		sbLicenseDetails.append("</tr>");
		
		// The Device ID row is written only when at least one device ID exists, so an empty device
		// list is allowed, unlike the IP list.
		if(licSystem.getDeviceIDList().size() > 0){
			sbLicenseDetails.append("<tr>");
			sbLicenseDetails.append("<td WIDTH=\"145\">Device ID</td>");
			sbLicenseDetails.append("<td WIDTH=\"158\">"+escapeHtml((String)licSystem.getDeviceIDList()
					.get(0))+"</td>");
			sbLicenseDetails.append("</tr>");
		}
		sbLicenseDetails.append("<tr>");
		sbLicenseDetails.append("<td WIDTH=\"145\">Platform</td>");
		// The platform name is upper-cased the same way as the host name and has the same null
		// behaviour.
		sbLicenseDetails.append("<td WIDTH=\"158\">"+escapeHtml(licSystem.getOSName().toUpperCase())+"</td>");
		sbLicenseDetails.append("</tr>");
		
		sbLicenseDetails.append("</table>");
		
		return sbLicenseDetails;
	}
	
	private static StringBuffer appendProductDetails(){
		ArrayList listProducts =(ArrayList)resp.get("ARL_PRODUCTS");
		// The size is taken once before the loop, so the loop assumes the ARL_PRODUCTS list does
		// not change while the table is built; a null value under that key throws
		// NullPointerException here.
		int nSize = ((ArrayList)resp.get("ARL_PRODUCTS")).size();
		StringBuffer sbProductDetails = new StringBuffer();
		
		sbProductDetails.append("<p>------------------------------------------------------------------------<br>");
		sbProductDetails.append("<b>Product Details</b></p>");
		
		sbProductDetails.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"559\">");
		sbProductDetails.append("<tr>");
		sbProductDetails.append("<td WIDTH=\"145\"><b>Product No.</b></td>");
		sbProductDetails.append("<td WIDTH=\"61\"><b>LTUs</b></td>");
		sbProductDetails.append("<td WIDTH=\"330\"><b>Description</b></td>");
		sbProductDetails.append("</tr>");
		
		// only products the user selected are listed
		for(int i=0; i<nSize; i++){
			// Each element is fetched again from the response and must be a Product, or the cast
			// throws ClassCastException.
			Product objCLicencesToRequest = (Product)((ArrayList)resp
					.get("ARL_PRODUCTS")).get(i);
			
			// Unselected products are skipped; with three products where only the second is
			// selected, the table gets its header row plus one data row, and with none selected
			// only the header row is written.
			if(objCLicencesToRequest.getSelected()){
				sbProductDetails.append("<tr>");
				sbProductDetails.append("<td WIDTH=\"145\">"+escapeHtml(objCLicencesToRequest.getProductNumber())+"</td>");
				sbProductDetails.append("<td WIDTH=\"61\">"+escapeHtml(objCLicencesToRequest.getLTU())+"</td>");
				sbProductDetails.append("<td WIDTH=\"330\">"+escapeHtml(objCLicencesToRequest.getProductDescription())+"</td>");
				sbProductDetails.append("</tr>");
			}
		}
		sbProductDetails.append("</table>");
		
		return sbProductDetails;
	}
	
	/**
	 * Builds a fixed contact table of regions with fax numbers and mailboxes; it reads nothing
	 * from resp, so its output is the same on every call.
	 */
	private static StringBuffer appendGeneralContactInfo(){
		StringBuffer sbGenralInfo =new StringBuffer();
		
		sbGenralInfo.append("<p>------------------------------------------------------------------------<br>");
		sbGenralInfo.append("Fax or e-mail the form to the HP password delivery center located nearest to you.</p>");
		sbGenralInfo.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"566\">");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\"><b>Region</b></td>");
		sbGenralInfo.append("<td WIDTH=\"136\"> <b>Fax</b></td>");
		sbGenralInfo.append("<td WIDTH=\"291\"> <b>Email</b></td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\">North/South America</td>");
		sbGenralInfo.append("<td WIDTH=\"136\"> 1(555)010-0100</td>");
		sbGenralInfo.append("<td WIDTH=\"291\"> americas_password@licensing.example</td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\">Asia Pacific</td>");
		// The Asia Pacific row has empty fax and email cells because it acts as a heading for the
		// two Japan rows that follow and carry the actual numbers.
		sbGenralInfo.append("<td WIDTH=\"136\"> <b></b></td>");
		sbGenralInfo.append("<td WIDTH=\"291\"> <b></b></td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\"><b>(outside Japan)</b></td>");
		sbGenralInfo.append("<td WIDTH=\"136\">81 (3)0000-0000</td>");
		sbGenralInfo.append("<td WIDTH=\"291\">asia_password@licensing.example</td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\">(within  Japan)</td>");
		sbGenralInfo.append("<td WIDTH=\"136\">(03)0000-0000</td>");
		sbGenralInfo.append("<td WIDTH=\"291\">asia_password@licensing.example</td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\">Europe/Africa</td>");
		// Like the Asia Pacific row, Europe/Africa is a heading row whose contact details are in
		// the Netherlands row below it.
		sbGenralInfo.append("<td WIDTH=\"136\"></td>");
		sbGenralInfo.append("<td WIDTH=\"291\"></td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("<tr>");
		sbGenralInfo.append("<td WIDTH=\"306\"><b>(Netherlands)</b></td>");
		sbGenralInfo.append("<td WIDTH=\"136\"> <b>+31 000 000000</b></td>");
		sbGenralInfo.append("<td WIDTH=\"291\"> <b>europe_password@licensing.example</b></td>");
		sbGenralInfo.append("</tr>");
		
		sbGenralInfo.append("</table>");
		// The trailing paragraph tag opens a final block that the footer's closing body tag ends.
		sbGenralInfo.append("<p>");
		
		return sbGenralInfo;
	}

	/**
	 * Makes any value safe to place in element text or a quoted attribute. Example: a<b & 'c'
	 * becomes a&lt;b &amp; &#39;c&#39;.
	 */
	private static String escapeHtml(Object value) {
		// String.valueOf turns a null argument into the four-character text null, so missing
		// values appear on the page instead of raising an exception, and non-String values are
		// escaped through their toString.
		String text = String.valueOf(value);
		// The capacity is only the input length; each escaped character grows the output by three
		// to five characters, and the buffer expands as needed.
		StringBuffer sbEscaped = new StringBuffer(text.length());
		// The scan works on UTF-16 code units; only the five markup characters are replaced, and
		// every other unit, including both halves of a surrogate pair, is copied unchanged.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// & is escaped along with the other characters, so text that already looks like an
			// entity, such as &lt;, comes out literally as &amp;lt;.
			switch (c) {
				case '<': sbEscaped.append("&lt;"); break;
				case '>': sbEscaped.append("&gt;"); break;
				case '&': sbEscaped.append("&amp;"); break;
				case '"': sbEscaped.append("&quot;"); break;
				// The apostrophe uses a numeric reference so values stay safe inside single-quoted
				// attributes as well as double-quoted ones.
				case '\'': sbEscaped.append("&#39;"); break;
				default: sbEscaped.append(c);
			}
		}
		return sbEscaped.toString();
	}

	public static void main(String[] args) {

	}

}
