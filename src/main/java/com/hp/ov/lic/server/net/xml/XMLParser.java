package com.hp.ov.lic.server.net.xml;

import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.sm.OvLicException;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the password server's reply: an OvLic element holding an Error element, or the values
 * that the request asked for, in the elements that XMLCreator writes.
 */
public class XMLParser
{
    /** The root element of every request and reply. */
    static final String ROOT = "OvLic";

    private Element root;

    private XMLParser(Element root)
    {
        this.root = root;
    }

    /**
     * Parses a reply. Anything that is not such XML throws ERR_XML_RESPONSE.
     */
    public static XMLParser parse(String strXML) throws OvLicException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Errors come back as the exception below, not printed.
            db.setErrorHandler(null);
            Element root = db.parse(new InputSource(new StringReader(strXML))).getDocumentElement();
            if (ROOT.equals(root.getTagName()))
                return new XMLParser(root);
        }
        catch (Exception e)
        {
            throw new OvLicException(OvLicException.ERR_XML_RESPONSE, e.toString(), "XMLParser.parse()");
        }
        throw new OvLicException(OvLicException.ERR_XML_RESPONSE, "Not a reply: " + strXML, "XMLParser.parse()");
    }

    public boolean isError()
    {
        return first("Error") != null;
    }

    public int getErrorNum()
    {
        return Integer.parseInt(first("Error").getAttribute("number").trim());
    }

    public String getErrorDesc()
    {
        return text("Error");
    }

    public String getSessionID()
    {
        return text("SessionID");
    }

    /**
     * The catalogue: product numbers and descriptions.
     */
    public ArrayList getProductCatalog()
    {
        return parseProducts(false);
    }

    /**
     * The products of the reply; with bLTU, also their licence counts and flags.
     */
    public ArrayList parseProducts(boolean bLTU)
    {
        ArrayList arlProducts = new ArrayList();
        for (Element e : all("Product"))
        {
            Product p = new Product();
            if (e.hasAttribute("id"))
                p.setProductID(e.getAttribute("id"));
            p.setProductNumber(e.getAttribute("number"));
            p.setProductDescription(e.getAttribute("description"));
            if (bLTU)
            {
                p.setLTU(e.hasAttribute("ltu") ? Integer.parseInt(e.getAttribute("ltu")) : 0);
                p.setFixedLTU(Boolean.parseBoolean(e.getAttribute("fixedLTU")));
                p.setSelected(Boolean.parseBoolean(e.getAttribute("selected")));
            }
            arlProducts.add(p);
        }
        return arlProducts;
    }

    public String parseSVIOrder()
    {
        return text("SVIOrderFlag");
    }

    public boolean validateLTU()
    {
        return Boolean.parseBoolean(text("LTUValid"));
    }

    /**
     * The customer profile, or null when the reply holds none.
     */
    public Customer getCustomer() throws OvLicException
    {
        Element e = first("Customer");
        if (e == null)
            return null;
        Customer objCustomer = new Customer();
        try
        {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            {
                Method m = n instanceof Element ? setter(n.getNodeName()) : null;
                if (m != null)
                    m.invoke(objCustomer, n.getTextContent());
            }
        }
        catch (Exception ex)
        {
            throw new OvLicException(OvLicException.ERR_XML_RESPONSE, ex.toString(), "XMLParser.getCustomer()");
        }
        return objCustomer;
    }

    /**
     * Sets the survey flag and URL of the reply on the given customer and returns it.
     */
    public Customer getSurveyDetails(Customer objCustomer)
    {
        Element e = first("Survey");
        objCustomer.setSurveyRequired(e != null && Boolean.parseBoolean(e.getAttribute("required")));
        objCustomer.setSurveyURL(e == null ? null : e.getAttribute("url"));
        return objCustomer;
    }

    /**
     * The encrypted licence passwords, one string each.
     */
    public ArrayList getPasswords()
    {
        ArrayList arlPwds = new ArrayList();
        for (Element e : all("Password"))
            arlPwds.add(e.getTextContent().trim());
        return arlPwds;
    }

    /**
     * The Customer setter for a text property, or null when there is none.
     */
    static Method setter(String strProperty)
    {
        try
        {
            return Customer.class.getMethod("set" + strProperty, String.class);
        }
        catch (NoSuchMethodException e)
        {
            return null;
        }
    }

    private ArrayList<Element> all(String strName)
    {
        ArrayList<Element> arl = new ArrayList<Element>();
        NodeList nl = root.getElementsByTagName(strName);
        for (int i = 0; i < nl.getLength(); i++)
            arl.add((Element) nl.item(i));
        return arl;
    }

    private Element first(String strName)
    {
        NodeList nl = root.getElementsByTagName(strName);
        return nl.getLength() == 0 ? null : (Element) nl.item(0);
    }

    private String text(String strName)
    {
        Element e = first(strName);
        return e == null ? null : e.getTextContent();
    }
}
