/*
 * Named group that owns a mutable child list and keeps its expand state as bit FLAG_EXPAND of an
 * int flag. Enablement is a separate boolean that starts false, so a new group starts collapsed
 * and ExpandableAdapter.onGroupClick does not toggle it.
 */
package androidx.arch.ui.recycler.expand;

import java.util.ArrayList;
import java.util.List;

public class Group<Ch extends Child> implements Parent<Ch> {

    public final String name;
    public final List<Ch> children;
    private boolean isEnable;
    private int flag;

    public static final int FLAG_EXPAND = 1;

    public Group(String name) {
        children = new ArrayList<>();
        isEnable = false;
        this.name = name;
    }

    /**
     * Sets the child's parent link before adding it, so a child added through this method points
     * back to this group.
     */
    public final void addChild(Ch child) {
        child.attachParent(this);
        children.add(child);
    }

    public void addFlag(int which) {
        flag |= which;
    }

    public final Ch getChild(int childIndex) {
        return children.get(childIndex);
    }

    @Override
    public final int getChildCount() {
        return children.size();
    }

    @Override
    public final List<Ch> getChildren() {
        return children;
    }

    @Override
    public final boolean isEnable() {
        return isEnable;
    }

    @Override
    public final boolean isExpand() {
        return (flag & FLAG_EXPAND) != 0;
    }

    /**
     * Clears only the given bits and leaves the other bits of flag untouched.
     */
    public void removeFlag(int which) {
        flag &= ~which;
    }

    @Override
    public final void setEnable(boolean able) {
        isEnable = able;
    }

    @Override
    public final void setExpand(boolean expand) {
        if (expand) {
            addFlag(FLAG_EXPAND);
        } else {
            removeFlag(FLAG_EXPAND);
        }
    }

}
