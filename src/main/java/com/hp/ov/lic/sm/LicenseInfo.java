/*
 * Holds a FeatureInfo by reference alongside four strings; the constructor and setFeatureInfo keep
 * the given FeatureInfo object itself, while copyValue copies feature fields into the object
 * already held.
 */
package com.hp.ov.lic.sm;

/**
 * Information about one license: a feature object, node, future start date,
 * expiration date, and clear text annotation.
 */

public class LicenseInfo {
    /**
     * Each instance starts with its own default FeatureInfo, so copyValue and toString work
     * without a setter call.
     */
    private FeatureInfo feature = new FeatureInfo();        // feature information
    private String strNode = "";
    private String strFutureStartDate = "";
    private String strExpirationDate = "";
    private String strClearTextAnnoString = "";


    public LicenseInfo() {
    }


    public LicenseInfo(FeatureInfo f, String sNode, String sAct, String sExp, String sCt) {
        feature = f;
        strNode = sNode;
        strFutureStartDate = sAct;
        strExpirationDate = sExp;
        strClearTextAnnoString = sCt;
    }

    /**
     * The held FeatureInfo is overwritten in place, so an object passed earlier to the constructor
     * or setFeatureInfo changes too; a null feature on either side throws NullPointerException.
     */
    public void copyValue(LicenseInfo licenseInfo) {
        feature.copyValue(licenseInfo.feature);
        strNode = licenseInfo.strNode;
        strFutureStartDate = licenseInfo.strFutureStartDate;
        strExpirationDate = licenseInfo.strExpirationDate;
        strClearTextAnnoString = licenseInfo.strClearTextAnnoString;
    }

    public FeatureInfo getFeatureInfo() {
        return ( feature );
    }


    public String getNode() {
        return ( strNode );
    }


    public String getFutureStartDate() {
        return ( strFutureStartDate );
    }


    public String getExpirationDate() {
        return ( strExpirationDate );
    }


    public String getClearTextAnnoString() {
        return ( strClearTextAnnoString );
    }

    public void setFeatureInfo(FeatureInfo featureInfo) {
        feature = featureInfo;
    }

    public void setNode(String Node) {
        strNode = Node;
    }

    public void setFutureStartDate(String fSDate) {
        strFutureStartDate = fSDate;
    }

    public void setExpirationDate(String exDate) {
        strExpirationDate = exDate;
    }

    public void setClearTextAnnoString(String clrTxt) {
        strClearTextAnnoString = clrTxt;
    }


    /**
     * Prints the feature's five fields, then node, start date, expiration date and annotation, all
     * separated by ', '.
     */
    public String toString() {
        String str = "";
        str += feature.toString();
        str += ", " + strNode;
        str += ", " + strFutureStartDate;
        str += ", " + strExpirationDate;
        str += ", " + strClearTextAnnoString;

        return ( str );
    }
}
