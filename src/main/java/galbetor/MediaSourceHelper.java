/*
 * Static helpers for an ExoPlayer MediaSource: getTimeline returns null for any input and
 * hasTimeline returns true for any input.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceHelper {
    @Nullable
    public static Timeline getTimeline(MediaSource mediaSource) {
        return null;
    }

    public static boolean hasTimeline(MediaSource mediaSource) { return true; }
}
