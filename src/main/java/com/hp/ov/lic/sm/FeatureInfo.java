/*
 * Mutable record of one feature: an ID, description, capacity, an Ltu value and version string,
 * with getters, setters and a field-by-field copy.
 */
package com.hp.ov.lic.sm;

/**
 * This class contains information about a feature of a license being managed
 * by the Security Module.
 */
public class FeatureInfo {
    /**
     * -1 marks an ID never set; the other fields start at 0 or the empty string.
     */
    private int intFeatureID = -1;
    private String strDescription = "";
    private int intCapacity = 0;
    private int intLtu = 0;
    private String strVersion = "";

    public FeatureInfo() {
    }


    /**
     * Leaves the version as the empty string.
     */
    public FeatureInfo(int iFid, String sDesc, int iCapacity, int iLtu) {
        intFeatureID = iFid;
        strDescription = sDesc;
        intCapacity = iCapacity;
        intLtu = iLtu;
    }


    public FeatureInfo(int iFid, String sDesc, int iCapacity, int iLtu, String sVer) {
        intFeatureID = iFid;
        strDescription = sDesc;
        intCapacity = iCapacity;
        intLtu = iLtu;
        strVersion = sVer;
    }

    /**
     * Copies every field, so both objects then share the same description and version String
     * instances, which cannot change.
     */
    public void copyValue(FeatureInfo featureInfo) {

        intFeatureID = featureInfo.intFeatureID;
        strDescription = featureInfo.strDescription;
        intCapacity = featureInfo.intCapacity;
        intLtu = featureInfo.intLtu;
        strVersion = featureInfo.strVersion;
    }

    public void setDesc(String strDesc) {
        strDescription = strDesc;
    }

    public void setFeatureID(int intFid) {
        intFeatureID = intFid;
    }

    public void setCapacity(int intCap) {
        intCapacity = intCap;
    }

    public void setLtu(int intLt) {
        intLtu = intLt;
    }

    public void setVersion(String strVer) {
        strVersion = strVer;
    }

    public String getDesc() {
        return strDescription;
    }

    public int getFeatureID() {
        return intFeatureID;
    }

    public int getCapacity() {
        return intCapacity;
    }

    public int getLtu() {
        return intLtu;
    }

    public String getVersion() {
        return strVersion;
    }

    /**
     * Fields are joined by ', ' in declaration order, so a default object prints '-1, , 0, 0, '.
     */
    public String toString() {
        String str = "";
        str += "" + intFeatureID;
        str += ", " + strDescription;
        str += ", " + intCapacity;
        str += ", " + intLtu;
        str += ", " + strVersion;

        return ( str );
    }
}
