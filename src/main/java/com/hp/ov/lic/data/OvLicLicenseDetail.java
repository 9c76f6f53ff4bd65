/*
 * Validates one license, inherited from OvLicLicense, against a host and an optional product
 * definition file, and caches the results as flags. The three-argument constructor runs validate,
 * which checks the node (IP, host name or device ID, as chosen by the file's node type), the
 * expiry date, the start date, and whether the file lists the license's feature. For password type
 * 0 the expiry is first recomputed from the secret key's used-day count and written back onto the
 * license. Callers then read the flags through isValid, isValidOnNode and isValidForPDF. Objects
 * built with the other constructors leave every flag false.
 */
package com.hp.ov.lic.data;

import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.server.util.SecretKey;
import com.hp.ov.lic.server.util.SecretKeyManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLicense;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * The class <code>OvLicLicenseDetail</code> holds a license together with
 * the results of validating it for a node and a product definition file
 */
public class OvLicLicenseDetail extends OvLicLicense
{
// Wildcharacter for HostID
    private final static String WILD_CARD_HOSTID = "any";
    /**
     * Null marker; host, IP and device arguments are compared against it with ==, so only a real
     * null reference matches.
     */
    private final static String STR_NULL = null;
    private final static String STR_EMPTY = "";
    private final static char HOST_NAME_SEPTR = '.';
    /**
     * Debug text for a license IP that is not four dot-separated parts; the next constant is for a
     * range part that is not exactly two numbers around '-'.
     */
    private final static String INVALID_IP = "Invalid format of IP";
    private final static String INVALID_IP_RANGE_FMT =
        "Invalid range specified within IP";



// Holds the Key identifying this Object uniquely in the data map
    private String strKey = STR_NULL;
    /**
     * Result of the expiry check; the start-date result is kept apart in bStartDateValid so that
     * isValid can ignore it on request.
     */
    private boolean bValid;
    private boolean bStartDateValid;
    /**
     * Set only by validate; the one-argument and empty constructors leave this and bPDFValidation
     * false.
     */
    private boolean bNodeValidation;
    private boolean bPDFValidation;

/**
 * Constructs an empty <code>OvLicLicenseDetail</code>
 */
    public OvLicLicenseDetail()
        throws com.hp.ov.lic.sm.OvLicException
    {
    }

/**
 * Constructs an <code>OvLicLicenseDetail</code> according to given parameter values
 * @param strKey
 *		 Key identifier for this Object
 */
    public OvLicLicenseDetail(String strKey)
        throws com.hp.ov.lic.sm.OvLicException
    {
        super(strKey);
        this.strKey = strKey;
    }


    /**
     * Validates at once, so any OvLicException from the expiry recomputation escapes the
     * constructor.
     */
    public OvLicLicenseDetail(String strKey, PDFile pdFobj, String strHostID)
        throws com.hp.ov.lic.sm.OvLicException
    {
        super(strKey);
        this.strKey = strKey;
        validate(pdFobj, strHostID);
    }

    public boolean isValid(boolean bIgnoreStartDate)
    {
        // With bIgnoreStartDate only the expiry result counts; otherwise the start date must also
        // have passed. For example, an unexpired license that starts tomorrow gives true here only
        // when the start date is ignored.
        if (bIgnoreStartDate)
            return (bValid);
        else
            return (bStartDateValid && bValid);
    }

    public boolean isValidOnNode()
    {
        return bNodeValidation;
    }

    public boolean isValidForPDF()
    {
        return bPDFValidation;
    }

    private void setValid(boolean bValid)
    {
        this.bValid = bValid;
    }

    private void setValidOnNode(boolean bValid)
    {
        this.bValid = bValid;
    }

    private void setValidForPDF(boolean bValid)
    {
        this.bValid = bValid;
    }

/**
 * Returns the <code>key</code> that identifies the license object in the
 * cache
 */
    public String getKey()
    {
        // Precondition: strKey must contain '~'. The key is everything before the last one, so
        // "FEAT~A~3" yields "FEAT~A". With no '~', lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        int index = strKey.lastIndexOf("~");
        return strKey.substring(0, index);
    }

    private void validate(PDFile pdFobj, String strHostID)
        throws com.hp.ov.lic.sm.OvLicException
    {
        // Without a file the node type -1 reaches the default case, which accepts a match on any
        // of IP, host or device ID.
        if (pdFobj == null)
            bNodeValidation = validateNode(-1, strHostID);
        else
            bNodeValidation = validateNode(pdFobj.getNodeType(), strHostID);

        // Expiry runs before the start-date and PDF checks because validateExpDate may throw and
        // may rewrite the stored expiry date.
        bValid = validateExpDate(pdFobj);
        bStartDateValid = validateStartDate();
        bPDFValidation = validatePDF(pdFobj);
    }

