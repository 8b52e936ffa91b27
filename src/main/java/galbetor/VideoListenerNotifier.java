/*
 * Static no-op hooks for each VideoListener callback: each method ignores its arguments, so
 * calling one never reaches the listener. The deprecated variant takes the older width, height,
 * rotation and pixel-ratio parameters.
 */
package galbetor;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Empty default implementations of the {@link VideoListener} callbacks.
 */
public final class VideoListenerNotifier {

  public static void notifySurfaceSizeChanged(VideoListener listener, int width, int height) {
  }

  public static void notifyRenderedFirstFrame(VideoListener listener) {
  }

  public static void notifyVideoSizeChanged(
      VideoListener listener, VideoSize videoSize) {
  }

  @Deprecated
  public static void notifyVideoSizeChangedDeprecated(
      VideoListener listener,
      int width,
      int height,
      int unappliedRotationDegrees,
      float pixelWidthHeightRatio) {
  }
}
