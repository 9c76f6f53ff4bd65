package com.hp.ov.lic.sm;

import java.util.Vector;

/**
 * A vector of LicenseInfo objects.
 */

public class LicenseInfoVector extends Vector {
    /**
     * Throws ClassCastException if the element at index is not a LicenseInfo.
     */
    public LicenseInfo getElementAt(int index) {
        return ( (LicenseInfo) super.elementAt(index) );
    }
}
