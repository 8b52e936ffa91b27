/*
 * Calling prepare initializes the class and runs its static block once; prepare's own body is
 * empty.
 */
package galbetor;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public abstract class DrmReferenceHolder {
    static {
        DrmSessionManager.DrmSessionReference reference = DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void prepare() {
    }
}
