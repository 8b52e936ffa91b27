package galbetor;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Util about {@link MediaSource}.
 *
 */
public abstract class MediaSourceUtil {

    /**
     * Always true, whatever the source.
     */
    public static boolean supportsPreparation(MediaSource source) {
        return true;
    }

    /**
     * Returns the initial {@link Timeline} of the source; none is known here, so this is always
     * {@code null}.
     */
    public static Timeline getInitialTimeline(MediaSource source) {
        return null;
    }

    public static void prepareSource(MediaSource source, MediaSource.MediaSourceCaller mediaSourceCaller,
                       TransferListener mediaTransferListener) {
        // PlayerId.UNSET is passed, so no player identity is attached when the source is prepared.
        source.prepareSource(mediaSourceCaller, mediaTransferListener, PlayerId.UNSET);
    }
}
