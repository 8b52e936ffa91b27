/*
 * Static methods that take an AudioSink.Listener and a ready, ended, error or position event, and
 * pass nothing to it.
 */
package galbetor;

import com.google.android.exoplayer2.audio.AudioSink;

/** No-op handlers for {@link AudioSink.Listener} callbacks. */
public abstract class AudioSinkListenerDispatchers {

    public static void notifySinkReady(AudioSink.Listener listener) {
    }

    public static void notifySinkEnded(AudioSink.Listener listener) {
    }


    public static void notifyError(AudioSink.Listener listener, Exception audioSinkError) {
    }


    public static void notifyPositionAdvanced(
            AudioSink.Listener listener, long positionMs) {
    }
}
