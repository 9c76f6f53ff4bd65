/*
 * Walks the online and offline request flows on one plain window that open() shows once for the
 * class. Field values are set on the event dispatch thread through edt, and each Next> that must
 * be refused goes through pressAndRead, which registers an OK answer before the press and returns
 * the dialog's text. The online test starts PasswordServerStandIn on the port named in
 * URLAddressFile.ini so that an order reaches a refusing server, then stops it so the same order
 * cannot connect and the proxy dialog follows. The offline test fills every screen in turn and
 * checks the saved HTML form; the last two tests build a table model and screens directly.
 */
package com.hp.ov.lic.client.screen;

import static org.junit.Assert.*;

import com.hp.ov.lic.client.APIManager;
import com.hp.ov.lic.client.Gui;
import com.hp.ov.lic.client.UIManager;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.SecurityModule;

import com.hp.ov.lic.PasswordServerStandIn;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicInit;

import java.awt.Container;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The online request, refused by the password-server stand-in, and the offline request form,
 * walked from the tree through every screen to the saved form.
 */
public class RequestJobsTest {

    static UIManager frame;

    @BeforeClass
    public static void open() throws Exception {
        assertTrue(SecurityModule.initialize(new Err()));
        APIManager.showLicManager("example/plain_pdf.txt");
        frame = Gui.waitFor(UIManager.class);
    }

    static void edt(Runnable r) throws Exception {
        // invokeAndWait runs r on the event dispatch thread and returns only when it is done, so
        // the next press sees the new values; an exception in r arrives wrapped in an
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }

