package com.hp.ov.lic.data;

/**
 * This class contains the customer information like Emailid, password, prefixs,
 * firstname, middlename, lastname, companyname etc. This class also having
 * survey details like surveyrequired, url. This two informations are stored as
 * two separate details.
 */

public class Customer {
    /**
     * Every String field starts as "", so getters return null only after a setter was given null.
     * Setters store values as given, without checks or trimming.
     */
    String strEmail = "", strPassword = "", strSupoortId = "";
    String strPrefix = "", strFirstName = "", strMiddleName = "";
    String strLastName = "", strCompanyName = "";
    String strTitle = "";
    String strPhone = "", strPhoneExt = "", strFax = "";
    String strPostBox = "";
    String strAddress1 = "", strAddress2 = "";
    String strCity = "", strCountryCode = "";
    String strStateCode = "", strPostalCode = "";
    String strEmailPref = "", strPostalMailPref = "", strPhonePref = "";
    /**
     * Stays false unless setSurveyRequired is called; toString prints it as "true" or "false".
     */
    boolean isSurveyReq = false;
    String strSurveyURL = "";

    /**
     * Kept apart from strEmail, and toString leaves it out, as it does strCSEmail and
     * strCSEmailDomain.
     */
    String strEmailDomain = "";

    /**
     * The strCS* fields are a second, independent set of contact details with their own getters
     * and setters.
     */
    String strCSPrefix = "", strCSFirstName = "", strCSMiddleName = "";
    String strCSLastName = "", strCSCompanyName = "";
    String strCSTitle = "";
    String strCSPhone = "", strCSPhoneExt = "", strCSFax = "";
    String strCSPostBox = "";
    String strCSAddress1 = "", strCSAddress2 = "";
    String strCSCity = "", strCSCountryCode = "";
    String strCSStateCode = "", strCSPostalCode = "";
    String strCSEmail = "";
    String strCSEmailDomain = "";

    /**
     * This method returns the customer Emailid
     */
    public String getEmail() {
        return strEmail;
    }

    /**
     * This method sets the customer Emailid
     */
    public void setEmail(String str) {
        strEmail = str;
    }

    /**
     * This method returns the Customer Password
     */
    public String getPassword() {
        // Returned exactly as stored; toString also writes this value into its output.
        return strPassword;
    }

    /**
     * This method sets the Customer Password
     */
    public void setPassword(String str) {
        strPassword = str;
    }

    /**
     * This method returns the customer's support id.
     */
    public String getSupoortId() {
        return strSupoortId;
    }

    /**
     * This method sets the Customer's support id
     */
    public void setSupoortId(String str) {
        strSupoortId = str;
    }

    /**
     * This method gets the customer's prefix
     */
    public String getPrefix() {
        return strPrefix;
    }

    /**
     * This method sets the customer's prefix.
     */
    public void setPrefix(String str) {
        strPrefix = str;
    }

    /**
     * This method gets the customer's firstname
     */
    public String getFirstName() {
        return strFirstName;
    }

    /**
     * This method sets the Customer's firstname
     */
    public void setFirstName(String str) {
        strFirstName = str;
    }

    /**
     * This method gets the Customer's middle name
     */
    public String getMiddleName() {
        return strMiddleName;
    }

    /**
     * This method sets the Customer's middlename
     */
    public void setMiddleName(String str) {
        strMiddleName = str;
    }

    /**
     * This method get's the customer's lastname
     */
    public String getLastName() {
        return strLastName;
    }

    /**
     * This method sets the customer's lastname.
     */
    public void setLastName(String str) {
        strLastName = str;
    }

    /**
     * This method get's the customer's title
     */
    public String getTitle() {
        return strTitle;
    }

    /**
     * This method sets the Customer's title.
     */
    public void setTitle(String str) {
        strTitle = str;
    }

    /**
     * This method get's the customer's companyname
     */
    public String getCompanyName() {
        return strCompanyName;
    }

    /**
     * This method sets the Customer's companyName.
     */
    public void setCompanyName(String str) {
        strCompanyName = str;
    }

    /**
     * This method gets the customer's postbox
     */
    public String getPostBox() {
        return strPostBox;
    }

    /**
     * This method sets the Customer's Postbox.
     */
    public void setPostBox(String str) {
        strPostBox = str;
    }

    /**
     * This method get's the Customer's addressline1
     */
    public String getAddress1() {
        return strAddress1;
    }

    /**
     * this method sets the Customer's Addressline1.
     */
    public void setAddress1(String str) {
        strAddress1 = str;
    }

    /**
     * This method get's the customer's address line 2
     */
    public String getAddress2() {
        return strAddress2;
    }

    /**
     * This method sets the customer address2
     */
    public void setAddress2(String str) {
        strAddress2 = str;
    }

    /**
     * This method gets the customer city.
     */
    public String getCity() {
        return strCity;
    }

    /**
     * This method sets the customer City.
     */
    public void setCity(String str) {
        strCity = str;
    }

    public String getStateCode() {
        return strStateCode;
    }

    public void setStateCode(String str) {
        strStateCode = str;
    }

    public String getPostalCode() {
        return strPostalCode;
    }

    public void setPostalCode(String str) {
        strPostalCode = str;
    }

    public String getCountryCode() {
        return strCountryCode;
    }

    public void setCountryCode(String str) {
        strCountryCode = str;
    }

    public String getPhone() {
        return strPhone;
    }

    public void setPhone(String str) {
        strPhone = str;
    }

    public String getPhoneExt() {
        return strPhoneExt;
    }

    public void setPhoneExt(String str) {
        strPhoneExt = str;
    }

    public String getFax() {
        return strFax;
    }

    public void setFax(String str) {
        strFax = str;
    }

