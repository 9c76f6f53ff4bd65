/*
 * A fixed-size Swing panel that shows the password center's fax numbers and email addresses by
 * region, with a Save button that writes an HTML page to a file the user picks. All labels and
 * texts are set up once in jbInit, which the constructor calls. Clicking Save runs saveHTMLFile
 * and then backupLicFile, which share state only through filePath. The first sets filePath from a
 * file chooser, or leaves it null on cancel or a rejected extension. The second writes HTML
 * generated from getResponse() to that path, or does nothing when it is null.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.util.OvLicHTMLGenerator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PasswordCenterInformation extends OvLicJPanel
{

    /**
     * Target path for the HTML page; set by saveHTMLFile and read by backupLicFile, null whenever
     * there is nothing to write.
     */
    String filePath;    
    
    OvLicJLabel jLabel1 = new OvLicJLabel();

    OvLicJTextArea jTextArea1 = new OvLicJTextArea();

    /**
     * Grid holding the three region labels and their fax number fields, placed by gridLayout1.
     */
    JPanel jPanel1 = new JPanel();

    /**
     * Three rows of two columns: a region name on the left, its fax number on the right.
     */
    GridLayout gridLayout1 = new GridLayout(3, 2);

    OvLicJLabel jLabel2 = new OvLicJLabel();

    OvLicJLabel jLabel3 = new OvLicJLabel();

    OvLicJLabel jLabel4 = new OvLicJLabel();

    OvLicJLabel jLabel5 = new OvLicJLabel();

    OvLicJTextField jTextField1 = new OvLicJTextField();

    OvLicJTextField jTextField2 = new OvLicJTextField();

    OvLicJLabel jLabel6 = new OvLicJLabel();

    OvLicJTextArea jTextArea3 = new OvLicJTextArea();

    OvLicJLabel jLabel8 = new OvLicJLabel();

    GridLayout gridLayout2 = new GridLayout(3, 2);

    /**
     * Grid holding the three region labels and their email address fields, placed by gridLayout2.
     */
    JPanel jPanel2 = new JPanel();

    OvLicJTextField jTextField3 = new OvLicJTextField();

    OvLicJTextField jTextField4 = new OvLicJTextField();

    OvLicJLabel jLabel9 = new OvLicJLabel();

    OvLicJLabel jLabel10 = new OvLicJLabel();

    /**
     * Static, so setfocusElem reaches the latest instance's button; each construction replaces it
     * with a new button, so the save listener of an earlier panel is not run.
     */
    public static OvLicJButton jButton6 = new OvLicJButton();

    /**
     * Next button, hidden and never given a listener here.
     */
    OvLicJButton jButton7 = new OvLicJButton();

    /**
     * Strip near the bottom of the panel that holds the Save and Next buttons.
     */
    JPanel jPanel4 = new JPanel();

    OvLicJTextField jTextField5 = new OvLicJTextField();

    OvLicJTextField jTextField6 = new OvLicJTextField();

    OvLicJLabel jLabel7 = new OvLicJLabel();

    OvLicJTextField jTextFieldEmail = new OvLicJTextField();


    /**
     * Static so other screens can move focus to the Save button without an instance; writes entry
     * and exit messages through DebugManager at level 3.
     */
    public static void setfocusElem()
    {
        DebugManager.debug(
                3,
                "Confirmation :: setfocusElem :: Entered");

        jButton6.requestFocus();

        DebugManager.debug(3,
                "Confirmation :: setfocusElem :: Exit");
    }

    /**
     * The Response given to super is what backupLicFile later turns into HTML through
     * getResponse().
     */
    public PasswordCenterInformation(Response response1)
    {
        super(response1);
        OvLicJButton jLabel61 = null;
        try
        {
            // Any exception thrown while building the components is caught and dropped below, so
            // construction always returns a panel.
            jbInit();

        } catch (Exception e)
        {
        }
    }

    void jbInit() throws Exception
    {
       
       jLabel1.setBackground(Color.white);
        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));
        // Each visible text comes from MsgHandler by a numeric key, with the English text passed
        // alongside it.
        jLabel1.setText(MsgHandler.getString(162,"Password center information"));
        jLabel1.setBounds(new Rectangle(24, 15, 182, 18));
        this.setBackground(Color.white);

       
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        // With no layout manager, each component added directly to this panel needs explicit
        // bounds. The grid panels and the button strip get theirs below; the components inside the
        // grids are placed by their GridLayout instead.
        this.setLayout(null);
        jTextArea1.setToolTipText("");
        jTextArea1
                .setText(MsgHandler
                        .getString(163,"Click the \"save\" button to save the requested information. Print and fax the information to the corresponding numbers below."));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(3);
        jTextArea1.setBounds(new Rectangle(25, 73, 352, 54));
        jTextArea1.setEditable(false);
        // Non-editable and disabled, so the instructions can be neither changed nor focused.
        jTextArea1.setEnabled(false);
        jPanel1.setLayout(gridLayout1);
        jLabel2.setText(MsgHandler.getString(81,"Fax"));
        jLabel2.setBounds(new Rectangle(25, 46, 50, 18));
        jLabel2.setFont(new java.awt.Font("SansSerif", 1, 12));
        jLabel2.setBackground(Color.white);
        jLabel3.setBackground(Color.white);
        jLabel3.setOpaque(true);
        jLabel3.setText(MsgHandler.getString(164,"North/South America   "));
        jLabel4.setBackground(Color.white);
        jLabel4.setOpaque(true);
        jLabel4.setText(MsgHandler.getString(165,"Japan"));
        jLabel5.setBackground(Color.white);
        jLabel5.setOpaque(true);
        jLabel5.setText(MsgHandler.getString(166,"Netherlands"));       
        // Fax numbers are literal strings, unlike the region labels, which are looked up through
        // MsgHandler.
        jTextField1.setText(" 1(555)010-0001");
        jTextField1.setEditable(false);
        jTextField1.setEnabled(false);
        jTextField2.setText("81 (3)0000-0001");
        jTextField2.setEditable(false);
        jTextField2.setEnabled(false);
        jLabel6.setText(MsgHandler.getString(88,"Email"));
        jLabel6.setBounds(new Rectangle(25, 235, 70, 18));
        jLabel6.setFont(new java.awt.Font("SansSerif", 1, 12));
        jLabel6.setBackground(Color.white);
        jTextArea3.setBounds(new Rectangle(26, 258, 351, 54));
        jTextArea3.setLineWrap(true);
        jTextArea3.setRows(3);
        jTextArea3
                .setText(MsgHandler
                        .getString(167,"Click the \"save\" button to save the requested information and contact the password center using the email address below."));
        jTextArea3.setToolTipText("");
        jTextArea3.setEditable(false);
        jTextArea3.setEnabled(false);
        // Same key as jLabel4, so both grids show the same region name in their second row.
        jLabel8.setText(MsgHandler.getString(165,"Japan"));
        jLabel8.setOpaque(true);
        jLabel8.setBackground(Color.white);
        jPanel2.setLayout(gridLayout2);
        jTextField3.setText(MsgHandler.getString(168,"asia_password@support.example"));
        jTextField3.setEditable(false);
        jTextField3.setEnabled(false);
        jTextField3.setFont(new java.awt.Font("SansSerif", 1, 10));
        jTextField4.setText(MsgHandler.getString(169,"americas_password@support.example"));
        jTextField4.setEditable(false);
        jTextField4.setFont(new java.awt.Font("SansSerif", 1, 10));
        jTextField4.setEnabled(false);
        jLabel9.setBackground(Color.white);
        jLabel9.setOpaque(true);
        jLabel9.setText(MsgHandler.getString(164,"North/South America   "));
        jLabel10.setBackground(Color.white);
        jLabel10.setOpaque(true);
        jLabel10.setText(MsgHandler.getString(166,"Netherlands"));
        jButton6 = new OvLicJButton();
        jButton6
                .setText(MsgHandler.getString(25,"Save"));
        // Attaches the listener that runs saveHTMLFile and then backupLicFile on each click.
        ButtonActionListener(jButton6);
        jButton7.setVisible(false);
        jButton7
                .setText(MsgHandler.getString(34,"Next>"));
        jButton7.setVisible(false);
        jPanel4.setBackground(Color.white);
        jPanel4.setMaximumSize(new Dimension(410, 30));
        jPanel4.setMinimumSize(new Dimension(410, 30));
        jPanel4.setPreferredSize(new Dimension(410, 30));
        jPanel4.setToolTipText("");
        // At y 412 with height 40, the strip ends at 452, inside the 480-pixel panel height.
        jPanel4.setBounds(new Rectangle(7, 412, 411, 40));
        jTextField5.setText("+31 000 000001");
        jTextField5.setEditable(false);
        jTextField5.setEnabled(false);
        jTextField6
                .setText(MsgHandler.getString(170,"europe_password@support.example"));
        jTextField6.setFont(new java.awt.Font("SansSerif", 1, 10));
        jTextField6.setEditable(false);
        jTextField6.setEnabled(false);
        jPanel2.setBounds(new Rectangle(27, 315, 349, 75));
        jPanel1.setBounds(new Rectangle(27, 130, 349, 75));
        jLabel7.setText(MsgHandler.getString(58,"Your email address:"));
        jLabel7.setBounds(new Rectangle(28, 369, 132, 17));
        jLabel7.setOpaque(true);
        jLabel7.setBackground(Color.white);
        // Same label-then-field order as jPanel1, so each region lines up with its email address.
        jPanel2.add(jLabel9, null);
        jPanel2.add(jTextField4, null);
        jPanel2.add(jLabel8, null);
        jPanel2.add(jTextField3, null);
        jPanel2.add(jLabel10, null);
        jPanel2.add(jTextField6, null);
        this.add(jPanel4, null);
        jPanel4.add(jButton6, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0, 0));
        jPanel4.add(jButton7, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0, 0));
        this.add(jLabel1, null);
        this.add(jLabel2, null);
        this.add(jTextArea1, null);
        this.add(jPanel1, null);
        // GridLayout fills row by row, left to right, so each label must be added just before its
        // field. Swapping these adds would pair a region with the wrong number.
        jPanel1.add(jLabel3, null);
        jPanel1.add(jTextField1, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jTextField2, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(jTextField5, null);
     
        this.add(jLabel6, null);        
        this.add(jTextArea3, null);       
        this.add(jPanel2, null);       
    }

    public void performProcessing()
    {
       
    }

    public void saveHTMLFile()
    {
        // Stays -1 until showDialog returns APPROVE_OPTION, CANCEL_OPTION or ERROR_MESSAGE.
        int flag = -1;
        JFileChooser filechooser = null;

        // no target until a valid file has been chosen
        filePath = null;

        filechooser = new JFileChooser();
        filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        filechooser.setCurrentDirectory(new File("LicFile.txt"));
        // Modal call that blocks until the user closes the dialog; the approve button reads
        // "Save".
        flag = filechooser.showDialog(this, "Save");    

        // Both tests are needed, because the chooser can still hold a file that was highlighted
        // before the user cancelled.
        if (filechooser.getSelectedFile() != null
                && flag != filechooser.CANCEL_OPTION)
        {
            filePath = filechooser.getSelectedFile().getAbsolutePath();
            // Takes the text after the last dot. For "C:\out\lic.EXE" that is "EXE", which matches
            // below when case is ignored. For a path with no dot, lastIndexOf gives -1, so the
            // whole path is compared and it is not rejected.
            String exttype = filePath.substring(filePath.lastIndexOf(".") + 1)
                    .trim();
            if (exttype.equalsIgnoreCase("jar")
                    || exttype.equalsIgnoreCase("exe")
                    || exttype.equalsIgnoreCase("dll"))
            {
                // Clearing the path makes backupLicFile return without creating or overwriting
                // anything.
                filePath = null;

                JOptionPane.showMessageDialog(this, MsgHandler
                        .getString(171,"Sorry, you cannot select this file"),MsgHandler
                                .getString(36,"Error"),
                        JOptionPane.ERROR_MESSAGE);
                jButton6.requestFocus();
                return;
            } else
                jButton6.requestFocus();
        }
    }

    public void backupLicFile()
    {
        // Null when the chooser was cancelled or the extension was rejected, so no file is
        // touched.
        if (filePath == null)
        {
            return;
        }

        FileWriter fwrHTMLFile = null;
        try
        {
            File fileSave = new File(filePath);

            // Opening the FileWriter creates the file, or truncates an existing one, before any
            // HTML is generated. Once it opens, the exists check below passes.
            fwrHTMLFile = new FileWriter(filePath);
            BufferedWriter bwrHTMLFile = new BufferedWriter(
                    fwrHTMLFile);

            if (fileSave.exists())
            {
                String entlData = null;
                // The whole page is built in memory from the panel's Response before anything is
                // written.
                entlData = OvLicHTMLGenerator.generateHTML(this.getResponse())
                        .toString();
                bwrHTMLFile.write(entlData, 0, entlData.length());
                // Closing the BufferedWriter flushes it and closes the FileWriter beneath it. The
                // second close has no effect on a closed stream.
                bwrHTMLFile.close();
                fwrHTMLFile.close();
            }
            
        } catch (Exception ex)
        {
            // Closing the FileWriter releases the file; the page was not saved.
            try
            {
                if (fwrHTMLFile != null)
                    fwrHTMLFile.close();
            } catch (Exception e)
            {
            }
            // Every failure, whether opening, generating or writing, shows this same message, even
            // when the cause is not a permission problem.
            JOptionPane.showMessageDialog(this, MsgHandler
                    .getString(224,"User not permitted to create file"),MsgHandler
                            .getString(36,"Error"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Can be called more than once on the same button, and each call adds another listener, so one
     * click would then save once per listener.
     */
    public void ButtonActionListener(OvLicJButton jButton)
    {
        jButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {

                // Must run first, because it sets the filePath that backupLicFile reads.
                saveHTMLFile();
                backupLicFile();

            }

        });

    }

}
