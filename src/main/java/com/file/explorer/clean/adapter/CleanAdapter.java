/*
 * Shows junk groups and their selector children as an expandable RecyclerView list, and keeps
 * selection state and the displayed rows in step. A child click goes to onChildClick, which
 * toggles the selector through its group and refreshes the affected rows, the group header and,
 * for a cache file, the row of its parent app-cache selector. A header check change arrives
 * through onCheckedChanged, because the adapter registers itself on every group holder it creates.
 * Both paths end by summing all group sizes and reporting the total to the optional
 * SizeChangeListener. Child view type 1 or 2 is chosen from whether the selector is selectable,
 * and it picks the matching holder and layout.
 */
package com.file.explorer.clean.adapter;

import com.file.explorer.clean.R;
import galbetor.CheckedStateListener;

import android.content.Context;
import android.view.ViewGroup;

import androidx.arch.ui.recycler.expand.ChildViewHolder;
import androidx.arch.ui.recycler.expand.ExpandableAdapter;

import com.file.explorer.clean.module.AppCacheSizeSelector;
import com.file.explorer.clean.module.CacheFileSelector;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.ui.viewholder.CheckableChildViewHolder;
import com.file.explorer.clean.ui.viewholder.CleanGroupViewHolder;
import com.file.explorer.clean.ui.viewholder.MultiPartChildViewHolder;
import com.file.explorer.clean.ui.viewholder.SimpleChildViewHolder;

import java.util.List;

public class CleanAdapter extends ExpandableAdapter<CleanGroupViewHolder, CheckableChildViewHolder, FileSelector, JunkGroup> implements CheckedStateListener {

    /**
     * The application context is stored, so holders bound with it hold no reference to an activity
     * that was passed in.
     */
    private final Context appContext;
    /**
     * Null until setSizeListener is called; totals are still computed but then go nowhere.
     */
    private SizeChangeListener sizeListener;

    public interface SizeChangeListener {
        void onSizeChanged(long total);
    }

    public CleanAdapter(List<JunkGroup> list, Context context) {
        super(list);
        appContext = context.getApplicationContext();
        setChildClickListener(this::onChildClick);
    }

    private void onChildClick(ChildViewHolder holder, int childType, int flatPosition, int gPosition, int cPosition) {
        CheckableChildViewHolder checkableHolder = (CheckableChildViewHolder) holder;
        //we should check if group is valid first
        if (gPosition >= 0 && gPosition < mList.mGroups.size()) {
            JunkGroup group = getGroup(gPosition);
            if (group.isEnable()) {
                FileSelector child = group.getChild(cPosition);
                // The return value is taken as the number of rows right after the clicked child
                // that also changed state; they are refreshed from flatPosition + 1, and a value
                // of zero or less refreshes nothing.
                int childChanged = group.toggleSelector(child);
                checkableHolder.setCheckedState(child.getCheckedState());

                int startIndex = flatPosition + 1;
                if (childChanged > 0) {
                    notifyItemRangeChanged(startIndex, childChanged);
                }
                // The header sits cPosition + 1 rows above the clicked child, e.g. flatPosition 7
                // and cPosition 2 give header row 4.
                int groupIndex = flatPosition - 1 - cPosition;
                notifyItemChanged(groupIndex);
                if (child instanceof CacheFileSelector) {
                    AppCacheSizeSelector cacheSelector = ((CacheFileSelector) child).getParent();
                    if (cacheSelector != null) {
                        // The parent selector's row is the header row plus its child index plus
                        // one, e.g. header 4 and index 0 give row 5.
                        int cachePosition = groupIndex + group.indexOfSelector(cacheSelector) + 1;
                        notifyItemChanged(cachePosition);
                    }
                }
                notifyTotalSize();
            }
        }
    }

    /**
     * Sums every group, not only the changed one, into a long, and skips the callback when no
     * listener is set.
     */
    private void notifyTotalSize() {
        long total = 0;
        for (JunkGroup junkGroup : mList.mGroups) {
            total += junkGroup.getSize();
        }
        if (sizeListener != null) {
            sizeListener.onSizeChanged(total);
        }
    }

    @Override
    public void onCheckedChanged(int flatPosition, int groupPosition, CheckedState target) {
        if (groupPosition < mList.mGroups.size()) {
            JunkGroup group = getGroup(groupPosition);
            if (group.isEnable()) {
                group.applyCheckedState(target);
                // An expanded group refreshes its header and all child rows, e.g. a header at 3
                // with 4 children refreshes rows 3 to 7; a collapsed group refreshes only its
                // header.
                if (group.isExpand()) {
                    notifyItemRangeChanged(flatPosition, group.getChildCount() + 1);
                } else {
                    notifyItemChanged(flatPosition);
                }
                notifyTotalSize();
            }
        }
    }

    public void removeChecked() {
        mList.checkAndRemove();
    }

    public void collapseAllGroups() {
        List<JunkGroup> groups = mList.mGroups;
        // Indexed loop because collapseGroup needs each group's position.
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = groups.get(i);
            if (group.isExpand()) {
                collapseGroup(group, i);
            }
        }
    }

    public void refreshGroup(JunkGroup group) {
        int index = mList.indexGroup(group);
        // Checked state is recomputed before the notify so the rebound header shows the new state.
        group.refreshCheckedState();
        notifyItemChanged(index);
    }

    @Override
    public void onBindGroupViewHolder(CleanGroupViewHolder holder, int viewType, JunkGroup group, int flatPosition, int groupPosition) {
        holder.bind(appContext, group);
    }

    @Override
    public void onBindChildViewHolder(CheckableChildViewHolder holder, int viewType, JunkGroup group, int flatPosition, int groupPosition, int childPosition) {
        FileSelector selector = group.getChild(childPosition);
        switch (viewType) {
            case 1:
                ((MultiPartChildViewHolder) holder).bind(appContext, selector);
                break;
            case 2:
                ((SimpleChildViewHolder) holder).bind(appContext, selector);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    protected int getChildViewType(int flatPosition, int groupPosition, int childPosition) {
        JunkGroup group = getGroup(groupPosition);
        FileSelector selector = group.getChild(childPosition);
        // Selectable selectors get type 1 (multi-part row) and others type 2 (simple row);
        // onCreateChildViewHolder and onBindChildViewHolder rely on these same numbers.
        if (selector.isSelectable()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public CleanGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        CleanGroupViewHolder holder = CleanGroupViewHolder.create(R.layout.lib_clean_group_item, parent);
        // Registering the adapter here is how header check changes reach onCheckedChanged.
        holder.setCheckListener(this);
        return holder;
    }

    @Override
    public CheckableChildViewHolder onCreateChildViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case 1:
                return MultiPartChildViewHolder.create(R.layout.lib_clean_sub_item_multi, parent);
            case 2:
                return SimpleChildViewHolder.create(R.layout.lib_clean_sub_item, parent);
            default:
                throw new UnsupportedOperationException();
        }
    }

    public void setSizeListener(SizeChangeListener sizeListener) {
        this.sizeListener = sizeListener;
    }
}
