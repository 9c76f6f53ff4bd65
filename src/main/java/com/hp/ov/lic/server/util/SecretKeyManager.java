/*
 * Keeps a per-product license usage record of five encrypted fields (installation date, first-use
 * date, last-use date, used-day count, elapsed time) in native storage reached through
 * NativeCalls, addressed by an encrypted name built from "type:productId" and slot indices 0 to 4.
 * getSecretKey is the main path. It first copies any encrypted entries supplied by the
 * SecurityModule callback into storage, reads the record through readFromFile, advances the
 * used-day count by the whole days since the last use, and writes the record back with
 * writeToFile. It then hands the raw encrypted slots back to the callback. Dates travel as
 * "MM/dd/yyyy" strings produced by getDateString and parsed by getDate, so only the calendar day
 * survives storage; read failures surface as OvLicException 5981 and write failures as 5982.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.CallBack;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.SecurityModule;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * All members are static and no instance state is kept; the record lives only in native storage
 * under LicenseManager.PDFilePath, so every call reads or writes it afresh.
 */
public class SecretKeyManager
{
    /**
     * Separates product type from product id in key names, and storage name from slot index in the
     * map keys exchanged with the callback.
     */
    private static final String STR_DELIM = ":";

    /**
     * Migrate secret key.
     * @param type product type
     * @param prodId product id
     * @param skey secret key
     * @throws com.hp.ov.lic.sm.OvLicException
     */
    public static void migrateSecretKey(int type, String prodId, SecretKey skey)
        throws OvLicException
    {
        // Builds the same "type:prodId" name that getSecretKey uses, so a later getSecretKey call
        // finds the migrated record; all five slots are overwritten with no read and no day-count
        // update.
        String keyName = type + STR_DELIM + prodId;
        writeToFile(keyName, skey);
    }

    /**
     * Get secret key.
     * @param type product type
     * @param prodId product id
     * @return Secret Key
     * @throws com.hp.ov.lic.sm.OvLicException
     */
    public static SecretKey getSecretKey(int type, String prodId)
        throws OvLicException
    {
        int cpyCount = -1;
        String oldDate = null;
        String newDate = null;
        long oldVal = -1;
        long newVal = -1;
        String keyName = type + STR_DELIM + prodId;

        DebugManager.debug(3, "SecretKeyManager.getSecretKey() " + keyName);

        // When a callback is registered, its encrypted entries are written to storage before
        // reading, so the record read below reflects what the callback supplied; a null map from
        // the callback skips this step.
        SecurityModule sm = SecurityModule.getSM();
        CallBack cb = sm.getCallBack();
        if (cb != null)
        {
            DebugManager.debug(3, "SecretKeyManager.getSecretKey() In callback Module");
            HashMap hsm = cb.readSecretKeys();
            if (hsm != null)
            {
                DebugManager.debug(3, "SecretKeyManager.getSecretKey() Writing HashMap"
                    + hsm);
                writeEncrSecretKeys(hsm);
            }
        }

        SecretKey skey = new SecretKey();
        // Fills skey from the five stored slots; if any slot is missing or cannot be decrypted or
        // parsed, this throws 5981 before anything is written back.
        readFromFile(keyName, skey);
        DebugManager.debug(3, "SecretKeyManager.getSecretKey() : After Reading Key"
            + skey);

        Calendar newCal = new GregorianCalendar();
        Calendar oldCal = skey.getDateOfLastUse();
        cpyCount = skey.getUsedDayCount();
        // one day has some 24*60*60 secs
        long cpy = ( (newCal.getTime().getTime() / 1000) - (oldCal.getTime()
            .getTime() / 1000) );
        // Whole days between now and the stored last-use date, compared in seconds and truncated
        // toward zero. Because the stored date is parsed back as local midnight, a call at noon on
        // the day after the last use gives 129600 seconds, so 1 day; a call later on the same day
        // gives 0.
        int daysCopied = (int) (cpy) / 86400;

        // A forward gap adds its full day count, and a clock reading earlier than the last use
        // still adds one day; same-day calls leave the count unchanged. Example: count 4 with a
        // gap of 3 days gives 7, and count 4 with a gap of minus 2 gives 5.
        if (daysCopied > 0)
        {
            cpyCount = daysCopied + cpyCount;
        }
        else if (daysCopied < 0)
        {
            cpyCount++;
        }
        else
        {
            // no change in date
        }

        skey.setUsedDayCount(cpyCount);
        // Last use becomes now, though only its date part is kept once writeToFile formats it.
        skey.setDateOfLastUse(newCal);

        DebugManager.debug(3, "SecretKeyManager.getSecretKey() : Before Writing Key"
            + skey);

        // Persists the updated count and last-use date before the callback is served, so
        // readEncrSecretKeys below returns the freshly written values.
        writeToFile(keyName, skey);

        if (cb != null)
        {
            DebugManager.debug(3, "SecretKeyManager.getSecretKey() In write callback Module");
            // Sends back the five raw encrypted slots keyed "encryptedName:index", the same shape
            // writeEncrSecretKeys accepts on the next call, which keeps the callback's copy and
            // local storage in step.
            HashMap hsm = readEncrSecretKeys(keyName);
            DebugManager.debug(3, "SecretKeyManager.getSecretKey() The HashMap is "
                + hsm);
            cb.writeSecretKeys(hsm);
        }

        return skey;
    }

