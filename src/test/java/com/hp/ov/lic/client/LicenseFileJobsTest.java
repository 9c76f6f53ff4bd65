/*
 * Runs the licence-file jobs on one plain window that open() shows once for the whole class:
 * install from file, report, backup, remove and recover. Every test shares the frame and tree, so
 * each test first chooses a node, and that choice replaces whatever screen an earlier test left.
 * The DataFiles rule applies to each test, which writes or creates entries of DataFiles.DATA as
 * needed. Dialog texts are caught by registering a Gui.answer before the press that raises the
 * dialog and reading it through message with a ten-second limit.
 */
package com.hp.ov.lic.client;

import static org.junit.Assert.*;

import com.hp.ov.lic.DataFiles;
import com.hp.ov.lic.client.screen.InstallLicenseFromFile;
import com.hp.ov.lic.client.screen.LicenseFileBackup;
import com.hp.ov.lic.client.screen.OvLicFileFilter;
import com.hp.ov.lic.client.screen.OvLicJTree;
import com.hp.ov.lic.client.screen.RecoverLicense;
import com.hp.ov.lic.client.screen.RemoveLicense;
import com.hp.ov.lic.client.screen.ReportLicense;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.SecurityModule;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The licence-file jobs, started from the window's tree as a user starts them, with the refusing
 * licence engine in place.
 */
public class LicenseFileJobsTest {

    /**
     * Static so that the single window from open() serves every test in the class.
     */
    static UIManager frame;
    static OvLicJTree tree;
    @Rule
    public final DataFiles files = new DataFiles();

    @BeforeClass
    public static void open() throws Exception {
        assertTrue(SecurityModule.initialize(new Err()));
        // The call returns on the test thread once the window is up, since open() goes on to look
        // for the frame; no host thread is needed, unlike in LicManagerWindowTest.
        APIManager.showLicManager(LicManagerWindowTest.PLAIN);
        frame = Gui.waitFor(UIManager.class);
        tree = Gui.find(frame, OvLicJTree.class);
    }

