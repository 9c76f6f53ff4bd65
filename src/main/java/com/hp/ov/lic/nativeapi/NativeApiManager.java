package com.hp.ov.lic.nativeapi;

import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.FeatureInfo;
import com.hp.ov.lic.sm.FeatureInfoVector;
import com.hp.ov.lic.sm.IntValue;
import com.hp.ov.lic.sm.LicenseInfo;
import com.hp.ov.lic.sm.LicenseInfoVector;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLicense;
import com.hp.ov.lic.sm.OvLicLock;
import com.hp.ov.lic.sm.SecurityModule;

import java.util.ArrayList;

/**
 * Thin wrapper over NativeApiCalls, in two styles. Methods taking an OvLicLock reduce it to one
 * string, create their own Err and output object, and throw OvLicException on any non-zero status.
 * The other methods pass the caller's Err through and return the raw status, so callers must check
 * it themselves.
 */
public class NativeApiManager {
    // Picks the first lock value present, checking types 128, 4, 2 and 1 in that order.
    private static String getLockValue(OvLicLock licLock) {
        String lockValue = null;
        if (licLock != null) {
            if (licLock.getValue(128) != null) {
                lockValue = licLock.getValue(128);
            } else if (licLock.getValue(0x04) != null) {
                lockValue = licLock.getValue(0x04);
            } else if (licLock.getValue(0x02) != null) {
                lockValue = licLock.getValue(0x02);
            } else if (licLock.getValue(0x01) != null) {
                lockValue = licLock.getValue(0x01);
            }
        }
        // getLockValue never returns null. A null lock, or one with none of the four types, sends
        // an empty string to the native call.
        if (lockValue != null) {
            return lockValue;
        } else {
            return "";
        }
    }

    /**
     * Install Instant On licenses.
     *
     * @param dataDir AutoPass data directory path on the current node.
     * @param nativeErr receives the error details.
     *
     * @return The result of the native call.
     */
    public static int ovLicInstallInstantOn(String dataDir, Err nativeErr) {
        return NativeApiCalls.ovLicInstallInstantOn(dataDir, nativeErr);
    }

    /**
     * Add licenses from a license file.
     *
     * @param licFilePath path to the license file that is being added.
     * @param dataDir AutoPass data directory path on the current node.
     * @param addFlag add flag passed to the native call.
     * @param nativeErr receives the error details.
     *
     * @return The result of the native call.
     */
    public static int ovLicAddLicenseFromFile(String licFilePath, String dataDir, int addFlag, Err nativeErr) {
        return NativeApiCalls.ovLicAddLicenseFromFile(licFilePath, dataDir, addFlag, nativeErr);
    }

