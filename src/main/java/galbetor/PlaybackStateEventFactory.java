/*
 * Returns a new, unconfigured PlaybackStateEvent.Builder on every call; android.media.metrics
 * needs Android API level 31.
 */
package galbetor;

import android.media.metrics.PlaybackStateEvent;

public abstract class PlaybackStateEventFactory {
    public static PlaybackStateEvent.Builder newPlaybackStateBuilder(){
        return new PlaybackStateEvent.Builder();
    }
}
