/*
 * Builds a fixed-layout panel where the user picks a target path and then saves the raw text of
 * each license returned by the license server into that file, one license per line. The Browse
 * button fills the path field from a file chooser. The Backup button reads the path back from that
 * field, so the field text, not the chooser, decides where the backup goes. Both actions overwrite
 * the shared strFilePath field, each from its own source. The license list is fetched through the
 * client stub before any file is touched, so a failed request shows an error and leaves the disk
 * unchanged.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.OvLicLicenseDetail;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class displays the Backup license file screen.
 */
public class LicenseFileBackup extends OvLicJPanel {
    OvLicJLabel jLabel1 = new OvLicJLabel();
    OvLicJTextArea jTextLocation = new OvLicJTextArea();
    OvLicJTextField jtxtPath = new OvLicJTextField();
    OvLicJButton jbtnBackup = new OvLicJButton();
    OvLicJButton jbtnBrowse = new OvLicJButton();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel1 = new JPanel();
    /**
     * Holds the most recently chosen or typed path. browseAction sets it from the chooser, and
     * backupLicFile resets it from jtxtPath before using it.
     */
    String strFilePath = new String();

    /**
     * The Constructor
     *
     * @param response
     */
    public LicenseFileBackup(Response response) {
        super(response);
        try {
            jbInit();
            // Registers the path field with JavaHelp context-sensitive help under this help ID.
            CSH.setHelpIDString(jtxtPath, "Text_backup_license_file");
        } catch (Exception ex) {
        }
    }

