/*
 * Static hooks taking an h instance that do nothing: prepare and release are empty, and
 * acquireSession ignores every argument and always returns h.a.b.
 */
package galbetor;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.d.g;
import com.applovin.exoplayer2.d.h;

public final class DrmSessionManagers {
    public static void prepare(h drmSessionManager) {
    }

    public static void release(h drmSessionManager) {
    }

    public static h.a acquireSession(
            h drmSessionManager,
            Looper playbackLooper,
            @Nullable g.a eventDispatcher,
            com.applovin.exoplayer2.v format) {
        return h.a.b;
    }
}
