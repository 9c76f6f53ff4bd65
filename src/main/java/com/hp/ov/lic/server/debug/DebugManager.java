/*
 * Writes debug lines to a log file whose path, level and rollover size come from OvLicDebug.ini in
 * the configuration directory. init must run first: it reads the properties, opens the file for
 * appending and turns output on. debug then writes each message that passes the level check,
 * passing it through Encrypt unless the level is the special value, and flushes it. close turns
 * output off, closes the file and renames it once it has grown past the configured size, so a
 * later init starts a fresh file. All state is static and shared by every caller in the JVM.
 */
package com.hp.ov.lic.server.debug;

import com.hp.ov.lic.sm.OvLicInit;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;

public class DebugManager {
    private static boolean isDebug = false;
    private static boolean isInit = false;
    private static BufferedWriter out = null;
    private static FileOutputStream outStream = null;
    private static OutputStreamWriter outWriter = null;
    /**
     * Stays at 3 when DEBUGLEVEL is absent or not an integer.
     */
    private static int intDebugLevel = 3;
    private static String strNewFileName = "";
    private static String strDebugSize = "";
    private static String strFileName = "";

    /**
     * With the default level 3, a message at DEBUG_LEVEL_2 is written and one at DEBUG_LEVEL_5 is
     * dropped.
     */
    public static final int DEBUG_LEVEL_1 = 1;
    public static final int DEBUG_LEVEL_2 = 2;
    public static final int DEBUG_LEVEL_3 = 3;
    public static final int DEBUG_LEVEL_5 = 5;

    private static void main(String data[]) {
    }

    public static void debug(int intLevel, String strData) {
        // Output stays off until init has found DEBUG set to Y, so calls before init, or after
        // close, do nothing.
        if (!isDebug || (intLevel > intDebugLevel)) {
            return;
        }

        try {
            // at level 30606 the data is written without encryption
            if (intDebugLevel != 30606) {
                strData = Encrypt.getEncryptedString(strData);
            }

            // Each message becomes one line, flushed at once so it reaches the file even if close
            // is never called.
            out.write(strData);
            out.newLine();
            out.flush();
        } catch (Exception e) {
            // Write failures are printed and swallowed, so logging never throws into the caller.
            System.err.println("Not Able to Debug !!! " + e);
        }
    }

    public static void close() {
        try {
            // Clearing isInit lets a later init read the ini file again.
            isDebug = false;
            isInit = false;

            if (out != null) {
                out.close();

                File file = new File(strFileName.trim());

                // The writer is closed first so the length is final; DEBUGSIZE counts units of
                // 1000 bytes, so a value of 500 renames the log once it exceeds 500000 bytes.
                if (file.length() > (Long.parseLong(strDebugSize) * 1000)) {
                    file.renameTo(new File(strNewFileName.trim()));
                }

                out = null;
            }

            if (outStream != null) {
                outStream.close();
                outStream = null;
            }
        } catch (Exception e) {
            System.out.println(" Exception thrown");
        }
    }

    public static void init() {
        if (!isInit) {
            // Set before reading, so a missing or unreadable ini file is not retried until close
            // resets the flag.
            isInit = true;
            FileInputStream in = null;

            try {
                // read OvLicDebug.ini from the configuration directory
                String inifilepath = OvLicInit.getConfDir() + "OvLicDebug.ini";
                in = new FileInputStream(inifilepath);

                Properties prop = new Properties(); // create properties
                prop.load(in); // load properties from file

                // read the DEBUG property & assign to DebugManager
                if ((prop.getProperty("DEBUG") != null) && (prop.getProperty("DEBUGFILEPATH") != null)) {
                    if (prop.getProperty("DEBUG").trim().equalsIgnoreCase("Y")) {
                        strFileName = prop.getProperty("DEBUGFILEPATH");
                        strNewFileName = prop.getProperty("DEBUGNEWFILE");
                        strDebugSize = prop.getProperty("DEBUGSIZE");

                        // The suffix goes on both the live and the rollover names, so a
                        // DEBUGFILEPATH of /tmp/lic writes to /tmp/lic_java.log.
                        strFileName = strFileName + "_java.log";
                        strNewFileName = strNewFileName + "_java.log";

                        // Append mode keeps earlier lines; the UnicodeBig encoding writes UTF-16
                        // big-endian and emits a byte-order mark when each new writer starts.
                        outStream = new FileOutputStream(strFileName.trim(), true);
                        outWriter = new OutputStreamWriter(outStream, "UnicodeBig");
                        out = new BufferedWriter(outWriter);
                        isDebug = true;
                    }

                    try {
                        // The level is read even when DEBUG is not Y, though debug ignores it
                        // while output is off.
                        intDebugLevel = Integer.parseInt(prop.getProperty("DEBUGLEVEL").trim());
                    } catch (Exception e) {
                        // ignore
                    }
                }
            } catch (Exception ne) {
                System.err.println("Exception in reading AutoPass config file." + ne);
                System.err.println("AutoPass may not be able to Debug!!!");
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