    /**
     * Reads slots 0 to 4 under the encrypted form of the key name and decrypts each into the
     * matching SecretKey field, in the order install date, first use, last use, used-day count,
     * elapsed time. NativeCalls.getDateKey returns 1 on success and places the value as the first
     * element of the supplied Vector. Any exception raised inside, including number or date parse
     * errors, is reported as error 5981 carrying the underlying message.
     */
    private static void readFromFile(String filename_user, SecretKey skey)
        throws OvLicException
    {
        try
        {
            Vector inpDays = new Vector();
            // The storage name is the encrypted form of "type:prodId"; writeToFile and
            // readEncrSecretKeys derive it the same way, so all three address the same record.
            String filename = CryptoUtil.doFEncrypt(filename_user);
            if (NativeCalls.getDateKey(0, filename,
                LicenseManager.PDFilePath, inpDays) != 1)
            {
                DebugManager.debug(3, "SecretKeyManager.readFromFile() : Unable to read InstallDate.");
                throw new OvLicException(5981, "Unable to read InstallDate",
                    "SecretKeyManager.readFromFile()");
            }

            DebugManager.debug(3, "SecretKeyManager.readFromFile() : JNI Successfull for InstallDate.");

            String encrInstallDate = (String) inpDays.get(0);
            // Encrypted values are converted through UTF-16 big-endian without a byte order mark
            // before decryption; the same charset is used for every slot below.
            byte[] a = encrInstallDate.getBytes("UnicodeBigUnmarked");
            // byte dump of the encrypted value for debug output
            String toprint = new String("");
            // Builds an index-and-byte listing only for debug level 5 output; it does not affect
            // the value decrypted below.
            for (int i = 0; i < a.length; i++)
            {
                int viral = a[i];
                toprint = toprint + i + " : " + viral + "\n";
            }

            DebugManager.debug(5,
                "SecretKeyManager.readFromFile():Encrypted Bytes for InstallDate:");
            DebugManager.debug(5, toprint);
            DebugManager.debug(5, "Length of bytarray considered: "
                + (encrInstallDate.length()));

            String installDate = CryptoUtil.getDecryptedString(new String(a, 0,
                (encrInstallDate.length()), "UnicodeBigUnmarked"));
            byte[] b = installDate.getBytes("UnicodeBigUnmarked");
            // toprint is not cleared first, so the second debug dump shows the encrypted byte
            // listing followed by the decrypted one.
            for (int i = 0; i < b.length; i++)
            {
                int viral = b[i];
                toprint = toprint + i + " : " + viral + "\n";
            }
            DebugManager.debug(5, "decrypted bytes for InstallDate:");
            DebugManager.debug(5, toprint);

            DebugManager.debug(3, "SecretKeyManager.readFromFile() : Decrypt Successfull for InstallDate."
                + installDate);
            // getDate expects "MM/dd/yyyy"; text it cannot parse becomes error 5981.
            Calendar installDt = getDate(installDate);
            DebugManager.debug(3, "SecretKeyManager.readFromFile() InstallDate from secretKey: "
                + installDt);
            skey.setDateOfInstallation(installDt);

            // firstusday
            Vector inpFstUsdVct = new Vector();
            if (NativeCalls.getDateKey(1, filename,
                LicenseManager.PDFilePath, inpFstUsdVct) != 1)
            {
                DebugManager.debug(3, "unable to read FirstUseDate from secretKey");
                throw new OvLicException(5981,
                    "unable to read secretKey", "readfromfile");
            }

            String encrFstUsdDate = (String) inpFstUsdVct.get(0);
            byte[] encrFstUsdDateB = encrFstUsdDate.getBytes("UnicodeBigUnmarked");
            String firstUseDate = CryptoUtil.getDecryptedString(new String(
                encrFstUsdDateB, 0, (encrFstUsdDate.length()), "UnicodeBigUnmarked"));

            DebugManager.debug(3, "FirstUseDate from secretKey: " + firstUseDate);
            DebugManager.debug(3, "FirstUseDate from secretKey: " + getDate(firstUseDate));
            skey.setDateOfFirstUse(getDate(firstUseDate));

            // lastuseday
            Vector inpLstUsdVct = new Vector();
            if (NativeCalls.getDateKey(2, filename,
                LicenseManager.PDFilePath, inpLstUsdVct) != 1)
            {
                DebugManager.debug(3, "unable to read lastuseDate from secretKey");
                throw new OvLicException(5981,
                    "unable to read secretKey", "readfromfile");
            }

            String encrLstUsdDate = (String) inpLstUsdVct.get(0);
            byte[] encrLstUsdDateB = encrLstUsdDate.getBytes("UnicodeBigUnmarked");
            String lastuseDate = CryptoUtil.getDecryptedString(new String(
                encrLstUsdDateB, 0, (encrLstUsdDate.length()), "UnicodeBigUnmarked"));

            DebugManager.debug(3, "lastUseDate from secretKey: " + lastuseDate);
            DebugManager.debug(3, "lastUseDate from secretKey: " + getDate(lastuseDate));
            skey.setDateOfLastUse(getDate(lastuseDate));

            // usday
            Vector inpUseVct = new Vector();
            if (NativeCalls.getDateKey(3, filename,
                LicenseManager.PDFilePath, inpUseVct) != 1)
            {
                DebugManager.debug(3, "unable to read UsedDayCount from secretKey");
                throw new OvLicException(5981,
                    "unable to read secretKey", "readfromfile");
            }

            String encrUseDate = (String) inpUseVct.get(0);
            byte[] encrUseDateB = encrUseDate.getBytes("UnicodeBigUnmarked");
            String usday = CryptoUtil.getDecryptedString(new String(encrUseDateB, 0,
                (encrUseDate.length()), "UnicodeBigUnmarked"));

            DebugManager.debug(3, "UsedDayCount from secretKey: " + usday);
            DebugManager.debug(3, "UsedDayCount from secretKey: "
                + Integer.parseInt(usday));
            // A non-numeric decrypted value throws NumberFormatException, which the catch below
            // turns into 5981; the elapsed-time slot is handled the same way.
            skey.setUsedDayCount(Integer.parseInt(usday));

            // et
            Vector inpEtVct = new Vector();
            if (NativeCalls.getDateKey(4, filename, LicenseManager.PDFilePath,
                inpEtVct) != 1)
            {
                DebugManager.debug(3, "unable to read elapsed time from secretKey");
                throw new OvLicException(5981,
                    "unable to read secretKey", "readfromfile");
            }

            String encrEtDate = (String) inpEtVct.get(0);
            byte[] encrEtDateB = encrEtDate.getBytes("UnicodeBigUnmarked");
            String et = CryptoUtil.getDecryptedString(new String(encrEtDateB, 0,
                (encrEtDate.length()), "UnicodeBigUnmarked"));

            DebugManager.debug(3, "elapsedtime from secretKey: " + et);
            DebugManager.debug(3, "elapsedtime from secretKey: " + Integer.parseInt(et));
            skey.setTimeElapsed(Integer.parseInt(et));

        }
        catch (Exception e)
        {
            DebugManager.debug(3, "Exception in readFromFile: " + e.getMessage());

            throw new OvLicException(5981, e.getMessage(),
                "SecretKeyManager.readFromFile");
        }
    }

