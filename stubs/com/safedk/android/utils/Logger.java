// Stand-in for SafeDK's com.safedk.android.utils.Logger (the SafeDK SDK is not served by any registry):
// the app's instrumented code only calls Logger.d(...) with one or two strings; this prints them to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
