/*
 * Declares drag-and-drop permission checks and a drag-state callback on top of ViewCallback2.
 */
package galbetor;

import android.view.View;

public interface DragEventListener extends ViewCallback2 {
    boolean canDrop(LauncherItem item, int x, int y);

    boolean canDrag(LauncherItem item, int mode);

    void onDragStateChanged(View target, boolean isDragging);
}
