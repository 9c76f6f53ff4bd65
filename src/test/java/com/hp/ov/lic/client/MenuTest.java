/*
 * Checks the menu bar of one plain window that open() shows once for the class: proxy settings,
 * help contents and the about box. Proxy settings are tested twice, first through DirectAccess
 * requests with no window involved, then through the dialog, where a saved value must come back
 * when the dialog is reopened. The dialog test expects an empty host field on first opening, so it
 * depends on what proxy is saved at that moment.
 */
package com.hp.ov.lic.client;

import static org.junit.Assert.*;

import com.hp.ov.lic.DataFiles;
import com.hp.ov.lic.client.screen.AboutAutopass;
import com.hp.ov.lic.client.screen.ProxyScreen;
import com.hp.ov.lic.data.HttpProxy;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.SecurityModule;

import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The menu bar: proxy settings, help contents and about.
 */
public class MenuTest {

    static UIManager frame;

    @BeforeClass
    public static void open() throws Exception {
        assertTrue(SecurityModule.initialize(new Err()));
        APIManager.showLicManager(LicManagerWindowTest.PLAIN);
        frame = Gui.waitFor(UIManager.class);
    }

    @Rule
    public final DataFiles files = new DataFiles();

    @Test
    public void proxySurvivesSaveAndRead() throws Exception {
        // Request ID 2 saves the proxy held under the PROXY key, and ID 3 reads it back under the
        // same key; host, port and flag must all come back as saved.
        ClientStub stub = new DirectAccess();
        Request save = new Request();
        save.setRequestID(2);
        save.put("PROXY", new HttpProxy("proxy.example", 3128, "false"));
        stub.processRequest(save);
        Request read = new Request();
        read.setRequestID(3);
        HttpProxy proxy = (HttpProxy) stub.processRequest(read).get("PROXY");
        assertEquals("proxy.example", proxy.getHostName());
        assertEquals(3128, proxy.getPort());
        assertEquals("false", proxy.getProxyReqd());
    }

    @Test
    public void proxyDialogShowsTheSavedProxyAndSavesChanges() throws Exception {
        Gui.menu(frame, "Proxy Settings");
        ProxyScreen dialog = Gui.waitFor(ProxyScreen.class);
        List<JTextField> fields = Gui.all(dialog, JTextField.class);
        // The port field comes first in the dialog's panel, then the host field.
        assertEquals("", fields.get(1).getText());
        // Host and port go into the fields by index, following the panel order noted above.
        fields.get(1).setText("gateway.example");
        fields.get(0).setText("8080");
        Gui.press(dialog, "Save");
        // Save closes the dialog; reopening it below must read back both values.
        assertFalse(dialog.isShowing());

        Gui.menu(frame, "Proxy Settings");
        dialog = Gui.waitFor(ProxyScreen.class);
        fields = Gui.all(dialog, JTextField.class);
        assertEquals("gateway.example", fields.get(1).getText());
        assertEquals("8080", fields.get(0).getText());
        Gui.press(dialog, "Cancel");
    }

    @Test
    public void helpContentsOpensTheViewerAndAboutShowsItsTexts() throws Exception {
        Gui.menu(frame, "Contents");
        boolean viewer = false;
        // Polls up to 100 times at 50 ms for any showing JFrame other than the manager window,
        // which is taken as the help viewer.
        for (int i = 0; i < 100 && !viewer; i++) {
            for (Window w : Window.getWindows()) {
                viewer |= w instanceof JFrame && w != frame && w.isShowing();
            }
            Thread.sleep(50);
        }
        assertTrue(viewer);

        Gui.menu(frame, "About AutoPass");
        AboutAutopass about = Gui.waitFor(AboutAutopass.class);
        assertTrue(Gui.all(about, JLabel.class).stream().anyMatch(l -> l.getText().contains("Copyright")));
        Gui.press(about, "OK");
        assertFalse(about.isShowing());
    }
}
