/*
 * Holds empty static bodies for the VideoListener callbacks. Each takes the listener first and
 * discards every argument, so an event routed here is dropped.
 */
package com.google.android.exoplayer2.video;

public final class Oooo000 {
    public static void $default$onRenderedFirstFrame(VideoListener videoListener) {
    }

    public static void $default$onSurfaceSizeChanged(VideoListener videoListener, int i, int i2) {
    }

    @Deprecated
    public static void $default$onVideoSizeChanged(VideoListener videoListener, int i, int i2, int i3, float f) {
    }

    public static void $default$onVideoSizeChanged(VideoListener videoListener, VideoSize videoSize) {
    }
}
