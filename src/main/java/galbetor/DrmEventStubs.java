/*
 * A single static no-op that takes a DRM object, a session id and a player id.
 */
package galbetor;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public abstract class DrmEventStubs {
    public static void onDrmKeysLoaded(ExoMediaDrm drmSession, byte[] sessionId, PlayerId playerId) {
    }
}
