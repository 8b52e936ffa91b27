package galbetor;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

/**
 * Holds a default onTouchEvent that ignores both arguments and consumes no touch.
 */
public abstract class TouchTrackerUtil {
    /**
     * Default behaviour for a {@link TouchTracker.Listener}: the event is not handled.
     *
     * @param listener The {@link TouchTracker.Listener} instance.
     * @param event The motion event.
     * @return Always false.
     */
    public static boolean onTouchEvent(TouchTracker.Listener listener, MotionEvent event) {
        return false;
    }
}
