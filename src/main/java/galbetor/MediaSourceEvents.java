/*
 * Groups static notify methods mirroring the MediaSourceEventListener events for load start,
 * completion, cancellation, error, upstream discard and downstream format change. Every method has
 * an empty body, so calls have no effect and the listener is never invoked.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceEvents
{
    /**
     * The window index and the nullable period id identify where the event belongs, as in the
     * listener interface.
     */
    public static void notifyUpstreamDiscarded(final MediaSourceEventListener listener, final int windowIndex, @Nullable final MediaSource.MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
    }

    public static void notifyLoadStarted(final MediaSourceEventListener listener, final int windowIndex, @Nullable final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }

    public static void notifyLoadCompleted(final MediaSourceEventListener listener, final int windowIndex, @Nullable final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }

    /**
     * Also receives the IOException and the boolean b that accompany the error; both are ignored
     * like the other arguments.
     */
    public static void notifyLoadError(final MediaSourceEventListener listener, final int windowIndex, @Nullable final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
    }

    public static void notifyDownstreamFormatChanged(final MediaSourceEventListener listener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
    }

    public static void notifyLoadCanceled(final MediaSourceEventListener listener, final int windowIndex, @Nullable final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }
}
