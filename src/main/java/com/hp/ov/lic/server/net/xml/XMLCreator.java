/*
 * Builds each request to the password server as a fresh DOM document and returns it as an XML
 * string. create makes the root element named XMLParser.ROOT, sets its request attribute, and adds
 * a SessionID child when an ID is given. The public methods then append their values in call order
 * through add, addProducts and addCustomer, and toXML serializes the document without an XML
 * declaration. Nothing is kept between calls. Parser, transformer and reflection failures come
 * back as OvLicException ERR_XML_RESPONSE, naming the method that failed.
 */
package com.hp.ov.lic.server.net.xml;

import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.sm.OvLicException;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the request XML sent to the password server. Every request is an OvLic element whose
 * "request" attribute names the call, with the session ID and the call's values as children.
 * XMLParser reads the same elements back.
 */
public class XMLCreator
{
    public static String getSessionIDXML() throws OvLicException
    {
        // No session exists yet, so create gets null and the root holds only its request
        // attribute.
        return toXML(create("Session", null));
    }

    public static String getCatalogXML(String strSessionID, String strRegion) throws OvLicException
    {
        Element root = create("Catalog", strSessionID);
        // add is called even when the region is null; that writes an empty Region element rather
        // than leaving it out.
        add(root, "Region", strRegion);
        return toXML(root);
    }

    public static String getProductsXML(String strSessionID, String strSalesID, String strRegion, String strLang) throws OvLicException
    {
        Element root = create("Products", strSessionID);
        add(root, "SalesID", strSalesID);
        add(root, "Region", strRegion);
        add(root, "Language", strLang);
        return toXML(root);
    }

    public static String getLTULimitValidateXML(String strSessionID, String strPartNum, ArrayList arlLTUList) throws OvLicException
    {
        Element root = create("ValidateLTU", strSessionID);
        add(root, "PartNumber", strPartNum);
        // With a null list, no Product elements are added.
        addProducts(root, arlLTUList);
        return toXML(root);
    }

    public static String getCustomerProfileXML(String strSessionID, Customer objCustomer) throws OvLicException
    {
        // These three requests share one body and differ only in the request attribute. Passing a
        // null survey ID leaves out the SurveyID element.
        return getSurveyInfoXML(strSessionID, null, objCustomer, "CustomerProfile");
    }

    public static String getCreateMemberXML(String strSessionID, Customer objCustomer) throws OvLicException
    {
        return getSurveyInfoXML(strSessionID, null, objCustomer, "CreateMember");
    }

    public static String getEmailPasswordXML(String strSessionID, Customer objCustomer) throws OvLicException
    {
        return getSurveyInfoXML(strSessionID, null, objCustomer, "EmailPassword");
    }

    public static String getSurveyInfoXML(String strSessionID, String strSurveyID, Customer objCustomer) throws OvLicException
    {
        return getSurveyInfoXML(strSessionID, strSurveyID, objCustomer, "SurveyInfo");
    }

    /**
     * A request about one customer; the survey ID is left out when null.
     */
    private static String getSurveyInfoXML(String strSessionID, String strSurveyID, Customer objCustomer, String strRequest) throws OvLicException
    {
        Element root = create(strRequest, strSessionID);
        // Unlike add, which would write an empty element, a null survey ID is left out altogether.
        if (strSurveyID != null)
            add(root, "SurveyID", strSurveyID);
        addCustomer(root, objCustomer);
        return toXML(root);
    }

    public static String getPwdsXML(String strTrackingNumber, String strSessionID, String strPO, Machine objMachine,
                                    Customer objCustomer, ArrayList arlRequestedLicenses, PDFile objPDFile) throws OvLicException
    {
        Element root = create("Passwords", strSessionID);
        // TrackingNumber and PO are always written, and are empty when their value is null.
        add(root, "TrackingNumber", strTrackingNumber);
        add(root, "PO", strPO);
        if (objMachine != null)
        {
            Element mach = add(root, "Machine", null);
            // setAttribute needs text, so String.valueOf converts each value; a null getter result
            // becomes the text "null".
            mach.setAttribute("host", String.valueOf(objMachine.getHostName()));
            mach.setAttribute("os", String.valueOf(objMachine.getOSName()));
            mach.setAttribute("version", String.valueOf(objMachine.getOSVersion()));
            mach.setAttribute("ip", String.valueOf(objMachine.getPrimaryIPAddress()));
            // Each list entry is cast to String. This loop is outside any try, so a non-String
            // entry throws ClassCastException instead of OvLicException.
            for (Object ip : objMachine.getIPList())
                add(mach, "IP", (String) ip);
            for (Object id : objMachine.getDeviceIDList())
                add(mach, "DeviceID", (String) id);
        }
        // Children appear in the order SessionID, TrackingNumber, PO, Machine, Customer, the
        // Product elements, then PDF.
        addCustomer(root, objCustomer);
        addProducts(root, arlRequestedLicenses);
        if (objPDFile != null)
        {
            Element pdf = add(root, "PDF", null);
            pdf.setAttribute("id", String.valueOf(objPDFile.getPDFID()));
            pdf.setAttribute("code", String.valueOf(objPDFile.getProdCode()));
            pdf.setAttribute("version", String.valueOf(objPDFile.getProductVersion()));
        }
        return toXML(root);
    }

