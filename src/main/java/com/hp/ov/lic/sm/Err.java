/*
 * Mutable holder for an error number, message and source, filled by copying another Err or
 * separate values.
 */
package com.hp.ov.lic.sm;

/**
 * This class contains information about error.
 */
public class Err {
    private int intErrNum = 0;
    private String strErrMsg = "";
    private String strSource = "";


    public void copyValue(Err err) {
        intErrNum = err.intErrNum;
        strErrMsg = err.strErrMsg;
        strSource = err.strSource;
    }


    /**
     * The number is always overwritten, but a null module name or message keeps the previous
     * source or message.
     */
    public void copyValue(int intErrorNum, String strModuleName, String strMessage) {
        intErrNum = intErrorNum;

        if (strMessage != null)
            strErrMsg = strMessage;
        if (strModuleName != null)
            strSource = strModuleName;
    }

    public int getErrorNum() {
        return ( intErrNum );
    }

    public String getErrorMsg() {
        return ( strErrMsg );
    }

    public String getErrorSource() {
        return ( strSource );
    }

    /**
     * A fresh Err prints '0, , '.
     */
    public String toString() {
        String str = "";
        str += "" + intErrNum;
        str += ", " + strErrMsg;
        str += ", " + strSource;
        return ( str );
    }

}
