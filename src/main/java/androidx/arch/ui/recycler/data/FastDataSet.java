/*
 * Replaces its list synchronously. When an item callback exists and the async flag is set, it
 * computes a DiffUtil diff on the calling thread and dispatches the fine-grained updates;
 * otherwise it swaps the list and requests a full refresh. In both cases the new list is installed
 * before any notification, and notifications are skipped while detached. The optional callback
 * also supplies change payloads; without it, payloads are null.
 */
package androidx.arch.ui.recycler.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.adapter.DataSetAdapter;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * <p>同步操作的数据集实例类，封装Add/Remove/SetData操作.</p>
 *
 * @see AsyncDataSet
 */
public final class FastDataSet<D> extends DataSet<D> {
    private final DiffUtil.ItemCallback<D> mDiffCallback;

    /**
     * <p>默认初识化同步数据集操作,需要注意，此方法的适配器必须是{@link DataSetAdapter}的子类.</p>
     * <code>FastDataSet dataSet = new FastDataSet(adapter);</code>
     *
     * @param adapter 数据集适配器{@link DataSetAdapter}的子类
     */
    public FastDataSet(DataSetAdapter<?> adapter) {
        // With no item callback, every list replacement ends in a full refresh and payloads are
        // always null.
        this(adapter, null);
    }

    /**
     * <p>初识化同步数据集操作,需要注意，此方法的适配器必须是{@link DataSetAdapter}的子类.</p>
     *
     * @param adapter       数据集适配器{@link DataSetAdapter}的子类
     * @param diffItemCallback 数据集记录比较器,比较规则
     */
    public FastDataSet(DataSetAdapter<?> adapter, @Nullable DiffUtil.ItemCallback<D> diffItemCallback) {
        this(new DataSetNotifier(adapter), diffItemCallback);
    }

    /**
     * 默认初始化同步数据集操作
     *
     * @param notifier     数据集通知
     * @param diffCallback 数据集记录比较器,比较规则
     */
    public FastDataSet(DataSetNotifier notifier, @Nullable DiffUtil.ItemCallback<D> diffCallback) {
        super(notifier);
        mDiffCallback = diffCallback;
    }

    @Override
    protected Object getPayloads(D oldValue, D newValue) {
        // A null callback gives a null payload, so edits that request payloads still send change
        // events, just without payloads.
        if (mDiffCallback != null) {
            return mDiffCallback.getChangePayload(oldValue, newValue);
        }
        return null;
    }

    @Override
    protected void refreshData(@NonNull final List<D> oldList, @NonNull final List<D> newList, boolean async, boolean detectMoves) {
        // The async flag only selects the diff path here. The diff itself runs on the caller's
        // thread and blocks it until DiffUtil finishes.
        if (!async || mDiffCallback == null) {
            setNewList(newList);
            // 分离适配器状态，只更新数据，不通知变化
            if (isDetected()) {
                return;
            }
            mNotifier.notifyDataSetChanged();
            return;
        }
        final int newSize = newList == null ? 0 : newList.size();
        // Both sizes are read once before diffing, so the callback reports fixed sizes for the
        // whole computation.
        final int oldSize = oldList.size();
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                                                                    @Override
                                                                    public int getOldListSize() {
                                                                        return oldSize;
                                                                    }

                                                                    @Override
                                                                    public int getNewListSize() {
                                                                        return newSize;
                                                                    }

                                                                    @Override
                                                                    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
                                                                        // Unlike AsyncDataSet, items are passed to the item
                                                                        // callback as they are, nulls included.
                                                                        return mDiffCallback.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
                                                                    }

                                                                    @Override
                                                                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                                                                        return mDiffCallback.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
                                                                    }

                                                                    @Nullable
                                                                    @Override
                                                                    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                                                                        return mDiffCallback.getChangePayload(oldList.get(oldItemPosition), newList.get(newItemPosition));
                                                                    }
                                                                }, detectMoves
        );
        // The new list is installed before dispatching so the adapter reads the new items while
        // handling the events.
        setNewList(newList);
        // 分离式适配
        if (isDetected()) {
            return;
        }
        // Each event passes through the notifier, which maps data-set positions to adapter
        // positions.
        diffResult.dispatchUpdatesTo(mNotifier);
    }
}
