package com.dorroto.sdk.amberadsdk.utils;

import android.util.Log;

/**
 * Log of the ad SDK under one tag; verbose and debug lines only while debug logging is on.
 */
public final class AmberAdLog {
    private static final String TAG = "AmberAdSdk";
    private static volatile boolean sDebug = false;

    private AmberAdLog() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void v(String msg) {
        if (sDebug) Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (sDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
