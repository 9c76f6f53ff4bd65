/*
 * Sends an online licence request through LicenseRequester to a local password server process that
 * PasswordServerStandIn starts once for the whole class, and checks which error code surfaces.
 * Before each request a test rewrites the URL file with url, pointing either straight at that
 * server or at a host name that cannot resolve. The proxy test then saves proxy settings through
 * CacheManager between requests, so the same order is sent three times under different settings.
 * The DataFiles rule is applied to each test.
 */
package com.hp.ov.lic.server.net;

import static org.junit.Assert.*;

import com.hp.ov.lic.DataFiles;
import com.hp.ov.lic.PasswordServerStandIn;
import com.hp.ov.lic.data.HttpProxy;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.server.uihandler.LicenseRequester;
import com.hp.ov.lic.server.util.CacheManager;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;
import com.hp.ov.lic.sm.SecurityModule;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The online licence request, sent to the refusing password-server stand-in.
 */
public class CommunicationManagerTest {

    static final int PORT = 18097;
    static Process server;

    @BeforeClass
    public static void start() throws Exception {
        // The security module must be initialized before any request is processed, and initialize
        // reports success as true.
        assertTrue(SecurityModule.initialize(new Err()));
        server = PasswordServerStandIn.start(PORT);
    }

    @AfterClass
    public static void stop() throws Exception {
        PasswordServerStandIn.stop(server);
    }

    @Rule
    public final DataFiles files = new DataFiles();

    /**
     * Writes a three-line URL file, with the given address after a fixed unused one and before an
     * empty line, and loads it with readURLFile, so each test chooses the server before it sends
     * its request.
     */
    static void url(String url) throws Exception {
        File file = File.createTempFile("URLAddressFile", ".ini");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList("http://unused.example/", url, ""));
        OvLicInit.readURLFile(file.getPath());
    }

    /**
     * Builds request 101 with a fixed PDF id, PDF path, order number and product version, and
     * returns 0 on success or the OvLicException code, so tests compare codes instead of catching
     * exceptions.
     */
    static int requestCode() {
        Request order = new Request();
        order.setRequestID(101);
        order.put("PDF_ID", "1001");
        order.put("PDF_PATH", "example/plain_pdf.txt");
        order.put("ORDER_NUMBER", "ORD-1");
        order.put("PRODUCT_VERSION", "5.0");
        try {
            new LicenseRequester().processRequest(order);
            return 0;
        } catch (OvLicException e) {
            return e.getCode();
        }
    }

    @Test
    public void theStandInRefusesTheOrder() throws Exception {
        url("http://127.0.0.1:" + PORT + "/");
        // 70 is the error number of the server's refusal reply, so getting it back shows the
        // request reached the server rather than failing in communication.
        assertEquals(70, requestCode());
    }

    @Test
    public void aSavedProxyIsUsedUnlessDisabled() throws Exception {
        // The server's name resolves nowhere: only a proxy can reach it.
        url("http://pds.example.invalid/");
        assertEquals(OvLicException.PDS_COMM_EXCEPTION, requestCode());
        // With "true" as the third argument the saved proxy is not used and the unresolvable host
        // still fails; with "false" the request goes through the proxy at the server's port and
        // comes back with the refusal 70.
        CacheManager.saveProxy(new HttpProxy("127.0.0.1", PORT, "true"));
        assertEquals(OvLicException.PDS_COMM_EXCEPTION, requestCode());
        CacheManager.saveProxy(new HttpProxy("127.0.0.1", PORT, "false"));
        assertEquals(70, requestCode());
    }
}
