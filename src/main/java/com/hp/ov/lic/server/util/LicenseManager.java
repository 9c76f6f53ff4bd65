/*
 * Keeps an in-memory table of licenses, keyed by license key, and mirrors it to the license file
 * and a backup file of removed licenses. Construction runs init, which picks the file paths and
 * reads lines from several sources. Those sources are the license file, an optional CallBack and,
 * in report mode, each cluster node's file. Each line is decrypted into an OvLicLicenseDetail and
 * placed in htLics. addLicenses, removeLicenses and recoverLicenses change htLics and then rewrite
 * the whole license file from it. removeLicenses appends removed lines to the backup, and
 * recoverLicenses moves chosen ones back. The static PDFilePath and isReport must be set before
 * construction because init reads them.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.data.OvLicLicenseDetail;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.CallBack;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicInit;
import com.hp.ov.lic.sm.OvLicLicense;
import com.hp.ov.lic.sm.OvLicLock;
import com.hp.ov.lic.sm.SecurityModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class LicenseManager {
	/**
	 * PDFile object , which has the product information
	 */
	private PDFile objPDFile;
	/**
	 * Lock object , relevent to the product
	 */
	private OvLicLock objLock;
	/**
	 * Set only by the two-argument constructor; when present, init also reads through it and
	 * writeLicenseFile also writes through it.
	 */
	private CallBack objCallBack = null;
	/**
	 * File which holds the installed licenses
	 */
	private String strLicFile;
	/**
	 * File which is used by removeLicenses to back up the removed licenses
	 */
	private String strLicBackUpFile;
	/**
	 * backUpFile object
	 */
	private File backUpFile;
	/**
	 * htLics contains all the Licenses In LicFIle arranged according to their
	 * keys
	 */
	private Hashtable htLics;
	/**
	 * Passed to the NativeCalls cluster queries in init, so it must be set before any instance is
	 * built.
	 */
	public static String PDFilePath = "";
	/**
	 * When "Y", init uses the data-directory paths and also reads every cluster node's file; init
	 * resets it to "N" after that read, so only one instance does the report read.
	 */
	public static String isReport = new String("N");

	/**
	 * With objPDFile null, getLicenseObjectFromString can take the license mode only from
	 * objLock.getValue(128).
	 */
	public LicenseManager() {
		objPDFile = null;
		objLock = new OvLicLock();
		init();
	}

	public LicenseManager(PDFile pdf, OvLicLock olc) {
		objPDFile = pdf;
		objLock = olc;
		objCallBack = SecurityModule.getSM().getCallBack();
		init();
	}

	private void init() {
		StringBuffer buf = new StringBuffer();
		// A cluster result of 0 outside report mode takes the file path from the cluster setup;
		// any other case uses the data directory.
		if ((NativeCalls.isCluster(PDFilePath) == 0) && (isReport.compareTo("Y") != 0)) {
			/* cluster: license file location comes from the cluster setup */
			NativeCalls.getClusterLicFile(PDFilePath, buf);
			// The backup name is the license path plus ".back", e.g. "D:\lic\LicFile.txt" gives
			// "D:\lic\LicFile.txt.back".
			strLicBackUpFile = buf.toString() + ".back";
			strLicFile = buf.toString();
		} else {
			/* default: files in the data directory */
			strLicBackUpFile = OvLicInit.getDataDir() + ".LicFile";
			strLicFile = OvLicInit.getDataDir() + "LicFile.txt";
		}
		if (strLicBackUpFile != null)
			backUpFile = new File(strLicBackUpFile);
		htLics = new Hashtable();

		DebugManager.debug(3, "File for Removed Lics: " + strLicBackUpFile);
		DebugManager.debug(3, "LicenseFile is: " + strLicFile);
		LicenseFileManager lfmgr = new LicenseFileManager(strLicFile);
		ArrayList lics = lfmgr.readLicenses();

		if (objCallBack != null) {
			DebugManager.debug(3,
					"CallBack set. Reading lics using CallBack methods");
			ArrayList tmpLics = objCallBack.readLicenses();

			for (int i = 0; i < tmpLics.size(); i++)
				lics.add((String) tmpLics.get(i));
		}

		// Each returned entry gets "\LicFile.txt" appended and is read in turn; a node whose read
		// returns null is skipped. strLicFile keeps the last node's path afterwards, and
		// writeLicenseFile writes to that path.
		if ((isReport.compareTo("Y") == 0) && (NativeCalls.isCluster(PDFilePath) == 0)) {
			ArrayList clusterIpAddr = new ArrayList();
			ArrayList product = new ArrayList();
			NativeCalls.getClusterProductDetails(clusterIpAddr, product);

			for (int i = 0; i < clusterIpAddr.size(); i++) {
				strLicFile = (String) clusterIpAddr.get(i) + "\\LicFile.txt";

				// initCluster repoints the shared static path, so readLicenses reads the node file
				// rather than the local one.
				lfmgr.initCluster(strLicFile);
				ArrayList clusterLicenses = lfmgr.readLicenses();

				if (clusterLicenses == null)
					continue;

				for (int j = 0; j < clusterLicenses.size(); j++)
					lics.add((String) clusterLicenses.get(j));
			}
			isReport = new String("N");
		}
		// readLicenses returns null on read failure; the parsing loop needs a list, so an empty
		// one takes its place.
		if (lics == null)
			lics = new ArrayList();
		String line = null;
		for (int i = 0; i < lics.size(); i++) {
			line = (String) lics.get(i);
			OvLicLicenseDetail oldl = null;
			try {
				oldl = getLicenseObjectFromString(line);
				// Keys collide by design: a later line with the same key replaces an earlier one,
				// so callback and cluster lines override local file lines. Lines that fail to
				// decrypt or parse are logged and dropped.
				htLics.put(oldl.getKey(), oldl);
				DebugManager.debug(1, "Added to LicMgr : " + oldl.getKey()
						+ " , " + line);
			} catch (OvLicException ole) {
				DebugManager.debug(1, "Ignoring Exception : " + ole);
				DebugManager.debug(1, "Ignoring License: " + line);
			}
		}
	}

	/**
	 * Product filtering comes first and is applied even when showInvalid is true; showInvalid then
	 * skips the isValid(dualCheck) test. Result order follows Hashtable enumeration, which is
	 * unspecified.
	 */
	public ArrayList getAllLicenses(boolean showInvalid, boolean forPDF, boolean dualCheck)
			throws OvLicException {
		ArrayList retValue = new ArrayList();
		Enumeration enum1 = htLics.elements();
		while (enum1.hasMoreElements()) {
			OvLicLicenseDetail lic = (OvLicLicenseDetail) enum1.nextElement();

			if (forPDF && !lic.isValidForPDF()) {
				DebugManager.debug(1,
						"Not reporting License because it is not for this product!" + lic);
				continue;
			}

			if (showInvalid || lic.isValid(dualCheck)) {
				retValue.add(lic);
			} else {
				DebugManager.debug(1,
						"Not reporting License because it is not valid!" + lic);
			}
		}
		return retValue;
	}

	/**
	 * Creates an empty license file if it is missing, so a later check reports the permissions of
	 * a real file; it returns false if the check throws.
	 */
	public boolean isLicFileWritable() {
		File licFile = null;
		boolean canWrite = false;
		try {
			licFile = new File(strLicFile);
			if (!licFile.exists()) {
				licFile.createNewFile();
			}
		} catch (Exception e) {
			DebugManager.debug(3, "Exception occurred: " + e);
		}
		try {
			canWrite = licFile.canWrite();
			DebugManager.debug(3, "LicFile is Writable: " + canWrite);
		} catch (Exception e) {
			DebugManager.debug(3, "Exception occurred: " + e);
		}
		return canWrite;
	}

	/**
	 * Removes licenses whose key matches an entry in List, but only among licenses for this
	 * product; others are neither removed nor returned. It returns the product licenses that
	 * remain. With a null List, nothing is removed and all product licenses are returned.
	 */
	public ArrayList removeLicenses(ArrayList List, boolean skipBackup) throws OvLicException {
		boolean listPresent = false;
		ArrayList retValue = new ArrayList();

		DebugManager.debug(3, "Entered removeLicenses");
		try {
			ArrayList removedLics = new ArrayList();

			if (List != null) {
				listPresent = true;
				// Earlier backup lines are loaded so the full rewrite below keeps them. Before the
				// first removal there is no backup file, and so nothing to load.
				if (backUpFile.exists())
					removedLics = readBackUpFile();
			}

			if (!skipBackup) {
				if (!backUpFile.exists()) {
					try {
						backUpFile.createNewFile();
					} catch (IOException e) {
						throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, e.getMessage(),
								"removeLicenses");
					} catch (SecurityException e) {
						throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, e.getMessage(),
								"removeLicenses");
					}
				}

				// Unless the backup is skipped, it must already be a writable regular file before
				// htLics is touched, so a failure leaves memory and files unchanged.
				if (!(backUpFile.canWrite()) || !(backUpFile.isFile())) {
					DebugManager.debug(3, "Unable to open BackUp File src: "
							+ "removeLicenses");
					throw new OvLicException(OvLicException.BACKUP_FILE_ERROR,
							"Cannot write to BackUp File", "removeLicenses");
				}
			}
			Enumeration enum1 = htLics.elements();
			boolean deleted = false;
			// Loop For each License in HashTable htLics
			while (enum1.hasMoreElements()) {
				deleted = false;
				OvLicLicenseDetail lic = (OvLicLicenseDetail) enum1.nextElement();
				if (!lic.isValidForPDF()) {
					DebugManager.debug(3,
							"Ignore this license as it is not for this product: " + lic);
					continue;
				}
				if (listPresent) {
					for (int i = 0; i < List.size(); i++) {
						OvLicLicenseDetail l = (OvLicLicenseDetail) List.get(i);
						if (l.getKey().equals(lic.getKey())) {
							// Add to Removed Licenses List
							removedLics.add(lic.getRawLicense());
							// Remove the License From Hash Table htLics
							htLics.remove(lic.getKey());
							DebugManager.debug(3,
									"Removing the license from licmgr hasttable: " + lic);
							deleted = true;
							break;
						}
					}
					if (!deleted) {
						retValue.add(lic);
					}
				} else {
					retValue.add(lic);
				}
			}
			// removedLics also holds earlier backup lines, so the files are rewritten whenever the
			// backup had content, even if no key matched. The license file is written first; if it
			// throws, the backup is not updated.
			if (removedLics.size() > 0) {
				writeLicenseFile();
				if (!skipBackup) {
					// The backup is rewritten in full, e.g. a backup holding A plus removed B
					// becomes A, B.
					writeBackUpFile(removedLics);
				}
			}
		} catch (OvLicException oe) {
			throw oe;
		}
		return retValue;
	}

	/**
	 * Each parseable backup line whose key is in List goes back into htLics. The rest stay in the
	 * backup and are returned. With a null List, every parseable backup entry is returned and no
	 * file is written.
	 */
	public ArrayList recoverLicenses(ArrayList List) throws OvLicException {
		DebugManager.debug(3, "Entered recoverLicenses");
		ArrayList retValue = new ArrayList();
		try {
			ArrayList removedLics = new ArrayList();
			// Creating the file first lets readBackUpFile return an empty list instead of throwing
			// when nothing has been removed yet.
			if (!backUpFile.exists()) {
				backUpFile.createNewFile();
			}
			if (!(backUpFile.canWrite()) || !(backUpFile.isFile())) {
				throw new OvLicException(OvLicException.BACKUP_FILE_ERROR,
						"Cannot write to BackUp File", "recoverLicenses");
			}
			boolean listPresent = false;
			if (List != null) {
				listPresent = true;
			}
			ArrayList arlRemovedLics = readBackUpFile();
			String sLine;
			OvLicLicenseDetail objLicDetail;
			for (int i = 0; i < arlRemovedLics.size(); i++) {
				boolean recovered = false;
				sLine = ((String) arlRemovedLics.get(i)).trim();
				DebugManager.debug(3, "Processing lic from bkup" + sLine);
				try {
					objLicDetail = getLicenseObjectFromString(sLine);
				} catch (OvLicException ole) {
					DebugManager.debug(3, "Exception Ignored: " + ole);
					// A skipped line is not added to removedLics, so it disappears from the backup
					// when the backup is rewritten below.
					continue;
				}

				DebugManager.debug(3, "Key is: " + objLicDetail.getKey());
				if (listPresent) {
					for (int j = 0; j < List.size(); j++) {
						OvLicLicenseDetail l = (OvLicLicenseDetail) List.get(j);
						String s = l.getKey();
						// Only the requested key is trimmed; the backup entry's key is compared as
						// getKey returns it.
						s = s.trim();
						DebugManager.debug(3, "Key in arl[" + j + "] is: " + s);
						if (s.equals(objLicDetail.getKey())) {
							// Add the License To Hash Table htLics
							htLics.put(objLicDetail.getKey(), objLicDetail);
							recovered = true;
							break;
						}
					}
					if (!recovered) {
						// Add to Removed Licenses List
						removedLics.add(sLine);
						retValue.add(objLicDetail);
					}
				} else {
					retValue.add(objLicDetail);
				}
			}
			// As in removeLicenses, the license file is written before the backup, so a
			// license-file failure leaves the backup unchanged.
			if (listPresent) {
				writeLicenseFile();
				writeBackUpFile(removedLics);
			}
		} catch (IOException e) {
			DebugManager.debug(3, "Unable to read BackUp File");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, e.getMessage(),
					"recoverLicenses");
		} catch (SecurityException e) {
			DebugManager.debug(3, "Unable to read BackUp File");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, e.getMessage(),
					"recoverLicenses");
		} catch (OvLicException ole) {
			throw ole;
		}
		DebugManager.debug(3, "Exiting recoverLicenses");
		return retValue;
	}

	/**
	 * Decrypts raw lines and removes duplicate keys, with the later line winning. Lines that fail
	 * are skipped. Nothing is stored in htLics or written to disk.
	 */
	public ArrayList decryptLicenses(ArrayList List) throws OvLicException {

		DebugManager.debug(3, "Entered decryptLicenses");
		Hashtable htTmpLics = new Hashtable();
		// Add all the licenses to a TMP HashTable to remove any duplicates
		OvLicLicenseDetail oldl = null;
		for (int i = 0; i < List.size(); i++) {
			String line = (String) List.get(i);
			try {
				oldl = getLicenseObjectFromString(line);
			} catch (OvLicException ole) {
				DebugManager.debug(3, "Ignoring exception: " + ole.getMessage());
				continue;
			}
			DebugManager.debug(1, "Adding to return value : " + oldl.getKey()
					+ " , " + oldl);
			htTmpLics.put(oldl.getKey(), oldl);
		}
		// Add the Unique Licenses to ArrayList retValue
		ArrayList retValue = new ArrayList();
		Enumeration enum1 = htTmpLics.elements();
		while (enum1.hasMoreElements()) {
			DebugManager.debug(3, "Adding: " + oldl + "to write to LicFile");
			retValue.add((OvLicLicense) enum1.nextElement());
		}
		DebugManager.debug(3, "Exiting decryptLicenses");
		return retValue;
	}

	/**
	 * Adding a license whose key already exists replaces the stored one. The file is then
	 * rewritten from the whole table, and the input objects come back in input order.
	 */
	public ArrayList addLicenses(ArrayList licenses) throws OvLicException {
		DebugManager.debug(3, "Entered addLicenses");
		ArrayList retValue = new ArrayList();
		OvLicLicenseDetail oldl = null;
		for (int i = 0; i < licenses.size(); i++) {
			oldl = (OvLicLicenseDetail) licenses.get(i);
			// Add to Hash Table htLics
			htLics.put(oldl.getKey(), oldl);
			retValue.add(oldl);
		}
		// Write to LicFile
		writeLicenseFile();
		return retValue;
	}

	/**
	 * The encrypted raw lines are written, not decrypted text, so the next init can decrypt them
	 * again. When a callback is set, its result alone decides whether the exception is thrown.
	 */
	private void writeLicenseFile() throws OvLicException {
		DebugManager.debug(3, "Entered writeLicenseFile");
		ArrayList arl = new ArrayList();
		LicenseFileManager lfmgr = new LicenseFileManager(strLicFile);
		Enumeration enum1 = htLics.elements();
		String sLine = null;
		// Add the these Licenses to ArrayList arl to write to LicFile
		while (enum1.hasMoreElements()) {
			sLine = ((OvLicLicense) enum1.nextElement()).getRawLicense();
			DebugManager.debug(3, "Adding: " + sLine + "to write to LicFile");
			arl.add(sLine);
		}
		// Write to LicFile
		boolean writeSuccess = lfmgr.writeLicenses(arl);
		if (objCallBack != null) {
			DebugManager.debug(3,
					"CallBack set. Reading lics using CallBack methods");
			writeSuccess = objCallBack.writeLicenses(arl);
		}
		if (!writeSuccess) {
			DebugManager.debug(3, "Unable to write to LicFile");
			throw new OvLicException(OvLicException.LICFILE_PERMISSIONS_EXCEPTION,
					"Unable to write to LicFile", "LicenseManager.writeLicenseFile");
		}
	}

	/**
	 * Truncates the backup and writes one line per element, so the caller must pass every line to
	 * keep.
	 */
	private void writeBackUpFile(ArrayList arl) throws OvLicException {
		DebugManager.debug(3, "Entered writebackupFile");
		String sLine;
		PrintStream pw;
		FileOutputStream fos = null;
		pw = null;
		try {
			fos = new FileOutputStream(strLicBackUpFile);
			pw = new PrintStream(fos);
			for (int i = 0; i < arl.size(); i++) {
				sLine = (String) arl.get(i);
				DebugManager.debug(3, "Writing to bakup file: " + sLine);
				pw.println(sLine);
			}
		} catch (FileNotFoundException fe) {
			DebugManager.debug(3, "backUpFile Not Found");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, fe.getMessage(),
					"writeBackUpFile");
		} catch (IOException ie) {
			DebugManager.debug(3, "Error in writing backUpFile");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, ie.getMessage(),
					"writeBackUpFile");
		} catch (SecurityException e) {
			DebugManager.debug(3, "Error in opening backUpFile");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, e.getMessage(),
					"writeBackUpFile");
		} finally {
			try {
				if (pw != null)
					pw.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Lines are trimmed but blank ones are kept, unlike readLicenses; a missing file raises
	 * BACKUP_FILE_ERROR.
	 */
	private ArrayList readBackUpFile() throws OvLicException {
		DebugManager.debug(3, "Entered readbackupFile");
		String sLine;
		ArrayList arl = new ArrayList();
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(strLicBackUpFile);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);

			while ((sLine = br.readLine()) != null) {
				arl.add(sLine.trim());
			}
		} catch (FileNotFoundException fe) {
			DebugManager.debug(3, "backUpFile Not Found");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, fe.getMessage(),
					"writeBackUpFile");
		} catch (IOException ie) {
			DebugManager.debug(3, "Error in reading backUpFile");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, ie.getMessage(),
					"writeBackUpFile");
		} catch (SecurityException se) {
			DebugManager.debug(3, "Error in reading backUpFile");
			throw new OvLicException(OvLicException.BACKUP_FILE_ERROR, se.getMessage(),
					"writeBackUpFile");
		} finally {
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
		return arl;
	}

	/**
	 * The license mode comes from lock value 128 and, if that is null and a PDFile exists, from
	 * the lock value for its node type. The trimmed line is decrypted for parsing, but the
	 * untrimmed encrypted line is kept as the raw license for later rewrites.
	 */
	private OvLicLicenseDetail getLicenseObjectFromString(String encryptedLine)
			throws OvLicException {
		DebugManager.debug(3, "Entering getLicenseObjectFromString");
		String licMode = objLock.getValue(128);
		if (licMode == null && objPDFile != null)
			licMode = objLock.getValue(objPDFile.getNodeType());

		DecryptPassword dp = new DecryptPassword();
		String rawLicense = dp.doDecryptPassword(encryptedLine.trim());

		OvLicLicenseDetail oldl = new OvLicLicenseDetail(rawLicense, objPDFile, licMode);

		oldl.setRawLicense(encryptedLine);
		DebugManager.debug(3, "Exiting getLicenseObjectFromString");
		return oldl;
	}

	/**
	 * Runs OvLicInit.initAutoPass and prints any exception instead of propagating it.
	 */
	public static void main(String[] args) {
		try {
			OvLicInit.initAutoPass();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
