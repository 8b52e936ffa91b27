/*
 * Helpers for DRM sessions; isPlaceholderSession returns false for every session.
 */
package galbetor;

import com.google.android.exoplayer2.drm.DrmSession;

public abstract class DrmSessionUtil {
    public static boolean isPlaceholderSession(DrmSession drmSession) {
        return false;
    }

    /**
     * Acquires the new session before releasing the old one. Nothing happens when both are the
     * same object, a null side is skipped, and null is passed as the event dispatcher.
     */
    public static void replaceSession(DrmSession oldSession, DrmSession newSession) {
        if (oldSession != newSession) {
            if (newSession != null) {
                newSession.acquire(null);
            }
            if (oldSession != null) {
                oldSession.release(null);
            }
        }
    }
}
