/*
 * Static dispatch entry points for ExoPlayer video renderer events, one per
 * VideoRendererEventListener callback, each taking the listener and that event's data. Every body
 * is empty, so no event reaches the listener and no argument is read, checked or kept.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoRendererEventHelper {

  /**
   * The listener is not called, even when it is non-null.
   */
  public static void dispatchDroppedFrames(
      VideoRendererEventListener listener,
      int droppedFrameCount,
      long elapsedMs) {
    // Do nothing.
  }

  /**
   * output is typed Object so any render target fits; it is ignored like every other argument.
   */
  public static void dispatchVideoRenderedFirstFrame(
      VideoRendererEventListener listener,
      Object output,
      long renderTimeMs) {
    // Do nothing.
  }

  public static void dispatchVideoCodecError(
      VideoRendererEventListener listener, Exception exception) {
    // Do nothing.
  }

  public static void dispatchVideoDecoderInitialized(
      VideoRendererEventListener listener,
      String decoderName,
      long initializedTimestampMs,
      long initializationDurationMs) {
    // Do nothing.
  }

  public static void dispatchVideoDisabled(
      VideoRendererEventListener listener, DecoderCounters decoderCounters) {
    // Do nothing.
  }

  public static void dispatchVideoDecoderReleased(
      VideoRendererEventListener listener, String decoderName) {
    // Do nothing.
  }

  public static void dispatchVideoEnabled(
      VideoRendererEventListener listener, DecoderCounters decoderCounters) {
    // Do nothing.
  }

  /**
   * evaluation may be null, as marked, and is ignored either way.
   */
  public static void dispatchVideoInputFormatChanged(
      VideoRendererEventListener listener,
      Format format,
      @Nullable DecoderReuseEvaluation evaluation) {
    // Do nothing.
  }

  /**
   * Deprecated form of the input-format event without a reuse evaluation; its body is empty too.
   */
  @Deprecated
  public static void dispatchVideoFormatChanged(
      VideoRendererEventListener listener, Format format) {
    // Do nothing.
  }

  /**
   * The offset total and frame count arrive together, but neither is used.
   */
  public static void dispatchVideoFrameProcessingOffset(
      VideoRendererEventListener listener,
      long totalProcessingOffsetUs,
      int frameCount) {
    // Do nothing.
  }

  public static void dispatchVideoSizeChanged(
      VideoRendererEventListener listener, VideoSize videoSize) {
    // Do nothing.
  }
}
