/*
 * Backs a RecyclerView list of LoadableData items in which a tap toggles a per-item flag, while a
 * running selectedCount is kept alongside the flags. Each holder's click listener maps the adapter
 * position to a list index by subtracting headerCount, toggles that item through select and then
 * calls the constructor's click callback; long clicks go to an optional filter. select changes the
 * flag and count one item at a time, while update, toggleSelectAll, clearSelection and
 * invertSelection reset or rebuild the count in bulk. select acts only while selectMode is false,
 * so the mode set by updateViewMode or setSelectMode gates every toggle.
 */
package com.renrafen.velrevel.browser.ui.base;

import galbetor.BinaryFunction;
import galbetor.CenterCropTransformation;
import kotlin.collections.CollectionsKt;
import galbetor.DensityUtils;
import galbetor.LoadableData;
import galbetor.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Unit;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持选择状态的基础适配器抽象类
 * 提供选择模式管理、全选/取消全选、选中项管理等功能
 */
public abstract class BaseSelectAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<BaseSelectAdapter.ViewHolder<VB>> {

    private boolean selectMode;
    private int selectedCount;  // 当前选中项数量
    private int headerCount; // 头部项数量（用于处理RecyclerView的头部项）
    /**
     * Optional; when it is null, every long press reports unhandled.
     */
    private BinaryFunction<? super LoadableData<T>, ? super Integer, Boolean> longClickFilter;
    private final BinaryFunction<? super LoadableData<T>, ? super Integer, Unit> itemClickListener;
    private final List<LoadableData<T>> list;
    private final RequestOptions requestOptions;
    private final float dimAlpha;

    public BaseSelectAdapter(BinaryFunction<? super LoadableData<T>, ? super Integer, Unit> itemClick) {
        super();
        itemClickListener = itemClick;
        list = new ArrayList<>();
        requestOptions = (RequestOptions) new RequestOptions()
                .transform(new CenterCropTransformation(), new RoundedCorners(DensityUtils.dpToInt(16)));
        dimAlpha = 0.5F;
    }

    // 项点击事件
    private static <T, VB extends ViewBinding> void onItemClick(ViewHolder<VB> viewHolder,
            BaseSelectAdapter<T, VB> adapter, int viewType, View view) {
        // getAdapterPosition is -1 for a holder with no position, and header rows give negative
        // indices; for example, headerCount 1 and adapter position 0 give -1. The range check
        // below drops both cases.
        int dataIndex = viewHolder.getAdapterPosition() - adapter.headerCount;
        if (dataIndex >= 0 && dataIndex <= adapter.list.size() - 1) {
            LoadableData<T> loadableData = adapter.list.get(dataIndex);
            // The item's flag is set to the opposite of its current isLoading value, gated by
            // isEmpty, and mask 8 forces notify to true so the row redraws. The click callback
            // runs afterwards and sees the new flag.
            select$default(adapter, dataIndex, !loadableData.isLoading(), loadableData.isEmpty(), false, 8, null);
            adapter.itemClickListener.invoke(loadableData, viewType);
        }
    }

    // 项长按事件
    private static <T, VB extends ViewBinding> boolean onItemLongClick(ViewHolder<VB> viewHolder,
            BaseSelectAdapter<T, VB> adapter, View view) {
        int dataIndex = viewHolder.getAdapterPosition() - adapter.headerCount;
        boolean handled = false;
        if (dataIndex >= 0 && dataIndex <= adapter.list.size() - 1) {
            LoadableData<T> item = adapter.list.get(dataIndex);
            BinaryFunction<? super LoadableData<T>, ? super Integer, Boolean> filter = adapter.longClickFilter;
            if (filter != null) {
                // The filter receives the list index, not the adapter position, and its result
                // decides whether the long press is consumed.
                handled = filter.invoke(item, dataIndex);
            }
        }
        return handled;
    }

