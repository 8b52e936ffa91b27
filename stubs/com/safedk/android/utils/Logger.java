// Stand-in for SafeDK's instrumentation logger (com.safedk.android.utils.Logger), which no registry serves.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {}

    public static void d(String msg) {}
}
