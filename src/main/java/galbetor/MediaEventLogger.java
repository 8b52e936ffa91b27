/*
 * Collects static logging hooks for media playback, track selection, loading, format changes,
 * dropped frames, decoder setup, clock updates, position jumps and bandwidth estimates. Each body
 * is empty: no method reads its arguments, keeps state or calls anything else, so a call returns
 * at once with no effect. Callers can reach any hook in any order and as often as they like.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzat;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzba;
import com.google.android.gms.internal.ads.zzbu;
import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zzme;
import com.google.android.gms.internal.ads.zzmf;
import com.google.android.gms.internal.ads.zzmg;
import com.google.android.gms.internal.ads.zzu;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzul;

import java.io.IOException;

public abstract class MediaEventLogger {
    public static void logPlaybackEvent(
            zzmg eventTime, zzba playbackStatus, zzmf playbackState) {
        // Do nothing.
    }

    public static void logTrackSelected(
            zzmg eventTime, zzme mediaPeriodId, zzbu trackSelection) {
        // Do nothing.
    }

    public static void logLoadStarted(
            zzmg eventTime,
            zzme mediaPeriodId,
            zzu loadEventInfo,
            zzhs mediaLoadData) {
        // Do nothing.
    }

    public static void logUpstreamDiscarded(
            zzmg eventTime, zzme mediaPeriodId, zzul mediaLoadData) {
        // Do nothing.
    }

    /**
     * The IOException is neither rethrown nor inspected, and wasCanceled is ignored, so reporting
     * a failed load here does not change how the caller proceeds.
     */
    public static void logLoadError(final zzmg eventTime,
                                      final zzme mediaPeriodId,
                                      final zzug loadEventInfo,
                                      final zzul mediaLoadData,
                                      IOException error,
                                      boolean wasCanceled) {
        // Do nothing.
    }

    public static void logFormatChanged(
            zzmg eventTime,
            zzme mediaPeriodId,
            zzaz oldFormat,
            zzaz newFormat,
            int trackType) {
        // Do nothing.
    }

    public static void logLoadCompleted(
            zzmg eventTime,
            zzme mediaPeriodId,
            zzu loadEventInfo,
            zzhs mediaLoadData) {
        // Do nothing.
    }

    public static void logLoadCanceled(
            zzmg eventTime,
            zzme mediaPeriodId,
            zzhr loadEventInfo) {
        // Do nothing.
    }

    /**
     * elapsedMs is accepted but unused, so dropped-frame counts are not recorded.
     */
    public static void logDroppedFrames(final zzmg eventTime,
                                         final zzme mediaPeriodId,
                                         final int elapsedMs) {
        // Do nothing.
    }

    public static void logDecoderInit(
            zzmg eventTime,
            final zzme mediaPeriodId,
            final zzat decoderInfo) {
        // Do nothing.
    }

    public static void logMediaClockUpdated(final zzmg eventTime,
                                             final zzme mediaPeriodId,
                                             final Object clockTime,
                                             final long mediaTimeUs) {
        // Do nothing.
    }

    public static void logPositionDiscontinuity(
            zzmg eventTime, zzme mediaPeriodId, int reason,
            long positionDurationMs) {
        // Do nothing.
    }

    /**
     * All three bandwidth figures are discarded, and no estimate is kept between calls.
     */
    public static void logBandwidthUpdated(
            zzmg eventTime, zzme mediaPeriodId, int totalLoadTimeMs,
            long totalBytesLoaded, long bitrateEstimate) {
        // Do nothing.
    }
}
