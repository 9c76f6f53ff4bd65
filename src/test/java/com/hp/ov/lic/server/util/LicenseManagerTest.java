/*
 * Drives LicenseManager and VirtualServer against the licence files DataFiles.DATA, with the
 * DataFiles rule applied to each test. Licences are built by anyNode and given a raw text that
 * labels them and becomes their line in the file. Adding writes those lines to DATA[0]. Removal
 * rewrites DATA[0] and, unless permanent, adds the removed lines to DATA[1]. Returned licences and
 * file contents are compared as sorted lists, so their order never matters. The last two tests
 * write passwords that do not decode and check that they yield no licences, then check dispatch by
 * request ID.
 */
package com.hp.ov.lic.server.util;

import static com.hp.ov.lic.data.OvLicLicenseDetailTest.anyNode;
import static com.hp.ov.lic.data.OvLicLicenseDetailTest.pdf;
import static org.junit.Assert.*;

import com.hp.ov.lic.DataFiles;
import com.hp.ov.lic.data.OvLicLicenseDetail;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.uihandler.LicenseHandler;
import com.hp.ov.lic.server.uihandler.VirtualServer;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;
import com.hp.ov.lic.sm.OvLicLock;
import com.hp.ov.lic.sm.SecurityModule;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The licence file rules, driven behind the engine's check: the licences are built from the
 * decoded text the engine would give, since the engine stand-in decodes no password.
 */
public class LicenseManagerTest {

    /**
     * The current time in whole seconds, so NOW - 60 is a minute ago and NOW + 86400 is a day
     * ahead.
     */
    static final long NOW = System.currentTimeMillis() / 1000;
    static final PDFile PDF = pdf(1);

    static final File[] DATA = DataFiles.DATA;

    @Rule
    public final DataFiles files = new DataFiles();

    @BeforeClass
    public static void initialize() {
        assertTrue(SecurityModule.initialize(new Err()));
    }

    /**
     * The raw text set here identifies each licence in the results and is also the line written to
     * the licence file, as the file checks show.
     */
    static OvLicLicenseDetail lic(int feature, long expiry, long start, String raw) throws OvLicException {
        OvLicLicenseDetail l = anyNode(feature, expiry, start, raw);
        l.setRawLicense(raw);
        return l;
    }

    /**
     * Sorting with a null comparator uses natural String order, so comparisons ignore the order in
     * which the manager returns licences.
     */
    static List<String> raws(List<?> lics) {
        List<String> raws = new ArrayList<String>();
        for (Object l : lics) {
            raws.add(((OvLicLicenseDetail) l).getRawLicense());
        }
        raws.sort(null);
        return raws;
    }

    static List<String> lines(File f) throws Exception {
        List<String> lines = new ArrayList<String>(Files.readAllLines(f.toPath()));
        lines.sort(null);
        return lines;
    }

    @Test
    public void filtersByProductValidityAndStartDate() throws Exception {
        LicenseManager mgr = new LicenseManager(PDF, new OvLicLock());
        mgr.addLicenses(new ArrayList(Arrays.asList(lic(1001, 900703L, 0, "valid"), lic(1002, NOW - 60, 0, "expired"),
                lic(2001, 900703L, 0, "other"), lic(1001, 900703L, NOW + 86400, "later"))));
        // With (false, true, false) only "valid" passes. Setting the third flag also admits
        // "later", which starts a day ahead. Setting the first admits "expired" and also "later".
        // Clearing the second admits "other", of feature 2001.
        assertEquals(Arrays.asList("valid"), raws(mgr.getAllLicenses(false, true, false)));
        assertEquals(Arrays.asList("later", "valid"), raws(mgr.getAllLicenses(false, true, true)));
        assertEquals(Arrays.asList("expired", "later", "valid"), raws(mgr.getAllLicenses(true, true, false)));
        assertEquals(Arrays.asList("later", "other", "valid"), raws(mgr.getAllLicenses(false, false, true)));
        // All four licences are written to DATA[0], whatever the filters used when reading them.
        assertEquals(Arrays.asList("expired", "later", "other", "valid"), lines(DATA[0]));
    }

    @Test
    public void aDuplicateKeyKeepsTheLastLicence() throws Exception {
        LicenseManager mgr = new LicenseManager(PDF, new OvLicLock());
        // Both licences share feature, expiry and start, so the manager treats them as one key,
        // and the second replaces the first in memory and in the file.
        mgr.addLicenses(new ArrayList(Arrays.asList(lic(1001, 900703L, 0, "first"), lic(1001, 900703L, 0, "second"))));
        assertEquals(Arrays.asList("second"), raws(mgr.getAllLicenses(true, false, true)));
        assertEquals(Arrays.asList("second"), lines(DATA[0]));
    }

