/*
 * Decrypts a password through NativeCalls.ovDecryptData after splitting it at double quotes into
 * an encrypted part and an optional second part, which is also passed to the native call. When the
 * second part is not blank, the decrypted text must split on "~" into exactly 18 fields. The
 * second part is then appended only if the sixteenth field is non-empty, and a different field
 * count empties the result. Native failures, wrong token counts and library load errors are logged
 * and give an empty string.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.server.debug.DebugManager;

import java.util.StringTokenizer;

/**
 *  This class decrypts the password. It splits the password at double quotes and decrypts the token
 *  through the native library.
 */
public class DecryptPassword
{
    public DecryptPassword()
    {
    }

    /**
     * The input is the encrypted text, optionally followed by a quoted second part; for example,
     * abc"xyz" gives the tokens abc and xyz. Quotes around a single value, such as "abc", still
     * give one token because empty tokens are dropped.
     */
    public String doDecryptPassword(String pass)
    {
        StringBuffer result = new StringBuffer("");

        StringTokenizer decPass;
        String clen;
        String cPassword;

        DebugManager.debug(3,"passwd is: <hidden>");

        try
        {
            decPass = new StringTokenizer(pass,"\"");
            int intTokens=decPass.countTokens();
            if(intTokens==1)
            {
                String tempString=decPass.nextToken().trim();
                // With no second part, an empty string is passed as the first argument, and any
                // native result starting with "Error" counts as failure.
                String decryptedPwd=NativeCalls.ovDecryptData("",tempString);
                if(decryptedPwd.startsWith("Error"))
                {
                    DebugManager.debug(1, "The decrytion failed in LicenseFile.decryptPwd(), intTokens ==1");
                    result = new StringBuffer("");
                }
                else
                {
                    result = new StringBuffer("");
                    result = result.append(decryptedPwd);
                }
            }
            else if(intTokens==2)
            {
                cPassword = decPass.nextToken().trim();
                // The second token is not trimmed, so its surrounding spaces are passed to the
                // native call and kept in any appended text.
                String ignoreStr=decPass.nextToken();
                String decryptedPwd=NativeCalls.ovDecryptData(ignoreStr,cPassword);
                if(decryptedPwd.startsWith("Error"))
                {
                    DebugManager.debug(1, "The decryption failed in LicenseFile.decryptPwd(), intTokens ==2");
                    result = new StringBuffer("");
                }
                else
                {
                    result = new StringBuffer("");
                    result = result.append(decryptedPwd);
                    if(ignoreStr.trim().length() != 0)
                    {
                        clen = decryptedPwd;
                        StringTokenizer examineClen = new StringTokenizer(clen,"~");
                        // StringTokenizer skips empty fields between adjacent "~" characters, so
                        // an empty field lowers the count below 18 and leads to the empty result.
                        if(examineClen.countTokens() == 18)
                        {
                            // A non-empty 16th field means the second token is appended to the result
                            for(int u=1; u<=18; u++)
                            {
                                String secret = examineClen.nextToken().trim();
                                if(u == 16)
                                {
                                    if(secret.trim().length() != 0)
                                    {
                                        // The decrypted text is trimmed before the second token is
                                        // appended; for example, "key " and "X" give "keyX".
                                        result=new StringBuffer(result.toString().trim());
                                        String clen1= result+ignoreStr;
                                        result=new StringBuffer("");
                                        result=result.append(clen1);
                                    }
                                }
                            }
                        }
                        else
                        {
                            DebugManager.debug(1, "The decryption string in LicenseFile.decryptPwd()does not have enough tokens.");
                            result = new StringBuffer("");
                        }
                    }
                }
            }
            else
            {
                DebugManager.debug(1, "The password has more tokens in LicenseFile.decryptPwd()");
            }
        }
        catch (SecurityException se)
        {
            // Security and native-link errors from the native call are only logged, and the result
            // is returned as it stands, which is empty if the call failed before any text was
            // stored.
            DebugManager.debug(1, "Exception in loading shared library:"+se);
        }
        catch (UnsatisfiedLinkError ule)
        {
            DebugManager.debug(1, "Exception Occurred:"+ule);
        }
        return(result.toString());
    }
}
