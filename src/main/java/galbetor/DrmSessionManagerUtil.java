/*
 * Static helpers around DrmSessionManager that perform no DRM work. Acquiring a reference returns
 * EMPTY for any input, prepare and release leave the manager untouched, and the
 * unsupported-manager constant is returned on request.
 */
package galbetor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public abstract class DrmSessionManagerUtil {
    static {
        DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static DrmSessionManager.DrmSessionReference acquireSessionReference(DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void prepareManager(DrmSessionManager drmSessionManager) {
    }

    public static void releaseManager(DrmSessionManager drmSessionManager) {
    }

    public static DrmSessionManager getUnsupportedManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }
}
