/*
 * Static no-op counterparts of ExoTrackSelection hooks: enable, disable and play-when-ready
 * changes do nothing, and the chunk-cancel check always answers false, so a loading chunk is never
 * cancelled.
 */
package galbetor;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class TrackSelectionStubs {
    public static void enable(ExoTrackSelection exoTrackSelection) {
    }

    public static void onPlayWhenReadyChanged(ExoTrackSelection exoTrackSelection, boolean playWhenReady) {
    }

    public static void disable(ExoTrackSelection exoTrackSelection) {
    }

    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long playbackPositionUs, Chunk loadingChunk, List queue) {
        return false;
    }
}
