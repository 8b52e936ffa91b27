/*
 * Static debug and warn calls forward to the LogDelegate held by the single INSTANCE.
 */
package galbetor;

public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    /**
     * Null until assigned; while null, messages are silently discarded.
     */
    public LogDelegate logger;

    public static void debug(String str, Object... objArr) {
        LogDelegate mLogger = INSTANCE.logger;
        if (mLogger != null) {
            mLogger.d(str, objArr);
        }
    }

    public static void warn(String str, Object... objArr) {
        LogDelegate mLogger = INSTANCE.logger;
        if (mLogger != null) {
            mLogger.w(str, objArr);
        }
    }
}