    /** Presses Next> and returns the message of the dialog that answers it. */
    static String pressAndRead(Container screen) throws Exception {
        // Registered before the press, so the dialog that Next> raises is answered and its text
        // captured.
        CompletableFuture<String> ok = Gui.answer("OK");
        Gui.press(screen, "Next>");
        return ok.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void orderNumberIsCheckedThenRefusedOnlineAndTheProxyOfferedWithoutAServer() throws Exception {
        Gui.choose(Gui.find(frame, OvLicJTree.class), "Retrieve/Install License Key");
        OrderValidation order = Gui.await(frame, OrderValidation.class);
        // An empty order number is refused, and so is the malformed one set next, with the same
        // message.
        assertEquals("Please enter HP Order Number.", pressAndRead(order));
        edt(() -> order.jTextField1.setText("ORDER-NUMBER-17CH"));
        assertEquals("Please enter HP Order Number.", pressAndRead(order));

        // The port comes from the URL on the first line of URLAddressFile.ini in the configuration
        // directory; trim drops surrounding whitespace before parsing.
        int port = new URL(Files.readAllLines(new File(OvLicInit.getConfDir() + "URLAddressFile.ini").toPath()).get(0).trim()).getPort();
        Process server = PasswordServerStandIn.start(port);
        // The finally block stops the server even when the assertion fails, so later requests do
        // not reach it.
        try {
            edt(() -> order.jTextField1.setText("ORD-1"));
            assertEquals("Error in generating the licenses", pressAndRead(order));
        } finally {
            PasswordServerStandIn.stop(server);
        }
        // With the server stopped, the same order fails to connect, and after that message the
        // proxy dialog opens; Cancel closes it.
        edt(() -> order.jTextField1.setText("ORD-1"));
        assertEquals("Error in communicating with the backend", pressAndRead(order));
        ProxyScreen proxy = Gui.waitFor(ProxyScreen.class);
        Gui.press(proxy, "Cancel");
    }

    @Test
    public void offlineRequestRunsThroughEveryScreenToTheSavedForm() throws Exception {
        Gui.choose(Gui.find(frame, OvLicJTree.class), "Request License Key through Email/Fax");
        OrderValidation order = Gui.await(frame, OrderValidation.class);
        edt(() -> order.jTextField1.setText("ORD-4711"));
        Gui.press(order, "Next>");

        ProductProfile products = Gui.await(frame, ProductProfile.class);
        // With no product selected, Next> is refused; the expected message ends in a space.
        assertEquals("Please select at least one product. ", pressAndRead(products));
        edt(() -> {
            // The refusal left the first cell in editing, as it is for a user.
            products.jTable1.getCellEditor().stopCellEditing();
            // Selects the first row with LTU 3, a product number and a description with angle
            // brackets, which the saved form must show escaped.
            products.jTable1.setValueAt(Boolean.TRUE, 0, 0);
            products.jTable1.setValueAt(Integer.valueOf(3), 0, 1);
            products.jTable1.setValueAt("J1234A", 0, 2);
            products.jTable1.setValueAt("Example <Product>", 0, 3);
        });
        Gui.press(products, "Next>");

        RequestorInfo requester = Gui.await(frame, RequestorInfo.class);
        // An empty first name is refused before the fields below are filled.
        assertEquals("Please enter your First Name", pressAndRead(requester));
        edt(() -> {
            // The prefix combo box is reached through the class, as a static field of
            // RequestorInfo.
            RequestorInfo.jComboBoxPrefix.setSelectedItem("Mr.");
            requester.jTextFieldFirstName.setText("Rick");
            requester.jTextFieldLastName.setText("Quester");
            requester.jTextFieldCompany.setText("Requesting Co");
            requester.jTextFieldPhone.setText("+49-711-1234");
            requester.jTextFieldMailingAddress1.setText("1 Main Street");
            requester.jTextFieldCity.setText("Stuttgart");
            requester.jComboBoxCountry.setSelectedItem("Germany");
            requester.jTextFieldOtherState.setText("BW");
            requester.jTextFieldPostalCode.setText("70173");
            requester.jTextFieldEmailDomain.setText("requester.example");
        });
        Gui.press(requester, "Next>");

        LicenseOwner owner = Gui.await(frame, LicenseOwner.class);
        edt(() -> {
            owner.jComboBoxPrefix.setSelectedItem("Ms.");
            owner.jTextFieldFirstName.setText("Olga");
            owner.jTextFieldLastName.setText("Owner");
            owner.jTextFieldCompany.setText("Owning Co");
            owner.jTextFieldPhone.setText("+33-1-5555");
            owner.jTextFieldMailingAddress1.setText("2 Rue Royale");
            owner.jTextFieldCity.setText("Paris");
            owner.jComboBoxCountry.setSelectedItem("France");
            owner.jTextFieldOtherState.setText("IDF");
            owner.jTextFieldPostalCode.setText("75008");
            owner.jTextFieldEmailDomain.setText("owner.example");
        });
        // Every owner field but the email address is filled, and Next> is refused until it is set.
        assertEquals("Please enter a valid Email Address", pressAndRead(owner));
        edt(() -> owner.jTextFieldEmailAddress.setText("olga@owner.example"));
        Gui.press(owner, "Next>");

        InformationSummary summary = Gui.await(frame, InformationSummary.class);
        Gui.press(summary, "Next>");

        PasswordCenterInformation center = Gui.await(frame, PasswordCenterInformation.class);
        File form = new File("target/request-form.html");
        // Deleted first so the poll below waits for this run's file and not an older one.
        form.delete();
        Gui.press(center, "Save");
        JFileChooser chooser = Gui.find(Gui.waitFor(JDialog.class), JFileChooser.class);
        edt(() -> {
            chooser.setSelectedFile(form.getAbsoluteFile());
            chooser.approveSelection();
        });
        // Polls up to 100 times at 50 ms until the file has content; length is also 0 while the
        // file does not exist.
        for (int i = 0; i < 100 && form.length() == 0; i++) {
            Thread.sleep(50);
        }
        // The form is decoded as windows-1252, then searched for the order, both parties, product
        // number, escaped description and upper-case local host name.
        String html = new String(Files.readAllBytes(form.toPath()), "windows-1252");
        for (String part : new String[] { "ORD-4711", "Mr. Rick", "Requesting Co", "Stuttgart", "Ms. Olga", "Owning Co", "Paris",
                "J1234A", "Example &lt;Product&gt;", Machine.getLocalMachine().getHostName().toUpperCase() }) {
            assertTrue(part, html.contains(part));
        }
        // The owner's Name row names the owner, not the requester.
        assertFalse(html.substring(html.indexOf("Owner Information")).contains("Rick"));

        // Registered before Save; choosing a file in a folder that does not exist must report the
        // file-creation message.
        CompletableFuture<String> ok = Gui.answer("OK");
        Gui.press(center, "Save");
        JFileChooser again = Gui.find(Gui.waitFor(JDialog.class), JFileChooser.class);
        edt(() -> {
            again.setSelectedFile(new File("target/no-such-folder/form.html").getAbsoluteFile());
            again.approveSelection();
        });
        assertEquals("User not permitted to create file", ok.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void productTableFillsAnEmptyLtuWithZeroAndKeepsTheOtherColumns() {
        // The LTU cell starts as null.
        Object[][] data = { { Boolean.TRUE, null, "J1234A", "Example" } };
        OvLicJTableModel model = new OvLicJTableModel(data, new String[] { "Select", "LTU", "Product", "Description" }, 21,
                new boolean[] { false });
        assertEquals("J1234A", model.getValueAt(0, 2));
        // The model reports 0 for the null LTU while the product column keeps its value.
        assertEquals(0, model.getValueAt(0, 1));
    }

    @Test
    public void screensBuiltAgainRunTheirButtonOnce() throws Exception {
        Response response = new Response();
        // An empty ARL_PRODUCTS list is all the response these constructors are given.
        response.put("ARL_PRODUCTS", new ArrayList<Object>());
        edt(() -> {
            new Confirmation(response);
            new Confirmation(response);
            new PasswordCenterInformation(response);
            new PasswordCenterInformation(response);
        });
        // The buttons are static fields, so building each screen twice must still leave exactly
        // one action listener, and a press runs its action once.
        assertEquals(1, Confirmation.jButton5.getActionListeners().length);
        assertEquals(1, PasswordCenterInformation.jButton6.getActionListeners().length);
    }
}
