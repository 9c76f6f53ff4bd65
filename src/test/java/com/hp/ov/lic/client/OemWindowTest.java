/*
 * Opens the window from an OEM product definition and checks that it starts on the file screen,
 * has no Retrieve or Email/Fax nodes in its tree and no Proxy Settings in its File menu. It then
 * closes the window and opens it again with a blank path, which must give the plain window's order
 * screen and full File menu. The close goes through LicManagerWindowTest.exit with an already
 * completed future, since no host call is waiting here.
 */
package com.hp.ov.lic.client;

import static org.junit.Assert.*;

import com.hp.ov.lic.client.screen.InstallLicenseFromFile;
import com.hp.ov.lic.client.screen.OrderValidation;
import com.hp.ov.lic.client.screen.OvLicJTree;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.SecurityModule;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

/**
 * An OEM product definition file opens the OEM window: the file screen, no Internet or e-mail
 * nodes, and no proxy settings. A blank path opened after it gets the plain window.
 */
public class OemWindowTest {

    @Test
    public void oemFileOpensTheOemWindow() throws Exception {
        assertTrue(SecurityModule.initialize(new Err()));
        APIManager.showLicManager("example/oem_pdf.txt");
        UIManager frame = Gui.waitFor(UIManager.class);
        // The OEM window opens on the install-from-file screen, not on the order screen.
        assertNotNull(Gui.await(frame, InstallLicenseFromFile.class));
        assertEquals(Arrays.asList("Install License Key", "Install/Restore License Key from file", "Report License Key",
                "Backup License File", "Remove License Key", "Recover License Key"), Gui.rows(Gui.find(frame, OvLicJTree.class)));
        assertEquals(Arrays.asList(Arrays.asList("File", "Exit"), Arrays.asList("Help", "Contents", "About AutoPass")), Gui.menus(frame));

        LicManagerWindowTest.exit(frame, CompletableFuture.completedFuture(null));
        // A path of one space gives the plain window, so the OEM choice does not carry over from
        // the previous opening.
        APIManager.showLicManager(" ");
        frame = Gui.waitFor(UIManager.class);
        assertNotNull(Gui.await(frame, OrderValidation.class));
        assertEquals(Arrays.asList(Arrays.asList("File", "Proxy Settings", "Exit"), Arrays.asList("Help", "Contents", "About AutoPass")),
                Gui.menus(frame));
    }
}
