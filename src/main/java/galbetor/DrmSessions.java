/*
 * Static DRM helpers that never use DRM: acquireSession ignores its arguments and returns the
 * empty session reference, and both release methods do nothing.
 */
package galbetor;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessions {
   // Reads DRM_UNSUPPORTED so DrmSessionManager is initialised together with this class.
   static {
      DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
   }

   public static DrmSessionManager.DrmSessionReference acquireSession(DrmSessionManager sessionManager, Looper playbackLooper, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
      return DrmSessionManager.DrmSessionReference.EMPTY;
   }

   @Deprecated
   public static DrmSessionManager getUnsupportedManager() {
      // Returns the shared manager that reports DRM as unsupported.
      return DrmSessionManager.DRM_UNSUPPORTED;
   }

   public static void releaseManager(DrmSessionManager sessionManager) {
   }

   public static void releaseSession(DrmSessionManager sessionManager) {
   }
}
