/*
 * Static entry points, one per ExoPlayer Player.Listener event, each taking the listener plus that
 * event's values. Every method shown has an empty body: none calls the listener, reads its
 * arguments, returns a value or throws, so a call has no observable effect. Callers can invoke
 * them in any order and from any thread without shared state. A listener only receives events if
 * one of these bodies is changed to forward to the matching callback.
 */
package galbetor;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public abstract class PlayerListenerDispatch {
    /**
     * The loading flag is ignored; dispatchLoadingChanged has the same parameters and is equally
     * empty.
     */
    public static void dispatchIsLoadingChanged(Player.Listener listener, boolean loading) {
    }

    public static void dispatchAudioAttributesChanged(Player.Listener listener, AudioAttributes attributes) {
    }

    public static void dispatchRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void dispatchAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
    }

    /**
     * The cue group is not forwarded; dispatchCueList, which takes a raw List instead, is likewise
     * empty.
     */
    public static void dispatchCues(Player.Listener listener, CueGroup cueGroup) {
    }

    public static void dispatchDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void dispatchCueList(Player.Listener listener, List list) {
    }

    public static void dispatchDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
    }

    /**
     * Receives the player and its event set but reads neither, so no per-event fan-out happens
     * here.
     */
    public static void dispatchEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void dispatchPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    public static void dispatchSkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {
    }

    public static void dispatchSeekBackIncrementChanged(Player.Listener listener, long increment) {
    }

    /**
     * Shares its parameter list with dispatchMediaMetadata; both bodies are empty, so switching
     * between them changes nothing.
     */
    public static void dispatchMediaMetadataChanged(Player.Listener listener, MediaMetadata metadata) {
    }

    public static void dispatchMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int reason) {
    }

    public static void dispatchMetadata(Player.Listener listener, Metadata metadata) {
    }

    /**
     * Neither playWhenReady nor playbackState is passed on, unlike dispatchPlaybackStateChanged,
     * which takes the state alone.
     */
    public static void dispatchPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int playbackState) {
    }

    public static void dispatchPlaybackStateChanged(Player.Listener listener, int playbackState) {
    }

    public static void dispatchPlaybackParametersChanged(Player.Listener listener, PlaybackParameters params) {
    }

    public static void dispatchPlaybackSuppressionReasonChanged(Player.Listener listener, int playbackSuppressionReason) {
    }

    public static void dispatchSurfaceChanged(Player.Listener listener, int value) {
    }

    /**
     * Same parameters as dispatchPlayerErrorChanged; both discard the PlaybackException, so errors
     * are not reported to the listener.
     */
    public static void dispatchPlayerError(Player.Listener listener, PlaybackException error) {
    }

    public static void dispatchPlayerErrorChanged(Player.Listener listener, PlaybackException playerError) {
    }

    /**
     * Takes both the suppressed flag and the reason, while dispatchPlaybackSuppressionEnded takes
     * neither; both are empty.
     */
    public static void dispatchPlaybackSuppressed(Player.Listener listener, boolean isSuppressed, int playbackSuppressionReason) {
    }

    public static void dispatchMediaMetadata(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void dispatchRenderedFirstFrame(Player.Listener listener) {
    }

    /**
     * Both position snapshots and the reason are dropped, so no discontinuity reaches the
     * listener.
     */
    public static void dispatchPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    public static void dispatchMediaItemIndex(Player.Listener listener, int periodIndex) {
    }

    public static void dispatchSeekForwardIncrementChanged(Player.Listener listener, long seekForwardIncrementMs) {
    }

    public static void dispatchMaxSeekToPreviousPositionChanged(Player.Listener listener, long maxSeekToPreviousPositionMs) {
    }

    public static void dispatchPlaybackSuppressionEnded(Player.Listener listener) {
    }

    public static void dispatchShuffleModeChanged(Player.Listener listener, boolean shuffleModeEnabled) {
    }

    public static void dispatchTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters params) {
    }

    public static void dispatchLoadingChanged(Player.Listener listener, boolean loading) {
    }

    /**
     * Width and height are ignored here, as is the single int of dispatchSurfaceChanged.
     */
    public static void dispatchSurfaceSizeChanged(Player.Listener listener, int width, int height) {
    }

    public static void dispatchTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void dispatchTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void dispatchVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void dispatchVolumeChanged(Player.Listener listener, float volume) {
    }
}
