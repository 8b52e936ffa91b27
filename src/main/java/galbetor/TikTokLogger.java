/*
 * Writes to Android's log under a fixed tag, but only when the configured level allows INFO
 * output.
 */
package galbetor;

import android.util.Log;

import com.tiktok.TikTokBusinessSdk;

public class TikTokLogger {

    private final String tag;
    public final TikTokBusinessSdk.LogLevel level;

    public TikTokLogger(String tag, TikTokBusinessSdk.LogLevel level) {
        this.tag = tag;
        this.level = level;
    }

    private String formatMessage(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return (args.length == 0) ? msg : String.format(msg, args);
    }

    private boolean isLoggable(TikTokBusinessSdk.LogLevel logLevel) {
        // A call logs when the configured level's ordinal is at least that of the required level,
        // so enum constants declared later allow more output.
        return (this.level.ordinal() >= logLevel.ordinal());
    }

    public void error(Throwable t, String message, Object... args) {
        if (isLoggable(TikTokBusinessSdk.LogLevel.INFO)) {
            Log.e(this.tag, formatMessage(message, args), t);
        }
    }

    public void logLong(String strInfo, Object... args) {
        if (isLoggable(TikTokBusinessSdk.LogLevel.INFO)) {
            String message = formatMessage(strInfo, args);
            // Messages longer than 1000 characters are logged in 1000-character chunks through
            // recursion; for example, 2500 characters log as 1000, 1000 and 500. The remainder
            // goes through formatMessage with no arguments, so a chunk is never passed to
            // String.format again.
            if (message.length() > 1000) {
                Log.i(this.tag, message.substring(0, 1000));
                logLong(message.substring(1000));
            } else {
                Log.i(this.tag, message);
            }
        }

    }
}
