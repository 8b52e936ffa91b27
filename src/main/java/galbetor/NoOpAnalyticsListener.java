/*
 * Static callbacks that each take a listener plus event data and do nothing with them, covering
 * playback, loading, track, decoder, audio, video and DRM events. A caller can forward any event
 * here to discard it. No method reads its arguments, returns a value or keeps state, so call order
 * and null arguments make no difference. Several events have a deprecated overload beside a newer
 * one with extra parameters, and both forms are empty, so forwarding either has the same effect.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.j.h;

import java.io.IOException;

public final class NoOpAnalyticsListener {
    /**
     * Deprecated and empty, like the audio and video input-format callbacks further down.
     */
    @Deprecated
    public static void onDecoderInputFormatChanged(b listener, b.a eventTime, int trackType, com.applovin.exoplayer2.v format) {
    }

    @Deprecated
    public static void onSeekProcessed(b listener, b.a eventTime) {
    }

    /**
     * The volume value is ignored, and no range is checked.
     */
    public static void onVolumeChanged(b listener, b.a eventTime, float volume) {
    }

    public static void onPlaybackStateChanged(b listener, b.a eventTime, int state) {
    }

    public static void onSurfaceSizeChanged(b listener, b.a eventTime, int width, int height) {
    }

    public static void onDroppedVideoFrames(b listener, b.a eventTime, int droppedFrames, long elapsedMs) {
    }

    /**
     * Deprecated overload taking separate dimensions; the newer overload below takes a single size
     * object and is empty as well.
     */
    @Deprecated
    public static void onVideoSizeChanged(b listener, b.a eventTime, int width, int height, int rotationDegrees, float pixelRatio) {
    }

    /**
     * None of the bandwidth figures are read, so zero or negative values pass without effect.
     */
    public static void onBandwidthEstimate(b listener, b.a eventTime, int loadTimeMs, long bytesLoaded, long bitrateEstimate) {
    }

    @Deprecated
    public static void onDecoderEnabled(b listener, b.a eventTime, int trackType, e counters) {
    }

    @Deprecated
    public static void onDecoderInitialized(b listener, b.a eventTime, int trackType, String decoderName, long durationMs) {
    }

    public static void onAudioPositionAdvancing(b listener, b.a eventTime, long startTimeMs) {
    }

    public static void onVideoFrameProcessingOffset(b listener, b.a eventTime, long offsetUs, int frameCount) {
    }

    public static void onMediaMetadataChanged(b listener, b.a eventTime, ac mediaMetadata) {
    }

    public static void onMediaItemTransition(b listener, b.a eventTime, @Nullable ab mediaItem, int reason) {
    }

    /**
     * Errors passed here are dropped, not rethrown or logged.
     */
    public static void onPlayerError(b listener, b.a eventTime, com.applovin.exoplayer2.ak error) {
    }

    public static void onPlaybackParametersChanged(b listener, b.a eventTime, com.applovin.exoplayer2.am parameters) {
    }

    public static void onAvailableCommandsChanged(b listener, b.a eventTime, com.applovin.exoplayer2.an.a commands) {
    }

    /**
     * Newer overload with old and new positions; the deprecated reason-only form appears later.
     */
    public static void onPositionDiscontinuity(b listener, b.a eventTime, com.applovin.exoplayer2.an.e oldPosition, com.applovin.exoplayer2.an.e newPosition, int reason) {
    }

    public static void onAudioEnabled(b listener, b.a eventTime, e counters) {
    }

    public static void onMetadata(b listener, b.a eventTime, a_2 metadata) {
    }

    public static void onTracksChanged(b listener, b.a eventTime, com.applovin.exoplayer2.h.ad trackGroups, h trackSelections) {
    }

    public static void onLoadStarted(b listener, b.a eventTime, j loadInfo, m mediaLoadData) {
    }

    /**
     * The IOException is neither thrown nor logged, and wasCanceled is not examined.
     */
    public static void onLoadError(b listener, b.a eventTime, j loadInfo, m mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void onDownstreamFormatChanged(b listener, b.a eventTime, m mediaLoadData) {
    }

    public static void onVideoSizeChanged(b listener, b.a eventTime, com.applovin.exoplayer2.m.o videoSize) {
    }

    @Deprecated
    public static void onAudioInputFormatChanged(b listener, b.a eventTime, com.applovin.exoplayer2.v format) {
    }

    /**
     * Overload that adds a nullable reuse evaluation; passing null is fine because nothing reads
     * it.
     */
    public static void onAudioInputFormatChanged(b listener, b.a eventTime, com.applovin.exoplayer2.v format, @Nullable com.applovin.exoplayer2.c.h reuseEvaluation) {
    }

    /**
     * Audio sink errors are swallowed like every other error callback here.
     */
    public static void onAudioSinkError(b listener, b.a eventTime, Exception error) {
    }

    public static void onRenderedFirstFrame(b listener, b.a eventTime, Object output, long renderTimeMs) {
    }

    public static void onAudioDecoderReleased(b listener, b.a eventTime, String decoderName) {
    }

    @Deprecated
    public static void onAudioDecoderInitialized(b listener, b.a eventTime, String decoderName, long durationMs) {
    }

    /**
     * The newer decoder-initialized overloads add an initialization timestamp before the duration.
     */
    public static void onAudioDecoderInitialized(b listener, b.a eventTime, String decoderName, long initializedTimestampMs, long durationMs) {
    }

    /**
     * Unlike the other callbacks it takes no event time; it receives the player and a batch of
     * events and ignores both.
     */
    public static void onEvents(b listener, com.applovin.exoplayer2.an player, b.b_2 events) {
    }

    public static void onIsPlayingChanged(b listener, b.a eventTime, boolean isPlaying) {
    }

    /**
     * Deprecated combined callback; onPlaybackStateChanged and onPlayWhenReadyChanged take its two
     * values separately.
     */
    @Deprecated
    public static void onPlayerStateChanged(b listener, b.a eventTime, boolean playWhenReady, int state) {
    }

    @Deprecated
    public static void onDrmSessionAcquired(b listener, b.a eventTime) {
    }

    public static void onPlaybackSuppressionReasonChanged(b listener, b.a eventTime, int reason) {
    }

    public static void onAudioUnderrun(b listener, b.a eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    @Deprecated
    public static void onDecoderDisabled(b listener, b.a eventTime, int trackType, e counters) {
    }

    public static void onAudioDisabled(b listener, b.a eventTime, e counters) {
    }

    public static void onLoadCompleted(b listener, b.a eventTime, j loadInfo, m mediaLoadData) {
    }

    public static void onVideoInputFormatChanged(b listener, b.a eventTime, com.applovin.exoplayer2.v format, @Nullable com.applovin.exoplayer2.c.h reuseEvaluation) {
    }

    public static void onAudioCodecError(b listener, b.a eventTime, Exception error) {
    }

    public static void onVideoDecoderReleased(b listener, b.a eventTime, String decoderName) {
    }

    @Deprecated
    public static void onVideoDecoderInitialized(b listener, b.a eventTime, String decoderName, long durationMs) {
    }

    public static void onVideoDecoderInitialized(b listener, b.a eventTime, String decoderName, long initializedTimestampMs, long durationMs) {
    }

    public static void onPlayWhenReadyChanged(b listener, b.a eventTime, boolean playWhenReady, int reason) {
    }

    /**
     * Deprecated and empty, so nothing is released or cleaned up here.
     */
    @Deprecated
    public static void onPlayerReleased(b listener, b.a eventTime) {
    }

    public static void onTimelineChanged(b listener, b.a eventTime, int reason) {
    }

    public static void onVideoEnabled(b listener, b.a eventTime, e counters) {
    }

    public static void onLoadCanceled(b listener, b.a eventTime, j loadInfo, m mediaLoadData) {
    }

    public static void onVideoCodecError(b listener, b.a eventTime, Exception error) {
    }

    public static void onShuffleModeChanged(b listener, b.a eventTime, boolean enabled) {
    }

    public static void onSeekStarted(b listener, b.a eventTime) {
    }

    /**
     * Deprecated reason-only form of onPositionDiscontinuity.
     */
    @Deprecated
    public static void onPositionDiscontinuity(b listener, b.a eventTime, int reason) {
    }

    public static void onVideoDisabled(b listener, b.a eventTime, e counters) {
    }

    @Deprecated
    public static void onLoadingChanged(b listener, b.a eventTime, boolean isLoading) {
    }

    /**
     * DRM errors are dropped, along with the key loaded, restored and removed events below.
     */
    public static void onDrmSessionManagerError(b listener, b.a eventTime, Exception error) {
    }

    public static void onDrmKeysLoaded(b listener, b.a eventTime) {
    }

    public static void onRepeatModeChanged(b listener, b.a eventTime, int repeatMode) {
    }

    public static void onIsLoadingChanged(b listener, b.a eventTime, boolean isLoading) {
    }

    public static void onAudioSessionIdChanged(b listener, b.a eventTime, int audioSessionId) {
    }

    public static void onDrmKeysRestored(b listener, b.a eventTime) {
    }

    public static void onDrmKeysRemoved(b listener, b.a eventTime) {
    }

    /**
     * Because the method is static and empty, adding behavior here affects only callers that
     * forward this event.
     */
    public static void onSkipSilenceEnabledChanged(b listener, b.a eventTime, boolean enabled) {
    }

    /**
     * The class keeps no state, so no teardown callback does any work.
     */
    public static void onDrmSessionReleased(b listener, b.a eventTime) {
    }
}
