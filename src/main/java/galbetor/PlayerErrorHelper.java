/*
 * Static pass-through that returns the player's current error, which is null when there is none.
 */
package galbetor;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;

public abstract class PlayerErrorHelper {
    public static PlaybackException getPlayerError(ExoPlayer player){
        return player.getPlayerError();
    }
}
