package com.facebook.biddingkit.logging;

import android.util.Log;

/**
 * Logs an uncaught exception thrown on one of BiddingKit's own threads as an event, then hands it
 * on to the handler that was there before.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private static boolean sInstalled;

    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void initialize() {
        if (sInstalled) return;
        sInstalled = true;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (thread.getName().startsWith("BiddingKit")) {
            EventLog eventLog = new EventLog();
            eventLog.addException(Log.getStackTraceString(throwable));
            EventLogDatabaseAdapter.insertEntry(eventLog);
        }
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
