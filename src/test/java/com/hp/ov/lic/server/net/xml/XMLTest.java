/*
 * Round-trips licence-protocol XML: XMLCreator builds each request from session, order, product,
 * customer, machine and PDF data, and XMLParser.parse reads it back, or reads hand-written server
 * replies, through getters such as getSessionID, parseProducts and getCustomer. The tests check
 * that markup characters in values are escaped and restored and that unset fields keep their
 * defaults. They also check that error replies expose their number and text, and that every input
 * parse rejects becomes an OvLicException with ERR_XML_RESPONSE.
 */
package com.hp.ov.lic.server.net.xml;

import static org.junit.Assert.*;

import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.sm.OvLicException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class XMLTest {

    /**
     * The description holds '<', '>' and '&', so every round trip of a product also checks
     * escaping.
     */
    private static Product product(String number, int ltu, boolean selected) {
        Product p = new Product();
        p.setProductNumber(number);
        p.setProductDescription("Desc <" + number + "> & co");
        p.setLTU(ltu);
        p.setSelected(selected);
        return p;
    }

    @Test
    public void requestsCarrySessionAndValues() throws Exception {
        // The session-ID request carries no session, so its parsed session ID is null; the catalog
        // request's "S&1" comes back unescaped.
        assertNull(XMLParser.parse(XMLCreator.getSessionIDXML()).getSessionID());
        assertEquals("S&1", XMLParser.parse(XMLCreator.getCatalogXML("S&1", "7")).getSessionID());
        // The order number is written as text content, so its angle brackets appear as &lt; and
        // &gt; in the XML.
        assertTrue(XMLCreator.getProductsXML("S1", "ORD<1>", "7", "5.0").contains("ORD&lt;1&gt;"));
        assertTrue(XMLCreator.getSurveyInfoXML("S1", "42", new Customer()).contains("<SurveyID>42</SurveyID>"));
    }

    @Test
    public void productsAndCustomerRoundTrip() throws Exception {
        // The second product has LTU 0 and is unselected, so both states of the selected flag are
        // read back, in list order.
        ArrayList list = new ArrayList(Arrays.asList(product("J1", 3, true), product("J2", 0, false)));
        // parseProducts(true) is the same call used on order replies; here it reads the products
        // out of the LTU-limit request.
        ArrayList back = XMLParser.parse(XMLCreator.getLTULimitValidateXML("S1", "ORD", list)).parseProducts(true);
        assertEquals(2, back.size());
        Product p = (Product) back.get(0);
        assertEquals("J1", p.getProductNumber());
        assertEquals("Desc <J1> & co", p.getProductDescription());
        assertEquals(3, p.getLTU());
        assertTrue(p.getSelected());
        assertFalse(((Product) back.get(1)).getSelected());

        Customer c = new Customer();
        // Quotes and an apostrophe in the name, and brackets in the city, must survive each of the
        // three customer requests below.
        c.setFirstName("Ann \"O'Neil\"");
        c.setCSCity("Fort <Collins>");
        c.setSupoortId("77");
        for (String xml : new String[] { XMLCreator.getCustomerProfileXML("S1", c), XMLCreator.getCreateMemberXML("S1", c),
                XMLCreator.getEmailPasswordXML("S1", c) }) {
            Customer r = XMLParser.parse(xml).getCustomer();
            assertEquals("Ann \"O'Neil\"", r.getFirstName());
            assertEquals("Fort <Collins>", r.getCSCity());
            assertEquals("77", r.getSupoortId());
            // The last name is never set, so it must come back equal to a fresh Customer's
            // default.
            assertEquals(new Customer().getLastName(), r.getLastName());
        }
    }

    @Test
    public void passwordRequestHoldsMachineCustomerProductsAndPdf() throws Exception {
        // The second address of the IP list is checked in the XML below, showing that every listed
        // address is written, not only the first.
        Machine m = new Machine("host1", "Linux", "6.1", "10.0.0.5", new ArrayList(Arrays.asList("10.0.0.5", "10.0.0.6")));
        PDFile pdf = new PDFile();
        pdf.setPDFID(12);
        Customer c = new Customer();
        c.setEmail("a@b.c");
        // The first argument appears as the TrackingNumber element and the PDF ID as an id
        // attribute, as the string checks below show.
        String xml = XMLCreator.getPwdsXML("N", "S9", "PO1", m, c, new ArrayList(Arrays.asList(product("J3", 2, true))), pdf);
        XMLParser parser = XMLParser.parse(xml);
        assertEquals("S9", parser.getSessionID());
        assertEquals("a@b.c", parser.getCustomer().getEmail());
        assertEquals("J3", ((Product) parser.parseProducts(true).get(0)).getProductNumber());
        assertTrue(xml.contains("<IP>10.0.0.6</IP>"));
        assertTrue(xml.contains("id=\"12\""));
        assertTrue(xml.contains("<TrackingNumber>N</TrackingNumber>"));
    }

    @Test
    public void repliesAreRead() throws Exception {
        // The reply holds every element the parser reads here: session, SVI flag, LTU validity,
        // one Product with attributes, a Survey and two Password elements, the first padded with
        // spaces.
        XMLParser ok = XMLParser.parse("<OvLic><SessionID>abc</SessionID><SVIOrderFlag>Y</SVIOrderFlag><LTUValid>true</LTUValid>"
                + "<Product number=\"J1\" description=\"One\" ltu=\"4\" fixedLTU=\"true\"/>"
                + "<Survey required=\"true\" url=\"http://s/\"/><Password> P1 </Password><Password>P2</Password></OvLic>");
        assertFalse(ok.isError());
        assertEquals("abc", ok.getSessionID());
        assertEquals("Y", ok.parseSVIOrder());
        assertTrue(ok.validateLTU());
        // The catalog reading of this Product element gives LTU 0 although the ltu attribute is 4,
        // while parseProducts(true) takes 4 and the fixedLTU flag.
        Product cat = (Product) ok.getProductCatalog().get(0);
        assertEquals("One", cat.getProductDescription());
        assertEquals(0, cat.getLTU());
        Product ord = (Product) ok.parseProducts(true).get(0);
        assertEquals(4, ord.getLTU());
        assertTrue(ord.getFixedLTU());
        Customer c = ok.getSurveyDetails(new Customer());
        assertTrue(c.getSurveyRequired());
        assertEquals("http://s/", c.getSurveyURL());
        // Password text is trimmed, so " P1 " yields "P1".
        assertEquals(Arrays.asList("P1", "P2"), ok.getPasswords());
        // The reply has no customer data, so getCustomer returns null.
        assertNull(ok.getCustomer());

        // A bare OvLic root is still a valid reply: a missing LTUValid reads as false, and a
        // missing Survey leaves the survey not required.
        XMLParser none = XMLParser.parse("<OvLic/>");
        assertFalse(none.validateLTU());
        assertFalse(none.getSurveyDetails(new Customer()).getSurveyRequired());
    }

    @Test
    public void errorReply() throws Exception {
        // The error number is read from the number attribute and the description from the element
        // text.
        XMLParser err = XMLParser.parse("<OvLic><Error number=\"70\">Error in generating the licenses</Error></OvLic>");
        assertTrue(err.isError());
        assertEquals(70, err.getErrorNum());
        assertEquals("Error in generating the licenses", err.getErrorDesc());
    }

    @Test
    public void malformedReplyThrows5989() {
        // Rejected inputs: empty text, non-XML, an unclosed root, a wrong root name, and a
        // document whose root is valid but which declares an entity in a DOCTYPE.
        for (String bad : new String[] { "", "not xml", "<OvLic>", "<Other/>", "<!DOCTYPE x [<!ENTITY e \"v\">]><OvLic/>" }) {
            try {
                XMLParser.parse(bad);
                // The failure message is the input itself, naming whichever input parse accepted.
                fail(bad);
            } catch (OvLicException e) {
                assertEquals(OvLicException.ERR_XML_RESPONSE, e.getCode());
            }
        }
    }
}
