/*
 * Routes logging calls through a java.util.logging Logger into Android Logcat under the tag
 * AmberAd. The static initializer detaches the logger from parent handlers and sets its level to
 * OFF, so nothing is printed until setLevel lowers the level. The one-word methods forward to the
 * matching log* method with a null throwable. LogcatHandler maps each record's level to a Logcat
 * priority and appends the stack trace when a throwable is attached.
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

public abstract class AdLogger {
    
    private static final Logger logger;
    
    private static final LogcatHandler logHandler;

    public static void config(String s) {
        logConfig(s, null);
    }


    public static void debug(String s) {
        logDebug(s, null);
    }


    /**
     * Adds the handler only when no equal handler is already attached, so attaching twice does not
     * print each message twice.
     */
    private static void attachHandler(Logger logger, Handler handler) {
        Handler[] ahandler = logger.getHandlers();
        int k = ahandler.length;
        for (int i = 0; i < k; i++) {
            if (ahandler[i].equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }

    public static void info(String s) {
        logInfo(s, null);
    }

    public static void logConfig(String s, Throwable throwable) {
        logger.log(Level.CONFIG, s, throwable);
    }

    public static void logDebug(String s, Throwable throwable) {
        logger.log(Level.FINE, s, throwable);
    }


    public static void logInfo(String s, Throwable throwable) {
        logger.log(Level.INFO, s, throwable);
    }

    public static void logSevere(String s, Throwable throwable) {
        logger.log(Level.SEVERE, s, throwable);
    }

    public static void logWarning(String s, Throwable throwable) {
        logger.log(Level.WARNING, s, throwable);
    }


    public static void severe(String s) {
        logSevere(s, null);
    }

    public static void setLevel(Level level) {
        logger.setLevel(level);
    }

    public static void warn(String s) {
        warning(s);
    }

    public static void warning(String s) {
        logWarning(s, null);
    }

    static {
        logger = Logger.getLogger("com.renrafen.sdk.ad");
        logHandler = new LogcatHandler();
        logger.setUseParentHandlers(false);
        // Logging starts fully disabled; a caller must lower the level, for example with
        // setLevel(Level.FINE), before any record reaches the handler.
        logger.setLevel(Level.OFF);
        // The handler accepts FINE and above, so FINER and FINEST records are dropped even when
        // the logger's level lets them through.
        logHandler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, logHandler);
    }

    private static final class LogcatHandler extends Handler {

        private static final Map levelMap = new HashMap(7);

        public void close() {
        }

        public void flush() {
        }

        public void publish(LogRecord logrecord) {
            if (!isLoggable(logrecord)) {
                return;
            }
            // A level missing from the map falls back to priority 2, the verbose Logcat priority.
            int priority = 2;
            if (levelMap.containsKey(logrecord.getLevel())) {
                priority = ((Integer) levelMap.get(logrecord.getLevel())).intValue();
            }
            // The message is used as is, without parameter formatting; a null message prints as
            // the text null.
            String s = (new StringBuilder()).append(logrecord.getMessage()).append("\n").toString();
            Throwable throwable = logrecord.getThrown();
            if (throwable != null) {
                s = (new StringBuilder()).append(s).append(Log.getStackTraceString(throwable)).toString();
            }
            Log.println(priority, "AmberAd", s);
        }

        static {
            // The three finest levels map to verbose (2), and CONFIG, INFO, WARNING and SEVERE map
            // to the Logcat debug, info, warn and error priorities (3 to 6).
            byte byte0 = 2;
            levelMap.put(Level.FINEST, Integer.valueOf(byte0));
            levelMap.put(Level.FINER, Integer.valueOf(byte0));
            levelMap.put(Level.FINE, Integer.valueOf(byte0));
            levelMap.put(Level.CONFIG, Integer.valueOf(3));
            levelMap.put(Level.INFO, Integer.valueOf(4));
            levelMap.put(Level.WARNING, Integer.valueOf(5));
            levelMap.put(Level.SEVERE, Integer.valueOf(6));
        }

    }
}