    /**
     * Encrypts and stores the five SecretKey fields into slots 0 to 4, in the same order
     * readFromFile reads them; dates are first formatted by getDateString and numbers by string
     * concatenation. NativeCalls.setDateKey returns 0 on success, the opposite convention to
     * getDateKey. Writing stops at the first failing slot, so earlier slots may already hold new
     * values. Every exception, including one from a null date field, is reported as error 5982.
     */
    private static void writeToFile(String filename_user, SecretKey skey)
        throws OvLicException
    {
        String fileName = null;
        try
        {
            fileName = CryptoUtil.doFEncrypt(filename_user);
            // installdate
            Calendar instDateCal = skey.getDateOfInstallation();
            String instdate = getDateString(instDateCal);
            String encrInstdate = CryptoUtil.getEncryptedString(instdate);
            DebugManager.debug(3, "installDate to secretKey: "
                + (instDateCal.getTime().getTime() / 1000));
            DebugManager.debug(3, "installDate to secretKey: " + instdate);
            if (NativeCalls.setDateKey(0, fileName,
                LicenseManager.PDFilePath, encrInstdate) != 0)
            {
                DebugManager.debug(3, "unable to write installDate To secretKey");
                throw new OvLicException(5982,
                    "unable to write secretKey", "writeTofile");
            }
            // firstuseday
            Calendar fstUsdDateCal = skey.getDateOfFirstUse();
            String fstusdDate = getDateString(fstUsdDateCal);
            String encrfstusdDate = CryptoUtil.getEncryptedString(fstusdDate);

            DebugManager.debug(3, "firstuseDate to secretKey: "
                + (fstUsdDateCal.getTime().getTime() / 1000));
            DebugManager.debug(3, "firstuseDate to secretKey: " + fstusdDate);
            if (NativeCalls.setDateKey(1, fileName,
                LicenseManager.PDFilePath, encrfstusdDate) != 0)
            {
                DebugManager.debug(3, "unable to write FirstUseDate To secretKey");
                throw new OvLicException(5982,
                    "unable to write secretKey", "writeTofile");
            }
            // lastuseday
            Calendar lstUsdDateCal = skey.getDateOfLastUse();
            String lstusdDate = getDateString(lstUsdDateCal);
            String encrlstusdDate = CryptoUtil.getEncryptedString(lstusdDate);
            DebugManager.debug(3, "lastuseDate to secretKey: "
                + (lstUsdDateCal.getTime().getTime() / 1000));
            DebugManager.debug(3, "lastuseDate to secretKey: " + lstusdDate);
            if (NativeCalls.setDateKey(2, fileName,
                LicenseManager.PDFilePath, encrlstusdDate) != 0)
            {
                DebugManager.debug(3, "unable to write lastuseDate To secretKey");
                throw new OvLicException(5982,
                    "unable to write secretKey", "writeTofile");
            }
            // usday
            int usdDayCnt = skey.getUsedDayCount();
            // Counts are stored as decimal text (7 becomes "7"), so readFromFile can parse them
            // back with Integer.parseInt.
            String encrusdDayCnt = CryptoUtil.getEncryptedString(usdDayCnt + "");
            DebugManager.debug(3, "usedDayCount to secretKey: " + usdDayCnt);
            if (NativeCalls.setDateKey(3, fileName,
                LicenseManager.PDFilePath, encrusdDayCnt) != 0)
            {
                DebugManager.debug(3, "unable to write UsedDayCount To secretKey");
                throw new OvLicException(5982,
                    "unable to write secretKey", "writeTofile");
            }
            // et
            int et = skey.getTimeElapsed();
            String encret = CryptoUtil.getEncryptedString(et + "");
            DebugManager.debug(3, "elapsed time to secretKey: " + et);
            if (NativeCalls.setDateKey(4, fileName, LicenseManager.PDFilePath,
                encret) != 0)
            {
                DebugManager.debug(3, "unable to write elapsed time To secretKey");
                throw new OvLicException(5982,
                    "unable to write secretKey", "writeTofile");
            }

        }
        catch (Exception e)
        {
            DebugManager.debug(3, "Exception in writeToFile: " + e.getMessage());
            throw new OvLicException(5982, e
                .getMessage(), "SecretKeyManager.writeToFile");
        }
    }

