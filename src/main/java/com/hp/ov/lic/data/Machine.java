package com.hp.ov.lic.data;

import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.server.util.NativeCalls;
import com.hp.ov.lic.sm.OvLicException;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Machine class contains information about the machine where the application is
 * running.It contains the hostname, Ip address, all the Nic cards devices
 * available on the Machine.
 */

public class Machine {
    private String strHostName, strOSName, strOSVersion, strPrimaryIPAddress;

    private ArrayList arlIPList;

    private ArrayList deviceIDList = new ArrayList();

    /**
     * Cached instance shared by every caller of getLocalMachine.
     */
    private static Machine objMachine = null;

    private static String LOOP_BACK = "127";

    private Machine() {

    }

    /**
     * The IP list is kept by reference, not copied. deviceIDList starts empty.
     */
    public Machine(String hostName, String osname, String osversion,
            String ipAddress, ArrayList arlIPList) {
        this.strHostName = hostName;
        this.strOSName = osname;
        this.strOSVersion = osversion;
        this.strPrimaryIPAddress = ipAddress;
        this.arlIPList = arlIPList;
    }

    /**
     * This method returns the Local Machine instance. This method used to
     * initialize the Machine class with the local machine info. Here the class
     * is used as a Singleton class.
     */
    public static synchronized Machine getLocalMachine() throws OvLicException {
        if (objMachine != null) {
            return objMachine;
        } else {
            objMachine = new Machine();
        }

        try {
            objMachine.strHostName = InetAddress.getLocalHost().getHostName();

            objMachine.arlIPList = new ArrayList();

            InetAddress[] inetAddr = InetAddress
                    .getAllByName(objMachine.strHostName);
            // The first address for the host name becomes the primary address unless the cluster
            // check below replaces it.
            for (int i = 0; i < inetAddr.length; i++) {
                String address = inetAddr[i].getHostAddress();
                objMachine.arlIPList.add(address);
                if (i == 0) {
                    objMachine.strPrimaryIPAddress = address;
                }
            }

            //on a cluster the virtual IP becomes the primary address
			String fileName = LicenseManager.PDFilePath;
			StringBuffer vIp = new StringBuffer();

            // A return of 0 marks the cluster case; the native call fills vIp, and that value
            // replaces the primary address.
            if( NativeCalls.isCluster( fileName ) == 0 )
            {
            	NativeCalls.getClusterIPAddress( fileName, vIp );
                objMachine.strPrimaryIPAddress = vIp.toString();
            }

            objMachine.strOSName = System.getProperty("os.name");
            objMachine.strOSVersion = System.getProperty("os.version");

        } catch (Exception e) {

            throw new OvLicException(OvLicException.ERR_GETTING_LOCAL_HOST, e
                    .toString(), "Machine");
        }
        return objMachine;
    }

    /**
     * This method returns the machine information string
     */
    public String toString() {
        StringBuffer strTemp = new StringBuffer();
        strTemp.append("HostName  :").append(strHostName);
        strTemp.append(",");
        strTemp.append("OSName  :").append(strOSName);
        strTemp.append(",");
        strTemp.append("OSversion  :").append(strOSVersion);
        strTemp.append(",");
        strTemp.append("Primary IP :").append(strPrimaryIPAddress);
        strTemp.append(",");
        strTemp.append("IP List :");
        for (int i = 0; i < arlIPList.size(); i++) {
            strTemp.append((String) arlIPList.get(i));
            strTemp.append(",");
        }

        strTemp.append("Device ID :");
        for (int i = 0; i < deviceIDList.size(); i++) {
            strTemp.append((String) deviceIDList.get(i));
            strTemp.append(",");
        }

        return strTemp.toString();
    }

    /**
     * This method returns the Machine hostname
     */
    public String getHostName() {
        return strHostName;
    }

    /**
     * This method return the OS Name.
     */
    public String getOSName() {
        return strOSName;
    }

    /**
     * This method return's the OSVersion
     */
    public String getOSVersion() {
        return strOSVersion;
    }

    /**
     * This method returns the primary IP address of machine.
     */
    public String getPrimaryIPAddress() {
        return strPrimaryIPAddress;
    }

    /**
     * This method returns the list of IP address which are bound to Machine
     */
    public ArrayList getIPList() {
        // Returns the internal list, so a caller's changes affect this Machine.
        return arlIPList;
    }

    /**
     * This method returns the list of NIC Card device ids
     */
    public ArrayList getDeviceIDList() {
        return deviceIDList;
    }

    public void setDeviceIDList(ArrayList devicelist) {
        // Inserts at index i instead of replacing. Existing [X] plus [A, B] gives [A, B, X], so
        // ids from earlier calls stay at the end.
        for (int i = 0; i < devicelist.size(); i++) {
            deviceIDList.add(i, devicelist.get(i));
        }
    }

}