    /**
     * This method gets the customer email domain
     */

    public String getEmailDomain() {
        return strEmailDomain;
    }

    /**
     * This method sets the customer email domain
     */

    public void setEmailDomain(String str) {
        strEmailDomain = str;
    }

    /*
     * Customer Support Users information methods
     */

    public String getCSPrefix() {
        return strCSPrefix;
    }

    public void setCSPrefix(String str) {
        strCSPrefix = str;
    }

    public String getCSFirstName() {
        return strCSFirstName;
    }

    public void setCSFirstName(String str) {
        strCSFirstName = str;
    }

    public String getCSMiddleName() {
        return strCSMiddleName;
    }

    public void setCSMiddleName(String str) {
        strCSMiddleName = str;
    }

    public String getCSLastName() {
        return strCSLastName;
    }

    public void setCSLastName(String str) {
        strCSLastName = str;
    }

    public String getCSTitle() {
        return strCSTitle;
    }

    public void setCSTitle(String str) {
        strCSTitle = str;
    }

    public String getCSPhone() {
        return strCSPhone;
    }

    public void setCSPhone(String str) {
        strCSPhone = str;
    }

    public String getCSPhoneExt() {
        return strCSPhoneExt;
    }

    public void setCSPhoneExt(String str) {
        strCSPhoneExt = str;
    }

    public String getCSFax() {
        return strCSFax;
    }

    public void setCSFax(String str) {
        strCSFax = str;
    }

    public String getCSCompanyName() {
        return strCSCompanyName;
    }

    public void setCSCompanyName(String str) {
        strCSCompanyName = str;
    }

    public String getCSPostBox() {
        return strCSPostBox;
    }

    public void setCSPostBox(String str) {
        strCSPostBox = str;
    }

    public String getCSAddress1() {
        return strCSAddress1;
    }

    public void setCSAddress1(String str) {
        strCSAddress1 = str;
    }

    public String getCSAddress2() {
        return strCSAddress2;
    }

    public void setCSAddress2(String str) {
        strCSAddress2 = str;
    }

    public String getCSCity() {
        return strCSCity;
    }

    public void setCSCity(String str) {
        strCSCity = str;
    }

    public String getCSStateCode() {
        return strCSStateCode;
    }

    public void setCSStateCode(String str) {
        strCSStateCode = str;
    }

    public String getCSPostalCode() {
        return strCSPostalCode;
    }

    public void setCSPostalCode(String str) {
        strCSPostalCode = str;
    }

    public String getCSCountryCode() {
        return strCSCountryCode;
    }

    public void setCSCountryCode(String str) {
        strCSCountryCode = str;
    }

    public String getCSEmail() {
        return strCSEmail;
    }

    public void setCSEmail(String str) {
        strCSEmail = str;
    }

    public String getEmailPref() {
        return strEmailPref;
    }

    public void setEmailPref(String str) {
        strEmailPref = str;
    }

    public String getPostalMailPref() {
        return strPostalMailPref;
    }

    public void setPostalMailPref(String str) {
        strPostalMailPref = str;
    }

    public String getPhonePref() {
        return strPhonePref;
    }

    public void setPhonePref(String str) {
        strPhonePref = str;
    }

    public boolean getSurveyRequired() {
        return isSurveyReq;
    }

    public void setSurveyRequired(boolean flg) {
        isSurveyReq = flg;
    }

    public String getSurveyURL() {
        return strSurveyURL;
    }

    public void setSurveyURL(String str) {
        strSurveyURL = str;
    }

    public String getCSEmailDomain() {
        return strCSEmailDomain;
    }

    public void setCSEmailDomain(String str) {
        strCSEmailDomain = str;
    }

    public String toString() {
        // Joins the fields with commas in a fixed order. There is no quoting, so a value that
        // contains a comma moves every later field by one position. A null field shows up as
        // "null".
        StringBuffer addressString = new StringBuffer();
        addressString.append(strEmail).append(",").append(strPassword).append(
                ",").append(strSupoortId).append(",");
        addressString.append(strPrefix).append(",").append(strFirstName)
                .append(",").append(strMiddleName).append(",").append(
                        strLastName).append(",");
        addressString.append(strTitle).append(",").append(strCompanyName)
                .append(",").append(strPostBox).append(",").append(
                        strAddress1).append(",");
        addressString.append(strAddress2).append(",").append(strCity).append(
                ",");
        addressString.append(strStateCode).append(",").append(strPostalCode)
                .append(",").append(strCountryCode).append(",");
        addressString.append(strPhone).append(",").append(strPhoneExt).append(
                ",").append(strFax).append(",");
        // This leading comma leaves an empty field between the customer block and the CS block. On
        // a new Customer the output is 39 commas, then "false,", then the empty survey URL: 41
        // fields in all.
        addressString.append(",").append(strCSPrefix).append(",").append(
                strCSFirstName).append(",").append(strCSMiddleName).append(",");
        addressString.append(strCSLastName).append(",").append(strCSTitle)
                .append(",").append(strCSCompanyName).append(",").append(
                        strCSPhone).append(",");
        addressString.append(strCSPhoneExt).append(",").append(strCSFax)
                .append(",").append(strCSPostBox).append(",");
        addressString.append(strCSAddress1).append(",").append(strCSAddress2)
                .append(",").append(strCSCity).append(",");
        addressString.append(strCSStateCode).append(",").append(strCSPostalCode)
                .append(",").append(strCSCountryCode).append(",");
        addressString.append(strEmailPref).append(",").append(strPostalMailPref)
                .append(",").append(strPhonePref).append(",");
        // The last field, the survey URL, has no trailing comma.
        addressString.append(isSurveyReq).append(",").append(strSurveyURL);
        return addressString.toString();
    }
}