    /**
     * Write secret keys to secret key files.
     * @param hsm HashMap of encrypted secret keys write to secret key files.
     * @throws com.hp.ov.lic.sm.OvLicException If secret keys cannot be written.
     */
    public static void writeEncrSecretKeys(HashMap hsm)
        throws OvLicException
    {
        try
        {
            // HashMap iteration order is unspecified, so slots are written in no fixed order; a
            // null map fails here and surfaces as 5982.
            Iterator iterator = hsm.keySet().iterator();
            while (iterator.hasNext())
            {
                String keyName = (String) iterator.next();
                String encSkey = (String) hsm.get(keyName);

                DebugManager.debug(3,
                    "SecretKeyManager.writeEncrSecretKeys: Writing SecretKey  "
                        + keyName);
                // Each map key must split on ":" into exactly two tokens, an already encrypted
                // storage name and a slot index, as readEncrSecretKeys produces; the name goes to
                // setDateKey without further encryption. Any other token count aborts with 5982,
                // and entries written before it stay written.
                StringTokenizer stk = new StringTokenizer(keyName, STR_DELIM);
                if (stk.countTokens() != 2)
                {
                    DebugManager.debug(3,
                        "SecretKeyManager.writeEncrSecretKeys: Invalid Tokens  "
                            + stk.countTokens());
                    throw new OvLicException(5982,
                        "Invalid Tokens in Secret Key",
                        "SecretKeyManager.writeEncrSecretKeys()");
                }

                String filename = stk.nextToken();
                // A non-numeric index throws NumberFormatException, reported as 5982 by the
                // generic catch.
                int index = Integer.parseInt(stk.nextToken());
                if (NativeCalls.setDateKey(index, filename, LicenseManager.PDFilePath, encSkey) != 0)
                {
                    DebugManager.debug(3,
                        "SecretKeyManager.writeEncrSecretKeys: Unable to Sync Secret keys.");
                    throw new OvLicException(5982,
                        "Unable to Sync Secret keys.",
                        "SecretKeyManager.writeEncrSecretKeys:");
                }
            }
        }
        catch (OvLicException e)
        {
            // Rethrown unchanged so its specific message is not rewrapped by the generic handler
            // below.
            throw e;
        }
        catch (Exception e)
        {
            DebugManager.debug(3,
                "Exception SecretKeyManager.writeEncrSecretKeys " + e.getMessage());
            throw new OvLicException(5982, e
                .getMessage(), "SecretKeyManager.writeEncrSecretKeys");
        }

    }

