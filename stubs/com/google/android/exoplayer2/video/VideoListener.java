/*
 * Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.video.VideoListener, which ExoPlayer removed (2.16)
 * in favour of Player.Listener; the served ExoPlayer is 2.19.1. The callbacks the app's desugared default
 * bodies (Oooo000) name, each a no-op by default as in ExoPlayer.
 */
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(VideoSize videoSize) {}

    @Deprecated
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    default void onSurfaceSizeChanged(int width, int height) {}

    default void onRenderedFirstFrame() {}
}
