/*
 * Builds one string from its arguments, each followed by " ==> "; null or empty input returns at
 * once.
 */
package com.renrafen.lib.applive.util;

public class LiveLog {

    private static final String TAG = "LiveServiceLog";

    public static void log(String... message) {
        if (message == null || message.length == 0) {
            return;
        }
        StringBuilder log = new StringBuilder();
        for (String string : message) {
            log.append(string).append(" ==> ");
        }
        log.toString();
    }
}
