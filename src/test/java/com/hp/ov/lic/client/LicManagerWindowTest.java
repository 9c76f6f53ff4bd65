/*
 * Drives the licence manager windows the way a host program would. Each SecurityModule entry point
 * runs on a single-thread executor that plays the host, while the test thread uses the Gui helpers
 * to find the UIManager frame it opens, checks the frame's tree, menus and screens, and closes it
 * through File › Exit. The module is initialized once per class, and every test shares its
 * instance. Each windowed call must be closed with exit before the next one is submitted, because
 * the one host thread runs only one call at a time.
 */
package com.hp.ov.lic.client;

import static org.junit.Assert.*;

import com.hp.ov.lic.client.screen.InstallLicenseFromFile;
import com.hp.ov.lic.client.screen.LicenseFileBackup;
import com.hp.ov.lic.client.screen.OrderValidation;
import com.hp.ov.lic.client.screen.OvLicJTree;
import com.hp.ov.lic.client.screen.RecoverLicense;
import com.hp.ov.lic.client.screen.RemoveLicense;
import com.hp.ov.lic.client.screen.ReportLicense;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.SecurityModule;

import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The License Management window and the single-task windows, opened as a host opens them.
 */
public class LicManagerWindowTest {

    /**
     * Product definition path for the plain window; LicenseFileJobsTest and MenuTest reuse it, so
     * changing it changes the window those classes open too.
     */
    static final String PLAIN = "example/plain_pdf.txt";

    static SecurityModule sm;

    /**
     * A single thread, so the calls submitted in a loop run strictly one after another; a call
     * that never returns blocks every later submission.
     */
    private final ExecutorService host = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void initialize() {
        Err err = new Err();
        // The Err text becomes the assertion message, so a failed initialization shows its cause.
        assertTrue(err.toString(), SecurityModule.initialize(err));
        sm = SecurityModule.getSM();
    }

    /** File › Exit, answered Yes: the window closes and the host's call returns. */
    static void exit(UIManager frame, Future<?> call) throws Exception {
        // The answer is registered before Exit is chosen, so the confirmation that Exit raises
        // gets Yes as soon as it appears.
        Gui.answer("Yes");
        Gui.menu(frame, "Exit");
        // Polls at most 200 times at 50 ms, about ten seconds, for the frame to be disposed.
        for (int i = 0; i < 200 && frame.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        assertFalse(frame.isDisplayable());
        // Waits up to ten seconds for the host's call to return; a timeout here means closing the
        // window did not release the call.
        call.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void managerWindowPaintsEachTreeNodesScreenAndExits() throws Exception {
        // The cast makes the lambda a Callable, so it may run the void ovLicManager call and
        // return null; the Future completes only when that call returns.
        Future<?> call = host.submit((Callable<Void>) () -> { sm.ovLicManager(PLAIN); return null; });
        UIManager frame = Gui.waitFor(UIManager.class);
        // The plain window opens on the order screen before any node is chosen.
        assertNotNull(Gui.await(frame, OrderValidation.class));

        OvLicJTree tree = Gui.find(frame, OvLicJTree.class);
        assertEquals(Arrays.asList("Install License Key", "Retrieve/Install License Key", "Install/Restore License Key from file",
                "Request License Key through Email/Fax", "Report License Key", "Backup License File", "Remove License Key",
                "Recover License Key"), Gui.rows(tree));
        assertEquals(Arrays.asList(Arrays.asList("File", "Proxy Settings", "Exit"), Arrays.asList("Help", "Contents", "About AutoPass")),
                Gui.menus(frame));

        // Pairs of a node label and the screen class that choosing that node must put into the
        // frame.
        Object[][] nodes = { { "Install/Restore License Key from file", InstallLicenseFromFile.class },
            { "Report License Key", ReportLicense.class }, { "Backup License File", LicenseFileBackup.class },
            { "Remove License Key", RemoveLicense.class }, { "Recover License Key", RecoverLicense.class } };
        for (Object[] node : nodes) {
            Gui.choose(tree, (String) node[0]);
            assertNotNull((String) node[0], Gui.find(frame, (Class<?>) node[1]));
        }
        Gui.choose(tree, "Request License Key through Email/Fax");
        // The Email/Fax node shows an OrderValidation screen whose response carries the
        // NO_INTERNET_CONNECTION key.
        assertTrue(Gui.find(frame, OrderValidation.class).getResponse().containsKey("NO_INTERNET_CONNECTION"));
        // The grouping node has no screen and cannot be chosen.
        Gui.choose(tree, "Install License Key");
        assertEquals("Request License Key through Email/Fax", tree.getSelectionPath().getLastPathComponent().toString());

        exit(frame, call);
    }

    @Test
    public void singleTaskWindowsLetOnlyTheirOwnNodeBeChosen() throws Exception {
        // Each row holds an entry point, the screen its window opens on, and the one node that
        // window lets be chosen; the last two calls both open on the order screen.
        Object[][] calls = {
            { (Callable<Integer>) () -> sm.smImportPasswords(PLAIN, new Err()), InstallLicenseFromFile.class, "Install/Restore License Key from file" },
            { (Callable<Integer>) () -> sm.smExportPasswords(PLAIN, new Err()), LicenseFileBackup.class, "Backup License File" },
            { (Callable<Integer>) () -> sm.smReportPasswords(PLAIN, new Err()), ReportLicense.class, "Report License Key" },
            { (Callable<Integer>) () -> sm.smMinimalAutoInstall(0, null, PLAIN, new Err()), OrderValidation.class, "Retrieve/Install License Key" },
            { (Callable<Integer>) () -> SecurityModule.smGeneratePasswords(PLAIN, new Err()), OrderValidation.class, "Retrieve/Install License Key" } };
        for (Object[] c : calls) {
            @SuppressWarnings("unchecked")
            Future<Integer> call = host.submit((Callable<Integer>) c[0]);
            UIManager frame = Gui.waitFor(UIManager.class);
            assertNotNull(Gui.await(frame, (Class<?>) c[1]));
            OvLicJTree tree = Gui.find(frame, OvLicJTree.class);
            Gui.choose(tree, (String) c[2]);
            // Choosing a foreign node must leave the selection on the window's own node and add no
            // RemoveLicense screen.
            Gui.choose(tree, "Remove License Key");
            assertEquals(c[2], tree.getSelectionPath().getLastPathComponent().toString());
            assertNull(Gui.find(frame, RemoveLicense.class));
            exit(frame, call);
            // After Exit, each of these calls returns 0.
            assertEquals(Integer.valueOf(0), call.get());
        }
    }

    @Test
    public void fullAutoInstallStopsAtTheRefusedTrialLicences() {
        Err err = new Err();
        // The call returns -1 with error number 5997 and, as the loop checks, leaves no UIManager
        // window showing.
        assertEquals(-1, sm.smFullAutoInstall(PLAIN, 0, err));
        assertEquals(5997, err.getErrorNum());
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof UIManager && w.isShowing());
        }
    }
}
