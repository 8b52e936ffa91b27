/*
 * Provides static no-op handlers, one per Player.Listener callback, each taking the listener
 * followed by that callback's arguments. No body reads or changes any argument, so calling any of
 * these methods has no effect, and nothing is forwarded to the listener despite the notify names.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

// Empty default bodies for Player.Listener callbacks.
public final class PlayerListenerDefaults {
    public static void notifyIsLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void notifyAudioAttributesChanged(Player.Listener listener, AudioAttributes attributes) {
    }

    public static void notifyRepeatModeChanged(Player.Listener listener, int value) {
    }

    public static void notifyAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
    }

    /**
     * The raw List accepts cues of any element type; it is never iterated, so null and empty lists
     * behave the same.
     */
    public static void notifyCuesChanged(Player.Listener listener, List cues) {
    }

    /**
     * The int and boolean are accepted unread, so no range check is applied to the state value.
     */
    public static void notifyPlayerStateChanged(Player.Listener listener, int value, boolean flag) {
    }

    public static void notifyDeviceInfoChanged(Player.Listener listener, DeviceInfo info) {
    }

    public static void notifyEventsChanged(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void notifyShuffleModeEnabledChanged(Player.Listener listener, boolean enabled) {
    }

    public static void notifyMediaItemTransition(Listener listener, @Nullable MediaItem item, int reason) {
    }

    public static void notifyMediaMetadataChanged(Player.Listener listener, MediaMetadata metadata) {
    }

    public static void notifyMetadataChanged(Player.Listener listener, Metadata metadata) {
    }

    public static void notifyPlaybackParametersChanged(Player.Listener listener, PlaybackParameters parameters) {
    }

    /**
     * playWhenReady and reason arrive together but are not checked against each other here.
     */
    public static void notifyPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void notifyPlaybackStateChanged(Player.Listener listener, int state) {
    }

    public static void notifyPlaybackSuppressionReasonChanged(Player.Listener listener, int reason) {
    }

    public static void notifyPlayerErrorChanged(Player.Listener listener, @Nullable PlaybackException error) {
    }

    public static void notifyPlayerError(Player.Listener listener, PlaybackException error) {
    }

    public static void notifyPlaylistMetadataChanged(Player.Listener listener, MediaMetadata metadata) {
    }

    public static void notifySeekBackIncrementChanged(Player.Listener listener, long value) {
    }

    /**
     * Takes no payload beyond the listener.
     */
    public static void notifySeekProcessed(Player.Listener listener) {
    }

    /**
     * Both position snapshots and the reason are ignored, so the old and new positions need not
     * differ.
     */
    public static void notifyPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    public static void notifyDeviceVolumeChanged(Player.Listener listener, int volume) {
    }

    public static void notifySeekForwardIncrementChanged(Player.Listener listener, long value) {
    }

    public static void notifyIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    public static void notifySkipSilenceEnabledChanged(Player.Listener listener, boolean enabled) {
    }

    /**
     * Width and height pass through unchecked, so zero or negative sizes are accepted.
     */
    public static void notifySurfaceSizeChanged(Player.Listener listener, int width, int height) {
    }

    /**
     * Track groups and selections are neither compared nor stored.
     */
    public static void notifyTracksChanged(Player.Listener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public static void notifyTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void notifyVideoSizeChanged(Player.Listener listener, VideoSize size) {
    }

    /**
     * Any float volume, including NaN, is accepted with no effect.
     */
    public static void notifyVolumeChanged(Player.Listener listener, float volume) {
    }
}
