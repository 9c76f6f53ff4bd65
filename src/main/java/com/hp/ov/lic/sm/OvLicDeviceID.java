/*
 * Wraps a list of device ID strings; the list constructor and getDeviceIDList use the caller's
 * list itself, so changes on either side are seen by both.
 */
package com.hp.ov.lic.sm;

import java.util.ArrayList;

public class OvLicDeviceID {
    private ArrayList DeviceIDList = new ArrayList();

    public OvLicDeviceID() {
    }

    public OvLicDeviceID(String strDevID) {
        DeviceIDList.add(strDevID);
    }

    public OvLicDeviceID(ArrayList strDevIDList) {
        DeviceIDList = strDevIDList;
    }

    public void add(String strDevID) {
        DeviceIDList.add(strDevID);
    }

    public ArrayList getDeviceIDList() {
        return DeviceIDList;
    }

    public String toString() {
        return DeviceIDList.toString();
    }
}
