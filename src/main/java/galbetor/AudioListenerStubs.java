/*
 * Static no-op versions of the AudioListener callbacks; each takes the listener as its first
 * argument, ignores every argument and returns immediately.
 */
package galbetor;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;

/** AudioListener 的默认空实现 */
public final class AudioListenerStubs {
    public static void onAudioAttributesChanged(AudioListener listener, AudioAttributes attributes) {
    }

    public static void onAudioSessionIdChanged(AudioListener listener, int audioSessionId) {
    }

    public static void onSkipSilenceChanged(AudioListener listener, boolean skipSilenceEnabled) {
    }

    public static void onVolumeChanged(AudioListener listener, float volume) {
    }

}
