/*
 * Reads and writes a plain-text license file with one license per line. The file path lives in a
 * static field, so every instance shares it: constructing another instance or calling initCluster
 * changes the path that all instances read and write. readLicenses creates the file if it is
 * absent and returns its trimmed, non-blank lines. On a read failure it returns null.
 * writeLicenses replaces the whole file with one line per list element.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.server.debug.DebugManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

public class LicenseFileManager {
  /**
   * Variable for file Path
   */
  private static String m_strLicFilePath = null;

  public LicenseFileManager(String licfilePath) {
    m_strLicFilePath = licfilePath;
  }

  /**
   * Lets one instance move to another file between reads, as the cluster report loop does.
   */
  public void initCluster(String licPath) {
    m_strLicFilePath = licPath;
  }

  public ArrayList readLicenses() {

    ArrayList alLicenses = new ArrayList();
    BufferedReader br = null;
    try {
      File lfile = new File(m_strLicFilePath);
      // Creating an empty file first means a missing file yields an empty list rather than the
      // FileNotFoundException branch.
      if (!lfile.exists()) {
        lfile.createNewFile();
      }
    } catch (Exception e) {
      DebugManager.debug(3,
        "Exception occurred in creating LicFile!");
    }
    try {

      br = new BufferedReader(new InputStreamReader(
        new FileInputStream(m_strLicFilePath)));
      String str = null;
      while ((str = br.readLine()) != null) {
        str = str.trim();
        if (str.length() > 0)
          alLicenses.add(str);
      }
    } catch (FileNotFoundException e) {
      // Callers get null, not a partial list, and must check for it.
      alLicenses = null;
      DebugManager.debug(3,
        "Exception Occurred! : LicFile Not Found");
    } catch (IOException e) {
      alLicenses = null;
      DebugManager.debug(3,
        "Exception occurred in reading from LicFile");
    } finally {
      try {
        if (br != null) {
          br.close();
        }
      } catch (IOException f) {}
    }

    return (alLicenses);
  }

  public boolean writeLicenses(ArrayList licenses) {

    boolean retVal = false;
    try {
      // FileOutputStream truncates the file, so lines not in the list are lost.
      PrintStream ps = new PrintStream(new FileOutputStream(m_strLicFilePath));
      for (int i = 0; i < licenses.size(); i++) {
        ps.println(licenses.get(i));
      }
      retVal = true;

    } catch (FileNotFoundException e) {
      retVal = false;
      DebugManager.debug(3,
        "Exception Occurred! : LicFile Not Found");
    } catch (IOException e) {
      retVal = false;
      DebugManager.debug(3,
        "Exception occurred in writing to LicFile");
    }
    return retVal;
  }
}
