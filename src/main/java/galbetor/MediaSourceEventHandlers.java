/*
 * Gives static handlers for each ExoPlayer MediaSourceEventListener callback: upstream discard,
 * load start, completion, error, cancel and downstream format change. Each takes the listener plus
 * that callback's own arguments. Every body is empty, so calling any of them has no effect and the
 * listener is never invoked.
 */
package galbetor;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public abstract class MediaSourceEventHandlers {
    
    public static void onUpstreamDiscarded(MediaSourceEventListener listener, int w, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }
    
    public static void onLoadStarted(MediaSourceEventListener listener, int w, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }
    
    public static void onLoadCompleted(MediaSourceEventListener listener, int w, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }
    
    /**
     * The IOException and the wasCanceled flag are accepted but, like every other argument here,
     * not used.
     */
    public static void onLoadError(MediaSourceEventListener listener, int w, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
    }
    
    public static void onDownstreamFormatChanged(MediaSourceEventListener listener, int w, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }
    
    public static void onLoadCanceled(MediaSourceEventListener listener, int w, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }
}
