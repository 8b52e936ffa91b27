package galbetor;

import android.util.Log;

import com.lanbelor.ads.AmberAdSdk;

public abstract class BidLog
{
    /**
     * Read once when the class loads, so later changes to the test-ad setting have no effect here.
     */
    private static boolean debug;
    
    public static void logLong(final String s, final String s2) {
        if (!BidLog.debug) {
            return;
        }
        // Strings of 4000 characters or fewer are logged whole.
        if (s2.length() <= 4000) {
            Log.e(s, s2);
            return;
        }
        printChunked(s, s2);
    }
    
    public static void logError(final String s, final String s2) {
        if (!BidLog.debug) {
            return;
        }
        Log.e(s, s2);
    }
    
    public static void logErrorWithThrowable(final String s, final String s2, final Throwable t) {
        if (!BidLog.debug) {
            return;
        }
        Log.e(s, s2, t);
    }
    
    private static void printChunked(final String s, final String s2) {
        final int n = 4000;
        // Example: 9000 characters give 3 chunks, covering 0 to 4000, 4000 to 8000 and 8000 to
        // 9000.
        final int n2 = s2.length() / n + 1;
        for (int i = 1; i <= n2; ++i) {
            final int n3 = (i - 1) * n;
            final int n4 = n3 + n;
            if (n4 < s2.length()) {
                Log.e(s + " " + i + "/" + n2, s2.substring(n3, n4));
            }
            else {
                Log.e(s + " " + i + "/" + n2, s2.substring(n3, s2.length()));
            }
        }
    }
    
    static {
        BidLog.debug = AmberAdSdk.getInstance().isTestAd();
    }
}
