/*
 * Declares static native entry points whose bodies live outside Java. LicenseManager calls
 * isCluster and compares its result with 0, and it passes a StringBuffer to getClusterLicFile and
 * two ArrayLists to getClusterProductDetails. It then reads the contents of these objects after
 * each call returns.
 */
package com.hp.ov.lic.server.util;

import java.util.ArrayList;
import java.util.Vector;

public class NativeCalls {
  public static native int setDateKey(int nodeType, String version,
    String modelString, String licKeySet);

  public static native int getDateKey(int nodeType, String version,
    String modelString, Vector v);

  public static native int getPathKey(int nodeType, StringBuffer pathName);

  public static native String ovDecryptData(String production, String password);

  public static native void setSystemCaret(int xpos, int ypos, int nWidth,
    int nHeight, int hideShow);

  public static native void setFilePermission(String filename, int temp);

  public static native int getDataDir(int nodeType, StringBuffer sb);

  public static native int getClusterLicFile(String productPath,
    StringBuffer sb);

  public static native int getClusterIPAddress(String productPath,
    StringBuffer sb);

  public static native int isCluster(String productPath);

  public static native int getClusterProductDetails(ArrayList a1, ArrayList a2);

}