    /**
     * Read secret keys file for a particular product.
     * @param filename_user FileName of the secret key.
     * @return Map of encrypted secret key entries.
     * @throws com.hp.ov.lic.sm.OvLicException If secret key file cannot be read.
     */
    private static HashMap readEncrSecretKeys(String filename_user)
        throws OvLicException
    {
        try
        {
            HashMap hsm = new HashMap();
            String filename = CryptoUtil.doFEncrypt(filename_user);
            // Reads exactly five slots, 0 to 4, without decrypting them; each is keyed by the
            // encrypted name plus ":" and the slot number, so slot 3 goes under the name followed
            // by ":3". A missing slot aborts with 5981, while other failures become 5982.
            for (int i = 0; i < 5; i++)
            {
                Vector values = new Vector();
                if (NativeCalls.getDateKey(i, filename, LicenseManager.PDFilePath,
                    values) != 1)
                {
                    DebugManager.debug(3,
                        "SecretKeyManager.readEncrSecretKeys : Unable to read Encr Secrey Key");
                    throw new OvLicException(5981,
                        "Unable to read Encr Secrey Key",
                        "SecretKeyManager.readEncrSecretKeys");
                }
                hsm.put(filename + STR_DELIM + i, (String) values.get(0));
            }
            return hsm;
        }
        catch (OvLicException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            DebugManager.debug(3, "SecretKeyManager.readEncrSecretKeys : "
                + e.getMessage());
            throw new OvLicException(5982, e
                .getMessage(), "SecretKeyManager.readEncrSecretKeys :");
        }
    }

