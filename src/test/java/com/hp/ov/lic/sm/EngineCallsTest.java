/*
 * Calls each licence-engine method of the security module once, with a fixed PDF path and dummy
 * arguments, and checks how the refusal comes back. Exception-style calls are wrapped as Call
 * lambdas in a list, and each must throw an OvLicException with NO_LICS_FOUND_EXCEPTION. The
 * sm-prefixed calls each get their own Err, and each must return -1 with that code filled in. The
 * module is initialized once and shared through the static sm.
 */
package com.hp.ov.lic.sm;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every licence-engine call of SecurityModule reaches the engine stand-in, whose refusal comes
 * back as OvLicException or as -1 with the Err filled.
 */
public class EngineCallsTest {

    static final String PDF = "example/plain_pdf.txt";
    static SecurityModule sm;

    @BeforeClass
    public static void initialize() {
        assertTrue(SecurityModule.initialize(new Err()));
        sm = SecurityModule.getSM();
    }

    /**
     * Lets calls that throw the checked OvLicException be held in one list, which Runnable cannot
     * do.
     */
    interface Call {
        void run() throws OvLicException;
    }

    @Test
    public void exceptionCallsThrowTheRefusal() {
        OvLicLock lock = new OvLicLock();
        List<Call> calls = new ArrayList<Call>();
        calls.add(() -> sm.ovLicGetLicenseStatus(PDF, lock));
        calls.add(() -> sm.ovLicGetLicenseDetail(PDF, 0, "F", lock));
        calls.add(() -> sm.ovLicGetLicensesDetailSet(PDF, lock));
        calls.add(() -> sm.ovLicReportLicense(PDF, 0, "F", true, lock));
        calls.add(() -> sm.ovLicReportLicenseSet(PDF, true, lock));
        calls.add(() -> sm.ovLicRemoveLicense(PDF, 0, "F", lock));
        calls.add(() -> sm.ovLicRemoveLicenseSet(PDF, lock));
        calls.add(() -> sm.ovLicInstallInstantOn(PDF));
        calls.add(() -> sm.ovLicAddLicenseFromFile("lic.dat", PDF, 0));
        calls.add(() -> sm.ovLicRegisterCluster("cluster", PDF, ""));
        calls.add(() -> sm.ovLicUnregisterCluster("cluster"));
        // The index in each message names the failing call by its position in the list.
        for (int i = 0; i < calls.size(); i++) {
            try {
                calls.get(i).run();
                fail("call " + i + " was granted");
            } catch (OvLicException e) {
                assertEquals("call " + i, OvLicException.NO_LICS_FOUND_EXCEPTION, e.getCode());
            }
        }
    }

    @Test
    public void errCallsReturnMinusOneWithTheErrFilled() {
        // Each call gets its own Err, so each error number is checked against its own call and
        // cannot be left over from another.
        Err[] errs = new Err[8];
        for (int i = 0; i < errs.length; i++) {
            errs[i] = new Err();
        }
        // The array initializer runs all eight calls in order before any assertion is made.
        int[] results = {
            sm.smGetInstantOnStatus(PDF, new IntValue(), new IntValue(), new StringBuffer(), errs[0]),
            sm.smCanRun(PDF, null, errs[1]),
            sm.smAddPasswordsFromFile(PDF, "lic.dat", errs[2]),
            sm.smGetLicenseFeature(PDF, "F", 0, new FeatureInfo(), errs[3]),
            sm.smGetLicenseFeatureSet(PDF, 0, new FeatureInfoVector(), new IntValue(), errs[4]),
            sm.smGetLicenseFeatureInfo(PDF, 0, "F", 0, new LicenseInfo(), errs[5]),
            sm.smGetLicenseFeatureInfoSet(PDF, 0, new LicenseInfoVector(), new IntValue(), errs[6]),
            sm.smFullAutoInstall(PDF, 1, errs[7]) };
        for (int i = 0; i < results.length; i++) {
            assertEquals("call " + i, -1, results[i]);
            assertEquals("call " + i, OvLicException.NO_LICS_FOUND_EXCEPTION, errs[i].getErrorNum());
        }
        // The error source records the calling method's name; it is checked here only for
        // smCanRun.
        assertEquals("smCanRun", errs[1].getErrorSource());
    }
}
