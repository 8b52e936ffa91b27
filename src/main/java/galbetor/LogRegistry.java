package galbetor;

/**
 * Holds the logger of the launcher process. Without one (release builds) messages are dropped.
 */
public final class LogRegistry {
    private static volatile MessageLogger sLogger;

    private LogRegistry() {
    }

    public static void setLogger(MessageLogger logger) {
        sLogger = logger;
    }

    public static void log(String tag, String message) {
        MessageLogger logger = sLogger;
        if (logger != null) {
            logger.log(tag, message);
        }
    }
}
