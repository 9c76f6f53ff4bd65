package com.hp.ov.lic.server.util;

import com.hp.ov.lic.sm.OvLicException;

import java.io.UnsupportedEncodingException;

public class ChangeBytes
{

    /*
     * This class encrypts and decrypts byte arrays. The bytes are passed to passThroughRotars() together with the key string; the transformed byte array is returned to the calling method.
     */


    //Sub-Section 1:  D E C L A R A T I O N   S E C T I O N

    private String strKey;
    private static int[]  OVfirst_offset =
    {
        -103, -26, 123, -1, -81, 16, 2, 21, -62, -53, -59, -7, 29, -105, -25,
        101, 53, 19, -1, 1, -87, 74, 115, -112, -6, -61, -113, -35, 10,
        71, 104, 99, 86, 112, -65, -13, -10, -28, -42, -71, -56, -58, -109, -114, -31,
        18, -54, 69, 124, 20, -75, 90, -88, -39, -66, 87, 30, -110, -73,
        65, -86, -92, 58, 83, 79, 5, 77, -51, 12, -127, -45, 13,
        120, 114, 121, 92, 126, -67, -72, 49, -78, -91, 46, -33, 59,
        84, -22, -125, -120, 9, -15, 4, 28, 103, -102, 23, -20, 34,
        33, 35, 98, 68, 105, 42, -77, -5, -89, -128, -118, -117, -63,
        75, -74, -30, 66, -47, -107, 3, -50, 113, -12, -69, 32, -94,
        -32, -44, 95, -126, 63, -4, 117, -27, 110, -100, -80, -121, -104,
        25, 26, 111, 24, -17, 82, 7, 88, 17, 44, -37, 81, 56,
        -40, 102, 78, 22, 37, 48, -21, 116, -79, -84, 61, -38, 57,
        15, 72, -95, 39, 107, 119, 125, -43, -57, -111, -82, 55, 40,
        64, -8, 51, 60, 43, -46, 45, -93, -90, 41, 73, -49, 96,
        -41, 50, -108, 97, 31, 106, -2, 122, -3, -34, 109, 62, -18,
        52, -14, -52, 108, -98, -29, 80, -16, 36, -23, -101, 118, -60,
        76, -99, -106, 91, -48, -85, 89, -124, 8, 100, -11, -76, -97,
        -19, 11, -70, 6, 38, -115, 94, 54, 47, -64, 70, -68, -119,
        67, -9, -36, -116, 85, -96, 127, 27, 93, -55, -123, -24, -83,
        14, -122
    };

    private static int[] OVsecond_offset =
    {
        95, -119, -8, 5, 81, -20, 56, -13, -68, -24, -99, 44, 125,
        -107, 105, -39, -58, 89, -60, -30, -17, -67, 106, 41, -1, 13,
        18, -1, -79, -94, -111, -6, 78, 20, -45, -100, 38, -50, 6,
        35, -36, 3, 54, 30, -91, 55, 9, 72, 87, -65, -48,
        49, -127, -63, -40, -73, 50, -95, -120, -106, 64, 71, -80, -86,
        -21, 80, -125, -4, 83, -52, -35, -84, 107, -109, 118, -96, 36,
        -26, -98, 47, -43, -87, 108, 88, 113, -47, 53, -71, 27, 102,
        -69, -77, 14, 84, 48, 39, 127, -89, 120, -11, 73, 31, -38,
        60, 70, -122, -41, -51, -102, -42, 109, 103, -9, -101, -64, -90,
        -57, 126, -7, -5, -49, -105, -70, 69, -93, 34, 26, 58, 4,
        -118, 77, -97, -115, 92, 21, -44, -81, 33, -108, -32, 117, -61,
        -74, 23, -88, 29, 57, -121, -14, -82, -72, -110, -29, 85, 43,
        -2, -12, 90, -113, 110, -112, 86, -92, -3, 94, -116, 45, 66,
        -16, 68, -54, 37, 104, -103, 99, -62, -85, 59, 112, 76, 123,
        1, -22, 91, -128, -104, 63, -78, -126, -123, 25, -46, -59, 82,
        119, 96, -114, -66, 111, -33, 61, 2, 16, -56, 98, 40, 11,
        -34, -117, -124, -18, -83, 7, 74, 75, 114, 115, 62, 101, 121,
        19, -37, 51, -15, 42, -76, -27, 10, 32, 122, -25, -75, 79,
        124, 8, -10, 65, -28, 97, 52, 116, -31, -53, 12, 22, -55,
        17, 24, 67, 15, 46, 93, -23, -19, 100, 28
    };


    //Sub-Section 2:  C O N S T R U C T O R S

    /**
     * This method is a Constructor. Key is strKey and we should set strKey as the key string that has been passed to it.
     */
    public ChangeBytes(String strKey)
    {
        this.strKey =strKey;
    }

    private ChangeBytes()
    {

    }

    //Sub-Section 3:  M E T H O D   S E C T I O N

    /**
     * This method return encrypted bytes of input byte.
     */
    public byte[] getEncryptedBytes(byte[] inputByte) throws OvLicException
    {
        return passThroughRotars(inputByte,false);
    }

    /**
     * This method return decrypted bytes of input byte.
     */
    public  byte[] getDecryptedBytes(byte[] inputByte) throws OvLicException
    {
        return passThroughRotars(inputByte,true);
    }

    /**
     * This method do follows job:
     * 1. convert string key into bytes
     * 2. rotars bytes by int array, OVfirst_offset
     * 3. rotars input bytes by int array,OVsecond_offset
     */
    private byte[] passThroughRotars(byte[] inputByte,boolean isDecrypt) throws OvLicException
    {
        byte[] strBytes = null;
        byte[] inByte = inputByte;
        byte[] retBytes=null;
        int objctr=0;
        int outctr=0;
        int secondRotctr=0;

        try
        {
            strBytes = strKey.getBytes("ASCII");
        }
        catch(UnsupportedEncodingException ue)
        {
            throw new OvLicException(7997,ue.toString(),"ChangeBytes");
        }

        secondRotctr = strBytes.length;
        while (outctr<inByte.length)
        {
            if(objctr==0)
            {
                for(int ctr3=0;ctr3<strBytes.length;ctr3++)
                {
                    int vByte = strBytes[ctr3];
                    int iArraypos = vByte+128;
                    byte vBytePos = (byte) OVfirst_offset[iArraypos];
                    strBytes[ctr3]= (byte) (strBytes[ctr3] + vBytePos);
                }
            }
            int second_order = strBytes[objctr]+128;
            second_order = second_order%256;
            byte SO = (byte) OVsecond_offset[second_order];
            if(isDecrypt)
            {
                inByte[outctr]= (byte) (inByte[outctr]-SO);
            }
            else
            {
                inByte[outctr]= (byte) (inByte[outctr] + SO);
            }
            outctr++;
            objctr++;
            objctr = objctr%secondRotctr;
        }
        retBytes = inByte;
        return retBytes;
    }

}
