/*
 * Holds a list of items for an adapter and reports each edit to a DataSetNotifier as a ranged
 * insert, remove or change event. Reads go through mReadOnlyList, which is either an unmodifiable
 * view of the backing list or a filtered copy; edits go to mList. The backing list is created
 * lazily on the first add, or adopted from submitList and setNewList. Whole-list replacement is
 * left to subclasses through refreshData and getPayloads. While not attached, list replacements
 * and filter changes update the data silently, but the single-item edits notify regardless.
 */
package androidx.arch.ui.recycler.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.filter.DataSetFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T> {
    @NonNull
    private List<T> mReadOnlyList = Collections.emptyList();
    @Nullable()
    private List<T> mList;
    private boolean mAttached = false;

    protected final DataSetNotifier mNotifier;

    public DataSet(DataSetNotifier notifier) {
        mNotifier = notifier;
    }

    /**
     * 对数据集进行初始化
     */
    private void ensureListData() {
        // A list is created only when none exists, so a list adopted from submitList keeps being
        // edited in place.
        if (mList == null) {
            mList = new ArrayList<>();
            mReadOnlyList = Collections.unmodifiableList(mList);
        }
    }

    public final void addData(int index, List<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ensureListData();
        mList.addAll(index, data);
        // addAll throws for an index outside 0..size before any notification is sent.
        mNotifier.onInserted(index, data.size());
    }

    public final void addData(List<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ensureListData();
        mList.addAll(data);
        int size = data.size();
        // Example: 5 items plus 3 gives size 8, so the new range starts at 8 - 3 = 5.
        int newPosition = mList.size() - size;
        mNotifier.onInserted(newPosition, size);
    }

    public final void addItem(int index, T data) {
        ensureListData();
        mList.add(index, data);
        mNotifier.onInserted(index, 1);
    }

    public final void addItem(T data) {
        ensureListData();
        int newPosition = mList.size();
        mList.add(data);
        mNotifier.onInserted(newPosition, 1);
    }

    public final T first() {
        // first and last return null on an empty set rather than throwing. They read the visible
        // view, so with a filter set they see only matching items.
        return mReadOnlyList.size() <= 0 ? null : mReadOnlyList.get(0);
    }

    @NonNull
    public final List<T> getDataSet() {
        return mReadOnlyList;
    }

    public final int getDataSize() {
        return mReadOnlyList.size();
    }

    public final T getItem(int index) {
        return mReadOnlyList.get(index);
    }

    public final int getItemIndex(T data) {
        return mReadOnlyList.indexOf(data);
    }


    /**
     * Produces the payload sent with a change event when payload reporting is requested.
     */
    protected abstract Object getPayloads(T oldValue, T newValue);

    /**
     * 判断适配器，是否是分离模式
     *
     * @return 返回结果
     */
    public final boolean isDetected() {
        // True while not attached; in that state, replacements through submitList, refreshData or
        // setFilter change the data without notifying.
        return !mAttached;
    }

    public final T last() {
        int size = mReadOnlyList.size();
        return size <= 0 ? null : mReadOnlyList.get(size - 1);
    }

    /**
     * 重置数据集
     *
     * @param oldList    原有数据
     * @param newList    新数据
     * @param async      使用异步数据刷新
     * @param detectMove 检查数据集项目的移动
     */
    protected abstract void refreshData(@NonNull List<T> oldList, @NonNull List<T> newList, boolean async, boolean detectMove);

    public final void remove(int index) {
        // Out-of-range indexes are ignored; this also covers remove(T) for an item that is not in
        // the list (index -1).
        if (mList == null || index < 0 || index >= mList.size()) {
            return;
        }
        mList.remove(index);
        mNotifier.onRemoved(index, 1);
    }

    public final void remove(int start, int itemCount) {
        if (mList == null) {
            return;
        }
        int dataSize = mList.size();
        if (start < 0 || start >= dataSize) {
            return;
        }
        // Example: with 10 items, start 8 and count 5 give end = min(10, 13) = 10, so only 2 items
        // are removed and reported.
        final int end = Math.min(mList.size(), start + itemCount);
        // A negative count, or a start + count that overflows int, makes end smaller than start,
        // so nothing happens. A count of 0 removes nothing but still reports a zero-size removal.
        if (end < start) {
            return;
        }
        // Clearing a subList view removes the whole range from the backing list in one step.
        mList.subList(start, end).clear();
        mNotifier.onRemoved(start, end - start);
    }

    public final void remove(T data) {
        // indexOf uses equals, so the first equal item is removed, which is not necessarily the
        // same instance.
        remove(mList == null ? -1 : mList.indexOf(data));
    }

    public final void setAttached(boolean attached) {
        mAttached = attached;
    }

    public final void setData(int index, @NonNull List<? extends T> data) {
        setData(index, data, false);
    }

    public final void setData(int index, @NonNull List<? extends T> data, boolean changePayloads) {
        if (mList == null) {
            throw new IllegalArgumentException("Position:" + index + " ,but List data is empty.");
        }
        int size = mList.size();
        if (index < 0 || index >= size) {
            throw new IllegalArgumentException("Position:" + index + " ,but List size: " + size);
        }
        int insertSize = 0;
        // Existing slots are overwritten from index onward, and whatever does not fit is appended.
        // Example: size 5, index 3 and 4 new items give newItemCount 7 and changeToPosition 5;
        // slots 3 and 4 are replaced, insertSize is 2, and the last 2 items are appended at 5.
        int newItemCount = data.size() + index;
        int changeToPosition = Math.min(size, newItemCount);
        if (changePayloads) {
            T oldValue;
            T newValue;
            for (int i = index; i < changeToPosition; ++i) {
                oldValue = mList.get(i);
                // Items are taken off the front of data, so data must be modifiable and is
                // consumed. After the loop it holds only the items left to append, which is
                // exactly what addData receives.
                newValue = data.remove(0);
                mList.set(i, newValue);
                // 相同的对象，不更新数据
                if (oldValue == newValue) {
                    continue;
                }
                Object payloads = getPayloads(oldValue, newValue);
                mNotifier.onChanged(i, 1, payloads);
            }
            insertSize = newItemCount - changeToPosition;
        } else {
            for (int i = index; i < changeToPosition; ++i) {
                mList.set(i, data.remove(0));
            }
            insertSize = newItemCount - changeToPosition;
            // Without payloads, the whole overwritten range is reported as one change event.
            mNotifier.onChanged(index, changeToPosition - index, null);
        }
        if (insertSize > 0) {
            addData(data);
        }
    }


    /**
     * 过滤数据
     *
     * @param filter 数据过滤
     */
    public final void setFilter(DataSetFilter<T> filter) {
        if (filter == null) {
            if (mList == null) {
                mReadOnlyList = Collections.emptyList();
            } else {
                mReadOnlyList = Collections.unmodifiableList(mList);
            }
        } else {
            if (mList == null) {
                mReadOnlyList = Collections.emptyList();
            } else {
                // The filtered view is a copy made now. Later edits change mList but not this
                // copy, until setFilter, setNewList or submitList sets the view again.
                List<T> newList = new ArrayList<>();
                for (T data : mList) {
                    if (filter.filter(data)) {
                        newList.add(data);
                    }
                }
                mReadOnlyList = Collections.unmodifiableList(newList);
            }
        }
        if (isDetected()) {
            return;
        }
        mNotifier.notifyDataSetChanged();
    }

    public final void setItem(int index, T data) {
        setItem(index, data, false);
    }

    public final void setItem(int index, T data, boolean changePayloads) {
        if (mList == null) {
            throw new IllegalArgumentException("Position:" + index + " ,but List data is empty.");
        }
        int size = mList.size();
        if (index < 0 || index >= size) {
            throw new IllegalArgumentException("Position:" + index + " ,but List size: " + size);
        }
        Object payloads = null;
        T oldValue = mList.get(index);
        // Setting the same instance sends no event at all; with changePayloads false, the change
        // is sent with a null payload.
        if (oldValue == data) {
            return;
        }
        if (changePayloads) {
            payloads = getPayloads(oldValue, data);
        }
        mList.set(index, data);
        mNotifier.onChanged(index, 1, payloads);
    }

    protected final void setNewList(List<T> newList) {
        if (newList == null) {
            mList = null;
            mReadOnlyList = Collections.emptyList();
        } else {
            // The given list is adopted as the backing list rather than copied, so later edits
            // through this data set also change the caller's list.
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
        }
    }

    /**
     * <p>在适配器分离状态下，也可以提交数据.</p>
     * <code>DataSet dataSet;
     * dataSet.submitList(list,true,true);</code>
     *
     * @param newList             更新的数据集
     * @param async               使用异步比较
     * @param detectItemMoveEvent 检查数据集移动事件
     */
    public final void submitList(@Nullable List<T> newList, boolean async, boolean detectItemMoveEvent) {
        List<T> oldList = mList;
        // This is an identity check: resubmitting the same list instance does nothing, even if its
        // contents were changed from outside.
        if (newList == oldList) {
            return;
        }
        if (newList == null) {
            // The count is taken from the visible view before it is cleared, so with a filter set
            // only the shown items are reported as removed.
            final int countRemoved = mReadOnlyList.size();
            // 清空旧数据集
            mList = null;
            mReadOnlyList = Collections.emptyList();
            // notify last, after list is updated
            if (isDetected()) {
                return;
            }
            //构建通知数据集
            mNotifier.onRemoved(0, countRemoved);
        } else if (oldList == null) {
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            // notify last, after list is updated
            if (isDetected()) {
                return;
            }
            // For the first data, the whole new list is reported as one insert at 0.
            mNotifier.onInserted(0, mList.size());
        } else {
            // Both lists exist and differ, so the subclass chooses between a diff and a full
            // refresh.
            refreshData(oldList, newList, async, detectItemMoveEvent);
        }
    }
}
