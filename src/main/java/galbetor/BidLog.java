/*
 * Writes error-level Android log lines only when the ad SDK reports test-ad mode, which is read
 * once when the class loads. Messages longer than 4000 characters are split into numbered
 * 4000-character pieces, each logged under the tag plus an "i/n" suffix.
 */
package galbetor;

import android.util.Log;

import com.lanbelor.ads.AmberAdSdk;

public abstract class BidLog
{
    /**
     * Set only in the static initializer; while it is false, every public method returns without
     * logging.
     */
    private static boolean debug;
    
    public static void logLong(final String tag, final String message) {
        if (!BidLog.debug) {
            return;
        }
        // Strings of 4000 characters or fewer are logged whole.
        if (message.length() <= 4000) {
            Log.e(tag, message);
            return;
        }
        printChunked(tag, message);
    }
    
    public static void logError(final String tag, final String message) {
        if (!BidLog.debug) {
            return;
        }
        Log.e(tag, message);
    }
    
    public static void logErrorWithThrowable(final String tag, final String message, final Throwable tr) {
        if (!BidLog.debug) {
            return;
        }
        Log.e(tag, message, tr);
    }
    
    private static void printChunked(final String tag, final String message) {
        final int chunkSize = 4000;
        // Example: a 9000-character message gives 9000/4000+1 = 3 chunks, tagged 1/3, 2/3 and 3/3
        // and covering characters 0-4000, 4000-8000 and 8000-9000.
        final int chunkCount = message.length() / chunkSize + 1;
        for (int i = 1; i <= chunkCount; ++i) {
            final int start = (i - 1) * chunkSize;
            final int end = start + chunkSize;
            if (end < message.length()) {
                Log.e(tag + " " + i + "/" + chunkCount, message.substring(start, end));
            }
            else {
                Log.e(tag + " " + i + "/" + chunkCount, message.substring(start, message.length()));
            }
        }
    }
    
    static {
        // Evaluated once at class load, so a later change to the SDK's test-ad flag has no effect
        // on logging.
        BidLog.debug = AmberAdSdk.getInstance().isTestAd();
    }
}
