package androidx.arch.ui.recycler.expand;

import android.view.View;

import androidx.arch.ui.recycler.holder.ViewTypeHolder;

/**
 * RecyclerView扩展用的group Item
 *
 */
public abstract class GroupViewHolder extends ViewTypeHolder {

    /**
     * Written on every bind; the click handler passes it to onGroupClick to find the group, so it
     * holds the group index from the last bind.
     */
    private int groupPosition;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Callback triggered to collapse this ExpandableGroup.
     */
    public abstract void collapse();

    /**
     * Callback triggered to expand this ExpandableGroup.
     */
    public abstract void expand();

    public final int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
