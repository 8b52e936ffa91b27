/*
 * Callbacks for a touch sequence on a view: a press carrying a launcher item, moves and hovers,
 * then a release, cancel, drop or fling.
 */
package galbetor;

import android.graphics.PointF;
import android.view.View;

public interface TouchTarget {
    public void onPressed(PointF pos, LauncherItem i);

    public void onCancelled();

    public void onReleased(PointF pos);

    public void onMoved(PointF pos);

    public View getView();

    public void onHovered(PointF pos);

    boolean onDropped(PointF pos, boolean updateState);

    void onFlung(PointF vel, LauncherItem item);

}
