/*
 * Holds a public static default code that starts at 1001.
 */
package com.lanbelor.ads;

public class SdkConstants {

    public static int defaultCode = 1001;

}
