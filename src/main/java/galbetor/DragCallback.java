package galbetor;

import android.view.View;

public abstract interface DragCallback
{
    /** A drag of launcherItem, shown by view, has started. */
    public abstract void onDragStarted(LauncherItem launcherItem, View view);

    public abstract boolean onItemLongPress(LauncherItem launcherItem, int paramInt);

    public abstract boolean onItemDrop(LauncherItem launcherItem, int paramInt1, int paramInt2);

    public abstract void onVisibilityChanged(View view, boolean z);
}
