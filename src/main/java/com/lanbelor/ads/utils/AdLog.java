/*
 * Sends the library's log calls through a java.util.logging Logger to Android Logcat under a
 * single tag. The logger starts at Level.OFF, so nothing prints until setLevel lowers it. A
 * message that passes the logger must also pass the handler's FINE threshold. Each public method
 * maps to one level, from debug at FINE to error at SEVERE.
 */
package com.lanbelor.ads.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class AdLog {

    private static final Logger logger;
    private static final LogcatHandler handler;

    static {
        logger = Logger.getLogger("com.renrafen.sdk.ad");
        // Without parent handlers, records reach only the Logcat handler and not the root logger's
        // handlers.
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.OFF);
        handler = new LogcatHandler();
        handler.setLevel(Level.FINE);

        LogManager.getLogManager().addLogger(AdLog.logger);
        attachHandler(AdLog.logger, AdLog.handler);
    }

    public static void debug(String msg) {
        debug(msg, null);
    }

    /**
     * Skips the add when an equal handler is already attached, so repeated setup never prints a
     * message twice.
     */
    private static void attachHandler(@NonNull Logger logger, @NonNull Handler handler) {
        Handler[] handlers = logger.getHandlers();
        for (Handler h : handlers) {
            if (h.equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }

    public static void config(String msg) {
        config(msg, null);
    }

    /**
     * Example: setLevel(Level.CONFIG) lets config, info, warning and error through, while debug at
     * FINE is still dropped by the logger. FINER and FINEST never print, because the handler stops
     * below FINE.
     */
    public static void setLevel(Level level) {
        logger.setLevel(level);
    }

    public static void error(String msg) {
        error(msg, null);
    }

    public static void info(String msg) {
        info(msg, null);
    }

    public static void warning(String msg) {
        warning(msg, null);
    }

    public static void info(String msg, Throwable tr) {
        logger.log(Level.INFO, msg, tr);
    }

    public static void error(String msg, Throwable tr) {
        logger.log(Level.SEVERE, msg, tr);
    }

    public static void config(String msg, Throwable tr) {
        logger.log(Level.CONFIG, msg, tr);
    }

    public static void debug(String msg, Throwable tr) {
        logger.log(Level.FINE, msg, tr);
    }

    public static void warning(String msg, Throwable tr) {
        logger.log(Level.WARNING, msg, tr);
    }

    /**
     * Converts each record to one Logcat line. FINEST, FINER and FINE map to VERBOSE, CONFIG to
     * DEBUG, and INFO, WARNING and SEVERE to INFO, WARN and ERROR.
     */
    private static final class LogcatHandler extends Handler {

        private final static Map<Level, Integer> levelPriorities =
                new HashMap<>(7);

        static {
            levelPriorities.put(Level.FINEST, Log.VERBOSE);
            levelPriorities.put(Level.FINER, Log.VERBOSE);
            levelPriorities.put(Level.FINE, Log.VERBOSE);
            levelPriorities.put(Level.CONFIG, Log.DEBUG);
            levelPriorities.put(Level.INFO, Log.INFO);
            levelPriorities.put(Level.WARNING, Log.WARN);
            levelPriorities.put(Level.SEVERE, Log.ERROR);
        }

        @Override
        public void close() {
        }

        @Override
        public void flush() {
        }

        @Override
        public void publish(LogRecord record) {
            // isLoggable applies the handler's FINE level and any filter set on the handler.
            if (!isLoggable(record))
                return;

            // Levels outside the map, such as custom ones, fall back to VERBOSE.
            int priority = levelPriorities.containsKey(record.getLevel())
                    ? levelPriorities.get(record.getLevel()) : Log.VERBOSE;
            StringBuilder sb = new StringBuilder();
            // A null message prints as the text "null". A thrown exception adds its stack trace
            // after the newline.
            sb.append(record.getMessage()).append('\n');
            Throwable t = record.getThrown();
            if (t != null) {
                sb.append(Log.getStackTraceString(t));
            }
            Log.println(priority, "ExampleAd", sb.toString());
        }
    }
}
