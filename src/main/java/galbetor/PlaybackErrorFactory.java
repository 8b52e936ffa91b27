/*
 * Returns a new, empty Android PlaybackErrorEvent builder on every call.
 */
package galbetor;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorFactory {
    public static PlaybackErrorEvent.Builder newPlaybackErrorBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
