/*
 * Sends log calls to Android's Log only in debug builds. Every error call also records an EventLog
 * and saves it in the background, whatever the build type.
 */
package com.facebook.biddingkit.logging;

import android.util.Log;

public class BkLog {
    public static void d(String tag, String message) {
        if (Logging.isDebugBuild() && message.length() > 4000) {
            longDebugLog(tag, message);
        } else if (Logging.isDebugBuild()) {
            Log.d(tag, message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        Logging.isDebugBuild();
    }

    public static void e(String tag, String message) {
        EventLog eventLog = new EventLog();
        eventLog.addException(tag + ": " + message);
        eventLog.saveEvent();

        if (Logging.isDebugBuild()) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        EventLog eventLog = new EventLog();
        // The throwable text is appended straight after the message with no separator between
        // them.
        eventLog.addException(new StringBuilder().append(tag).append(": ").append(message)
                .append(EventLogUtils.throwableToString(throwable)).toString());
        eventLog.saveEvent();

        if (Logging.isDebugBuild()) {
            Log.e(tag, message, throwable);
        }
    }

    private static void longDebugLog(String tag, String message) {
        int msgLength = message.length();
        // For a 9000-character message this gives 9000 / 4000 + 1 = 3 chunks, covering 0–4000,
        // 4000–8000 and 8000–9000; Math.min keeps the last end inside the string.
        int numChunks = (msgLength / 4000) + 1;

        for (int i = 1; i <= numChunks; i++) {
            int chunkStart = (i - 1) * 4000;
            Log.d(tag, message.substring(chunkStart,
                    Math.min(chunkStart + 4000, msgLength)));
        }
    }
}
