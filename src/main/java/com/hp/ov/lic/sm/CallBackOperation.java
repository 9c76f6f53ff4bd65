/*
 * Moves licenses between a CallBack store and LicenseManager around an API call:
 * preAPICallOperation pulls raw license strings, decrypts and registers them, and
 * postAPICallOperation rebuilds the raw list from the licenses LicenseManager returns and writes
 * it back. The raw list lives in a static field between the two calls, so post must follow a pre,
 * and every caller in the JVM shares it.
 */
package com.hp.ov.lic.sm;

import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.server.util.SecretKeyManager;

import java.util.ArrayList;

public class CallBackOperation {
    /**
     * Null until preAPICallOperation runs; post without pre fails at clear(), which the generic
     * catch only logs, so nothing is written back.
     */
    private static ArrayList arlStrLics = null;

    public static void preAPICallOperation(CallBack obj) throws OvLicException {
        try {
            arlStrLics = obj.readLicenses();

            LicenseManager licenseMgr = new LicenseManager();
            //decrypt Licenses
            ArrayList arlLics = licenseMgr.decryptLicenses(arlStrLics);
            licenseMgr.addLicenses(arlLics);

            for (int index = 0; index < arlLics.size(); index++) {
                com.hp.ov.lic.sm.OvLicLicense ovLic = (com.hp.ov.lic.sm.OvLicLicense) arlLics.get(index);
                // Only password type 0 licenses fetch a secret key; the result is unused, and each
                // failure is logged so the loop continues.
                if (ovLic.getPasswordType() == 0) {

                    try {
                        SecretKeyManager.getSecretKey(ovLic.getFeatureID(), ovLic.getFeatureVersion());
                    } catch (Exception e) {
                        DebugManager.debug(3, "The Exception is " + e);
                    }

                }
            }
        } catch (OvLicException e) {
            DebugManager.debug(3, "Exception occured: " + e);
            throw e;
        } catch (Exception e) {
            // Only OvLicException reaches the caller; any other exception is logged and dropped.
            DebugManager.debug(3, "Unexpected Exception occured: " + e);
        }
    }

    public static void postAPICallOperation(CallBack obj) throws OvLicException {
        try {
            LicenseManager licenseMgr = new LicenseManager();

            ArrayList arlLics = licenseMgr.getAllLicenses(true, false, true);

            arlStrLics.clear();
            for (int index = 0; index < arlLics.size(); index++) {
                com.hp.ov.lic.sm.OvLicLicense ovLic = (com.hp.ov.lic.sm.OvLicLicense) arlLics.get(index);
                arlStrLics.add(ovLic.getRawLicense());

                if (ovLic.getPasswordType() == 0) {

                    try {
                        SecretKeyManager.getSecretKey(ovLic.getFeatureID(), ovLic.getFeatureVersion());
                    } catch (Exception e) {
                        DebugManager.debug(3, "The Exception is " + e);
                    }

                }
            }

            obj.writeLicenses(arlStrLics);
        } catch (OvLicException e) {
            DebugManager.debug(3, "Exception occured: " + e);
            throw e;
        } catch (Exception e) {
            DebugManager.debug(3, "Unexpected Exception occured: " + e);
        }
    }

}
