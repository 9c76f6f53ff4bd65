package com.hp.ov.lic.sm;

import java.util.Vector;

/**
 * A vector of FeatureInfo objects.
 */
public class FeatureInfoVector extends Vector {
    /**
     * Throws ClassCastException if the element at index is not a FeatureInfo.
     */
    public FeatureInfo getElementAt(int index) {
        return ( (FeatureInfo) super.elementAt(index) );
    }

}
