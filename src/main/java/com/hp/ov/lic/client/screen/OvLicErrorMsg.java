/*
 * Maps numeric error codes to user-facing messages and wraps one error occurrence for display. A
 * static Hashtable keyed by Integer is filled once when the class is initialized, and getMessage
 * looks codes up in it. Each instance combines its code's table entry with an auxiliary message
 * and a source in toString. The int constants are the table keys, so each must keep a distinct
 * value for its messages to stay apart.
 */
package com.hp.ov.lic.client.screen;

import java.util.Hashtable;

public class OvLicErrorMsg {


    /**
     * Code-to-message table with Integer keys and String values; it is built only by
     * loadErrorsTable and read by getMessage and toString.
     */
    private static Hashtable hashErrorList;

    static {
        // Runs at class initialization, so the table is full before any static or instance method
        // can use it.
        loadErrorsTable();
    }

    /**
     * Kept boxed so toString can use it directly as a table key.
     */
    private Integer intErrCode;
    private String strErrSource;
    private String strAuxMessage;

    /**
     * Client-side codes fall in 7989 to 7999 and 5979 to 5999, with WRONG_URL_SPECIFIED at 5000.
     * The PDS codes below step by ten from 20 to 130, and INVALID_EMAIL_LENGTH is 999, so no two
     * constants share a value.
     */
    public final static int INVALID_EXCEPTION = 7999;
    public final static int UNKNOWN_EXCEPTION = 7998;
    public final static int ENCR_DECR_KEY_EXCEPTION = 7997;
    public final static int ENCR_STRING_EXCEPTION = 7996;
    public final static int DECR_STRING_EXCEPTION = 7995;
    public final static int PDS_COMM_EXCEPTION = 7994;
    public final static int CLASSPATH_NOTFOUND_EXCEPTION = 7993;
    public final static int INIT_FAILED_EXCEPTION = 7992;
    public final static int URL_FILE_NOT_FOUND = 7991;
    public final static int URL_FILE_READING_EXCEPTION = 7990;
    public final static int URL_NOT_FOUND_EXCEPTION = 7989;
    public final static int WRONG_URL_SPECIFIED = 5000;

    public final static int INVALID_KEY_EXCEPTION = 5999;
    public final static int LOCK_PARAM_NOT_SET = 5998;
    public final static int NO_LICS_FOUND_EXCEPTION = 5997;
    public final static int PDF_INIT_EXCEPTION = 5996;
    public final static int PDF_KEY_NOT_FOUND_EXCEPTION = 5995;
    public final static int LICFILE_NOT_FOUND_EXCEPTION = 5994;
    public final static int LICFILE_PERMISSIONS_EXCEPTION = 5993;
    public final static int INVALID_VALUE_IN_LOCK_PARAM = 5992;
    public final static int NOT_ENGH_DATA_XML = 5991;
    public final static int ERR_GETTING_LOCAL_HOST = 5990;
    public final static int ERR_XML_RESPONSE = 5989;
    public final static int ERR_COM_MAN_NOT_CRTD = 5988;
    public final static int ERR_CRT_SCR = 5987;
    public final static int ERR_PDFILE_CRT = 5986;
    public final static int ERR_INVALID_REQ = 5985;
	public final static int CACHE_READING_ERROR = 5984;
	public final static int BACKUP_FILE_ERROR = 5983;
	public final static int ERR_SECRET_KEY_WRITING = 5982;
	public final static int ERR_SECRET_KEY_READING = 5981;
	public final static int ERR_LIC_DECRYPT_FAILED = 5980;
	public final static int ERR_LIC_FIELDS_INCORRECT = 5979;

//PDS related constants.
	public final static int NO_PRODUCTS = 20;
	public final static int INVALID_HPORDER_ERRNUM = 30;
	public final static int INVALID_MEMBERID_ERRNUM = 40;
	public final static int EXISTING_MEMBERID_ERRNUM = 50;
	public final static int ERROR_CREATING_MEMBER = 60;
	public final static int ERROR_GENERATING_LICENSES = 70;
	public final static int ERROR_MAILING_PASSWORD = 80;
	public final static int NO_SURVEY_QUESTIONS = 90;
	public final static int ERROR_RETRIEVING_QUESTIONS = 100;
	public final static int ERROR_STORING_SURVEYINFO = 110;
	public final static int ERROR_LTU_EXCEEDED = 120;
	public final static int ERROR_LTU_EXCEEDED1 = 130;

    public final static int INVALID_EMAIL_LENGTH = 999;

    /**
     * Holds one error. The code is boxed into an Integer for table lookups; the aux message and
     * source are stored as given and are only returned or printed later.
     */
    public OvLicErrorMsg(int errCode,
                         String strAuxMessage,
                         String strErrSource) {

        this.intErrCode = new Integer(errCode);
        this.strAuxMessage = strAuxMessage;
        this.strErrSource = strErrSource;
    }

