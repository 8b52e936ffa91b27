/*
 * Multi-choice tracker that stores the keys of selected entries in a set, so selection follows the
 * key rather than an entry object and may hold keys no longer present in the data set. It records
 * the layout positions of attached rows. On every change it finds which keys changed and refreshes
 * only attached rows whose entry carries one of them. It drops positions that no longer map to a
 * data index, then notifies observers. Queries such as getSelectedItems rebuild their answer by
 * scanning the data set in order.
 */
package androidx.arch.ui.recycler.selection;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.edit.EditModeViewHolder;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.mark.SelectionEntry;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class MultiSelectionTracker<T extends SelectionEntry<K>, K> extends BasicSelectionTracker<T, K> {
    @NonNull
    private final ArraySet<K> mSelectedItems = new ArraySet<>();

    /**
     * Layout positions of attached rows: added in onAttach, removed in onDetach, and pruned during
     * refresh scans when the adapter maps them outside the data.
     */
    private final Set<Integer> mAttachedPositions = new HashSet<>();

    MultiSelectionTracker(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Replaces the whole selection and refreshes only rows whose state flips. Example: old {a, b},
     * new {b, c}: union {a, b, c}, intersection {b}, changed {a, c}, stored {b, c}. The
     * intersection must be taken before clearing, since removeAll relies on it. When nothing
     * changed, observers are not notified.
     */
    private void refreshSelections(@NonNull Set<K> newSelectedKeys) {
        Set<K> changedKeys = new HashSet<>(mSelectedItems);
        changedKeys.addAll(newSelectedKeys);//合并元素
        mSelectedItems.retainAll(newSelectedKeys);//保留前后都选中的
        changedKeys.removeAll(mSelectedItems);//剩下状态改变的
        mSelectedItems.clear();//清空
        mSelectedItems.addAll(newSelectedKeys);//添加进去
        if (changedKeys.isEmpty()) {//如果更改keys为空，直接返回
            return;
        }
        int dataSize = mDataSet.getDataSize();//获取数据大小
        Iterator<Integer> iterator = mAttachedPositions.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            int index = mAdapter.getDataIndex(position);//获取数据索引
            if (index >= 0 && index < dataSize) {
                T entry = mDataSet.getItem(index);
                K key = entry.getEntryKey();
                if (changedKeys.contains(key)) {
                    refreshItemState(position);//刷新item状态
                }
            } else {
                iterator.remove();
            }
        }
        dispatchObservers();
    }

    @Override
    public void clearSelections() {
        // With selection off there is no row refresh, only the set is cleared and observers told;
        // otherwise refreshSelections refreshes the rows that were selected. There is no enable
        // check, so this works in either mode.
        if (isSelectionDisable()) {
            mSelectedItems.clear();
            dispatchObservers();
        } else {
            refreshSelections(Collections.<K>emptySet());
        }
    }

    @Override
    public void deSelectItem(int index) {
        checkSelectionEnable();
        int size = mDataSet.getDataSize();
        // An index outside the data set is ignored silently.
        if (index >= 0 && index < size) {
            T entry = mDataSet.getItem(index);
            deSelectItem(entry);//执行删除
        }
    }

    @Override
    public void deSelectItem(T item) {
        checkSelectionEnable();
        // A null item throws NullPointerException here.
        K key = item.getEntryKey();
        // An unselected key returns early, with no refresh and no notification.
        if (!mSelectedItems.contains(key)) return;
        mSelectedItems.remove(key);
        int dataSize = mDataSet.getDataSize();//获取大小
        // Several rows may share the key, so every attached row is checked rather than stopping at
        // the first match.
        Iterator<Integer> iterator = mAttachedPositions.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            int index = mAdapter.getDataIndex(position);//获取数据索引
            if (index >= 0 && index < dataSize) {
                T entry = mDataSet.getItem(index);
                K entryKey = entry.getEntryKey();
                if (Objects.equals(entryKey, key)) {
                    refreshItemState(position);//刷新item状态
                }
            } else {
                iterator.remove();
            }
        }
        dispatchObservers();
    }

    @Override
    public int firstSelectionIndex() {
        List<T> dataSet = mDataSet.getDataSet();
        // Keys with no matching entry in the data set are never reported, so this can return -1
        // while getSelectionKeySize is nonzero.
        if (mSelectedItems.isEmpty() || dataSet.isEmpty()) return -1;
        for (int i = 0, size = dataSet.size(); i < size; i++) {
            if (isSelected(dataSet.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public T firstSelectionItem() {
        List<T> dataSet = mDataSet.getDataSet();
        if (mSelectedItems.isEmpty() || dataSet.isEmpty()) return null;
        for (T entry : dataSet) {
            if (isSelected(entry)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public List<Integer> getSelectedIndices() {
        List<T> dataSet = mDataSet.getDataSet();
        // Indices follow data-set order; entries sharing a selected key each appear.
        if (mSelectedItems.isEmpty() || dataSet.isEmpty()) return Collections.emptyList();
        List<Integer> indices = new ArrayList<>();
        for (int i = 0, size = dataSet.size(); i < size; i++) {
            if (isSelected(dataSet.get(i))) {
                indices.add(i);
            }
        }
        return indices;
    }

    @Override
    public List<T> getSelectedItems() {
        List<T> dataSet = mDataSet.getDataSet();
        if (mSelectedItems.isEmpty() || dataSet.isEmpty()) return Collections.emptyList();
        List<T> items = new ArrayList<>();
        for (T entry : dataSet) {
            if (isSelected(entry)) {
                items.add(entry);
            }
        }
        return items;
    }

    @Override
    public int getSelectionKeySize() {
        return mSelectedItems.size();
    }

    @Override
    public Set<K> getSelectionKeys() {
        // A read-only view: it reflects later selection changes and rejects writes.
        return Collections.unmodifiableSet(mSelectedItems);
    }

    @Override
    public boolean isSelected(T item) {
        return mSelectedItems.contains(item.getEntryKey());
    }

    @Override
    public int lastSelectionIndex() {
        List<T> dataSet = mDataSet.getDataSet();
        if (mSelectedItems.isEmpty() || dataSet.isEmpty()) return -1;
        for (int i = dataSet.size() - 1; i >= 0; i--) {
            if (isSelected(dataSet.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public T lastSelectionItem() {
        List<T> dataSet = mDataSet.getDataSet();
        if (mSelectedItems.isEmpty() || dataSet.isEmpty()) return null;
        for (int i = dataSet.size() - 1; i >= 0; i--) {
            T entry = dataSet.get(i);
            if (isSelected(entry)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    protected void onAttach(EditModeViewHolder vh, int position) {
        if (position != RecyclerView.NO_POSITION) {
            // NO_POSITION is ignored so it never enters the set.
            mAttachedPositions.add(position);
        }
    }

    @Override
    protected void onDetach(@NonNull View view) {
        // Uses the holder's layout position at detach time; the cast assumes every child holder is
        // a ViewTypeHolder.
        ViewTypeHolder holder = (ViewTypeHolder) mRecyclerView.getChildViewHolder(view);
        if (holder != null) {
            int position = holder.getLayoutPosition();
            if (position != RecyclerView.NO_POSITION) {
                mAttachedPositions.remove(position);
            }
        }
    }

    @Override
    public void selectAll() {
        checkSelectionEnable();
        List<T> dataSet = mDataSet.getDataSet();
        // An empty data set leaves the selection untouched and notifies no one; otherwise the
        // selection becomes exactly the keys present, dropping keys with no entry.
        if (dataSet.isEmpty()) return;
        Set<K> keys = new HashSet<>();
        for (T entry : dataSet) {
            K key = entry.getEntryKey();
            keys.add(key);
        }
        refreshSelections(keys);
    }

    @Override
    public void selectItem(int index) {
        checkSelectionEnable();
        int size = mDataSet.getDataSize();
        if (index >= 0 && index < size) {
            T entry = mDataSet.getItem(index);
            selectItem(entry);//执行选择
        }
    }

    @Override
    public void selectItem(T item) {
        checkSelectionEnable();
        K key = item.getEntryKey();
        // An already-selected key returns early without notification.
        if (mSelectedItems.contains(key)) return;
        mSelectedItems.add(key);
        int dataSize = mDataSet.getDataSize();//获取数据大小
        Iterator<Integer> iterator = mAttachedPositions.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            int index = mAdapter.getDataIndex(position);//获取数据索引
            if (index >= 0 && index < dataSize) {
                T entry = mDataSet.getItem(index);
                K entryKey = entry.getEntryKey();
                if (Objects.equals(entryKey, key)) {
                    refreshItemState(position);//刷新item状态
                }
            } else {
                iterator.remove();
            }
        }
        dispatchObservers();
    }

    @Override
    public void setSelectedIndices(int... indices) {
        checkSelectionEnable();
        // Duplicate indices collapse to one key; a null array clears the selection through
        // refreshSelections.
        Set<K> keys = new HashSet<>();
        if (indices != null) {
            for (int index : indices) {
                T item = mDataSet.getItem(index);
                keys.add(item.getEntryKey());
            }
        }
        refreshSelections(keys);
    }

    @Override
    public void setSelectedItems(List<T> items) {
        checkSelectionEnable();
        // Replaces rather than adds: keys of items not listed are deselected, and a null list
        // clears everything.
        Set<K> keys = new HashSet<>();
        if (items != null) {
            for (T item : items) {
                keys.add(item.getEntryKey());
            }
        }
        refreshSelections(keys);
    }
}
