/*
 * Static no-op counterparts of the ExoPlayer.AudioOffloadListener callbacks; each takes a listener
 * and an offload flag and does nothing with either.
 */
package galbetor;

import com.google.android.exoplayer2.ExoPlayer;

public abstract class AudioOffloadStubs {
    public static void onSleepingForOffloadChanged(ExoPlayer.AudioOffloadListener listener, boolean isOffloadedAudio) {
    }

    public static void onOffloadedPlaybackChanged(ExoPlayer.AudioOffloadListener listener, boolean isOffloadedAudio) {
    }

    public static void onOffloadBufferingChanged(ExoPlayer.AudioOffloadListener listener, boolean isOffloadedAudio) {
    }
}