    private boolean validateNode(int intNodeType, String strHostID)
    {
        boolean bIPValid = false, bHostValid = false, bDevIDValid = false;
        boolean bNodeValidation = false;
        // Type 1 checks only the IP, type 2 only the host name and type 4 only the device ID. Any
        // other value, including -1, passes when at least one of the three matches.
        switch (intNodeType)
        {
        case 1:
            bNodeValidation = validateIP(strHostID);
            break;
        case 2:
            bNodeValidation = validateHost(strHostID);
            break;
        case 4:
            bNodeValidation = validateDeviceID(strHostID);
            break;
        default:
            bIPValid = validateIP(strHostID);
            bHostValid = validateHost(strHostID);
            bDevIDValid = validateDeviceID(strHostID);
            bNodeValidation = bIPValid || bHostValid || bDevIDValid;;
            break;
        }

	return bNodeValidation;
    }

    private boolean validateIP(String strLocalIP)
    {
        String strIPAddr = strLocalIP;
        String strIP = getIPAddress();
        // check for * value 
        if (strIP.equals("*.*.*.*"))
        {
            DebugManager.debug(3, "validateIP(): Wild " +
                               "card license found");
            return true;
        } 
        // With no address passed in, the local host's address is used; if it cannot be resolved
        // the IP check fails.
        if (strIPAddr == STR_NULL)
        {
            try
            {
                strIPAddr = InetAddress.getLocalHost().getHostAddress();
            }
            catch (java.net.UnknownHostException uhe)
            {
                DebugManager.debug(3,
                                   "validateIP(): Error in determining system's IP");
                return false;
            }
        }

        StringTokenizer stIPlic = new StringTokenizer(strIP, ".");
        StringTokenizer stIPAddr = new StringTokenizer(strIPAddr, ".");

        // The license IP must have exactly four dot-separated parts.
        if (stIPlic.countTokens() != 4)
        {
            DebugManager.debug(3,
                               "Password." + "validateIP()" + INVALID_IP + ":" + strIP);
            return false;
        }
        while (stIPlic.hasMoreTokens())
        {
            String strIPAddrToken = stIPAddr.nextToken().trim();
            if (strIPAddrToken.indexOf("*") != -1)
            {
                // the address is a valid one
                continue;
            }
            else
            {
                // Non-numeric parts make Integer.parseInt throw NumberFormatException, which this
                // method does not catch.
                int nIPAddrToken = Integer.parseInt(strIPAddrToken);
                String token = stIPlic.nextToken().trim();
                // Check for tokens specified with range
                if (token.indexOf("-") != -1)
                {
                    StringTokenizer stRange =
                        new StringTokenizer(token, "-");
                    if (stRange.countTokens() != 2)
                    {
                        DebugManager.debug(3,
                                           "Password." + "validateIP()" +
                                           INVALID_IP_RANGE_FMT);
                        return false;
                    }
                    int nLow =
                        Integer.parseInt(stRange.nextToken().trim());
                    int nHigh =
                        Integer.parseInt(stRange.nextToken().trim());

                    if ((nIPAddrToken < nLow) || (nIPAddrToken > nHigh))
                    {
                        return false;
                    }
                }
                else if ((token.indexOf("*") == -1)
                         && (nIPAddrToken != Integer.parseInt(token)))
                {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean validateHost(String strHostName)
    {
        String strHostNameLocal = strHostName;
        String strHostNameLic = getHostID();

        // A license host ID of "any", in any letter case, matches every host. A null one skips
        // this test, and the later comparison on it throws, which the catch below turns into
        // false.
        if (getHostID() != STR_NULL)
            if (strHostNameLic.equalsIgnoreCase(WILD_CARD_HOSTID))
            {
                //Wild Card host name is  in the license 
                DebugManager.debug(3,
                                   "Password.validateHostName()" + " Wildcard host name in "
                                   + "License :" + strHostNameLic);
                return true;
            }

        try
        {

            // Without a given name the local host name is looked up, and a given name of "any"
            // also matches.
            if (strHostNameLocal == STR_NULL)
                strHostNameLocal =
                    java.net.InetAddress.getLocalHost().getHostName();
            if (strHostNameLocal.equalsIgnoreCase(WILD_CARD_HOSTID))
            {
                return true;

            }
            DebugManager.debug(3,
                               "Password.validateHostName() " +
                               " Local Host name :" + strHostNameLocal);
            if (strHostNameLic.equalsIgnoreCase(strHostNameLocal))
            {
                //Exact match of fully qualified hostnames
                DebugManager.debug(3,
                                   "Password.validateHostName() " + "Returns true ");
                return true;
            }

            //Check for Short host Names 
            //Extract the part of the hostname strings upto dot( Domain)
            int nIndex = strHostNameLocal.indexOf(HOST_NAME_SEPTR);
            // Only a dot after the first character splits off a short name, so "alpha.lab" becomes
            // "alpha" while ".lab" is left whole.
            if (nIndex > 0)
            {
                strHostNameLocal = strHostNameLocal.substring(0, nIndex);
                DebugManager.debug(3,
                                   "Password.validateHostName()" 
                                   +" Short name  for Local Host :" 
                                   +strHostNameLocal);
            }

            // Both sides are shortened independently, so license "alpha.lab" matches local "alpha"
            // and the reverse.
            nIndex = strHostNameLic.indexOf(HOST_NAME_SEPTR);
            if (nIndex > 0)
            {
                strHostNameLic = strHostNameLic.substring(0, nIndex);
                DebugManager.debug(3,
                                   "Password.validateHostName()" +
                                   " Short name for the Host Name in Lic :" +
                                   strHostNameLic);
            }

            // Check for short host names 
            if (strHostNameLic.equalsIgnoreCase(strHostNameLocal))
            {
                DebugManager.debug(3,
                                   "Password.validateHostName() Returns true for short host name");
                return true;
            }
        }            
	catch (Exception e)
        {
            DebugManager.debug(3,
                               "Exception occured: " + e.getMessage());
        }
        return false;
    }

    private boolean validateDeviceID(String strDeviceIDLocal)
    {
        // No local device ID or a wild card one matches any license
        if (strDeviceIDLocal == STR_NULL
            || strDeviceIDLocal.equalsIgnoreCase(WILD_CARD_HOSTID))
        {
            return true;
        }
        // Device IDs are compared trimmed and ignoring case, and a license device ID of "any"
        // matches any local one.
        String strDeviceIDLic = getDeviceID();

        if (strDeviceIDLic.equalsIgnoreCase(WILD_CARD_HOSTID))
        {
            return true;
        }
        else if (strDeviceIDLocal.trim().equalsIgnoreCase(strDeviceIDLic.trim()))
        {
            return true;
        }

        return false;
    }

    private boolean validateExpDate(PDFile pdFobj)
        throws com.hp.ov.lic.sm.OvLicException
    {
	try
	{    
            SecretKey sKey = null;
            if(pdFobj != null)
                pdFobj.getProdCode();
            // For password type 0 the expiry is rebuilt on each call: today plus getIODuration()
            // minus the key's used-day count, at 00:00:00 local time. For example, a duration of
            // 30 and 12 used days give midnight 18 days from today.
            if(getPasswordType() == 0)
            {	
                sKey = SecretKeyManager.getSecretKey(getFeatureID(), 
                                                     getFeatureVersion());
                Calendar cal = new GregorianCalendar();
                cal.add(Calendar.DAY_OF_MONTH, (getIODuration() - sKey.getUsedDayCount()) );
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);	
                // Epoch milliseconds divided by 1000, the seconds unit that the check below
                // multiplies back by 1000.
                setExtExpiryDate(cal.getTime().getTime()/1000);
            }    
	}
        catch(OvLicException oleObj)
        {
            DebugManager.debug(3,
		               "Unable to update SecretKey!" 
                               + oleObj.getMessage());
            // Logged then rethrown, so validation stops and the constructor fails.
            throw oleObj;
        }                
        long lngExpDate = getExtExpiryDate();

        // Marker value of a license that never expires
        if (lngExpDate == 900703L)
            return true;

        Date Today = new Date();
        Date lic = new Date();
        lic.setTime(lngExpDate * 1000);
        // The comparison is strictly before, so a license expiring exactly now is already invalid.
        if (Today.before(lic))
        {
            return true;
        }
        return false;
    }

    private boolean validateStartDate()
    {
        // The start date is in seconds since the epoch, and the license counts as started only
        // strictly after that instant.
        long lngStartDate = getExtStartDate();
        Date Today = new Date();
        Date lic = new Date();
        lic.setTime(lngStartDate * 1000);
        if (Today.after(lic))
        {
            return true;
        }
        return false;
    }

    private boolean validatePDF(PDFile pdFobj)
    {

        if (pdFobj == null)
        {
            return false;
        }

        HashSet hsFeature = pdFobj.getHsFeatures();
	// Key format "FT:<feature ID>:<feature version>"; for example, feature 200 version 1.0 gives
	// "FT:200:1.0". The file's feature set must hold that exact string.
	String strkey = "FT:"+this.getFeatureID()+":"+this.getFeatureVersion();
        DebugManager.debug(3,"Searching for "+strkey+"in "+hsFeature);
        if(hsFeature.contains(strkey))
        {	
            return true;
        }

        return false;
    }
}
