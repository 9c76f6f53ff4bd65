/*
 * Encodes text for the debug log and reverses that encoding. getEncryptedString takes the UTF-16BE
 * bytes of the text and transforms them with ChangeBytes keyed by COM_ENCR_KEY. It then spreads
 * each resulting byte over two bytes that together form one UTF-16 character. getDecryptedString
 * undoes these steps in reverse order. Both methods print encoding or ChangeBytes failures to
 * standard error instead of throwing.
 */
package com.hp.ov.lic.server.debug;

import com.hp.ov.lic.server.util.ChangeBytes;
import com.hp.ov.lic.sm.OvLicException;

import java.io.UnsupportedEncodingException;

public class Encrypt {
    /**
     * Both methods build ChangeBytes with this same key, which decoding needs in order to undo
     * encoding.
     */
    private static String COM_ENCR_KEY = "AutoInst";
    /**
     * Added to the high and low parts of each byte and subtracted again when decoding, so the two
     * methods must use the same values.
     */
    private static byte KEY_OFFSET = 1;
    private static byte KEY_OFFSET2 = 4;

    public static String getEncryptedString(String strNativeStringFromServlet) {
        byte[] bStrEncry = null;
        String strEncryString = null;

        int intChar = 0;
        byte[] bStrDecry = null;
        double dbNewChar = 0;
        double dbNewChar2 = 0;

        try {
            // always get the bytes with "UnicodeBigUnmarked"
            // "UnicodeBigUnmarked" =="UTF-16BE"
            bStrDecry = strNativeStringFromServlet.getBytes("UnicodeBigUnmarked");

            ChangeBytes cb = new ChangeBytes(COM_ENCR_KEY);
            bStrEncry = cb.getEncryptedBytes(bStrDecry);
        } catch (OvLicException ove) {
            System.err.println("Not able to debug : " + ove);
        } catch (UnsupportedEncodingException une) {
            System.err.println("Not able to debug : " + une);
        }

        byte bCha = 0;
        byte bCha2 = 0;
        byte[] bMyDecry = new byte[2 * bStrEncry.length];
        int intInxPos2 = 0;

        for (intChar = 0; intChar < bStrEncry.length; ++intChar) {
            // get unsigned value (zero is mapped to 256)
            if (bStrEncry[intChar] > 0) {
                dbNewChar = (double) bStrEncry[intChar];
            } else {
                dbNewChar = ((double) bStrEncry[intChar]) + 0x100;
            }

            // split the value into a high and a low byte
            dbNewChar2 = (dbNewChar % 128) + KEY_OFFSET2;
            // For a transformed byte 0xC8 the unsigned value is 200: the low part is 200 % 128 + 4
            // = 76 and the high part is floor(200 / 128) + 1 = 2, giving the pair 2, 76.
            dbNewChar = ((double) Math.floor(dbNewChar / 128.0)) + KEY_OFFSET;

            // The high byte is always 1 to 3 and the low byte 4 to 131, so each pair is a UTF-16
            // code unit from 0x0104 to at most 0x0383. None of them is a surrogate or a byte-order
            // mark, which keeps the string unchanged through the later UTF-16 round trip.
            bCha = (byte) dbNewChar;
            bCha2 = (byte) dbNewChar2;
            bMyDecry[intInxPos2++] = bCha;
            bMyDecry[intInxPos2++] = bCha2;
        }

        try {
            // always build the string with "UnicodeBig"
            strEncryString = new String(bMyDecry, "UnicodeBig");
        } catch (UnsupportedEncodingException une) {
            System.err.println("Not able to debug : " + une);
        }

        return strEncryString;
    }

    public static String getDecryptedString(String strEncryptedStringFromServlet) {
        byte[] bOrginalBytes = null;
        byte[] bDecrptedBytes = null;
        byte bCha = 0;
        byte bCha2 = 0;
        int intInxPos2 = 0;
        int intS = 0;
        String strDecrString = null;

        try {
            // always get the bytes with "UnicodeBigUnmarked"
            // "UnicodeBigUnmarked" =="UTF-16BE"
            bOrginalBytes = strEncryptedStringFromServlet.getBytes("UnicodeBigUnmarked"); // convert to bytes

        } catch (UnsupportedEncodingException une) {
            System.err.println("Not able to debug : " + une);
        }

        // Each two-byte code unit yields one byte, the inverse of the split made when encoding.
        byte[] bMyBytes = new byte[bOrginalBytes.length / 2];

        // The step of two relies on UTF-16 always producing an even byte count.
        for (; intS < bOrginalBytes.length; intS = intS + 2) {
            bCha = (byte) bOrginalBytes[intS];
            bCha2 = (byte) bOrginalBytes[intS + 1];

            byte bNowchar;
            bCha = (byte) (bCha - KEY_OFFSET);
            bCha2 = (byte) (bCha2 - KEY_OFFSET2);
            // The pair 2, 76 gives (2 - 1) * 128 + (76 - 4) = 200, which the byte cast stores as
            // -56, the original 0xC8; the pair 3, 4 made from a zero byte gives 256, which casts
            // back to 0.
            bNowchar = (byte) (bCha * 128 + bCha2);

            if (bNowchar < -128) {
                bNowchar += 256;
            }

            if (bNowchar > 128) {
                bNowchar = (byte)(bNowchar - 256);
            }

            bMyBytes[intInxPos2++] = bNowchar;
        }

        try {
            // The bytes are read as UnicodeBig although encoding took them as UnicodeBigUnmarked;
            // without a byte-order mark, both read big-endian.
            ChangeBytes cb = new ChangeBytes(COM_ENCR_KEY);
            bDecrptedBytes = cb.getDecryptedBytes(bMyBytes);
            strDecrString = new String(bDecrptedBytes, "UnicodeBig");
        } catch (OvLicException e) {
            System.err.println("Not able to debug : " + e);
        } catch (UnsupportedEncodingException e) {
            System.err.println("Not able to debug : " + e);
        }

        // Stays null when ChangeBytes or the charset lookup throws.
        return strDecrString;
    }
}
