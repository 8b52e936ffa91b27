/*
 * Static hooks for audio playback events such as decoder setup, load completion, dropped frames,
 * sink and decoder errors, and format changes. Every method body is empty, so each call returns at
 * once without reading its arguments or touching any state.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.b.g;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.c.h;

public final class AudioAnalyticsReporter {

    public static void reportDecoderEnabled(g listener, e counters) {
    }

    public static void reportLoadCompleted(g listener, int count, long firstMs, long secondMs) {
    }

    public static void reportDroppedFrames(g listener, long value) {
    }

    @Deprecated
    public static void reportLegacyFormat(g listener, com.applovin.exoplayer2.v format) {
    }

    public static void reportLoadingChanged(g listener, boolean enabled) {
    }

    public static void reportAudioSinkError(g listener, Exception error) {
    }

    public static void reportDecoderInputFormat(g listener, com.applovin.exoplayer2.v format, @Nullable h evaluation) {
    }

    public static void reportDecoderName(g listener, String name) {
    }

    public static void reportDecoderInitializedWithTimes(g listener, String name, long firstMs, long secondMs) {
    }

    public static void reportDecoderError(g listener, Exception error) {
    }

    public static void reportDecoderDisabled(g listener, e counters) {
    }

}
