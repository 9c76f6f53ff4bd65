/*
 * Builds OvLicLicenseDetail objects from hand-made decoded text and checks node matching, start
 * and expiry, product features, the licence key and refusal of malformed text. decoded joins the
 * 18 tilde-separated fields, pdf gives a product definition with a node type and two features, and
 * anyNode and onNode combine them with either wildcards or a given local value. Expiry and start
 * are seconds compared with NOW, which is taken when the class loads.
 */
package com.hp.ov.lic.data;

import static org.junit.Assert.*;

import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.SecurityModule;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules a decoded licence is checked against: node, expiry, start date and product.
 */
public class OvLicLicenseDetailTest {

    /**
     * Expiry value the assertions below treat as valid at any time.
     */
    static final long FOREVER = 900703L;
    /**
     * Seconds since the epoch, so NOW - 60 is a minute past and NOW + 86400 a day ahead.
     */
    static final long NOW = System.currentTimeMillis() / 1000;

    @BeforeClass
    public static void initialize() {
        assertTrue(SecurityModule.initialize(new Err()));
    }

    /** The 18-field text the licence engine would decode, for a permanent licence. */
    public static String decoded(int feature, long expiry, long start, String ip, String host, String device, String note) {
        // Field order: feature first, expiry third, IP fourth, start eighth, host eleventh, device
        // twelfth, product number sixteenth, and the note last as the eighteenth.
        return feature + "~5~" + expiry + "~" + ip + "~1000~5.0~ ~" + start + "~ ~ ~" + host + "~" + device + "~ ~ ~ ~J1234A~1~" + note;
    }

    public static PDFile pdf(int nodeType) {
        PDFile pdf = new PDFile();
        pdf.setNodeType(nodeType);
        // The features are written as FT:id strings for 1001 and 1002, so a licence for feature
        // 2001 fails the product check below.
        pdf.setHsFeatures(new HashSet(Arrays.asList("FT:1001:5", "FT:1002:5")));
        return pdf;
    }

    /** A licence for any node, checked against the product of pdf(1). */
    public static OvLicLicenseDetail anyNode(int feature, long expiry, long start, String note) throws OvLicException {
        // Passes null as the local value, since only the wildcard node fields are used here.
        return new OvLicLicenseDetail(decoded(feature, expiry, start, "*.*.*.*", "any", "any", note), pdf(1), null);
    }

    private static boolean onNode(int nodeType, String ip, String host, String device, String local) throws OvLicException {
        // The node type picks the field compared with local: the tests use 1 for IP, 2 for host, 4
        // for device, and 3 for a match on any of them.
        return new OvLicLicenseDetail(decoded(1001, FOREVER, 0, ip, host, device, "n"), pdf(nodeType), local).isValidOnNode();
    }

    @Test
    public void ipMatchesExactlyOrByRangeOrWildcard() throws Exception {
        assertTrue(onNode(1, "10.0.0.1", "h", "d", "10.0.0.1"));
        assertFalse(onNode(1, "10.0.0.1", "h", "d", "10.0.0.2"));
        // A range in an octet is inclusive, so 3 and 5 match and 6 does not; a three-octet pattern
        // and a double range never match.
        assertTrue(onNode(1, "10.0.1-5.*", "h", "d", "10.0.3.7"));
        assertTrue(onNode(1, "10.0.1-5.*", "h", "d", "10.0.5.7"));
        assertFalse(onNode(1, "10.0.1-5.*", "h", "d", "10.0.6.7"));
        assertTrue(onNode(1, "*.*.*.*", "h", "d", "192.168.1.1"));
        assertFalse(onNode(1, "10.0.1", "h", "d", "10.0.1.1"));
        assertFalse(onNode(1, "10.0.1-2-3.1", "h", "d", "10.0.2.1"));
    }

    @Test
    public void hostMatchesFullOrShortNameOrWildcard() throws Exception {
        // A short local name matches the full licence name regardless of case, and any on either
        // side matches every host.
        assertTrue(onNode(2, "1.1.1.1", "srv1.example.com", "d", "SRV1"));
        assertTrue(onNode(2, "1.1.1.1", "SRV1.example.com", "d", "srv1.example.com"));
        assertTrue(onNode(2, "1.1.1.1", "any", "d", "other"));
        assertTrue(onNode(2, "1.1.1.1", "srv1", "d", "any"));
        assertFalse(onNode(2, "1.1.1.1", "srv2.example.com", "d", "srv1.example.com"));
    }

    @Test
    public void deviceIdMatchesIgnoringCaseAndSpaces() throws Exception {
        assertTrue(onNode(4, "1.1.1.1", "h", "DEV-1", " dev-1 "));
        assertTrue(onNode(4, "1.1.1.1", "h", "any", "DEV-9"));
        assertFalse(onNode(4, "1.1.1.1", "h", "DEV-1", "DEV-2"));
        // Other node types accept a match on any of the three.
        assertTrue(onNode(3, "1.1.1.1", "h", "DEV-1", "1.1.1.1"));
        assertFalse(onNode(3, "1.1.1.1", "h", "DEV-1", "1.1.1.2"));
    }

    @Test
    public void expiryAndStartDate() throws Exception {
        assertTrue(anyNode(1001, FOREVER, 0, "n").isValid(false));
        // An expired licence fails even with true passed; a start a day ahead fails with false and
        // passes with true.
        assertFalse(anyNode(1001, NOW - 60, 0, "n").isValid(true));
        assertTrue(anyNode(1001, NOW + 86400, 0, "n").isValid(false));
        OvLicLicenseDetail later = anyNode(1001, FOREVER, NOW + 86400, "n");
        assertFalse(later.isValid(false));
        assertTrue(later.isValid(true));
    }

    @Test
    public void productFeaturesAndKey() throws Exception {
        assertTrue(anyNode(1002, FOREVER, 0, "n").isValidForPDF());
        assertFalse(anyNode(2001, FOREVER, 0, "n").isValidForPDF());
        // With no product definition, no licence is valid for the product.
        assertFalse(new OvLicLicenseDetail(decoded(1001, FOREVER, 0, "*.*.*.*", "any", "any", "n"), null, null).isValidForPDF());
        // The key leaves out the annotation, so two licences differing only there are one licence.
        assertEquals(anyNode(1001, FOREVER, 0, "a").getKey(), anyNode(1001, FOREVER, 0, "b").getKey());
    }

    @Test
    public void malformedDecodedTextIsRefused() {
        // Three texts: an error message, too few fields, and a full text whose second field is set
        // to 65535; each must raise ERR_LIC_FIELDS_INCORRECT.
        for (String bad : new String[] { "Error: refused", "1001~5~900703", decoded(1001, FOREVER, 0, "1.1.1.1", "h", "d", "n").replace("1001~5~", "1001~65535~") }) {
            try {
                new OvLicLicenseDetail(bad, pdf(1), null);
                fail(bad);
            } catch (OvLicException e) {
                assertEquals(OvLicException.ERR_LIC_FIELDS_INCORRECT, e.getCode());
            }
        }
    }
}
