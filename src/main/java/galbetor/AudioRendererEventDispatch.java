/*
 * Static entry points, one for each audio renderer event, that each take an
 * AudioRendererEventListener and the event's data. Every body is empty, so no call reaches the
 * listener or has any effect, and callers may invoke them in any order.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioRendererEventDispatch {

    public static void onAudioSinkError(AudioRendererEventListener listener, Exception e) {
    }

    public static void onAudioDecoderError(AudioRendererEventListener listener, Exception e) {
    }

    /**
     * Both durations arrive in milliseconds and are dropped, like every other argument here.
     */
    public static void onAudioDecoderInitialized (AudioRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void onAudioDecoderInitializing(AudioRendererEventListener listener, String decoderName) {
    }

    public static void onAudioDisabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    @Deprecated
    public static void onAudioInputFormatChanged(AudioRendererEventListener listener, Format inputFormat) {
    }

    public static void onAudioEnabled(AudioRendererEventListener listener,  DecoderCounters decoderCounters) {
    }

    /**
     * reuseEvaluation may be null; the empty body never reads it.
     */
    public static void onAudioDecoderInputFormatChanged(AudioRendererEventListener listener, Format format, @Nullable DecoderReuseEvaluation reuseEvaluation) {
    }

    public static void onAudioPositionAdvancing(AudioRendererEventListener listener, long playoutStartSystemTimeMs) {
    }

    /**
     * The buffer size, its length in milliseconds and the time since the last feed are accepted
     * and ignored.
     */
    public static void onAudioUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public static void onAudioSkipSilence(AudioRendererEventListener listener, boolean skipSilenceEnabled) {
    }
}
