/*
 * Supplies empty static bodies for the callbacks of AudioRendererEventListener. Each takes the
 * listener as its first argument, followed by that callback's own parameters. No method reads its
 * arguments or touches any state, so a listener that routes a callback here simply ignores that
 * event. Calls can come in any order and in any number.
 */
package com.google.android.exoplayer2.audio;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class Oooo0 {
    public static void $default$onAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void $default$onAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String str, long j, long j2) {
    }

    public static void $default$onAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String str) {
    }

    public static void $default$onAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void $default$onAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * Older two-argument form of the format-change callback, kept beside the three-argument
     * overload below; it likewise does nothing with its arguments.
     */
    @Deprecated
    public static void $default$onAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format) {
    }

    /**
     * The Format may be null, as its annotation allows; because the body is empty, neither it nor
     * the reuse evaluation is ever checked.
     */
    public static void $default$onAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, @Nullable Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void $default$onAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long j) {
    }

    public static void $default$onAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void $default$onAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int i, long j, long j2) {
    }

    public static void $default$onSkipSilenceEnabledChanged(AudioRendererEventListener audioRendererEventListener, boolean z) {
    }
}
