/*
 * Declares the entry points of the native licensing library as static native methods with no Java
 * bodies, so the library that provides them must be loaded before any call, or the JVM throws
 * UnsatisfiedLinkError. NativeApiManager forwards to them, passing a fresh Err that the native
 * side fills. Some of its methods turn a nonzero returned status into an OvLicException built from
 * that Err. They also supply empty OvLicLicense objects or ArrayLists and hand those same objects
 * back as results.
 */
package com.hp.ov.lic.nativeapi;

import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.FeatureInfo;
import com.hp.ov.lic.sm.FeatureInfoVector;
import com.hp.ov.lic.sm.IntValue;
import com.hp.ov.lic.sm.LicenseInfo;
import com.hp.ov.lic.sm.LicenseInfoVector;
import com.hp.ov.lic.sm.OvLicLicense;

import java.util.ArrayList;

public class NativeApiCalls {
    public static native int ovLicInstallInstantOn(String strDataDir, Err nativeErr);

    public static native int ovLicAddLicenseFromFile(String strFileName, String strDataDir, int addFlag,
            Err nativeErr);

    /**
     * strPrivKey receives the string picked by NativeApiManager.getLockValue from the caller's
     * lock, which becomes an empty string when the lock is null or holds none of the checked
     * types.
     */
    public static native int ovLicGetLicenseStatus(String strSystemID, String strPrivKey, OvLicLicense nativeLicense,
            Err nativeErr);

    public static native int ovLicGetLicenseDetail(String strSystemID, int licType, String strPONumber,
            String strPrivKey, OvLicLicense nativeLicense, Err nativeErr);

    /**
     * The manager passes this list empty and returns that same list, so results reach Java only
     * through what the native side adds to it; the report and remove lists below work the same
     * way.
     */
    public static native int ovLicGetLicenseDetailsSet(String strSystemID, String strPrivKey,
            ArrayList nativeLicenseSet, Err nativeErr);

    public static native int ovLicReportLicense(String strSystemID, int iLicType, String strPONumber,
            boolean isReport, String strPrivKey, ArrayList nativeLicenseSet, Err nativeErr);

    public static native int ovLicReportLicenseSet(String strSystemID, boolean isReport, String strPrivKey,
            ArrayList nativeLicenseSet, Err nativeErr);

    public static native int ovLicRemoveLicense(String strSystemID, int iLicType, String strPONumber, String strPrivKey,
            ArrayList removeFailures, Err nativeErr);

    public static native int ovLicRemoveLicenseSet(String strSystemID, String strPrivKey, ArrayList removeFailures,
            Err nativeErr);

    /**
     * The manager returns this status and those of the sm calls unchecked, so their callers must
     * test the int and read Err themselves.
     */
    public static native int ovLicRegisterCluster(String strClusterName, String strVirtualName,
            String strUserDataDir, Err nativeErr);

    public static native int ovLicUnregisterCluster(String strClusterName, Err nativeErr);

    public static native int smGetInstantOnStatus(String strSystemID, IntValue availableLics, IntValue expiredLics,
            StringBuffer dateOfInstall, Err nativeErr);

    public static native int smCanRun(String strSystemID, String strFeatureName, Err nativeErr);

    public static native int smAddPasswordsFromFile(String strSystemID, String strFileName, Err nativeErr);

    public static native int smGetLicenseFeature(String strSystemID, String strFeatureName, int iFeatScope, FeatureInfo nativeFeatureInfo, Err nativeErr);

    public static native int smGetLicenseFeatureSet(String strSystemID, int iFeatScope, FeatureInfoVector nativeFeatureInfoSet, IntValue size, Err nativeErr);

    public static native int smGetLicenseFeatureInfo(String strSystemID, int iFeatScope, String strFeatureName, int showExpired, LicenseInfo nativeLicInfo, Err nativeErr);

    public static native int smGetLicenseFeatureInfoSet(String strSystemID, int iFeatScope, LicenseInfoVector nativeLicInfoSet, IntValue size, Err nativeErr);
}
