/*
 * Callbacks for drag and fling gestures at screen points, where drag moves and ends also carry a
 * LauncherItem. It also offers a cancel hook, a boolean consume query and a getter for a View.
 */
package galbetor;

import android.graphics.PointF;
import android.view.View;

public interface TouchGestureCallback {
    void onDragStart(PointF pos);
    void onDragMove(PointF pos, LauncherItem launcherItem);
    void onDragEnd(PointF pos, LauncherItem launcherItem);
    void onFlingStart(PointF pos);
    void onFlingEnd(PointF pos);
    void onGestureCancel();
    boolean onGestureConsume(PointF pos, boolean flag);
    View getView();
}
