/*
 * Static helpers that take an ExoTrackSelection. shouldCancelChunkLoad always answers false, and
 * updateSelection, disable and enable return without acting, so none of them changes the
 * selection.
 */
package galbetor;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionKt {
    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long playbackPositionUs, Chunk chunk, List list) {
        return false;
    }

    public static void updateSelection(ExoTrackSelection exoTrackSelection, boolean flag) {
    }

    public static void disable(ExoTrackSelection exoTrackSelection) {
    }

    public static void enable(ExoTrackSelection exoTrackSelection) {
    }
}
