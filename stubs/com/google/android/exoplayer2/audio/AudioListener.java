/*
 * Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.audio.AudioListener, which ExoPlayer removed (2.16)
 * in favour of Player.Listener; the served ExoPlayer is 2.19.1. The callbacks the app's desugared default
 * bodies (Oooo000) name, each a no-op by default as in ExoPlayer.
 */
package com.google.android.exoplayer2.audio;

public interface AudioListener {
    default void onAudioSessionIdChanged(int audioSessionId) {}

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    default void onVolumeChanged(float volume) {}
}
