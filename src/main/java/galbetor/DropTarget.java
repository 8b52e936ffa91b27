package galbetor;

import android.graphics.PointF;
import android.view.View;

/**
 * A view that takes part in dragging a launcher item over the ItemOptionView: it hears the drag
 * start, moves inside its view, entering and leaving, the drop and the end of the drag.
 */
public interface DropTarget {
    void onStartDrag(PointF position, LauncherItem item);

    void onMove(PointF position);

    void onEnter(PointF position);

    void onExit(PointF position);

    /** Whether a drop at position is taken; flag is true when the drop is a real release. */
    boolean canAccept(PointF position, boolean flag);

    void onDrop(PointF position, LauncherItem item);

    void onEnd();

    View getView();
}
