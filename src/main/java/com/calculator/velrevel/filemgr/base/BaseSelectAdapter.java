/*
 * Keeps a list of DataHolder2 rows for a RecyclerView, tracks which rows are selected and forwards
 * clicks to listeners, while subclasses only create and bind the item views. A click toggles the
 * row through setItemSelected and then calls the item listener; a long click only asks the
 * optional long-click listener. Methods that replace or filter the list hold the adapter's lock,
 * but setItemSelected, toggleSelectAll and clearSelected change rows and the count without it.
 * Selection changes are accepted only while selectMode is false, so clearSelected, which sets it
 * to true, blocks them until it is reset.
 */
package com.calculator.velrevel.filemgr.base;

import galbetor.BinaryFunction;
import galbetor.BaseRequestOptions;
import galbetor.CenterCropTransformation;
import kotlin.collections.CollectionsKt;
import galbetor.DataHolder2;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Unit;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over DataHolder2 rows with a selection state. isLoading marks a row as one
 * setItemSelected may change, and isReady marks it as selected. selectedCount caches the number of
 * selected rows. It is changed by addItems, setItemSelected, clearSelected and setSelectedCount,
 * and recounted by clearData, updateData and removeUnselectedItems. Positions given to the view
 * system include headerCount.
 */
public abstract class BaseSelectAdapter<T, VB extends ViewBinding> extends
        RecyclerView.Adapter<BaseSelectAdapter.ViewHolder<VB>> {

    /**
     * Row list owned by the adapter; addItems and updateData copy the given rows into it, so the
     * caller's list is not kept, though the row objects are shared.
     */
    private final List<DataHolder2<T>> items;
    private boolean selectMode;
    /**
     * Moved by one per change in setItemSelected; setSelectedCount can overwrite it without
     * looking at the rows.
     */
    private int selectedCount;
    /**
     * Number of views placed before the rows; it is added when telling the view system about row
     * changes and subtracted from click positions.
     */
    private int headerCount;
    private int footerCount;
    private final BinaryFunction<DataHolder2<T>, Integer, Unit> itemClickListener;
    private BinaryFunction<? super DataHolder2<T>, ? super Integer, Boolean> longClickListener;
    /**
     * Built once in the constructor with a rounded-corner radius of DimensionUtils.dpToPxInt(16)
     * and handed to subclasses through getRequestOptions.
     */
    private final RequestOptions requestOptions;
    private final float unselectedAlpha = 0.1f;
    private final float selectedAlpha = 0.5f;

    public BaseSelectAdapter(BinaryFunction<? super DataHolder2<T>, ? super Integer, Unit> itemClick) {
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        itemClickListener = (BinaryFunction<DataHolder2<T>, Integer, Unit>) itemClick;
        items = new ArrayList<>();
        final BaseRequestOptions requestOptions = new RequestOptions().o00Oo0(new CenterCropTransformation(),
                new RoundedCorners(DimensionUtils.dpToPxInt(16))
        );
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026), RoundedCorners(16.dp))");
        this.requestOptions = (RequestOptions) requestOptions;
    }

    public final List<DataHolder2<T>> getItems() {
        return items;
    }

    public final void clearData(final boolean notify) {
        synchronized (this) {
            items.clear();
            selectedCount = 0;
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Default-argument entry point: bit 1 of mask means notify was omitted and defaults to true; a
     * non-null obj throws.
     */
    public static void clearData(final BaseSelectAdapter adapter, boolean notify, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearData");
        }
        if ((mask & 1) != 0) {
            notify = true;
        }
        adapter.clearData(notify);
    }

    public final void addItems(@NonNull final List<? extends DataHolder2<T>> list, final boolean notify) {
        Intrinsics.checkNotNullParameter(list, "list");
        synchronized (this) {
            // Row count plus headerCount gives the first new adapter position; with 5 rows, 1
            // header and 3 new rows, notifyItemRangeInserted(6, 3) is sent.
            int startPosition = items.size() + headerCount;
            int itemCount = list.size();

            // Count items that arrive already selected
            for (DataHolder2<T> mediaFile : list) {
                // Rows that arrive already selected add to the count even when their isLoading is
                // false.
                if (mediaFile.isReady()) selectedCount++;
            }

            this.items.addAll(list);
            if (notify) {
                notifyItemRangeInserted(startPosition, itemCount);
            }
        }
    }

    public static void addItems(final BaseSelectAdapter adapter, List list, boolean notify, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: add");
        }
        // Bit 2 means notify was omitted and defaults to true.
        if ((mask & 2) != 0) {
            notify = true;
        }
        adapter.addItems(list, notify);
    }

    public void updateData(@NonNull List<? extends DataHolder2<T>> list, boolean notify) {
        Intrinsics.checkNotNullParameter(list, "list");
        synchronized (this) {
            this.items.clear();
            this.items.addAll(list);
            // The count is rebuilt from the new rows rather than adjusted, so the old list cannot
            // skew it.
            selectedCount = 0;
            for (DataHolder2<T> item : list) {
                if (item.isReady()) selectedCount++;
            }
        }
        // Notifying happens outside the lock.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public static void updateData(final BaseSelectAdapter adapter, List list, boolean notify, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
        }
        if ((mask & 2) != 0) {
            notify = true;
        }
        adapter.updateData(list, notify);
    }

    /**
     * Counts rows that setItemSelected may change, building a throwaway list only to take its
     * size.
     */
    public final int countCheckedItems() {
        Iterable iterable = this.items;
        ArrayList collection = new ArrayList();

        for (Object element : iterable) {
            if (((DataHolder2) element).isLoading()) {
                collection.add(element);
            }
        }

        return collection.size();
    }

    public final boolean isAllSelected() {
        // The count must be positive, so with no selectable rows nothing counts as all selected; 2
        // selectable rows and a count of 2 give true.
        return selectedCount == countCheckedItems() && selectedCount > 0;
    }

    public static void setItemSelected(final BaseSelectAdapter adapter, int position, boolean selected, boolean isLoading, boolean notify, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: select");
        }
        // Bit 8 means notify was omitted and defaults to true; clearSelected and onItemClick pass
        // 8, so each row they change sends its own notifyItemChanged.
        if ((mask & 8) != 0) {
            notify = true;
        }
        adapter.setItemSelected(position, selected, isLoading, notify);
    }

    /**
     * Selects all items, or clears the selection when all items are already selected.
     *
     * @return New select state for items (true if all are now selected, false otherwise)
     */
    public boolean toggleSelectAll() {
        // The target state is fixed before the loop so every row moves the same way; rows whose
        // isLoading is false are passed false and left as they are.
        boolean flag = !isAllSelected();

        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            // Each row changes without notifying and one notifyDataSetChanged follows; if
            // selectMode is true no row changes but the refresh still happens.
            setItemSelected(index, flag, items.get(index).isLoading(), false);
        }

        notifyDataSetChanged();
        return flag;
    }

    public final boolean isValidPosition(int position) {
        // getItemCount is the row count alone, so positions here are row indexes without
        // headerCount.
        return position >= 0 && position < getItemCount();
    }

    public void clearSelected(final boolean notify) {
        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            // Through the bridge with mask 8, each row that was selected sends a notifyItemChanged
            // even though notify is passed as false.
            setItemSelected(this, index, false, items.get(index).isLoading(), false, 8, null);
        }

        // Sets selectMode to true without a refresh, which blocks further setItemSelected calls
        // until selectMode is set false again.
        setSelectMode(true, false);
        selectedCount = 0;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public static void clearSelected(final BaseSelectAdapter adapter, boolean notify, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearSelected");
        }
        // Unlike the other bridges, an omitted notify here defaults to false.
        if ((mask & 1) != 0) {
            notify = false;
        }
        adapter.clearSelected(notify);
    }

    @NonNull
    public final List<T> getSelectedData() {
        synchronized (this) {
            final Iterable<DataHolder2<T>> $this$filter$iv = this.items;
            final Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$filter$iv) {
                final DataHolder2 it = (DataHolder2) element$iv$iv;
                // Only rows that are both selectable and selected are returned, as their data in
                // list order, in a new list.
                if (it.isLoading() && it.isReady()) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }

            final Iterable $this$map$iv = (List) destination$iv$iv;
            final Collection destination$iv$iv2 = new ArrayList(
                    CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
            for (Object item$iv$iv : $this$map$iv) {
                final DataHolder2 it2 = (DataHolder2) item$iv$iv;
                destination$iv$iv2.add(it2.getData());
            }

            return (List<T>) destination$iv$iv2;
        }
    }

    @NonNull
    public abstract VB createBinding(@NonNull ViewGroup group, int viewType);

    public abstract void bindItem(@NonNull ViewHolder<VB> viewHolder, int position);

    @NonNull
    public final DataHolder2<? extends T> getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<VB> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        VB binding = createBinding(parent, viewType);
        ViewHolder<VB> viewHolder = new ViewHolder<>(binding);
        // Listeners are set once per created holder; the position is read at click time, so they
        // stay correct after rows move.
        viewHolder.itemView.setOnClickListener((view) -> onItemClick(viewHolder, this, viewType, view));
        viewHolder.itemView.setOnLongClickListener((view) -> onItemLongClick(viewHolder, this, view));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * @param position  Adapter position
     * @param selected  If true selects the item, if false unselects the item
     * @param isLoading The item is only changed when this is true
     * @param notify    Notify adapter after the item has been selected
     */
    public void setItemSelected(int position, boolean selected, boolean isLoading, boolean notify) {
        // Three gates: isLoading from the caller, selectMode false and a position inside the row
        // list; any failing gate makes the call a no-op.
        if (isLoading && !selectMode && isValidPosition(position)) {
            DataHolder2<T> mediaFile = items.get(position);
            // Returning when the row already has the requested state keeps the count from moving
            // twice for one row.
            if (mediaFile.isReady() == selected) {
                return;
            }
            // Example: with a count of 2, selecting an unselected row makes it 3 and unselecting a
            // selected one makes it 1.
            selectedCount = (selected ? ++selectedCount : --selectedCount);
            mediaFile.setReady(selected);
            if (notify) {
                // Row index to adapter position: row 0 with headerCount 1 is refreshed at position
                // 1.
                notifyItemChanged(position + headerCount);
            }
        }
    }

    public void setSelectMode(boolean enabled, final boolean notify) {
        // No change means no refresh, even if notify is true.
        if (enabled == selectMode) {
            return;
        }
        selectMode = enabled;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public static void setSelectMode(final BaseSelectAdapter adapter, boolean enabled, boolean notify, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateViewMode");
        }
        if ((mask & 2) != 0) {
            notify = true;
        }
        adapter.setSelectMode(enabled, notify);
    }

    public void removeUnselectedItems() {
        synchronized (this) {
            final Iterable $this$filterNot$iv = this.items;
            final Collection destination$iv$iv = new ArrayList();

            for (Object element$iv$iv : $this$filterNot$iv) {
                final DataHolder2 it = (DataHolder2) element$iv$iv;
                // Keeps rows whose isReady is false, so the selected rows are the ones removed.
                if (!it.isReady()) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }

            final List list = (List) CollectionsKt.toMutableList(destination$iv$iv);

            items.clear();
            items.addAll(list);
            // Every remaining row is unselected, so zero matches the rows; the full refresh is
            // sent inside the lock whatever the caller wants.
            selectedCount = 0;
            notifyDataSetChanged();
        }
    }

    private static final void onItemClick(final ViewHolder viewHolder, final BaseSelectAdapter adapter, int i, View view) {
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Adapter position minus headerCount gives the row index; a header click or NO_POSITION
        // (-1) falls outside the range and is ignored.
        final int realPosition = viewHolder.getAdapterPosition() - adapter.headerCount;
        if (realPosition >= 0 && realPosition <= adapter.items.size() - 1) {
            DataHolder2 item = (DataHolder2) adapter.items.get(realPosition);
            // The row is toggled before the listener runs, so the listener sees the new state; the
            // listener is called even when the toggle was blocked.
            setItemSelected(adapter, realPosition, !item.isReady(), item.isLoading(), false, 8, null);
            // The second argument is the holder's viewType, not the position.
            adapter.itemClickListener.invoke(item, i);
        }
    }

    private static final boolean onItemLongClick(final ViewHolder viewHolder, final BaseSelectAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final int realPosition = viewHolder.getAdapterPosition() - adapter.headerCount;
        boolean result = false;
        if (realPosition >= 0 && realPosition <= adapter.items.size() - 1) {
            DataHolder2 item = (DataHolder2) adapter.items.get(realPosition);
            BinaryFunction longClickListener = adapter.longClickListener;
            if (longClickListener != null) {
                // Passes the row index, unlike the click listener; without a listener, or for an
                // out-of-range position, the long click is reported as not handled.
                result = (Boolean) longClickListener.invoke(item, realPosition);
            }
        }
        return result;
    }

    public static final class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

        private final VB binding;

        public ViewHolder(final VB vb) {
            super(vb.getRoot());
            Intrinsics.checkNotNullParameter(vb, "binding");
            binding = vb;
        }

        @NonNull
        public final VB getBinding() {
            return binding;
        }

    }

    public final int getSelectedCount() {
        return selectedCount;
    }

    public final void setSelectedCount(int i) {
        // Overwrites the cache without checking the rows; isAllSelected trusts whatever is stored
        // here.
        selectedCount = i;
    }

    public final int getHeaderCount() {
        return headerCount;
    }

    public final void setHeaderCount(int i) {
        headerCount = i;
    }

    public final int getFooterCount() {
        return footerCount;
    }

    public final void setFooterCount(int i) {
        footerCount = i;
    }

    public final boolean isSelectMode() {
        return selectMode;
    }

    public final void setSelectModeQuietly(boolean enabled) {
        // Unlike setSelectMode, this sends no refresh, so visible rows keep their old look until
        // rebound.
        selectMode = enabled;
    }

    @NonNull
    public final List<Integer> getSelectedPositions() {
        // Indexes are row positions without headerCount; the result is a copy made by
        // CollectionsKt.toList.
        List list = new ArrayList();
        int size = getItemCount();
        for (int index = 0; index < size; index++) {
            if (items.get(index).isReady()) {
                list.add(index);
            }
        }
        return CollectionsKt.toList(list);
    }

    public final float getSelectedAlpha() {
        return selectedAlpha;
    }

    @NonNull
    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public final void setLongClickListener(@NonNull BinaryFunction<? super DataHolder2<T>, ? super Integer, Boolean> longClick) {
        Intrinsics.checkNotNullParameter(longClick, "longClick");
        longClickListener = longClick;
    }

}