    static String message(CompletableFuture<String> answer) throws Exception {
        // Throws a TimeoutException, failing the test, if no answered dialog reports a message
        // within ten seconds.
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void installFromFileOffersDatFilesAndFindsNoLicenceTheEngineRefuses() throws Exception {
        // Seeds the first data file, so the end of the test can check that the refused install
        // left it unchanged.
        Files.write(DataFiles.DATA[0].toPath(), Arrays.asList("INSTALLED-1"));
        Gui.choose(tree, "Install/Restore License Key from file");
        InstallLicenseFromFile screen = Gui.find(frame, InstallLicenseFromFile.class);

        Gui.press(screen, "Browse");
        JDialog dialog = Gui.waitFor(JDialog.class);
        JFileChooser chooser = Gui.find(dialog, JFileChooser.class);
        // The chooser must offer an OvLicFileFilter described as all dat files that accepts an
        // upper-case .DAT name and rejects .txt.
        assertTrue(Arrays.stream(chooser.getChoosableFileFilters()).anyMatch(f -> f instanceof OvLicFileFilter
                && f.getDescription().equals("All Dat Files") && f.accept(new File("a.DAT")) && !f.accept(new File("a.txt"))));
        Gui.press(dialog, "Cancel");

        File passwords = File.createTempFile("passwords", ".dat");
        passwords.deleteOnExit();
        // Two lines of key-like text the engine refuses; viewing them reports no licences, and the
        // seeded data file keeps its single line.
        Files.write(passwords.toPath(), Arrays.asList("AAAA BBBB CCCC", "DDDD EEEE \"1.2.3.4\""));
        Gui.find(screen, JTextField.class).setText(passwords.getPath());
        CompletableFuture<String> ok = Gui.answer("OK");
        Gui.press(screen, "View file contents");
        assertEquals("No licenses found", message(ok));
        assertEquals(Arrays.asList("INSTALLED-1"), Files.readAllLines(DataFiles.DATA[0].toPath()));
    }

    @Test
    public void reportShowsThisHostAndReSendsForInvalidLicences() throws Exception {
        Gui.choose(tree, "Report License Key");
        ReportLicense screen = Gui.find(frame, ReportLicense.class);
        // With no valid licence, a visible label says so, and one text field holds the local host
        // name; an exception from getLocalMachine counts as no match.
        assertTrue(Gui.all(screen, JLabel.class).stream().anyMatch(l -> l.getText().equals("No valid license(s) found") && l.isShowing()));
        assertTrue(Gui.all(screen, JTextField.class).stream().anyMatch(f -> {
            try {
                return f.getText().equals(Machine.getLocalMachine().getHostName());
            } catch (Exception e) {
                return false;
            }
        }));
        // Ticking the checkbox rebuilds the screen: the frame then holds a new ReportLicense
        // instance whose checkbox is selected.
        Gui.press(screen, "Include invalid licenses");
        ReportLicense again = Gui.find(frame, ReportLicense.class);
        assertNotSame(screen, again);
        assertTrue(Gui.find(again, JCheckBox.class).isSelected());
    }

    @Test
    public void backupWritesTheFileAsksBeforeOverwritingAndReportsABadPath() throws Exception {
        Gui.choose(tree, "Backup License File");
        LicenseFileBackup screen = Gui.find(frame, LicenseFileBackup.class);
        File target = new File("target/backup-test.dat");
        // Deleted first so the first press writes a new file and does not hit the overwrite
        // question.
        target.delete();
        JTextField path = Gui.find(screen, JTextField.class);

        path.setText(target.getPath());
        CompletableFuture<String> ok = Gui.answer("OK");
        Gui.press(screen, "Backup License File");
        assertEquals("License File is backed up", message(ok));
        assertTrue(target.exists());

        // The second press finds the file present, so Yes answers the overwrite question; the OK
        // for the success message that follows is registered only after that answer is read.
        CompletableFuture<String> yes = Gui.answer("Yes");
        Gui.press(screen, "Backup License File");
        assertEquals("File already exists.  Do you want to overwrite this file?", message(yes));
        assertEquals("License File is backed up", message(Gui.answer("OK")));

        // An empty path makes the backup fail with the path or permission message.
        path.setText("");
        ok = Gui.answer("OK");
        Gui.press(screen, "Backup License File");
        assertEquals("License File could not be backed up. Please check the specified path or access permission.", message(ok));
    }

    @Test
    public void removeAndRecoverListAndSendTheirRequests() throws Exception {
        Gui.choose(tree, "Remove License Key");
        RemoveLicense remove = Gui.find(frame, RemoveLicense.class);
        Gui.press(remove, "Remove");
        // After Remove, the frame still shows the RemoveLicense screen.
        assertNotNull(Gui.find(frame, RemoveLicense.class));

        Gui.choose(tree, "Recover License Key");
        RecoverLicense recover = Gui.find(frame, RecoverLicense.class);
        Gui.press(recover, "Recover");
        // The recovery request has made the backup file it recovers from.
        assertTrue(DataFiles.DATA[1].exists());
        assertNotNull(Gui.find(frame, RecoverLicense.class));
    }

    @Test
    public void recoverReportsABackupFileItCannotUse() throws Exception {
        // A directory at the backup path makes it unusable as a file; Report is chosen first, so
        // the next choice moves to Recover from another node, and both showing the screen and
        // pressing Recover report the same message.
        assertTrue(DataFiles.DATA[1].mkdir());
        Gui.choose(tree, "Report License Key");
        CompletableFuture<String> ok = Gui.answer("OK");
        Gui.choose(tree, "Recover License Key");
        assertEquals("User not permitted to create file", message(ok));
        ok = Gui.answer("OK");
        Gui.press(Gui.find(frame, RecoverLicense.class), "Recover");
        assertEquals("User not permitted to create file", message(ok));
    }
}
