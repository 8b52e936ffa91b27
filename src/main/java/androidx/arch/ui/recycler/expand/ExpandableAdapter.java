/*
 * Adapts a list of groups, each with its own children, into one flat RecyclerView list in which an
 * expanded group's children follow its header. ExpandableList maps each flat position to a
 * Position holding the row type, group index and child index. getItemViewType folds the subclass's
 * group or child view type into one int whose lowest bit marks a child, and onCreateViewHolder and
 * onBindViewHolder split it back to call the matching abstract create and bind methods. Header
 * clicks go through onGroupClick, which flips the group's expand flag and notifies RecyclerView of
 * the header change plus the inserted or removed child range.
 */
package androidx.arch.ui.recycler.expand;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder,
        CI extends Child, GI extends Parent<? extends CI>> extends RecyclerView.Adapter<ViewTypeHolder> implements OnGroupClickListener {

    /**
     * Flat view of the groups; item count, position lookup and group access all go through it.
     */
    protected final ExpandableList<CI, GI> mList;
    private OnGroupClickListener mGroupClickListener;
    private OnChildClickListener mChildItemClickListener;
    private GroupStateListener<CI, GI> mGroupStateListener;

    public ExpandableAdapter(List<GI> groups) {
        mList = new ExpandableList<>(groups);
    }

    /**
     * groupPosition is used as the header's flat list position, because the children are taken to
     * start one row below it; a group that is already collapsed is left alone and nothing is
     * notified.
     */
    public final void collapseGroup(GI group, int groupPosition) {
        if (!group.isExpand()) {
            return;
        }
        group.setExpand(false);
        onGroupCollapsed(group, groupPosition + 1, group.getChildCount());
    }

    public final void expandGroup(GI group, int groupPosition) {
        if (group.isExpand()) {
            return;
        }
        group.setExpand(true);
        onGroupExpanded(group, groupPosition + 1, group.getChildCount());
    }

    @SuppressWarnings("unused")
    protected int getChildViewType(int listPosition, int groupPosition, int childPosition) {
        return 0;
    }

    public GI getGroup(int index) {
        return mList.getGroup(index);
    }

    @SuppressWarnings("unused")
    protected int getGroupViewType(int listPosition, int groupPosition) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.getVisibleItemCount();
    }

    /**
     * Encodes the row kind in bit 0: a group with view type 2 yields 4, and a child with view type
     * 2 yields 5. Subclass view types must fit in 31 bits so that the shift loses nothing.
     */
    @Override
    public int getItemViewType(int listPosition) {
        Position pos = mList.getPosition(listPosition);
        int itemType = pos.type;
        int viewType;
        pos.recycle();
        if (itemType == 0) {
            viewType = getGroupViewType(listPosition, pos.gp);
            return viewType << 1; //最后一位为0（0是group）
        } else {
            viewType = getChildViewType(listPosition, pos.gp, pos.cp);
            return (viewType << 1) | 1; //最后一位为1 (1是child)
        }
    }

    public abstract void onBindChildViewHolder(CVH holder, int viewType,
                                               GI group, int childIndex, int groupIndex, int childIndexInGroup);

    public abstract void onBindGroupViewHolder(GVH holder, int viewType, GI group, int groupIndex, int groupPosition);

    @Override
    public final void onBindViewHolder(@NonNull ViewTypeHolder holder, final int listPosition) {
        //通过最后一位可以区分group还是child
        int recognizedType = holder.getItemViewType();
        // Decoding the same example, 5 >> 1 gives type 2 and 5 & 1 gives 1, so the child branch
        // runs.
        int type = recognizedType >> 1; //去掉最后标识位，才是正常的viewType
        recognizedType = recognizedType & 1; //只保留最后标识位 0为group 1为child
        Position pos = mList.getPosition(listPosition);
        GI group = getGroup(pos.gp);
        switch (recognizedType) {
            case 0: {
                GVH groupHolder = (GVH) holder;
                groupHolder.setGroupPosition(pos.gp);
                onBindGroupViewHolder(groupHolder, type, group, listPosition, pos.gp);
                // The header is set to its expanded or collapsed look on every bind, after the
                // subclass bind, so a recycled header shows the state of the group it now holds.
                if (group.isExpand()) {
                    groupHolder.expand();
                } else {
                    groupHolder.collapse();
                }
                break;
            }
            case 1: {
                CVH childHolder = (CVH) holder;
                childHolder.setGroupPosition(pos.gp);
                childHolder.setChildPosition(pos.cp);
                onBindChildViewHolder(childHolder, type, group, listPosition, pos.gp, pos.cp);
                break;
            }
        }
        pos.recycle();
    }

    /**
     * child view holder
     */
    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    /**
     * group item view holder
     */
    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int type = viewType >> 1; //去掉最后标识位，才是正常的viewType
        final int recognizedType = viewType & 1; //只保留最后标识位
        switch (recognizedType) {
            case 0: {
                final GVH holder = onCreateGroupViewHolder(parent, type);
                final int finalType = type;
                // The lambda reads the group index from the holder at click time, and
                // onBindViewHolder refreshes that index on each bind, so a recycled holder reports
                // its current group.
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getEventPosition();
                    onGroupClick(holder, finalType, position, holder.getGroupPosition());
                });
                return holder;
            }
            case 1: {
                final CVH holder = onCreateChildViewHolder(parent, type);
                final int finalType = type;
                // The child click handler is installed only if a listener is set when the holder
                // is created; setting one later does not reach holders that already exist.
                if (mChildItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        if (mChildItemClickListener != null) {
                            int eventPosition = holder.getEventPosition();
                            int groupPosition = holder.getGroupPosition();
                            int childPosition = holder.getChildPosition();
                            mChildItemClickListener.onChildItemClick(holder, finalType, eventPosition, groupPosition, childPosition);
                        }
                    });
                }
                return holder;
            }
            default: {
                throw new IllegalArgumentException("viewType is invalidated:RecognizedType= " + recognizedType + ",itemType = " + type);
            }
        }
    }

    /**
     * An external group listener that returns true consumes the click, and nothing toggles.
     * Otherwise a disabled group returns false, and an enabled one flips its expand flag and
     * notifies from eventPosition + 1, where its first child sits.
     */
    @Override
    public boolean onGroupClick(GroupViewHolder holder, int type, int eventPosition, int groupPosition) {
        if (mGroupClickListener != null) {
            if (mGroupClickListener.onGroupClick(holder, type, eventPosition, groupPosition)) {
                return true;
            }
        }
        GI group = mList.getGroup(groupPosition);
        if (!group.isEnable()) { //group不可点击
            return false;
        }
        if (group.isExpand()) {
            group.setExpand(false);
            onGroupCollapsed(group, eventPosition + 1, group.getChildCount());
        } else {
            group.setExpand(true);
            onGroupExpanded(group, eventPosition + 1, group.getChildCount());
        }
        return true;
    }

    /**
     * Triggers notification after a group collapses.
     *
     * @param group the group being collapsed
     */
    protected final void onGroupCollapsed(GI group, int firstChildPosition, int childCount) {
        // The header is notified first so it rebinds with its new look, and the child range is
        // reported only when it is non-empty; for example, a header at 4 with 3 children gives a
        // change at 4 and a removal of rows 5 to 7.
        notifyItemChanged(firstChildPosition - 1); //组头有变化
        if (childCount > 0) {
            notifyItemRangeRemoved(firstChildPosition, childCount);
        }
        if (mGroupStateListener != null) {
            mGroupStateListener.onGroupCollapsed(group);
        }
    }

    /**
     * Triggers notification after a group expands.
     *
     * @param group the group being expanded
     */
    protected final void onGroupExpanded(GI group, int firstChildPosition, int childCount) {
        notifyItemChanged(firstChildPosition - 1); //组头有变化
        if (childCount > 0) {
            notifyItemRangeInserted(firstChildPosition, childCount);
        }
        if (mGroupStateListener != null) {
            mGroupStateListener.onGroupExpanded(group);
        }
    }

    public void setChildClickListener(OnChildClickListener listener) {
        mChildItemClickListener = listener;
    }

    public void setGroupClickListener(OnGroupClickListener listener) {
        mGroupClickListener = listener;
    }

    public void setGroupStateListener(GroupStateListener<CI, GI> listener) {
        mGroupStateListener = listener;
    }

    /**
     * Unlike collapseGroup and expandGroup, this looks up the header's flat position itself from
     * the group index and always flips the state. It returns the state from before the flip, so
     * true means the group was expanded and is now collapsed.
     */
    public final boolean toggleGroup(int groupIndex) {
        GI group = getGroup(groupIndex);
        boolean expand = group.isExpand();
        int listPosition = mList.getListPosition(groupIndex);
        if (expand) {
            group.setExpand(false);
            onGroupCollapsed(group, listPosition + 1, group.getChildCount());
        } else {
            group.setExpand(true);
            onGroupExpanded(group, listPosition + 1, group.getChildCount());
        }
        return expand;
    }
}
