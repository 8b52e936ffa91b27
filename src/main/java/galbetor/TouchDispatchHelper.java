/*
 * Reports every touch as not handled: dispatchTouch returns false without reading its arguments.
 */
package galbetor;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public final class TouchDispatchHelper {

    public static boolean dispatchTouch(TouchTracker.Listener listener, MotionEvent e) {
        return false;
    }
}
