package com.hp.ov.lic.client.screen;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files ending in one extension.
 */
public class OvLicFileFilter extends FileFilter {

    /** The extension without its dot, such as "dat". */
    private String strExtension;

    /** The text the chooser shows for this filter. */
    private String strDescription;

    public OvLicFileFilter(String ext, String desc) {
        strExtension = ext;
        strDescription = desc;
    }

    public boolean accept(File f) {
        // Folders stay visible so the user can move through them.
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + strExtension.toLowerCase());
    }

    public String getDescription() {
        return strDescription;
    }
}
