/*
 * Holds one public static int, SDK_ID, starting at 1001; since it is not final, any code can
 * reassign it.
 */
package com.lanbelor.ads;

public class AdSdkConstants {
    public static int SDK_ID = 1001;
}
