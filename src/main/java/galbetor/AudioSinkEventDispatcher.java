/*
 * Static hooks for AudioSink.Listener events; every method has an empty body, so each call does
 * nothing with its arguments.
 */
package galbetor;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkEventDispatcher {
    public static void onUnderrun(AudioSink.Listener listener, long r) {}

    public static void onOffloadBufferFull(AudioSink.Listener listener, long r) {}

    public static void onAudioSinkError(AudioSink.Listener listener, Exception e) {}

    public static void onAudioSinkEnded(AudioSink.Listener listener) {}
}
