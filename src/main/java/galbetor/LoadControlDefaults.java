/*
 * Static method bodies that each take a zzkj first, alongside zzki parameters, a zzox or track
 * data. Most throw IllegalStateException with a message naming the method, so a caller reaching
 * one fails at once instead of getting a value; shouldContinuePreloading returns normally instead.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzbe;
import com.google.android.gms.internal.ads.zzds;
import com.google.android.gms.internal.ads.zzki;
import com.google.android.gms.internal.ads.zzkj;
import com.google.android.gms.internal.ads.zzox;
import com.google.android.gms.internal.ads.zzup;
import com.google.android.gms.internal.ads.zzwq;
import com.google.android.gms.internal.ads.zzyf;

public abstract class LoadControlDefaults {
    public static boolean isLoadingMediaItem(zzkj loadControl, zzki parameters) {
        zzbe timeline = parameters.zzb;
        throw null;
    }

    public static boolean isLoadingSegment(zzkj loadControl, zzki parameters) {
        long value = parameters.zzd;
        throw null;
    }

    public static long getBackBufferDurationUs(zzkj loadControl, zzox playerId) {
        throw new IllegalStateException("getBackBufferDurationUs not implemented");
    }

    public static void onReleased(zzkj loadControl, zzox playerId) {
        throw new IllegalStateException("onReleased not implemented");
    }

    public static void onStopped(zzkj loadControl, zzox playerId) {
        throw new IllegalStateException("onStopped not implemented");
    }

    /**
     * Throws before reading trackGroups or trackSelections, so their contents make no difference.
     */
    public static void onTracksSelected(zzkj loadControl, zzki parameters, zzwq trackGroups, zzyf[] trackSelections) {
        throw new IllegalStateException("onTracksSelected not implemented");
    }

    public static boolean retainBackBufferFromKeyframe(zzkj loadControl, zzox playerId) {
        throw new IllegalStateException("retainBackBufferFromKeyframe not implemented");
    }

    /**
     * Ignores timeline, period and the long argument: it passes the tag "LoadControl" and a
     * message to zzds.zzc, then answers false each time.
     */
    public static boolean shouldContinuePreloading(zzkj loadControl, zzbe timeline, zzup periodId, long j) {
        zzds.zzc("LoadControl", "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    public static void onPrepared(zzkj loadControl, zzox playerId) {
        throw new IllegalStateException("onPrepared not implemented");
    }
}
