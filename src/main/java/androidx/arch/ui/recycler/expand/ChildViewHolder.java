/*
 * Item holder for a child row that stores which group it belongs to and its index within that
 * group; ExpandableAdapter sets both on each bind and reads them back in its child click handler.
 */
package androidx.arch.ui.recycler.expand;

import android.view.View;

import androidx.arch.ui.recycler.holder.ViewTypeHolder;

/**
 * RecyclerView扩展用的child Item
 *
 */
public class ChildViewHolder extends ViewTypeHolder {

    private int groupPosition;
    private int childPosition;


    public ChildViewHolder(View view) {
        super(view);
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