    @Test
    public void removalMovesTheSelectionToTheBackupUnlessPermanent() throws Exception {
        LicenseManager mgr = new LicenseManager(PDF, new OvLicLock());
        OvLicLicenseDetail a = lic(1001, 900703L, 0, "a");
        OvLicLicenseDetail b = lic(1002, 900703L, 0, "b");
        OvLicLicenseDetail c = lic(1001, NOW + 86400, 0, "c");
        mgr.addLicenses(new ArrayList(Arrays.asList(a, b, c)));
        // The first removal finds no backup file yet.
        assertEquals(Arrays.asList("b", "c"), raws(mgr.removeLicenses(new ArrayList(Arrays.asList(a)), false)));
        assertEquals(Arrays.asList("b", "c"), lines(DATA[0]));
        assertEquals(Arrays.asList("a"), lines(DATA[1]));
        // A later removal keeps the earlier backup lines.
        assertEquals(Arrays.asList("c"), raws(mgr.removeLicenses(new ArrayList(Arrays.asList(b)), false)));
        assertEquals(Arrays.asList("a", "b"), lines(DATA[1]));
        // A permanent removal leaves the backup as it was.
        assertEquals(Arrays.asList(), raws(mgr.removeLicenses(new ArrayList(Arrays.asList(c)), true)));
        assertEquals(Arrays.asList(), lines(DATA[0]));
        assertEquals(Arrays.asList("a", "b"), lines(DATA[1]));
        // Without a selection nothing is removed, and the licences of this product are listed.
        assertEquals(Arrays.asList(), raws(mgr.removeLicenses(null, false)));
    }

    @Test
    public void refusedPasswordsDecodeToNothingAndAreNotRecovered() throws Exception {
        // DATA[0] holds two passwords, the second followed by a quoted address, and DATA[1] holds
        // one; the engine here decodes none of them.
        Files.write(DATA[0].toPath(), Arrays.asList("AAAA-BBBB-CCCC", "DDDD \"1.2.3.4\""));
        Files.write(DATA[1].toPath(), Arrays.asList("EEEE-FFFF"));
        LicenseManager mgr = new LicenseManager(PDF, new OvLicLock());
        // Every password is refused, so reading, decoding and recovering each give an empty list,
        // and both files stay exactly as written.
        assertEquals(0, mgr.getAllLicenses(true, false, true).size());
        assertEquals(0, mgr.decryptLicenses(new ArrayList(Arrays.asList("AAAA-BBBB-CCCC"))).size());
        assertEquals(0, mgr.recoverLicenses(null).size());
        assertEquals(Arrays.asList("EEEE-FFFF"), lines(DATA[1]));
        assertEquals(Arrays.asList("AAAA-BBBB-CCCC", "DDDD \"1.2.3.4\""), lines(DATA[0]));
    }

    @Test
    public void licenseRequestsAreDispatchedAndUnknownOnesRefused() throws Exception {
        // VirtualServer dispatches by request ID: 113 reports LIC_WRITABLE, 111 imports
        // IMPORT_LICS, 107 answers with PWD_LIST and SYSTEM_INFO, and 108, 109 and 110 each take
        // STR_LICS and answer with a PWD_LIST.
        VirtualServer server = new VirtualServer();
        Request writable = new Request();
        writable.setRequestID(113);
        assertEquals("true", server.processRequest(writable).get("LIC_WRITABLE"));

        Request add = new Request();
        add.setRequestID(111);
        add.put("PDF", PDF);
        add.put("IMPORT_LICS", new ArrayList(Arrays.asList(lic(1001, 900703L, 0, "x"))));
        server.processRequest(add);
        Request read = new Request();
        read.setRequestID(107);
        read.put("PDF", PDF);
        Response listed = server.processRequest(read);
        // The licence was added, but on reading back the engine refuses its password.
        assertEquals(Arrays.asList("x"), lines(DATA[0]));
        assertEquals(0, ((List) listed.get("PWD_LIST")).size());
        assertNotNull(listed.get("SYSTEM_INFO"));

        for (int id : new int[] { 108, 109, 110 }) {
            Request r = new Request();
            r.setRequestID(id);
            r.put("PDF", PDF);
            r.put("STR_LICS", new ArrayList());
            assertNotNull(server.processRequest(r).get("PWD_LIST"));
        }
        // IDs 0 and 999 are outside the dispatched set and raise ERR_INVALID_REQ.
        for (int id : new int[] { 0, 999 }) {
            Request r = new Request();
            r.setRequestID(id);
            try {
                server.processRequest(r);
                fail("request " + id);
            } catch (OvLicException e) {
                assertEquals(OvLicException.ERR_INVALID_REQ, e.getCode());
            }
        }
        // LicenseHandler also refuses ID 2 with ERR_INVALID_REQ.
        Request proxyId = new Request();
        proxyId.setRequestID(2);
        try {
            new LicenseHandler().processRequest(proxyId);
            fail();
        } catch (OvLicException e) {
            assertEquals(OvLicException.ERR_INVALID_REQ, e.getCode());
        }
    }
}
