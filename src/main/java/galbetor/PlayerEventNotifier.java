/*
 * Static empty handlers for playback events. Each one takes the receiving object as its first
 * parameter, followed by the event's arguments. None reads its parameters, so routing a callback
 * here has no effect. Some entries are marked @Deprecated, and a few of those carry the same data
 * as current entries. Even the @Nullable parameters need no null handling, because they are never
 * dereferenced.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.j.h;

/**
 * No-op callback bodies that take the listener as their first argument.
 */
public final class PlayerEventNotifier {


  public static void onMetadata(
      com.applovin.exoplayer2.an.b player, ac mediaMetadata) {}

  public static void onLoadEvent(
      com.applovin.exoplayer2.an.b player,
      com.applovin.exoplayer2.h.ad mediaSourceFactory,
      h events) {}

  /**
   * Carries the same boolean as onIsLoadingChanged and likewise ignores it.
   */
  @Deprecated
  public static void onLoadingChangedLegacy(com.applovin.exoplayer2.an.b player, boolean isLoading) {}

  public static void onAudioAttributesChanged(com.applovin.exoplayer2.an.b player, com.applovin.exoplayer2.an.a audioAttributes) {
  }

  /**
   * mediaItem may be null, and the int reason is passed through unread.
   */
  public static void onMediaItemTransition(
      com.applovin.exoplayer2.an.b player, @Nullable ab mediaItem, int reason) {}

  @Deprecated
  public static void onSeekProcessed(com.applovin.exoplayer2.an.b player) {}

  public static void onPlaybackParametersChanged(com.applovin.exoplayer2.an.b player, com.applovin.exoplayer2.ak playbackParameters) {}

  /**
   * error may be null; the body ignores it either way.
   */
  public static void onPlayerError(com.applovin.exoplayer2.an.b player, @Nullable com.applovin.exoplayer2.ak error) {}

  public static void onPositionDiscontinuity(
      com.applovin.exoplayer2.an.b player,
      com.applovin.exoplayer2.an.e oldPosition,
      com.applovin.exoplayer2.an.e newPosition,
      int reason) {}

  public static void onRepeatModeChanged(com.applovin.exoplayer2.an.b player, int repeatMode) {}

  public static void onPlayWhenReadyChanged(
      com.applovin.exoplayer2.an.b player, boolean playWhenReady, int reason) {}

  public static void onPlaybackSuppressionReasonChanged(
      com.applovin.exoplayer2.an.b player, int playbackSuppressionReason) {}

  public static void onIsPlayingChanged(com.applovin.exoplayer2.an.b player, boolean isPlaying) {}

  /**
   * Two timeline callbacks with different parameter lists; both discard their arguments.
   */
  public static void onTimelineChanged(
      com.applovin.exoplayer2.an.b player, com.applovin.exoplayer2.an timeline, com.applovin.exoplayer2.an.c eventTime) {}

  public static void onTimelineUpdate(com.applovin.exoplayer2.an.b player, ba timeline, int reason) {}

  public static void onPlaybackStateChanged(
      com.applovin.exoplayer2.an.b player, int playbackState) {}

  public static void onIsLoadingChanged(com.applovin.exoplayer2.an.b player, boolean isLoading) {}

  /**
   * Takes playWhenReady and playbackState together, which onPlayWhenReadyChanged and
   * onPlaybackStateChanged receive separately.
   */
  @Deprecated
  public static void onPlayerStateChanged(
      com.applovin.exoplayer2.an.b player, boolean playWhenReady, int playbackState) {}

  /**
   * The flag arrives as an int rather than a boolean and is ignored.
   */
  @Deprecated
  public static void onShuffleModeChanged(com.applovin.exoplayer2.an.b player, int shuffleModeEnabled) {}

  public static void onSkipSilenceChanged(com.applovin.exoplayer2.an.b player, boolean skipSilenceEnabled) {
  }

  public static void onPlayerMessage(com.applovin.exoplayer2.an.b player, com.applovin.exoplayer2.am playerMessage) {
  }
}