    public static void select$default(BaseSelectAdapter adapter, int position, boolean refreshing, boolean enable,
            boolean notify, int mask, Object marker) {
        // A non-null marker is rejected. Bit 8 of the mask replaces notify with true, so every
        // caller that passes 8 refreshes the row.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: select");
        }
        adapter.select(position, refreshing, enable, (mask & 8) != 0 ? true : notify);
    }

    public static void update$default(BaseSelectAdapter adapter, List list, boolean notify, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
        }
        adapter.update(list, (mask & 2) != 0 ? true : notify);
    }

    public static void updateViewMode$default(BaseSelectAdapter adapter, boolean selectMode, boolean forceNotify,
            int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateViewMode");
        }
        adapter.updateViewMode(selectMode, (mask & 2) != 0 ? true : forceNotify);
    }

    /**
     * 判断是否全选状态
     * @return 当选中项数量等于可选择项数量且大于0时返回true
     */
    public final boolean isAllSelected() {
        // Example: two items with isEmpty true and a selectedCount of 2 give true; an empty list
        // gives false because the count must be above zero.
        return selectedCount == countSelected() && selectedCount > 0;
    }

    public abstract void bindItem(ViewHolder<VB> holder, int position);

    public final boolean isValidPosition(int position) {
        return position >= 0 && position < getItemCount();
    }

    /**
     * 获取已选中的数据列表（只包含数据源T的数据）
     * @return 选中项的数据列表
     */
    public final List<T> getSelectedData() {
        List<LoadableData<T>> selectedItems = new ArrayList<>();
        for (LoadableData<T> item : list) {
            // Only items with both isEmpty and isLoading set are kept, and their getData values
            // are returned in list order.
            if (item.isEmpty() && item.isLoading()) {
                selectedItems.add(item);
            }
        }
        ArrayList<T> selectedData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
        for (LoadableData<T> item : selectedItems) {
            selectedData.add(item.getData());
        }
        return selectedData;
    }

    /**
     * 清除所有选择
     * @param forceNotify 是否强制通知数据变化
     */
    public void clearSelection(boolean forceNotify) {
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Each item is passed false, with its own isEmpty value as the gate and mask 8, so
            // every row that changes is notified individually even when forceNotify is false.
            select$default(this, index, false, list.get(index).isEmpty(), false, 8, null);
        }
        // Sets selectMode to true without a refresh; select ignores every call for as long as
        // selectMode stays true.
        updateViewMode(true, false);
        selectedCount = 0;
        if (forceNotify) {
            notifyDataSetChanged(); // 强制刷新UI
        }
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public final int getHeaderCount() {
        return headerCount;
    }

    public final LoadableData<? extends T> getItem(int position) {
        return list.get(position);
    }

    public final float getDimAlpha() {
        return dimAlpha;
    }

    public final List<LoadableData<T>> getList() {
        return list;
    }

    /**
     * 创建ViewBinding的抽象方法
     * 子类需要实现此方法创建具体的ViewBinding实例
     */
    public abstract VB createBinding(ViewGroup parent, int viewType);

    public final int getSelectedCount() {
        return selectedCount;
    }

    /**
     * 计算可选择项数量
     * @return 可选择项数量
     */
    public final int countSelected() {
        // Counts items whose isEmpty is true, the same flag that select uses as its enable gate;
        // isAllSelected compares selectedCount against this count.
        List<LoadableData<T>> selectable = new ArrayList<>();
        for (LoadableData<T> item : list) {
            if (item.isEmpty()) {
                selectable.add(item);
            }
        }
        return selectable.size();
    }

    /**
     * 获取所有选中项的位置列表
     * @return 选中项的位置列表
     */
    public final List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();
        int itemCount = getItemCount();
        // Loops up to getItemCount, which equals list.size, so the returned values are list
        // indices with no headerCount added; the result is a separate read-only copy.
        for (int i = 0; i < itemCount; i++) {
            if (list.get(i).isLoading()) {
                selectedPositions.add(Integer.valueOf(i));
            }
        }
        return CollectionsKt.toList(selectedPositions);
    }

    public final boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public ViewHolder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per holder and read the holder's position at click time, so
        // a recycled holder reports the row it currently shows; viewType is captured for the click
        // callback.
        ViewHolder<VB> viewHolder = new ViewHolder<>(createBinding(parent, viewType));
        BaseSelectAdapter<T, VB> adapter = this;
        viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, adapter, viewType, view));
        viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(viewHolder, adapter, view));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<VB> holder, int position) {
        bindItem(holder, position);
    }

    /**
     * 移除所有已选中项，只保留未选中项
     */
    public void invertSelection() {
        List<LoadableData<T>> unselected = new ArrayList<>();
        for (LoadableData<T> item : list) {
            // Keeps only items whose isLoading flag is false, in their original order, and the
            // count drops to zero because no remaining item has the flag.
            if (!item.isLoading()) {
                unselected.add(item);
            }
        }
        List<LoadableData<T>> remaining = CollectionsKt.toMutableList(unselected);
        list.clear();
        list.addAll(remaining);
        selectedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * 设置指定项的选中状态
     * @param position 项位置
     * @param refreshing 选中状态
     * @param enable 是否允许修改
     * @param notify 是否通知数据变化
     */
    public void select(int position, boolean refreshing, boolean enable, boolean notify) {
        // Nothing changes unless enable is true, selectMode is false and the position lies within
        // 0 to list.size-1.
        if (enable && !selectMode && isValidPosition(position)) {
            LoadableData<T> item = list.get(position);
            int count = selectedCount;
            if (refreshing) {
                count++;
            } else {
                count--;
            }
            selectedCount = count;
            // 避免重复设置相同的选中状态
            if (item.isLoading() == refreshing) {
                return;
            }
            item.setLoading(refreshing);
            // 更新UI显示
            if (notify) {
                // The list index is shifted by headerCount to address the adapter row; for
                // example, index 2 with headerCount 1 refreshes row 3.
                notifyItemChanged(position + headerCount);
            }
        }
    }

    public void update(List<? extends LoadableData<T>> list, boolean notify) {
        // The list swap and the recount share one lock on the adapter, and notify runs after the
        // lock is released. selectedCount becomes the number of incoming items whose isLoading is
        // true.
        synchronized (this) {
            this.list.clear();
            this.list.addAll(list);
            selectedCount = 0;
            for (LoadableData<T> item : this.list) {
                if (item.isLoading()) selectedCount++;
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 切换全选/取消全选状态
     * @return 切换后的全选状态
     */
    public boolean toggleSelectAll() {
        // The target state is the inverse of isAllSelected. When selecting all, the count restarts
        // at zero and each item with isEmpty true adds one: three items with two selectable end at
        // 2, matching countSelected. When clearing, each selectable item subtracts one; both paths
        // apply only while selectMode is false.
        boolean isAllSelected = !isAllSelected();
        if (isAllSelected) {
            selectedCount = 0;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            select$default(this, index, isAllSelected, list.get(index).isEmpty(), false, 8, null);
        }
        notifyDataSetChanged();
        return isAllSelected;
    }

    public final void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void updateViewMode(boolean selectMode, boolean forceNotify) {
        // Returns without a refresh when the mode is unchanged, so forceNotify applies only to a
        // real switch.
        if (selectMode == this.selectMode) {
            return;
        }
        this.selectMode = selectMode;
        if (forceNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        private final VB binding;

        public ViewHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final VB getBinding() {
            return binding;
        }
    }
}
