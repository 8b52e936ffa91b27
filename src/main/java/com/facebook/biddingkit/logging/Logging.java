/*
 * Sets up the logging module: initialize fills static environment data, starts the event
 * dispatcher for the given server URL, opens the event database and installs the crash handler, in
 * that order.
 */
package com.facebook.biddingkit.logging;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Main entry point for Loggging module. All initialization should occur in initialize() method.
 */

public class Logging {
    private static final String TAG = "Logging";
    private static boolean sDebugBuild;

    @SuppressLint("CatchGeneralException")
    public static void initialize(Context context, String appId, String appVersion, String loggingServerUrl) {
        // Any exception skips the remaining steps and is only logged, so the caller keeps running.
        try {
            BiddingStaticEnvironmentData.initialize(context, appId, appVersion);
            EventLogDispatcher.startDispatcher(new LoggingConfig(loggingServerUrl));
            EventLogDatabaseAdapter.initialize(context);
            CrashReportHandler.initialize();
        } catch (Exception e) {
            BkLog.e(TAG, "Failed to initialize", e);
        }
    }

    public synchronized static boolean isDebugBuild() {
        return sDebugBuild;
    }

    public synchronized static void setDebugBuild(boolean b) {
        sDebugBuild = b;
    }
}