    /**
     * Places each component with absolute bounds because this panel and jPanel1 use a null layout.
     * Bounds of children inside jPanel1 are relative to jPanel1's top-left corner at (25, 58).
     */
    void jbInit() throws Exception {
        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));
        jLabel1.setText(MsgHandler.getString(14, "Backup License File"));
        jLabel1.setBounds(new Rectangle(25, 20, 210, 18));
        this.setBackground(Color.white);
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        this.setInputVerifier(null);
        // With a null layout, every child needs explicit bounds; a child without them stays
        // zero-sized and cannot be seen.
        this.setLayout(null);
        jTextLocation.setText(MsgHandler.getString(183,
                        "Specify the location to backup the license file "));
        jTextLocation.setBounds(new Rectangle(7, 3, 325, 40));
        jtxtPath.setText("");
        jtxtPath.setBounds(new Rectangle(7, 50, 229, 21));
        jtxtPath.setRequestFocusEnabled(true);
        jbtnBrowse.setText(MsgHandler.getString(180, "Browse"));
        jbtnBrowse.setBounds(new Rectangle(249, 50, 100, 23));
        jbtnBrowse.setVisible(true);

        jbtnBrowse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    browseAction();
                }
            });
        
        jbtnBackup.setText(MsgHandler.getString(14, "Backup License File" ));
        jbtnBackup.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    backupLicFile();
                }
            });
        
        
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        // jPanel3 keeps JPanel's default FlowLayout, which centres jbtnBackup in this strip near
        // the bottom of the 416x480 panel.
        jPanel3.setBounds(new Rectangle(1, 415, 413, 34));
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setBounds(new Rectangle(25, 58, 361, 80));
        jPanel1.setLayout(null);
        this.add(jLabel1, null);
        this.add(jPanel3, null);
        this.add(jPanel1, null);
        jPanel1.add(jTextLocation, null);
        jPanel1.add(jtxtPath, null);
        jPanel1.add(jbtnBrowse, null);
        jPanel3.add(jbtnBackup, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
    }


     /**
      * Recreated on each browse and compared with the chooser's active filter to decide whether a
      * .dat suffix is forced onto the chosen path.
      */
     private OvLicFileFilter datFilter;

    /**
     * this method is to Browse the Dat File from the system
     */
    public void browseAction() {
        // Lets the user pick a file, then adjusts the path before showing it. If the dat filter is
        // active, a .dat suffix is forced. Otherwise, a jar, exe or dll pick is rejected with an
        // error dialog, and jtxtPath is left unchanged.
        String filePath = null;
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int dotIndex = 0;
        int noMatch = -1;
        int extLength = 4;

        String strBuf = "dat";
        String strDescp = "All Dat Files";
        String strDirectory = "LicFile.txt";

        datFilter = new OvLicFileFilter(strBuf, strDescp);

        fileChooser.addChoosableFileFilter(datFilter);

        fileChooser.setCurrentDirectory(new File(strDirectory));

        int returnValue = fileChooser.showDialog(this,
                MsgHandler.getString(187, "Choose option"));

        File selectedFile = fileChooser.getSelectedFile(); 

        // Continues only when a file is selected and the dialog was not cancelled.
        if ((selectedFile != null)
                && (returnValue != JFileChooser.CANCEL_OPTION)) {
            if (selectedFile.exists()) {
            }

            strFilePath = fileChooser.getSelectedFile().getAbsolutePath();
            // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
            // path becomes strExt; for example, /tmp/backup yields "/tmp/backup", which matches no
            // blocked extension.
            String strExt = strFilePath.substring(strFilePath.lastIndexOf(".") + 1).trim();

           
            if (datFilter.equals(fileChooser.getFileFilter())) {
                // Worked example: for /a/b.dat, the index is 4 and 4 + 4 = 8 equals the length 8,
                // so the path is kept. For /a/b.dat.old, 4 + 4 = 8 differs from the length 12, so
                // the path becomes /a/b.dat.old.dat.
                dotIndex = strFilePath.lastIndexOf(".dat");
                noMatch = -1;
                extLength = 4;

                // append the extension unless the path already ends with ".dat"
                if ((dotIndex == noMatch)
                        || ((dotIndex != noMatch)
                        && ((dotIndex + extLength)
                        != strFilePath.length()))) {
                    strFilePath = strFilePath + ".dat";
                }
            } else if (strExt.equalsIgnoreCase("jar")
                || strExt.equalsIgnoreCase("exe")
                || strExt.equalsIgnoreCase("dll")) {
                
                // Reached only when a filter other than the dat filter is active. The method
                // returns before jtxtPath is updated, although strFilePath already holds the
                // rejected path.
                JOptionPane.showMessageDialog(this,
                    MsgHandler.getString(171, "Sorry, you cannot select this file"),
                    MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
                jbtnBrowse.requestFocus();
                return;
            }

            jtxtPath.setText(strFilePath);
            jbtnBrowse.requestFocus();
        }
    }

    /**
     * Method for Backup button
     * this method will backup the license file 
     */
    public void backupLicFile(){
        // Fetches the license list first and then writes it to the path in jtxtPath. The result of
        // createNewFile decides between writing at once and asking before overwriting.
        Request request = new Request();

        request.setCurrentScrID(6);
        request.setRequestID(Request.REQ_READ_LICS);
        request.put("SHOW_INVALID_LICS", "true");

        Response response = new Response();

        request.put("PDF", getClientStub().getPDFile());

	    try {
	        // If this throws, the exception's code is mapped to a message and the method returns
	        // before the path is read, so nothing is written.
	        response = getClientStub().processRequest(request);
	    } catch (OvLicException e) {
	        JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(e.getCode()),
	            MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
	        return;
	    }
        // Entries in PWD_LIST are cast to OvLicLicenseDetail one by one as they are written.
        ArrayList Licenses = (ArrayList) response.get("PWD_LIST");

        FileWriter fw = null;
        BufferedWriter bf = null;
             try {
            // Reads the path from the field, so a typed path skips the .dat suffix added in
            // browseAction but still goes through the jar, exe and dll check below.
            strFilePath = jtxtPath.getText();
            if (strFilePath != null) {
                String strExt = strFilePath.substring(strFilePath.lastIndexOf(".") + 1).trim();
                if (strExt.equalsIgnoreCase("jar")
                    || strExt.equalsIgnoreCase("exe")
                    || strExt.equalsIgnoreCase("dll")) {
                
                JOptionPane.showMessageDialog(this,
                    MsgHandler.getString(171, "Sorry, you cannot select this file"),
                    MsgHandler.getString(36, "Error"), JOptionPane.ERROR_MESSAGE);
                jbtnBrowse.requestFocus();
                return;
                 }
            
                    // createNewFile returns true only when it created the file and false when the
                    // path already exists. A missing parent directory or denied access throws
                    // IOException instead, which the catch below reports.
                    boolean bolFlag = new File(strFilePath).createNewFile();

                  if (bolFlag) {
                  fw = new FileWriter(strFilePath);
                  bf = new BufferedWriter(fw);
                  // Licenses with no raw text are skipped. Each license that is written ends with
                  // the platform line separator from newLine.
                  for (int i = 0; i < Licenses.size(); i++) {
                    OvLicLicenseDetail licDetail = (OvLicLicenseDetail) Licenses.get(i);
                    
                     if (licDetail.getRawLicense() != null) {
                  bf.write(licDetail.getRawLicense());
                          bf.newLine();
                          bf.flush();
                        
                  }
                    }              
                // Closes the writers before the success dialog so the data is on disk when the
                // user is told the backup succeeded.
                bf.close();
                fw.close();    
                JOptionPane.showMessageDialog(this,MsgHandler.getString(184, "License File is backed up"),
                         MsgHandler.getString(185, "Message"),
                         JOptionPane.INFORMATION_MESSAGE);
                return;
                  }else {
                  int result = JOptionPane.showConfirmDialog(this, 
                      MsgHandler.getString(186,
                          "File already exists.  Do you want to overwrite this file?"),
                          MsgHandler.getString(187, "Choose option"),
                          JOptionPane.YES_NO_OPTION);
                  
                  // Only Yes overwrites; No or closing the dialog writes nothing.
                  if (result == JOptionPane.YES_OPTION){
                  // A FileWriter opened without append truncates the existing file, so the backup
                  // replaces the old content rather than adding to it.
                  fw = new FileWriter(strFilePath);
                  bf = new BufferedWriter(fw);
                  for (int i = 0; i < Licenses.size(); i++){
                  OvLicLicenseDetail licDetail = (OvLicLicenseDetail) Licenses.get(i);
                    if (licDetail.getRawLicense() != null) {
                  bf.write(licDetail.getRawLicense());
                          bf.newLine();
                          bf.flush();
                    }
                  }               
                  bf.close();
                  fw.close();
                  JOptionPane.showMessageDialog(this,MsgHandler.getString(184, "License File is backed up"),
                       MsgHandler.getString(185, "Message"),
                       JOptionPane.INFORMATION_MESSAGE);
                  return;
                  }else{
                   // Clears the path so the user has to choose or type a target again after
                   // refusing to overwrite.
                   jtxtPath.setText("");
                  } 
                }
            }   
                
            } catch (IOException ioe) {
                // Closing the BufferedWriter also closes the FileWriter under it.
                try {
                    // Any error while closing is ignored so the failure dialog below is still
                    // shown.
                    if (bf != null) bf.close(); else if (fw != null) fw.close();
                } catch (IOException e) {
                }
                // Show error dialog to the user
                JOptionPane.showMessageDialog(this,
                         MsgHandler.getString(235, "License File could not be backed up. Please check the specified path or access permission."), 
                         MsgHandler.getString(36, "Error"),
                         JOptionPane.ERROR_MESSAGE);
                
            }            
        }
    }
