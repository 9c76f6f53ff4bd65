/*
 * Provides two string transforms built on fixed keys. doFEncrypt maps each character to another
 * character of a 64-character set, offset by a secret-key character chosen by position and string
 * length. getEncryptedString encodes the string as big-endian UTF-16 bytes, transforms those bytes
 * with ChangeBytes under a fixed key, and spreads each result byte over two bytes that are then
 * read as UTF-16 characters. getDecryptedString undoes these steps in reverse order. Both
 * directions share the key and the two offsets, so changing any of them makes output produced
 * earlier undecodable.
 */
package com.hp.ov.lic.server.util;

import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;

import java.io.UnsupportedEncodingException;

public class CryptoUtil
{
    private static String COM_ENCR_KEY = "AutoInst";
    /**
     * These offsets are added to the high and low parts of each encrypted byte so that neither
     * output byte is ever zero, and getDecryptedString subtracts the same values.
     */
    private static byte KEY_OFFSET = 1;
    private static byte KEY_OFFSET2 = 4;
    private static final String STR_CHAR_SET = "abcdefghijklmnopqrstuvwxyzZYXWVUTSRQPONMLKJIHGFEDCBA1234567890_:";
    public static final String STR_SECRET_KEY = "PPPTeam";

    /**
     * Every input character must belong to STR_CHAR_SET; otherwise cryptTrim returns a shorter
     * string and charAt throws StringIndexOutOfBoundsException. For example, with the
     * one-character input "a", nChar1 is 0 and the key character is the one at position 1. If that
     * character has set index k, the output is the set character at (64 - k) % 64.
     */
    public static String doFEncrypt(String strValue) {
        int i, nChar1,nChar2, nCnt1, nCnt2;
        String strEnValue = "", strPass, strTemp;
        DebugManager.debug(3,"FileNameEncrypt : Enter doFEncrypt(String) ");
        strTemp = strValue;
        strPass = CryptoUtil.cryptTrim(strTemp);
        strEnValue = "";
        nCnt1 = CryptoUtil.STR_CHAR_SET.length();
        for(i = 0; i < strValue.length(); i++)
        {
            nChar1 = (CryptoUtil.STR_CHAR_SET).indexOf(strPass.charAt(i));
            // The key character depends on both the position and the total length, so the same
            // character encrypts differently at different positions and in strings of different
            // lengths.
            nCnt2 = (i + strValue.length()) % CryptoUtil.STR_SECRET_KEY.length();
            nChar2 = (CryptoUtil.STR_CHAR_SET).indexOf(CryptoUtil.STR_SECRET_KEY.substring(nCnt2,nCnt2 + 1));
            // Subtracting the sum from the set size and taking the result modulo 64 keeps the
            // index in 0..63; a sum of 0 maps to index 0 through the outer modulo.
            nChar2 = (nCnt1 - (nChar1 + nChar2) % nCnt1) % nCnt1;
            strEnValue += CryptoUtil.STR_CHAR_SET.substring(nChar2,nChar2 + 1);
        }
        DebugManager.debug(3,"FileNameEncrypt : Exit doFEncrypt(String) ");
        return strEnValue;
    }

    /**
     * This method encrypts a String with ChangeBytes and converts the result into a printable String.
     */
    public static String getEncryptedString(String str) throws OvLicException
    {
        byte[] inByteArr=null;
        byte[] enByteArr=null;
        byte[] outByteArr=null;
        int enValue; //Encrypted Value
        int byte1, byte2;
        String enStr="";
        int outStrPtr=0;

        DebugManager.debug(3,"** Enter CryptoUtil.getEncryptedString() ** ");
        try
        {   //Converts the String into Unmarked format
            // The unmarked big-endian form gives exactly two bytes per char with no byte-order
            // mark, so the byte count is always even.
            inByteArr = str.getBytes("UnicodeBigUnmarked");
            ChangeBytes obj = new ChangeBytes(CryptoUtil.COM_ENCR_KEY);
            enByteArr = obj.getEncryptedBytes(inByteArr);
        }
        catch(OvLicException x)
        {
            throw x;
        }
        catch(UnsupportedEncodingException ue)
        {
            DebugManager.debug(3,"CryptoUtil.getEncryptedString() : Failed during encryption :"+ue.toString());
            throw new OvLicException(7996,ue.toString(),"CryptoUtil");
        }
        // Each encrypted byte is split into two printable bytes
        byte2=0;
        outByteArr = new byte[(enByteArr.length * 2)];
        for(int i=0;i<enByteArr.length;i++)
        {
            // A zero byte also takes the +256 branch, giving 256 and high part 3; decryption maps
            // that back to 0 because only the low 8 bits survive its byte cast.
            if(enByteArr[i] > 0)
                enValue = enByteArr[i];
            else
                enValue = enByteArr[i]+256;

            // For example, an encrypted byte of -56 becomes 200, which gives the bytes 2 (1 + 1)
            // and 76 (72 + 4), that is, the character U+024C.
            byte1 = (int) (Math.floor((double) enValue / 128) + CryptoUtil.KEY_OFFSET);
            byte2 = (int) (enValue % 128 + CryptoUtil.KEY_OFFSET2);
            outByteArr[outStrPtr] =(byte) byte1;
            outStrPtr++;

            outByteArr[outStrPtr] = (byte) byte2;
            outStrPtr++;
        }
        try
        {
            // High bytes stay in 1..3, so no pair can be read as a byte-order mark or surrogate,
            // and each pair decodes to exactly one character; the output has as many characters as
            // the input.
            enStr = new String(outByteArr,"UnicodeBig");
        }
        catch(UnsupportedEncodingException ue)
        {
            DebugManager.debug(3,"CryptoUtil.getEncryptedString() : Failed during printable conversion"+ue.toString());
            throw new OvLicException(7996,ue.toString(),"CryptoUtil");
        }
        DebugManager.debug(3,"** Exit CryptoUtil.getEncryptedString() ** ");
        return enStr;
    }

