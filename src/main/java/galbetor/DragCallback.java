package galbetor;

import android.view.View;

public abstract interface DragCallback
    extends ItemClickListener
{
    public abstract boolean onItemLongPress(LauncherItem launcherItem, int paramInt);

    public abstract boolean onItemDrop(LauncherItem launcherItem, int paramInt1, int paramInt2);

    public abstract void onVisibilityChanged(View view, boolean z);
}
