/*
 * Provides static load, cancel, discard and format-change notification methods that take a data
 * source, a window index and a nullable media period id, plus a bytes count or an exception for
 * completion and error. Each body is empty, so every call returns at once, ignores all its
 * arguments including null ones, and has no side effects. Callers cannot rely on any listener
 * hearing these events through this class.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.d.g;

public final class PlaybackEventNotifier {

    public static void notifyLoadStarted(g dataSource, int windowIndex,
                                         @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId) {
        // No-op
    }

    /**
     * The bytesLoaded count is accepted but never read.
     */
    public static void notifyLoadCompleted(g dataSource, int windowIndex,
                                           @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
                                           int bytesLoaded) {
        // No-op
    }

    /**
     * The passed exception is not rethrown or recorded; the call simply returns.
     */
    public static void notifyLoadError(g dataSource, int windowIndex,
                                       @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
                                       Exception exception) {
        // No-op
    }

    public static void notifyLoadCanceled(g dataSource, int windowIndex,
                                          @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId) {
        // No-op
    }

    public static void notifyUpstreamDiscarded(g dataSource, int windowIndex,
                                               @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId) {
        // No-op
    }

    public static void notifyDownstreamFormatChanged(g dataSource, int windowIndex,
                                                     @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId) {
        // No-op
    }

    /**
     * Marked deprecated but behaves the same as the other methods.
     */
    @Deprecated
    public static void notifyDownstreamLegacy(g dataSource, int windowIndex,
                                              @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId) {
        // No-op
    }
}
