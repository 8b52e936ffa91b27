/*
 * Static entry points that each take an AudioRendererEventListener plus one audio renderer event's
 * arguments. Every body is empty, so a call returns at once, the listener receives nothing and no
 * argument is read or kept.
 */
package galbetor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/** No-op handlers for {@link AudioRendererEventListener} callbacks. */
public abstract class AudioRendererEventDispatchers {
    public static void notifyAudioEnabled(
            AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounterUpdate) {
    }

    public static void notifyAudioCodecError(
            AudioRendererEventListener audioRendererEventListener, Exception exception) {
    }


    public static void notifyAudioDecoderReleased(
            AudioRendererEventListener audioRendererEventListener, String decoderName) {
    }

    public static void notifyAudioDisabled(
            AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounterUpdate) {
    }


    public static void notifyAudioInputFormatChanged(
            AudioRendererEventListener audioRendererEventListener, Format format) {
    }

    /**
     * This overload, with a DecoderReuseEvaluation, is as empty as the one without it, so callers
     * see no difference between them.
     */
    public static void notifyAudioInputFormatChangedWithEvaluation(
            AudioRendererEventListener audioRendererEventListener,
            Format format,
            DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyAudioPositionAdvancing(
            AudioRendererEventListener audioRendererEventListener, long playoutStartSystemTimeMs) {
    }


    /**
     * None of the three size and timing values is checked, so zero or negative values are accepted
     * silently.
     */
    public static void notifyAudioSinkUnderrun(
            AudioRendererEventListener audioRendererEventListener,
            int bufferSize,
            long bufferSizeMs,
            long elapsedSinceLastFeedMs) {
    }

    public static void notifyAudioSkipSilence(
            AudioRendererEventListener audioRendererEventListener, boolean skipSilenceEnabled) {
    }

    /**
     * Neither timestamp is validated or compared with the other before the method returns.
     */
    public static void notifyAudioDecoderInitialized(
            AudioRendererEventListener audioRendererEventListener, String decoderName, long initialisedTimestampMs, long initializationDurationMs) {
    }

    /**
     * The exception is neither logged nor rethrown, so a caller relying on this to surface sink
     * errors gets no effect.
     */
    public static void notifyAudioSinkError(
            AudioRendererEventListener audioRendererEventListener, Exception exception) {
    }
}
