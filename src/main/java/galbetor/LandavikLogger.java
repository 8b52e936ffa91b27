/*
 * Routes the library's log calls through a java.util.logging Logger into Android logcat. The
 * static block sets the logger to Level.OFF and the logcat handler to FINE, then attaches the
 * handler once. With the logger at OFF, Logger.log discards every record before any handler runs,
 * so nothing reaches logcat unless that logger's level is raised. Once it is raised, FINE through
 * SEVERE records are printed under a fixed tag. The public methods are wrappers at CONFIG, FINE
 * and WARNING.
 */
package galbetor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LandavikLogger {
    private static final LogcatHandler LOGCAT_HANDLER = new LogcatHandler();
    private static final Logger LOGGER = Logger.getLogger("com.renrafen.avazusdk");

    // Forwards java.util.logging records to logcat with a matching priority.
    private static final class LogcatHandler extends Handler {
        /**
         * Maps each java.util.logging level to an android.util.Log priority: 2 VERBOSE, 3 DEBUG, 4
         * INFO, 5 WARN and 6 ERROR.
         */
        private static final Map<Level, Integer> LEVEL_PRIORITIES = new HashMap(7);

        static {
            Map map = LEVEL_PRIORITIES;
            Integer valueOf = Integer.valueOf(2);
            map.put(Level.FINEST, valueOf);
            LEVEL_PRIORITIES.put(Level.FINER, valueOf);
            LEVEL_PRIORITIES.put(Level.FINE, valueOf);
            LEVEL_PRIORITIES.put(Level.CONFIG, Integer.valueOf(3));
            LEVEL_PRIORITIES.put(Level.INFO, Integer.valueOf(4));
            LEVEL_PRIORITIES.put(Level.WARNING, Integer.valueOf(5));
            LEVEL_PRIORITIES.put(Level.SEVERE, Integer.valueOf(6));
        }

        @Override
        public void close() {
        }

        @Override
        public void flush() {
        }

        @Override
        public void publish(LogRecord logRecord) {
            // The handler level FINE drops FINER and FINEST records here, even though the map
            // lists them.
            if (isLoggable(logRecord)) {
                Map map = LEVEL_PRIORITIES;
                // Levels missing from the map, such as ALL or a custom Level, fall back to 2; a
                // WARNING record gets 5.
                int intValue = map.containsKey(logRecord.getLevel()) ? ((Integer) map.get(logRecord.getLevel())).intValue() : 2;
                String str = "LandavikSdk";
                String str2 = logRecord.getMessage() + "\n";
                Throwable thrown = logRecord.getThrown();
                if (thrown != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str2);
                    sb.append(Log.getStackTraceString(thrown));
                    str2 = sb.toString();
                }
                Log.println(intValue, str, str2);
            }
        }
    }

    static {
        Logger logger = LOGGER;
        // Keeps records from also reaching the root logger's handlers, which would print them a
        // second time.
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.OFF);
        LOGCAT_HANDLER.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, LOGCAT_HANDLER);
    }

    private static void attachHandler(@NonNull Logger logger, @NonNull Handler handler) {
        // Handler does not override equals, so this is an identity check that keeps the same
        // handler from being attached twice.
        for (Handler existing : logger.getHandlers()) {
            if (existing.equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }

    public static void logConfig(String str) {
        logConfig(str, null);
    }

    public static void logConfig(String str, Throwable th) {
        LOGGER.log(Level.CONFIG, str, th);
    }

    public static void logFine(String str) {
        logFine(str, null);
    }

    public static void logWarning(String str) {
        logWarning(str, null);
    }

    public static void logFine(String str, Throwable th) {
        LOGGER.log(Level.FINE, str, th);
    }

    public static void logWarning(String str, Throwable th) {
        LOGGER.log(Level.WARNING, str, th);
    }
}
