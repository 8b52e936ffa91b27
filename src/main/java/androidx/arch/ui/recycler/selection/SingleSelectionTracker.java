/*
 * Single-choice tracker that keeps the selected entry object itself and compares entries by
 * identity, so an equal but distinct object counts as unselected. Rows are found by converting the
 * entry's data index to a list position through the adapter, so no attached-row bookkeeping is
 * needed. Read methods clear the field without notifying observers when the data set no longer
 * reports an index for the entry. Multi-selection setters keep only their last element, and
 * selectAll is unsupported.
 */
package androidx.arch.ui.recycler.selection;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.edit.EditModeViewHolder;
import androidx.arch.ui.recycler.mark.SelectionEntry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 说明：单选控制器，主要进行单选事件跟踪并及时更新
 */
final class SingleSelectionTracker<Task2 extends SelectionEntry<K>, K> extends BasicSelectionTracker<Task2, K> {

    /**
     * Null when nothing is selected; it may point to an entry removed from the data set until a
     * query notices.
     */
    private Task2 mSelectedEntry;

    SingleSelectionTracker(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void clearSelections() {
        // Observers are notified even when nothing was selected; the row refresh comes afterwards,
        // only in selection mode and only for an entry still in the data set.
        Task2 oldEntry = mSelectedEntry;
        mSelectedEntry = null;//记录类置空
        dispatchObservers();//分发观察者
        if (isSelectionDisable() || oldEntry == null) return;//不支持选择模式，无需刷新视觉效果,旧的置空了，不用刷新
        int index = mDataSet.getItemIndex(oldEntry);//获取当前数据项的索引
        if (index >= 0) {//如果选中的索引有效
            int position = mAdapter.getListPosition(index);//转换为列表项位置
            refreshItemState(position);//刷新item状态
        }
    }

    @Override
    public void deSelectItem(int index) {
        checkSelectionEnable();//检测是否支持选择模式，不支持则抛出异常
        if (index < 0 || index >= mDataSet.getDataSize()) {
            throw new IndexOutOfBoundsException("Index = " + index + ",but size = " + mDataSet.getDataSize());
        }
        Task2 entryToDe = mDataSet.getItem(index);//获取数据项
        deSelectItem(entryToDe);
    }

    @Override
    public void deSelectItem(Task2 item) {
        checkSelectionEnable();//检测是否支持选择模式，不支持则抛出异常
        // Identity check: null or any object other than the stored one is ignored without
        // notification.
        if (item == null || item != mSelectedEntry) return;
        // Cleared before refreshItemState, which reads isSelected through getEditModeState;
        // reversing the order would redraw the row as still selected.
        mSelectedEntry = null;
        int index = mDataSet.getItemIndex(item);//获取当前数据项的索引
        int position = mAdapter.getListPosition(index);//转换为列表项位置
        refreshItemState(position);//刷新item状态
        dispatchObservers();//分发观察者
    }

    @Override
    public int firstSelectionIndex() {
        // At most one entry is selected, so first and last coincide.
        return lastSelectionIndex();
    }

    @Override
    public Task2 firstSelectionItem() {
        return lastSelectionItem();
    }

    @Override
    public List<Integer> getSelectedIndices() {
        if (mSelectedEntry != null) {
            int index = mDataSet.getItemIndex(mSelectedEntry);
            // A negative index means the entry left the data set; the field is cleared here
            // without notifying observers.
            if (index < 0) {
                mSelectedEntry = null;
                return Collections.emptyList();
            }
            return Collections.singletonList(index);
        }
        return Collections.emptyList();
    }

    @Override
    public List<Task2> getSelectedItems() {
        if (mSelectedEntry == null || mDataSet.getItemIndex(mSelectedEntry) < 0) {
            mSelectedEntry = null;
            return Collections.emptyList();
        }
        return Collections.singletonList(mSelectedEntry);
    }

    @Override
    public int getSelectionKeySize() {
        // Yields only 0 or 1.
        if (mSelectedEntry == null || mDataSet.getItemIndex(mSelectedEntry) < 0) {
            mSelectedEntry = null;
            return 0;
        }
        return 1;
    }

    @Override
    public Set<K> getSelectionKeys() {
        if (mSelectedEntry == null || mDataSet.getItemIndex(mSelectedEntry) < 0) {
            mSelectedEntry = null;
            return Collections.emptySet();
        }
        return Collections.singleton(mSelectedEntry.getEntryKey());
    }

    @Override
    public boolean isSelected(Task2 item) {
        if (mSelectedEntry == null) return false;
        if (item == null) return false;
        // Identity, not equals or key comparison.
        return item == mSelectedEntry;
    }

    @Override
    public int lastSelectionIndex() {
        if (mSelectedEntry != null) {
            int index = mDataSet.getItemIndex(mSelectedEntry);
            if (index < 0) {
                mSelectedEntry = null;
                return -1;
            }
            return index;
        }
        return -1;
    }

    @Override
    public Task2 lastSelectionItem() {
        if (mSelectedEntry != null) {
            int index = mDataSet.getItemIndex(mSelectedEntry);
            if (index < 0) {
                mSelectedEntry = null;
                return null;
            }
            return mSelectedEntry;
        }
        return null;
    }

    /**
     * Nothing to track: rows are found from the entry's index when needed.
     */
    @Override
    protected void onAttach(EditModeViewHolder vh, int position) {
    }

    @Override
    protected void onDetach(@NonNull View view) {

    }

    /**
     * 选择所有数据项，单选模式下此方法无效
     *
     * @throws UnsupportedOperationException 单选模式下抛出异常
     */
    @Override
    public void selectAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void selectItem(int index) {
        checkSelectionEnable();//检测是否支持选择模式，不支持则抛出异常
        if (index < 0 || index >= mDataSet.getDataSize()) {
            throw new IndexOutOfBoundsException("Index = " + index + ",but size = " + mDataSet.getDataSize());
        }
        // Compares data indices. Example: entry at index 3 selected; selectItem(3) returns with no
        // notification, while selectItem(5) stores entry 5, refreshes row 3 to unselected and row
        // 5 to selected, then notifies.
        int oldIndex = mSelectedEntry == null ? -1 : mDataSet.getItemIndex(mSelectedEntry);//获取旧的选中索引
        if (oldIndex == index) return;//索引未改变，无需更新
        // Stored before either refresh, because refreshItemState derives each row's state from
        // isSelected.
        mSelectedEntry = mDataSet.getItem(index);//更新为新的选中项
        if (oldIndex >= 0) {//旧的选中项以前有效
            int oldPosition = mAdapter.getListPosition(oldIndex);//转换为列表项位置
            refreshItemState(oldPosition);//刷新item状态
        }
        if (mSelectedEntry != null) {
            int newPosition = mAdapter.getListPosition(index);//转换为列表项位置
            refreshItemState(newPosition);//刷新item状态
        }
        dispatchObservers();//分发监听器
    }

    @Override
    public void selectItem(Task2 item) {
        checkSelectionEnable();//检测是否支持选择模式，不支持则抛出异常
        // Identity shortcut; an item absent from the data set then gets a negative index and
        // throws IndexOutOfBoundsException.
        if (mSelectedEntry == item) return;//选中项未改变，无需更新
        int index = mDataSet.getItemIndex(item);//获取当前数据项的索引
        if (index < 0 || index >= mDataSet.getDataSize()) {
            throw new IndexOutOfBoundsException("Index = " + index + ",but size = " + mDataSet.getDataSize());
        }
        Task2 oldEntry = mSelectedEntry;//旧的选取项
        mSelectedEntry = item;//更新为新的选中项
        if (oldEntry != null) {
            // The old entry may have left the data set, in which case its row is not refreshed.
            int oldIndex = mDataSet.getItemIndex(oldEntry);
            if (oldIndex >= 0) {
                int oldPosition = mAdapter.getListPosition(oldIndex);//转换为列表项位置
                refreshItemState(oldPosition);//刷新item状态
            }
        }
        if (mSelectedEntry != null) {
            int newPosition = mAdapter.getListPosition(index);//转换为列表项位置
            refreshItemState(newPosition);//刷新item状态
        }
        dispatchObservers();//分发监听器
    }

    @Override
    public void setSelectedIndices(int... indices) {
        checkSelectionEnable();//检测是否支持选择，不支持则抛出异常
        // A null or empty argument clears the current selection, if any.
        int length = indices == null ? 0 : indices.length;
        if (length == 0) {
            if (mSelectedEntry != null) clearSelections();
        } else {
            // Example: indices {2, 7} select only the entry at 7; selectItem range-checks that
            // index.
            selectItem(indices[length - 1]);//仅取最后一个实例
        }
    }

    @Override
    public void setSelectedItems(List<Task2> items) {
        checkSelectionEnable();//检测是否支持选择，不支持则抛出异常
        // Same rules as setSelectedIndices: the last item wins and must be in the data set,
        // otherwise selectItem throws.
        int size = items == null ? 0 : items.size();
        if (size == 0) {
            if (mSelectedEntry != null) clearSelections();
        } else {
            selectItem(items.get(size - 1));//仅取最后一个实例
        }
    }
}