    private static String getDateString(Calendar date)
    {
        String timeString = "";
        String dateString = "";

        // Calendar.MONTH counts from 0, hence the +1; month and day are zero-padded to two digits,
        // so the fifth day of the first month gives "01/05/" followed by the year, the pattern
        // getDate parses.
        int currMonth = date.get(Calendar.MONTH) + 1;
        if (currMonth < 10)
        {
            timeString += "0" + currMonth;
        }
        else
        {
            timeString += currMonth;
        }
        timeString += "/";

        int currDate = date.get(Calendar.DATE);
        if (currDate < 10)
        {
            dateString += "0" + currDate;
        }
        else
        {
            dateString += currDate;
        }
        timeString += dateString;
        timeString += "/";
        // The year is appended as a plain number, so it has four digits only for years 1000 to
        // 9999.
        timeString += date.get(Calendar.YEAR);

        return timeString;
    }

    private static Calendar getDate(String strDate)
        throws OvLicException
    {
        Date date;
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing, and the resulting time is local midnight of the parsed day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        ParsePosition pos = new ParsePosition(0);
        Calendar calender = null;
        try
        {
            // With a ParsePosition, parse returns null instead of throwing on bad text;
            // setTime(null) then throws NullPointerException, as does a null strDate at trim, and
            // both become 5981.
            date = sdf.parse(strDate.trim(), pos);
            calender = new GregorianCalendar();
            calender.setTime(date);

        }
        catch (NullPointerException e)
        {
            throw new OvLicException(5981,
                "Unable to read Date from secret Key",
                "SecretKeyManager.readFromFile");
        }
        return calender;
    }

    /**
     * A simple main method for testing.
     * @param args command line arguments.
     */
    public static void main(String[] args)
    {
        SecretKey skey = null;
        try
        {
            // Runs the full read-update-write cycle for key "5510:1", so it changes the stored day
            // count and last-use date as well as reading them.
            skey = getSecretKey(5510, "1");
            printkey(skey);
        }
        catch (Exception e)
        {
            System.out.println("Exception occurred!!!" + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void printkey(SecretKey skey)
    {
        skey.getDateOfInstallation();
        skey.getDateOfFirstUse();
        skey.getDateOfLastUse();
    }

    private static String getDate(Calendar cal)
    {
        // Formats day first without zero padding, so the fifth day of the first month gives "5/1/"
        // plus the year; getDateString puts the month first with padding, and getDate(String)
        // would read this form month first.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = 1 + cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        return day + "/" + month + "/" + year;

    }

}
