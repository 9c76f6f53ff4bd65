package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.ClientStub;
import com.hp.ov.lic.client.UIManager;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The menu bar of the License Management window: File (proxy settings and exit) and Help
 * (contents and about).
 */
public class OvLicJToolBar {

    /** The stub the menu bar was built with; the proxy dialog sends its requests through it. */
    private static ClientStub objClientStub;

    /**
     * Builds the menu bar. OEM windows have no proxy settings item.
     */
    public static JMenuBar createMenuBar(ClientStub stub, HelpSet hs, boolean oem) {
        objClientStub = stub;
        JMenuBar menuBar = new JMenuBar();

        JMenu file = new JMenu("File");
        file.setMnemonic('F');
        if (!oem) {
            JMenuItem proxy = new JMenuItem(MsgHandler.getString(20, "Proxy Settings"));
            proxy.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ConfigureProxyActionListener();
                }
            });
            file.add(proxy);
            file.addSeparator();
        }
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UIManager.getDisplayFrame().cleanUp();
            }
        });
        file.add(exit);
        menuBar.add(file);

        JMenu help = new JMenu("Help");
        help.setMnemonic('H');
        JMenuItem contents = new JMenuItem("Contents");
        contents.addActionListener(new CSH.DisplayHelpFromSource(hs.createHelpBroker()));
        help.add(contents);
        JMenuItem about = new JMenuItem(MsgHandler.getString(7, "About AutoPass"));
        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AboutAutopass dialog = new AboutAutopass();
                // Its null layout leaves pack with no size to go by.
                dialog.setSize(480, 150);
                dialog.setLocationRelativeTo(UIManager.getDisplayFrame());
                dialog.setVisible(true);
            }
        });
        help.add(about);
        menuBar.add(help);

        return menuBar;
    }

    /**
     * Reads the saved proxy (request 3) and shows the proxy dialog with it; its Save sends
     * request 2.
     */
    public static void ConfigureProxyActionListener() {
        Request req = new Request();
        req.setCurrentScrID(ScreenFactory.RET_PROXY_SCREEN);
        req.setRequestID(Request.REQ_READ_PROXY);
        req.setNextScrID(0);
        Response res;
        try {
            res = objClientStub.processRequest(req);
        } catch (OvLicException ex) {
            JOptionPane.showMessageDialog(UIManager.getDisplayFrame(), OvLicErrorMsg.getMessage(ex.getCode()), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The dialog does not size or show itself.
        ProxyScreen dialog = new ProxyScreen(objClientStub, res, UIManager.hs);
        dialog.setSize(400, 210);
        dialog.setLocationRelativeTo(UIManager.getDisplayFrame());
        dialog.setVisible(true);
    }
}
