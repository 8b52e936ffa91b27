package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;

import java.io.IOException;

/**
 * No-op implementations of ExoPlayer media source events.
 */
public final class ExoPlayerEventsNoop {

    /**
     * No-op: source starts loading data.
     */
    public static void onLoadStarted(
            com.applovin.exoplayer2.h.q eventListener,
            int windowIndex,
            @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
            j eventInfo,
            m mediaLoadData) {
    }

    /**
     * No-op: source encounters error loading data.
     */
    public static void onLoadError(
            com.applovin.exoplayer2.h.q eventListener,
            int windowIndex,
            @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
            j eventInfo,
            m mediaLoadData,
            IOException error,
            boolean wasCanceled) {
    }

    /**
     * No-op: media loading data is discarded.
     */
    public static void onUpstreamDiscarded(
            com.applovin.exoplayer2.h.q eventListener,
            int windowIndex,
            @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
            m mediaLoadData) {
    }

    /**
     * No-op: source finishes loading data.
     */
    public static void onLoadCompleted(
            com.applovin.exoplayer2.h.q eventListener,
            int windowIndex,
            @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
            j eventInfo,
            m mediaLoadData) {
    }

    /**
     * No-op: source cancels loading data.
     */
    public static void onLoadCanceled(
            com.applovin.exoplayer2.h.q eventListener,
            int windowIndex,
            @Nullable com.applovin.exoplayer2.h.p.a mediaPeriodId,
            j eventInfo,
            m mediaLoadData) {
    }

}
