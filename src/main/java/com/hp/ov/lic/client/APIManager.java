package com.hp.ov.lic.client;

import com.hp.ov.lic.client.screen.ScreenFactory;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.util.LicenseManager;
import com.hp.ov.lic.sm.OvLicException;

/**
 * Use this class to call the LM's different menus.
 * If this is not OEM then
 *    Import Passwords
 *    Backup License File
 *    Report Passwords
 *    Full Automatic Installation
 *    Minimal Automatic Installation
 * else
 *    Full Automatic Installation
 */
public class APIManager
{
	/**
	 * Holds the client stub for the Licensing package.
	 */
	private static ClientStub objClientStub;
	/**
	 * Holds the flag that the pdf file is OEM or not.
	 */
	public static boolean OEM_FLAG = false;

	/**
	 * Init() initializes objClient by creating a new DirectAccess Logic.
	 */
	public static void init(String absPdfPath) throws OvLicException {
		// The path is stored before the null and blank checks, so LicenseManager sees it even when
		// init then throws or returns early.
		LicenseManager.PDFilePath = absPdfPath;

		// Each call replaces the stub, dropping any PD file set on it by an earlier call, and
		// clears the OEM flag that an earlier OEM file raised.
		objClientStub = new DirectAccess();
		OEM_FLAG = false;

		Request objRequest = new Request();
		Response objResponse;

		if (absPdfPath == null) {
			throw new OvLicException( OvLicException.PDF_INIT_EXCEPTION, "", "APIManager.init()");
		}

		// An empty path leaves the client stub without a PD file.
		if (absPdfPath.trim().length() <= 0) {
			return;
		}

		// The response is expected to carry a PDFile under PD_FILE; any other type stored there
		// fails the cast below.
		objRequest.setRequestID(Request.REQ_GET_PDFILE);
		objRequest.put("PDF_PATH", absPdfPath);

		objResponse = objClientStub.processRequest(objRequest);

		PDFile objPDFObj = (PDFile) objResponse.get("PD_FILE");

		// Set the PD File in Client Stub
		objPDFObj.setPDFileLocation(absPdfPath);

		// UIManager reads this flag to pick the menu bar.
		if (objPDFObj.isOEM()) {
			OEM_FLAG = true;
		}

		objClientStub.setPDFile(objPDFObj);

	}

	/**
	 * Used to call the Multi Node Install menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showLicManager(String absPdfPath) throws OvLicException {
		Response objResponse = new Response();

		init(absPdfPath);

		// OEM files open menu 101 on screen 3; all others, and a blank path, open menu 2 on screen 2.
		if (objClientStub.getPDFile() != null && objClientStub.getPDFile().isOEM()) {
			UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_OEM_FLAG,false).paintScreen(ScreenFactory.RET_LICENSE_FROM_FILE, objResponse);
		} else {
			UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_INET_ORD_VAL_SCR,false).paintScreen(ScreenFactory.RET_INET_ORD_VAL_SCR, objResponse);
		}
	}

	/**
	 * Used to call the Import Passwords Menu Menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showSmImportPasswords(String absPdfPath) throws OvLicException
	{
		Response objResponse = new Response();
		init(absPdfPath);
		// Menu 3 with nodes disabled selects the import help set in UIManager.
		UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_LICENSE_FROM_FILE,true).paintScreen(ScreenFactory.RET_LICENSE_FROM_FILE, objResponse);
	}

	/**
	 * Used to call the Backup License File Menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showSmExportPasswords(String absPdfPath) throws OvLicException
	{
		Response objResponse = new Response();
		init(absPdfPath);
		UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_LICENSE_BACKUP,true).paintScreen(ScreenFactory.RET_LICENSE_BACKUP, objResponse);
	}

	/**
	 * Used to call the Report Passwords menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showSmReportPasswords(String absPdfPath) throws OvLicException
	{
		Response objResponse = new Response();

		init(absPdfPath);
		UIManager objDisplay = UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_REPORT_LIC,true);

		// Setting the Paint Direct to true so that the Report
		// Passwords screen shoud be painted.
		objResponse.put("PAINT_DIRECT", "true");

		objDisplay.paintScreen(ScreenFactory.RET_REPORT_LIC, objResponse);
	}

	/**
	 * Used to call the Full Auto Install Menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showSmFullAutoInstall(String absPdfPath) throws OvLicException
	{
		Response objResponse = new Response();

		init(absPdfPath);

		if (objClientStub.getPDFile() != null && objClientStub.getPDFile().isOEM()) {
			UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_OEM_FLAG,true).paintScreen(ScreenFactory.RET_LICENSE_FROM_FILE, objResponse);
		} else {
			UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_INET_ORD_VAL_SCR,true).paintScreen(ScreenFactory.RET_INET_ORD_VAL_SCR, objResponse);
		}
	}

	/**
	 * Used to call the Minimal Auto Install Menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showSmMinimalAutoInstall(String absPdfPath) throws OvLicException
	{
		Response objResponse = new Response();

		init(absPdfPath);

		UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_INET_ORD_VAL_SCR,true).paintScreen(ScreenFactory.RET_INET_ORD_VAL_SCR, objResponse);
	}

	/**
	 * Used to call the Generate Menu.
	 * @param absPdfPath holds the pdf file details.
	 */
	public static void showSmGenerate(String absPdfPath) throws OvLicException
	{
		Response objResponse = new Response();

		init(absPdfPath);

		UIManager.getDisplayFrame(objClientStub,ScreenFactory.RET_INET_ORD_VAL_SCR,true).paintScreen(ScreenFactory.RET_INET_ORD_VAL_SCR, objResponse);
	}
}
