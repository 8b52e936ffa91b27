/*
 * Returns the player's current error by delegating to ExoPlayer.getPlayerError, passing the result
 * through unchanged.
 */
package galbetor;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;

public final class PlaybackErrors {
    public static PlaybackException getPlayerError(ExoPlayer player) {
        return player.getPlayerError();
    }
}