    /**
     * This method converts a printable String back into bytes and decrypts them with ChangeBytes.
     */
    public static String getDecryptedString(String str) throws OvLicException
    {
        byte[] unicodeByte=null;
        byte[] decoded=null;
        byte[] outByte=null;

        int octet1, octet2, actual_char;
        int outptr=0;
        int inptr=0;
        DebugManager.debug(3,"** Enter CryptoUtil.getDecryptedString() ** ");
        try
        {
            // Only strings produced by getEncryptedString give meaningful results here, since each
            // of their characters carries the two bytes built there.
            unicodeByte = str.getBytes("UnicodeBigUnmarked");
        }
        catch(UnsupportedEncodingException ue)
        {
            DebugManager.debug(3,"CryptoUtil.getDecryptedString() : Failed during byte conversion"+ue.toString());
            throw new OvLicException(7995,ue.toString(),"CryptoUtil");
        }
        decoded = new byte[(unicodeByte.length / 2)];
        while(inptr < unicodeByte.length)
        {
            octet1 =(byte) unicodeByte[inptr];
            octet2 =(byte) unicodeByte[inptr + 1];
            // The byte casts keep only the low 8 bits of the rebuilt value. For example, the pair
            // 2 and -125 gives 128 + 127 = 255, which becomes -1 again.
            actual_char = (byte)((byte)(octet1 - CryptoUtil.KEY_OFFSET) * 128 + (byte)(octet2 - CryptoUtil.KEY_OFFSET2));
            if(actual_char < -128)
                actual_char = actual_char + 256;
            if(actual_char > 128)
                actual_char = actual_char - 256;
            decoded[outptr] = (byte)actual_char;
            inptr = inptr+2;
            outptr++;
        }
        String str1 = null;
        try
        {
            ChangeBytes dcryp = new ChangeBytes(CryptoUtil.COM_ENCR_KEY);
            // A new ChangeBytes with the same key restarts the same key stream, so subtracting it
            // yields the UTF-16 bytes that existed before encryption.
            outByte = dcryp.getDecryptedBytes(decoded);
            str1 = new String(outByte,"UnicodeBig");
        }
        catch(OvLicException x)
        {
            throw x;
        }
        catch(UnsupportedEncodingException ue)
        {
            DebugManager.debug(3,"CryptoUtil.getDecryptedString() : Failed during Decryption :"+ue.toString());
            throw new OvLicException(7995,ue.toString(),"CryptoUtil");
        }
        DebugManager.debug(3,"** Exit CryptoUtil.getDecryptedString() ** ");
        return str1;
    }
    /*
     * This method is used to get the String with only those chars that are present in the  STR_CHAR_SET.
     */
    private static String cryptTrim(String strValue) throws StringIndexOutOfBoundsException {
        char nChar;
        String strTrim = "";
        DebugManager.debug(3,"FileNameEncrypt : Enter cryptTrim(String) ");
        for (int i = 0; i < strValue.length(); ++i) {
            // Keeps, in their original order, only the characters found in the set and drops NUL
            // and everything else; for example, "a-b" becomes "ab".
            if ((nChar=strValue.charAt(i)) != 0) {
                if ((CryptoUtil.STR_CHAR_SET).indexOf(nChar) != -1)
                    strTrim += strValue.charAt(i);
            }
        }
        DebugManager.debug(3,"FileNameEncrypt : Exit cryptTrim(String) ");
        return strTrim;

    }
}
