package galbetor;

import android.util.Log;

/**
 * Writes launcher log messages to logcat; installed in debug builds only.
 */
public class MessageLogger {
    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
