/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, either all 32 characters or a
 * 16-character middle slice; any exception, including one from a null input, gives an empty string
 * instead of propagating.
 */
package com.renrafen.lib.search.core.impl.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util
{
    /**
     * md5 16 bit
     */
    public static final int MD5_16 = 1;
    /**
     * md5 32 bit
     */
    public static final int MD5_32 = 0;
    
    public static String MD5(String str,int type)
    {
        MessageDigest md5;
        try
        {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] m=md5.digest();

            StringBuilder sb = new StringBuilder();
            // convert byte to  int
            for (int i = 0; i < m.length; i++)
            {
                // Java bytes are signed, so a value such as -1 becomes 255 before formatting, and
                // values below 16 get a leading zero so each byte always takes exactly two hex
                // digits.
                int b = m[i];
                if(b < 0)
                    b += 256;
                if (b < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(b));
            }
            String resultString = sb.toString();

            if(type != MD5_32)
            {
                if(MD5_16 == type)
                {
                    // Keeps hex characters 8 to 23, the middle 16 of the 32.
                    resultString = sb.toString().substring(8, 24); // md5 of 16 bit
                }
            }

            return resultString;
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return "";
        }
        catch(Exception e) {
            return "";
        }
    }
}
