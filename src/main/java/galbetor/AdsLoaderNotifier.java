/*
 * Static notification hooks for an AdsLoader.EventListener. Every body is empty, so calling any of
 * them does nothing to the listener.
 */
package galbetor;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * No-op callbacks for an {@link AdsLoader.EventListener}.
 */
public final class AdsLoaderNotifier {

  public static void notifyLoadCompleted(AdsLoader.EventListener listener) {
  }

  /**
   * The exception and data spec are accepted but not passed to the listener.
   */
  public static void notifyLoadError(
          AdsLoader.EventListener listener, AdsMediaSource.AdLoadException exception, DataSpec dataSpec) {
  }

  public static void notifyPlaybackStateUpdated(
          AdsLoader.EventListener listener, AdPlaybackState adPlaybackState) {
  }

  public static void notifyLoadStarted(AdsLoader.EventListener listener) {
  }

}
