package galbetor;

import android.util.Log;

import coil.util.Logger;

public abstract class LogUtils {
    // 6 is the error priority.
    public static final void logError(Logger logSink, String tag, Throwable th) {
        // Logs only when the sink's level is at most the error priority.
        if (logSink.getLevel() <= 6) {
            logSink.log(tag, 6, null, th);
        }
    }

    /** A debug line of the playlist helpers (M3u8Utils2). */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** A warning line of the playlist helpers (M3u8Utils2). */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
