/*
 * Contract for a caller-supplied store that loads and saves raw licenses and secret-key maps.
 */
package com.hp.ov.lic.sm;

import java.util.ArrayList;
import java.util.HashMap;

public interface CallBack {
    HashMap hmSecretKeys = null;

    ArrayList readLicenses();

    boolean writeLicenses(ArrayList strLic);

    HashMap readSecretKeys();

    void writeSecretKeys(HashMap hmControls);
}
