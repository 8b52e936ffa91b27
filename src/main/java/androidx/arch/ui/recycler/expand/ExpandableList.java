/*
 * Maps flat list rows onto groups that can be expanded. A collapsed group takes one row, its
 * header; an expanded group takes its header plus one row per child. The group list is copied at
 * construction, so later changes to the caller's list are not seen. Every lookup walks the groups
 * from the start.
 */
package androidx.arch.ui.recycler.expand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpandableList<CI extends Child, GI extends Parent<? extends CI>> {

    public final List<GI> mGroups;

    public ExpandableList(List<GI> groups) {
        this.mGroups = new ArrayList<>(groups);
    }

    private int getGroupItemCount(int group) {
        return getGroupItemCount(mGroups.get(group));
    }

    private int getGroupItemCount(Parent<? extends CI> group) {
        if (group.isExpand()) {
            return group.getChildCount() + 1;
        }
        return 1;
    }

    /**
     * Re-enables every group and drops any group without children, whether expanded or not.
     */
    public void checkAndRemove() {
        Iterator<GI> it = mGroups.iterator();
        while (it.hasNext()) {
            GI group = it.next();
            group.setEnable(true);
            if (group.getChildCount() <= 0) {
                it.remove();
            }
        }
    }

    public GI getGroup(int group) {
        return mGroups.get(group);
    }

    /**
     * Sums the rows of all earlier groups to get the row of this group's header. Example: a
     * collapsed group then an expanded one with 2 children gives 1 + 3 = 4 for index 2.
     */
    public int getListPosition(int packedPosition) {
        int total = 0;
        for (int i = 0; i < packedPosition; ++i) {
            total += getGroupItemCount(i);
        }
        return total;
    }

    /**
     * Subtracts each group's row count until the index falls inside a group. With rows 1 and 3,
     * position 2 leaves 1 in group 1, which is child 0. Positions at or past the visible count
     * throw.
     */
    public Position getPosition(int position) {
        int remaining = position;
        for (int i = 0; i < mGroups.size(); ++i) {
            int count = getGroupItemCount(i);
            // type 0: group header, type 1: child item
            if (remaining == 0) {
                return Position.obtain(0, i, -1, position);
            } else if (remaining < count) {
                return Position.obtain(1, i, remaining - 1, position);
            }
            remaining -= count;
        }
        throw new RuntimeException("Unknown state");
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (Parent<? extends CI> group : mGroups) {
            count += getGroupItemCount(group);
        }
        return count;
    }

    public int indexGroup(GI group) {
        return mGroups.indexOf(group);
    }
}
