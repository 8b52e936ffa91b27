/*
 * Sets up, once when the class loads, a java.util.logging Logger under the SDK's logger name. The
 * logger is cut off from parent handlers and gets one handler that prints to Android logcat. The
 * static log methods pass a message and optional Throwable to it at CONFIG, FINE or WARNING. A
 * record reaches logcat only if it passes both the Logger level, set to OFF here, and the handler
 * level of FINE.
 */
package galbetor;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Configures the standard (JUL) Logger of the Landavik SDK and forwards its records to logcat.
 */

public abstract class LandavikLog {

    private static final Logger logger;
    /**
     * One shared handler instance, so attachHandler can recognise it and add it only once.
     */
    private static final LogcatHandler logcatHandler = new LogcatHandler();

    static {
        logger = Logger.getLogger("com.renrafen.avazusdk");

        // Without this, records would also go to the root logger's handlers and be printed twice.
        logger.setUseParentHandlers(false);
        // OFF makes the logger discard every record until its level is lowered elsewhere.
        logger.setLevel(Level.OFF);

        // At FINE, CONFIG and WARNING records pass the handler while FINER and FINEST are dropped.
        logcatHandler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, logcatHandler);
    }

    // Add handlers to the logger, if they are not added already.
    private static void attachHandler(Logger logger, Handler handler) {
        Handler[] handlers = logger.getHandlers();
        for (Handler h : handlers) {
            // Handler does not override equals, so this is an identity check against the same
            // instance.
            if (h.equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }

    public static void logConfig(String msg) {
        logConfigWithThrowable(msg, null);
    }

    public static void logConfigWithThrowable(String msg, Throwable error) {
        logger.log(Level.CONFIG, msg, error);
    }

    public static void logFine(String msg) {
        logFineWithThrowable(msg, null);
    }

    public static void logWarning(String msg) {
        logWarningWithThrowable(msg, null);
    }

    public static void logFineWithThrowable(String msg, Throwable error) {
        logger.log(Level.FINE, msg, error);
    }

    public static void logWarningWithThrowable(String msg, Throwable error) {
        logger.log(Level.WARNING, msg, error);
    }

    private static final class LogcatHandler extends Handler {
        /**
         * Maps each java.util.logging Level to an android.util.Log priority; raw types hold Level
         * keys and Integer values.
         */
        private static final Map levelPriorities = new HashMap(7);

        LogcatHandler() {
        }

        public void flush() {
        }

        public void close() {
        }

        public void publish(LogRecord record) {
            if (this.isLoggable(record)) {
                // 2 is Log.VERBOSE, used for levels missing from the map such as Level.ALL.
                int priority = 2;
                if (levelPriorities.containsKey(record.getLevel())) {
                    priority = (Integer) levelPriorities.get(record.getLevel());
                }

                // getMessage returns the raw text; no Formatter runs, so {0}-style parameters stay
                // unsubstituted.
                String message = record.getMessage() + "\n";
                Throwable thrown = record.getThrown();
                if (thrown != null) {
                    // The stack trace follows the newline, so it starts on its own line.
                    message = message + Log.getStackTraceString(thrown);
                }

                Log.println(priority, "LandavikSdk", message);
            }
        }

        static {
            levelPriorities.put(Level.FINEST, 2);
            levelPriorities.put(Level.FINER, 2);
            levelPriorities.put(Level.FINE, 2);
            // CONFIG becomes DEBUG, and FINE and below become VERBOSE; WARNING, for example, is
            // printed at 5, Log.WARN.
            levelPriorities.put(Level.CONFIG, 3);
            levelPriorities.put(Level.INFO, 4);
            levelPriorities.put(Level.WARNING, 5);
            levelPriorities.put(Level.SEVERE, 6);
        }
    }
}
