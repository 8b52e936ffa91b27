/*
 * Static hooks named after DRM session events, each taking a listener, a window index and a media
 * period id. Every body is empty, so no call reaches the listener and no argument is read, null
 * ones included.
 */
package galbetor;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public abstract class DrmEventDispatch {
    public static void onDrmKeysLoaded(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmSessionAcquired(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRestored(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRemoved(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * The exception is accepted and dropped along with the other arguments.
     */
    public static void onDrmSessionManagerError(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception exception) {
    }

    public static void onDrmSessionReleased(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int value) {
    }

    public static void onDrmSessionAcquiredWithKeys(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
