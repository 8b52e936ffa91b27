package galbetor;

import coil.util.Logger;

public abstract class LogUtils {
    // 6 is the error priority.
    public static final void logError(Logger logSink, String tag, Throwable th) {
        // Logs only when the sink's level is at most the error priority.
        if (logSink.getLevel() <= 6) {
            logSink.log(tag, 6, null, th);
        }
    }
}
