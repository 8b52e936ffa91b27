/*
 * Holds empty static bodies for the AudioListener callbacks. Each takes the listener first and
 * ignores every argument, so routing an event here drops it.
 */
package com.google.android.exoplayer2.audio;

public final class Oooo000 {
    public static void $default$onAudioAttributesChanged(AudioListener audioListener, AudioAttributes audioAttributes) {
    }

    public static void $default$onAudioSessionIdChanged(AudioListener audioListener, int i) {
    }

    public static void $default$onSkipSilenceEnabledChanged(AudioListener audioListener, boolean z) {
    }

    public static void $default$onVolumeChanged(AudioListener audioListener, float f) {
    }
}