    /**
     * This will get the license status of AutoPass for the specified instanceID.
     *
     * @param   instanceID Instance ID for which license status is obtained.
     * @param   licLock An OvLicLock object containing the license locking
     *              values for this instance.
     *
     * @return OvLicLicense object containing the licenses for this
     *          instanceID.
     * @throws OvLicException if any error occurs retrieving the licenses
     *              for this instanceID.
     */
    public static OvLicLicense ovLicGetLicenseStatus(String instanceID, OvLicLock licLock) throws OvLicException {
        // A new Err per call keeps error details from an earlier call out of this exception.
        OvLicLicense nativeLicense = new OvLicLicense();
        Err nativeErr = new Err();
        int nativeLicStatus;

        nativeLicStatus = NativeApiCalls.ovLicGetLicenseStatus(instanceID, getLockValue(licLock), nativeLicense, nativeErr);
        // Any non-zero status is a failure. The license object is dropped, and the exception
        // carries Err's number, message and source.
        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }
        return nativeLicense;
    }

    /**
     * Get the license details for a license type and PO number.
     *
     * @throws OvLicException if any error occurs retrieving the license details.
     */
    public static OvLicLicense ovLicGetLicenseDetail(String instanceID, int licType, String poNum, OvLicLock licLock)
            throws OvLicException {
        OvLicLicense license = new OvLicLicense();
        Err nativeErr = new Err();

        // poNum goes to the native strPONumber parameter.
        int nativeLicStatus = NativeApiCalls.ovLicGetLicenseDetail(instanceID, licType, poNum, getLockValue(licLock),
                license, nativeErr);

        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }
        return license;
    }

    /**
     * Get license details from AutoPass.
     *
     * @param instanceID InstanceID for which license details are obtained
     * @param licLock An OvLicLock object containing the license locking
     *              values for this instanceID
     *
     * @return List of OvLicLicense objects containing the license details
     *              for the requested instanceID
     * @throws OvLicException if any error occurs retrieving the
     *                                  license details for this instanceID
     */
    public static ArrayList ovLicGetLicenseDetailsSet(String instanceID, OvLicLock licLock) throws OvLicException {
        // The list starts empty and is returned only on status 0. Anything filled before a failure
        // is dropped with it.
        ArrayList nativeLicenseSet = new ArrayList();
        Err nativeErr = new Err();

        int nativeLicStatus = NativeApiCalls.ovLicGetLicenseDetailsSet(instanceID, getLockValue(licLock), nativeLicenseSet,
                nativeErr);
        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }
        return nativeLicenseSet;
    }

    /**
     * This API reports the license status for a single instance and license type.
     *
     * @param instanceID InstanceID being reported.
     * @param licType  Type of the license to be reported.
     * @param poNumber PO Number of the license to be reported.
     * @param appendIt  Multiple install indicator passed to the native call.
     * @param licLock An OvLicLock object containing the license locking values for this instanceID
     * @return List filled by the native call with the reported licenses.
     * @throws OvLicException if any error occurs reporting the license for this instanceID.
     */
    public static ArrayList ovLicReportLicense(String instanceID, int licType, String poNumber, boolean appendIt,
            OvLicLock licLock) throws OvLicException {
        ArrayList nativeLicenseSet = new ArrayList();
        Err nativeErr = new Err();

        // appendIt is passed as the native isReport argument.
        int nativeLicStatus = NativeApiCalls.ovLicReportLicense(instanceID, licType, poNumber, appendIt, getLockValue(licLock),
                nativeLicenseSet, nativeErr);

        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }

        return nativeLicenseSet;
    }

    /**
     * This API reports the license status for a set of licenses.
     *
     * @param reportName Name of reported set being reported.
     * @param appendIt Multiple install indicator passed to the native call.
     * @param licLock An OvLicLock object containing the license locking values for this instanceID
     * @return List filled by the native call with the reported licenses.
     * @exception OvLicException - Any error occurs retrieving the reported licenses.
     */
    public static ArrayList ovLicReportLicenseSet(String reportName, boolean appendIt, OvLicLock licLock)
            throws OvLicException {
        ArrayList nativeReportedLicenses = new ArrayList();
        Err nativeErr = new Err();

        // reportName goes in the native strSystemID slot.
        int nativeLicStatus = NativeApiCalls.ovLicReportLicenseSet(reportName, appendIt, getLockValue(licLock),
                nativeReportedLicenses, nativeErr);

        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }
        return nativeReportedLicenses;
    }

    /**
     * This API removes a license.
     *
     * @param instanceID InstanceID of the license.
     * @param licType  Type of the license to be removed.
     * @param poNumber PO Number of the license to be removed.
     * @param licLock An OvLicLock object containing the license locking
     *              values for this instanceID.
     * @return List filled by the native call with the items that could not be removed.
     * @exception OvLicException Any error occurs removing the license.
     */
    public static ArrayList ovLicRemoveLicense(String instanceID, int licType, String poNumber, OvLicLock licLock)
            throws OvLicException {
        // This list collects the native remove failures, not the licenses.
        ArrayList removeFailures = new ArrayList();
        Err nativeErr = new Err();

        int nativeLicStatus = NativeApiCalls.ovLicRemoveLicense(instanceID, licType, poNumber, getLockValue(licLock),
                removeFailures, nativeErr);

        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }
        return removeFailures;
    }

    /**
     * This API removes a set of licenses.
     *
     * @param reportName Name of the license set being removed.
     * @param licLock An OvLicLock object containing the license locking
     *              values for this instanceID.
     * @return List filled by the native call with the items that could not be removed.
     * @exception OvLicException Any error occurs removing the licenses.
     */
    public static ArrayList ovLicRemoveLicenseSet(String reportName, OvLicLock licLock) throws OvLicException {
        ArrayList removeFailures = new ArrayList();
        Err nativeErr = new Err();

        // reportName goes in the native strSystemID slot, as in ovLicReportLicenseSet.
        int nativeLicStatus = NativeApiCalls.ovLicRemoveLicenseSet(reportName, getLockValue(licLock), removeFailures,
                nativeErr);

        if (nativeLicStatus != 0) {
            throw new OvLicException(nativeErr.getErrorNum(), nativeErr.getErrorMsg(), nativeErr.getErrorSource());
        }
        return removeFailures;
    }

    /**
     * Register Cluster.
     *
     * @param clusterName Cluster Name.
     * @param virtualName Virtual Name.
     * @param userDataDir User Data Directory.
     * @param nativeErr receives the error details.
     *
     * @return int
     */
    public static int ovLicRegisterCluster(String clusterName, String virtualName, String userDataDir, Err nativeErr) {
        // No exception is thrown here. The caller must check the returned status and nativeErr.
        return NativeApiCalls.ovLicRegisterCluster(clusterName, virtualName, userDataDir, nativeErr);
    }

    /**
     * Unregister Cluster.
     *
     * @param clusterName Cluster Name.
     * @param nativeErr receives the error details.
     *
     * @return int
     */
    public static int ovLicUnregisterCluster(String clusterName, Err nativeErr) {
        return NativeApiCalls.ovLicUnregisterCluster(clusterName, nativeErr);
    }

    /**
     * Get InstantOn Status.
     *
     * @param instanceID Current Instance ID.
     * @param availableLics Available Licenses.
     * @param expiredLics Expired Licenses.
     * @param dateOfInstall Date of Install.
     * @param nativeErr receives the error details.
     *
     * @return int
     */
    public static int smGetInstantOnStatus(String instanceID, IntValue availableLics, IntValue expiredLics,
            StringBuffer dateOfInstall, Err nativeErr) {
        return NativeApiCalls.smGetInstantOnStatus(instanceID, availableLics, expiredLics, dateOfInstall, nativeErr);
    }

    /**
     * Can Run.
     *
     * @param instanceID Current Instance ID.
     * @param featureName Feature Name.
     * @param nativeErr receives the error details.
     *
     * @return int
     */
    public static int smCanRun(String instanceID, String featureName, Err nativeErr) {
        return NativeApiCalls.smCanRun(instanceID, featureName, nativeErr);
    }

    /**
     * Add Passwords From File.
     *
     * @param instanceID Current Instance ID.
     * @param fileName Filename.
     * @param nativeErr receives the error details.
     *
     * @return int
     */
    public static int smAddPasswordsFromFile(String instanceID, String fileName, Err nativeErr) {
        return NativeApiCalls.smAddPasswordsFromFile(instanceID, fileName, nativeErr);
    }

    /**
     * featureScope goes to the native iFeatScope parameter. The result lands in nativeFeatureInfo
     * and nativeErr.
     */
    public static int smGetLicenseFeature(String instanceID, String featureName, int featureScope, FeatureInfo nativeFeatureInfo, Err nativeErr) {
        return NativeApiCalls.smGetLicenseFeature(instanceID, featureName, featureScope, nativeFeatureInfo, nativeErr);
    }

    /**
     * size receives a count from the native side along with the filled vector.
     */
    public static int smGetLicenseFeatureSet(String instanceID, int featureScope, FeatureInfoVector nativeFeatureInfoSet, IntValue size, Err nativeErr) {
        return NativeApiCalls.smGetLicenseFeatureSet(instanceID, featureScope, nativeFeatureInfoSet, size, nativeErr);
    }

    public static int smGetLicenseFeatureInfo(String instanceID, int featureScope, String featureName, int showExpired, LicenseInfo nativeLicInfo, Err nativeErr) {
        return NativeApiCalls.smGetLicenseFeatureInfo(instanceID, featureScope, featureName, showExpired, nativeLicInfo, nativeErr);
    }

    /**
     * The second argument, named showExpired here, is passed as the native iFeatScope parameter.
     */
    public static int smGetLicenseFeatureInfoSet(String instanceID, int showExpired, LicenseInfoVector nativeLicInfoSet, IntValue size, Err nativeErr) {
        return NativeApiCalls.smGetLicenseFeatureInfoSet(instanceID, showExpired, nativeLicInfoSet, size, nativeErr);
    }

    /**
     * Runs the native call selected by the first argument.
     *
     * @param args the name of the call to run
     */
    public static void main(String[] args) {
        try {
            Err nativeErr = new Err();
            IntValue availableLics = new IntValue();
            IntValue expiredLics = new IntValue();
            IntValue size = new IntValue();
            StringBuffer dateOfInstall = new StringBuffer();
            // Fixed test inputs. clusterId is used as the instance ID for every call.
            String clusterId = "demopdf1.txt";
            int licType = 5510;
            int detailLicType = 5512;
            String featureName = "X";
            // A null lock makes each call send an empty lock string.
            OvLicLock nativeLock = null;

            int showExpired = 1;

            FeatureInfo nativeFeatureInfo = new FeatureInfo();
            FeatureInfoVector nativeFeatureInfoSet = new FeatureInfoVector();
            LicenseInfo nativeLicInfo = new LicenseInfo();
            LicenseInfoVector nativeLicInfoSet = new LicenseInfoVector();

            ArrayList allLicenses = new ArrayList();
            // Initialization runs before any native call below.
            SecurityModule.initialize(nativeErr);

            // The branches are independent ifs. The command names are distinct, so at most one
            // branch runs.
            if (args[0].equalsIgnoreCase("iostatus")) {
                NativeApiManager.smGetInstantOnStatus(clusterId, size, availableLics, dateOfInstall, nativeErr);
            }

            if (args[0].equalsIgnoreCase("canrun")) {
                NativeApiManager.smCanRun(clusterId, featureName, nativeErr);
            }

            if (args[0].equalsIgnoreCase("feature")) {
                NativeApiManager.smGetLicenseFeature(clusterId, featureName, detailLicType, nativeFeatureInfo,
                        nativeErr);
            }

            if (args[0].equalsIgnoreCase("featureset")) {
                NativeApiManager.smGetLicenseFeatureSet(clusterId, showExpired, nativeFeatureInfoSet,
                        expiredLics, nativeErr);
            }

            if (args[0].equalsIgnoreCase("info")) {
                NativeApiManager.smGetLicenseFeatureInfo(clusterId, licType, featureName,
                        showExpired, nativeLicInfo, nativeErr);
            }

            if (args[0].equalsIgnoreCase("infoset")) {
                NativeApiManager.smGetLicenseFeatureInfoSet(clusterId, showExpired, nativeLicInfoSet,
                        expiredLics, nativeErr);
            }

            if (args[0].equalsIgnoreCase("install")) {
                NativeApiManager.ovLicInstallInstantOn(clusterId, nativeErr);
            }

            if (args[0].equalsIgnoreCase("status")) {
                // The results of status and detail are not kept.
                NativeApiManager.ovLicGetLicenseStatus(clusterId, nativeLock);
            }

            if (args[0].equalsIgnoreCase("detail")) {
                NativeApiManager.ovLicGetLicenseDetail(clusterId, detailLicType, featureName, nativeLock);
            }

            if (args[0].equalsIgnoreCase("details")) {
                allLicenses = NativeApiManager.ovLicGetLicenseDetailsSet(clusterId, nativeLock);
            }

            if (args[0].equalsIgnoreCase("report")) {
                allLicenses = NativeApiManager.ovLicReportLicense(clusterId, licType, featureName, true, nativeLock);
            }

            if (args[0].equalsIgnoreCase("reports")) {
                allLicenses = NativeApiManager.ovLicReportLicenseSet(clusterId, true, nativeLock);
            }

            if (args[0].equalsIgnoreCase("remove")) {
                allLicenses = NativeApiManager.ovLicRemoveLicense(clusterId, licType, featureName, nativeLock);
            }

            if (args[0].equalsIgnoreCase("removes")) {
                allLicenses = NativeApiManager.ovLicRemoveLicenseSet(clusterId, nativeLock);
            }

            // Only details, report, reports, remove and removes fill allLicenses. For every other
            // command the list stays empty and the loop does nothing. A non-OvLicLicense element
            // fails this cast and is caught below.
            for (int i = 0; i < allLicenses.size(); i++) {
                OvLicLicense nativeLicense = (OvLicLicense) allLicenses.get(i);
            }
        } catch (Exception e) {
            System.out.println("The Exception " + e);
        }
    }
}