    private static Element create(String strRequest, String strSessionID) throws OvLicException
    {
        try
        {
            // A new document for every request, so no request shares nodes with another.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The root name comes from XMLParser, so requests and parsed replies use the same
            // element name.
            Element root = doc.createElement(XMLParser.ROOT);
            doc.appendChild(root);
            root.setAttribute("request", strRequest);
            if (strSessionID != null)
                add(root, "SessionID", strSessionID);
            return root;
        }
        catch (Exception e)
        {
            throw new OvLicException(OvLicException.ERR_XML_RESPONSE, e.toString(), "XMLCreator.create()");
        }
    }

    /**
     * Adds a child element holding the text, which the DOM escapes when written; a null value
     * gives an empty element.
     */
    private static Element add(Element parent, String strName, String strValue)
    {
        // The element must be created by the parent's own document; DOM rejects appending a node
        // from another document.
        Element e = parent.getOwnerDocument().createElement(strName);
        if (strValue != null)
            e.setTextContent(strValue);
        parent.appendChild(e);
        return e;
    }

    private static void addProducts(Element root, ArrayList arlProducts)
    {
        if (arlProducts == null)
            return;
        for (Object o : arlProducts)
        {
            // A non-Product entry throws ClassCastException here; it is not wrapped.
            Product p = (Product) o;
            Element e = root.getOwnerDocument().createElement("Product");
            // id, number and description are left out when null. XMLParser.parseProducts reads id
            // only when it is present, and reads a missing number or description as an empty
            // string.
            if (p.getProductID() != null)
                e.setAttribute("id", p.getProductID());
            if (p.getProductNumber() != null)
                e.setAttribute("number", p.getProductNumber());
            if (p.getProductDescription() != null)
                e.setAttribute("description", p.getProductDescription());
            // These three are always written. For LTU 5, not fixed, selected, the result is
            // ltu="5" fixedLTU="false" selected="true", which parseProducts reads back with
            // Integer.parseInt and Boolean.parseBoolean.
            e.setAttribute("ltu", String.valueOf(p.getLTU()));
            e.setAttribute("fixedLTU", String.valueOf(p.getFixedLTU()));
            e.setAttribute("selected", String.valueOf(p.getSelected()));
            root.appendChild(e);
        }
    }

    /**
     * Writes each text property of the customer (a getter with a matching setter) as a child
     * element named after it.
     */
    private static void addCustomer(Element root, Customer objCustomer) throws OvLicException
    {
        if (objCustomer == null)
            return;
        Element cust = root.getOwnerDocument().createElement("Customer");
        root.appendChild(cust);
        try
        {
            // getMethods also returns inherited public methods, but the filter below drops any
            // that don't return String. Its order is not fixed, so the order of Customer children
            // can change; XMLParser.getCustomer matches each child by name.
            for (Method m : Customer.class.getMethods())
            {
                String strName = m.getName();
                // Only a getX() returning String that has a matching setX(String) becomes an
                // element named X. That is exactly the set XMLParser.getCustomer can set again.
                if (strName.startsWith("get") && m.getReturnType() == String.class && m.getParameterCount() == 0
                        && XMLParser.setter(strName.substring(3)) != null)
                {
                    String strValue = (String) m.invoke(objCustomer);
                    // Null properties are skipped, so the parser leaves them unset.
                    if (strValue != null)
                        add(cust, strName.substring(3), strValue);
                }
            }
        }
        catch (Exception e)
        {
            // This also wraps exceptions thrown by the getters through invoke.
            throw new OvLicException(OvLicException.ERR_XML_RESPONSE, e.toString(), "XMLCreator.addCustomer()");
        }
    }

    private static String toXML(Element root) throws OvLicException
    {
        try
        {
            StringWriter sw = new StringWriter();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Without this, the output would begin with an XML declaration before the OvLic
            // element.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(root.getOwnerDocument()), new StreamResult(sw));
            return sw.toString();
        }
        catch (Exception e)
        {
            throw new OvLicException(OvLicException.ERR_XML_RESPONSE, e.toString(), "XMLCreator.toXML()");
        }
    }
}