    /**
     * Returns the table entry for the code, or null when there is none; among the constants,
     * DECR_STRING_EXCEPTION, URL_NOT_FOUND_EXCEPTION and ERR_INVALID_REQ have no entry. Any
     * exception during the lookup also yields null.
     */
    public static String getMessage(int errCode) {

        String messageValue = null;
        try {

            messageValue = (String) hashErrorList.get(new Integer(errCode));
        }
        catch (Exception e) {
        }
        return messageValue;
    }


    /**
     * Creates the table if needed and puts every entry. Most values come from MsgHandler.getString
     * with a numeric id and a literal fallback; the rest are fixed English literals. Because
     * Hashtable.put replaces an existing value, a code that is put twice keeps its later text.
     */
    private static void loadErrorsTable() {

        // This guard keeps an existing table, so a repeated call overwrites entries rather than
        // replacing the map.
        if (hashErrorList == null) {
            hashErrorList = new Hashtable();

        }
        hashErrorList.put(new Integer(UNKNOWN_EXCEPTION),
                          MsgHandler.
                          getString(201,
                                    "Unexpected error"));
        hashErrorList.put(new Integer(INVALID_EXCEPTION),
                          "The Error code is invalid");
        hashErrorList.put(new Integer(INVALID_KEY_EXCEPTION),
                          "Invalid key in the map.");
        hashErrorList.put(new Integer(LOCK_PARAM_NOT_SET),
                          "Locking parameter is not set");
        hashErrorList.put(new Integer(NO_LICS_FOUND_EXCEPTION),
                          MsgHandler.
                          getString(182,
                                    "No licenses found"));
        hashErrorList.put(new Integer(PDF_INIT_EXCEPTION),
                          MsgHandler.
                          getString(202, "Failed to initialize the PD File."));
        hashErrorList.put(new Integer(LICFILE_NOT_FOUND_EXCEPTION),
                          MsgHandler.getString(203, "License file not found"));
        hashErrorList.put(new Integer(LICFILE_PERMISSIONS_EXCEPTION),
                          MsgHandler.
                          getString(204,
                                    "You do not have sufficient permissions to read/write License File."));
        hashErrorList.put(new Integer(PDF_KEY_NOT_FOUND_EXCEPTION),
                          "Missing keys in PD File.");
        hashErrorList.put(new Integer(INVALID_VALUE_IN_LOCK_PARAM),
                          MsgHandler.getString(205,
                        "Value set in locking parameter is not allowed."));
        hashErrorList.put(new Integer(OvLicErrorMsg.NO_PRODUCTS),
                          MsgHandler.
                          getString(206, "No product found for HP Order Number."));
        hashErrorList.put(new Integer(OvLicErrorMsg.INVALID_HPORDER_ERRNUM),
                          MsgHandler.getString(207, "Invalid HP Order Number."));
        hashErrorList.put(new Integer(OvLicErrorMsg.INVALID_MEMBERID_ERRNUM),
                          MsgHandler.
                     	  getString(208, "You have entered a wrong member ID or password"));
        hashErrorList.put(new Integer(OvLicErrorMsg.EXISTING_MEMBERID_ERRNUM),
                          MsgHandler.
                          getString(209,
                                    "This member id exists, please choose another member id."));
        hashErrorList.put(new Integer(OvLicErrorMsg.ERROR_CREATING_MEMBER),
                          MsgHandler.getString(210, "Error in creating the member ID")
                         );
        hashErrorList.put(new Integer(OvLicErrorMsg.
                                      ERROR_GENERATING_LICENSES),
                          MsgHandler.getString(211,
                                               "Error in generating the licenses"));
        hashErrorList.put(new Integer(OvLicErrorMsg.ERROR_MAILING_PASSWORD),
                          MsgHandler.
                          getString(212, "Error in mailing the password"));
        hashErrorList.put(new Integer(OvLicErrorMsg.NO_SURVEY_QUESTIONS),
                          "No survey questions");

        hashErrorList.put(new Integer(OvLicErrorMsg.ERROR_RETRIEVING_QUESTIONS),
                          "Error retrieving questions");


        hashErrorList.put(new Integer(OvLicErrorMsg.ERROR_STORING_SURVEYINFO),
                          "Error storing survey information");

        hashErrorList.put(new Integer(OvLicErrorMsg.ERROR_LTU_EXCEEDED),
                          MsgHandler.
                          getString(213,"LTU value has exceeded the available quantity" ));
        hashErrorList.put(new Integer(OvLicErrorMsg.ERROR_LTU_EXCEEDED1),
                          "LTU value has exceeded the available quantity");


        // PDS_COMM_EXCEPTION is the code that OrderValidation.processRequest also answers by
        // invoking proxy configuration after showing this text.
        hashErrorList.put(new Integer(PDS_COMM_EXCEPTION),
                          MsgHandler.
                          getString(214,"Error in communicating with the backend" ));
        hashErrorList.put(new Integer(ENCR_DECR_KEY_EXCEPTION),
                          "Error decryption key error");
        hashErrorList.put(new Integer(ENCR_STRING_EXCEPTION),
                          "Error encryption string");
        hashErrorList.put(new Integer(NOT_ENGH_DATA_XML),
                          MsgHandler.getString(215,"Entered data is not in English" ) );
        hashErrorList.put(new Integer(ERR_COM_MAN_NOT_CRTD),
                          "Not valid xml send to PDS");
        hashErrorList.put(new Integer(CLASSPATH_NOTFOUND_EXCEPTION),
                          MsgHandler.getString(216, "Classpath not found"));
        hashErrorList.put(new Integer(INIT_FAILED_EXCEPTION),
                          MsgHandler.getString(217, "Initialization failed"));
        // These use ids 218 and 219, the same ones OrderValidation passes directly when
        // readURLFile fails. WRONG_URL_SPECIFIED takes id 220, which OrderValidation shows for
        // URL_NOT_FOUND_EXCEPTION.
        hashErrorList.put(new Integer(URL_FILE_NOT_FOUND),
                          MsgHandler.getString(218, "URL file not found"));
        hashErrorList.put(new Integer(URL_FILE_READING_EXCEPTION),
                          MsgHandler.getString(219,"Not able to read URL file"));
        hashErrorList.put(new Integer(WRONG_URL_SPECIFIED),
                      	 MsgHandler.getString(220,"Unable to connect to the URL"));

        // From here several codes are put a second time and the later value wins.
        // PDF_KEY_NOT_FOUND_EXCEPTION ends as "PD File not found", LICFILE_PERMISSIONS_EXCEPTION
        // ends with id 221, and INVALID_VALUE_IN_LOCK_PARAM ends as "Invalid locking parameter".
        hashErrorList.put(new Integer(OvLicErrorMsg.NO_LICS_FOUND_EXCEPTION),
                          MsgHandler.getString(182, "No licenses found"));
        hashErrorList.put(new Integer(OvLicErrorMsg.PDF_KEY_NOT_FOUND_EXCEPTION),
                          "PD File not found");
        hashErrorList.put(new Integer(OvLicErrorMsg.LICFILE_NOT_FOUND_EXCEPTION),
                          MsgHandler.getString(203, "License file not found"));
        hashErrorList.put(new Integer(OvLicErrorMsg.LICFILE_PERMISSIONS_EXCEPTION),
                          MsgHandler.getString(221, "User not permitted to do requested operation"));
        hashErrorList.put(new Integer(OvLicErrorMsg.INVALID_VALUE_IN_LOCK_PARAM),
                          "Invalid locking parameter");
		// Repeats the NOT_ENGH_DATA_XML entry with the same id and text.
		hashErrorList.put(new Integer(NOT_ENGH_DATA_XML),
						 MsgHandler.getString(215,"Entered data is not in English" ));
        hashErrorList.put(new Integer(ERR_GETTING_LOCAL_HOST),
                         MsgHandler.getString(222,"Error getting local host") );

        hashErrorList.put(new Integer(ERR_XML_RESPONSE),
                          MsgHandler.
                          getString(223,"This Sales Order does not contain any entries related to this product family." ));

        hashErrorList.put(new Integer(ERR_CRT_SCR),
                          "Error loading pane");
        hashErrorList.put(new Integer(ERR_PDFILE_CRT),
                          "Error loading right pane");
		 // CACHE_READING_ERROR, both secret-key codes and LICFILE_PERMISSIONS_EXCEPTION all use id
		 // 221, so they display the same text.
		 hashErrorList.put(new Integer(CACHE_READING_ERROR),
                          MsgHandler.getString(221, "User not permitted to do requested operation"));
		 hashErrorList.put(new Integer(BACKUP_FILE_ERROR),
                         MsgHandler.getString(224,"User not permitted to create file" ) );
		 hashErrorList.put(new Integer(ERR_SECRET_KEY_WRITING),
                         MsgHandler.getString(221, "User not permitted to do requested operation"));
		 hashErrorList.put(new Integer(ERR_SECRET_KEY_READING),
                         MsgHandler.getString(221, "User not permitted to do requested operation"));
		 hashErrorList.put(new Integer(ERR_LIC_DECRYPT_FAILED),
                          MsgHandler.getString(225, "Invalid license encountered"));
         hashErrorList.put(new Integer(ERR_LIC_FIELDS_INCORRECT),
                          MsgHandler.getString(225, "Invalid license encountered"));

         hashErrorList.put(new Integer(INVALID_EMAIL_LENGTH),
                        MsgHandler.getString(139,"Please enter a valid Email Address"));

    }

    public String getAuxMessage(){
      return this.strAuxMessage;
    }

    public String getSource(){
      return this.strErrSource;
    }

    /**
     * Builds "code | message+aux | source". For code 30 with aux " (A1)" and source "PDS", it
     * gives "30 | ", then the table text for 30 directly followed by " (A1)", then " | PDS". A
     * code with no entry, or a null aux, is appended as the text null by string concatenation.
     */
    public String toString() {
        StringBuffer strInfo = new StringBuffer();
        strInfo.append(intErrCode.toString() +" | ");
        strInfo.append(hashErrorList.get(intErrCode) + strAuxMessage +" | ");
        strInfo.append(strErrSource);

        return strInfo.toString();
    }

}
