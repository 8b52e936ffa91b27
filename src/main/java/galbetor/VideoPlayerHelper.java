/*
 * Static helpers taking a zzll. getRetryDelay picks one of two fixed values from zzll's state
 * alone and never uses baseDelay or attempt.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzll;

public abstract class VideoPlayerHelper {
    public static long getRetryDelay(zzll zzll, long baseDelay, long attempt) {
        // Gives 1000000 only when zze() returns 1 and zzX() or zzY() is true; every other case
        // gives 10000.
        if (zzll.zze() == 1) {
            return (!zzll.zzX() && !zzll.zzY()) ? 10000 : 1000000;
        }
        return 10000;
    }

    public static void pause(zzll zzll) {
    }

    public static void play(zzll zzll) {
    }

    public static void setVolumes(zzll zzll, float f, float f2) {
    }
}
