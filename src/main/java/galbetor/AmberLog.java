/*
 * Writes error-level Android log messages only when the ad SDK reports test mode. Messages longer
 * than 4000 characters are split into numbered chunks, so no single log call exceeds that size.
 */
package galbetor;

import android.util.Log;

import com.lanbelor.ads.AmberAdSdk;

public class AmberLog {
    /**
     * Read once when the class loads and never reassigned, so later changes to the SDK's test flag
     * are not picked up.
     */
    private static boolean testMode = AmberAdSdk.getInstance().isTestAd();
    public static void logLongMessage(String tag,String log) {
        int maxLogSize = 4000;
        if(testMode){
            if (log.length() > maxLogSize) {
                splitAndLog(tag,log);
            } else {
                Log.e(tag,log);
            }
        }
    }
    public static void logError(String tag,String log) {
        if(testMode){
            Log.e(tag,log);
        }
    }
    public static void logErrorWithThrowable(String tag, String log,Throwable exception) {
        if(testMode){
            Log.e(tag,log,exception);
        }
    }
    private static void splitAndLog(String tag,String log) {
        int maxLogSize = 4000;
        // Example: a 9000-character log gives 9000/4000+1 = 3 parts, tagged "1/3" to "3/3" and
        // covering characters 0–4000, 4000–8000 and 8000–9000.
        int totalParts = (log.length() / maxLogSize) + 1;

        for (int i = 1; i <= totalParts; i++) {
            String tmpTag = tag+" "+i+"/"+totalParts;
            int start = (i - 1) * maxLogSize;
            int end = Math.min(start + maxLogSize, log.length());
            String logPart = log.substring(start, end);
            Log.e(tmpTag,logPart);
        }
    }
}
