/*
 * Supplies empty static bodies for the callbacks of VideoRendererEventListener. Each takes the
 * listener first, then that callback's own parameters. None reads its arguments or keeps state, so
 * a listener that routes an event here ignores it. There is no required call order.
 */
package com.google.android.exoplayer2.video;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class Oooo0 {
    public static void $default$onDroppedFrames(VideoRendererEventListener videoRendererEventListener, int i, long j) {
    }

    /**
     * The output argument is typed as plain Object and, like the timestamp after it, is never
     * read.
     */
    public static void $default$onRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Object obj, long j) {
    }

    public static void $default$onVideoCodecError(VideoRendererEventListener videoRendererEventListener, Exception exc) {
    }

    public static void $default$onVideoDecoderInitialized(VideoRendererEventListener videoRendererEventListener, String str, long j, long j2) {
    }

    public static void $default$onVideoDecoderReleased(VideoRendererEventListener videoRendererEventListener, String str) {
    }

    public static void $default$onVideoDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void $default$onVideoEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void $default$onVideoFrameProcessingOffset(VideoRendererEventListener videoRendererEventListener, long j, int i) {
    }

    /**
     * Older two-argument format-change callback; the three-argument overload below replaces it,
     * and both bodies are empty.
     */
    @Deprecated
    public static void $default$onVideoInputFormatChanged(VideoRendererEventListener videoRendererEventListener, Format format) {
    }

    /**
     * The Format may be null, as its annotation allows; neither it nor the reuse evaluation is
     * examined.
     */
    public static void $default$onVideoInputFormatChanged(VideoRendererEventListener videoRendererEventListener, @Nullable Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void $default$onVideoSizeChanged(VideoRendererEventListener videoRendererEventListener, VideoSize videoSize) {
    }
}
