/*
 * Replaces its list by diffing the old and new lists through a dispatcher and applying the
 * resulting fine-grained updates once the diff returns; single-item add, remove and set calls stay
 * in DataSet. Each replacement in refreshData bumps a generation counter, and the result callback
 * checks it, so only the latest submission's diff is latched. A synchronous replacement also
 * invalidates any pending diff. latchList installs the new list first and then sends the diff to
 * the notifier, but skips notification while the data set is detached.
 */
package androidx.arch.ui.recycler.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.adapter.DataSetAdapter;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * <p>异步操作的数据集实例类，封装Add/Remove/SetData操作.</p>
 *
 * @see FastDataSet
 */
public class AsyncDataSet<T> extends DataSet<T> {
    /**
     * Runs the diff and delivers its result through a callback; it is used only by refreshData and
     * cancelCurrent.
     */
    private final AsyncDispatcher mAsyncDispatcher;
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    /**
     * Incremented for each submit. A diff result is applied only while its generation is
     * still the latest one.
     */
    private int mMaxScheduledGeneration;


    /**
     * <p>默认初识化异步数据集操作,需要注意，此方法的适配器必须是{@link DataSetAdapter}的子类.</p>
     * <code>AsyncDataSet dataSet = new AsyncDataSet(adapter, diffCallback);</code>
     *
     * @param dataSetAdapter 数据集适配器{@link DataSetAdapter}的子类
     * @param diffCallback   数据集记录比较器,比较规则
     */
    public AsyncDataSet(@NonNull DataSetAdapter<?> dataSetAdapter, @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this(new DataSetNotifier(dataSetAdapter), diffCallback);
    }

    /**
     * <p>初识化异步数据集操作,需要注意，此方法的适配器必须是{@link DataSetAdapter}的子类.</p>
     * <code>AsyncDataSet dataSet = new AsyncDataSet(adapter, diffCallback，threadDispatcher);</code>
     *
     * @param dataSetAdapter 数据集适配器{@link DataSetAdapter}的子类
     * @param diffCallback   数据集记录比较器,比较规则
     * @param dispatcher     异线程的执行器
     */
    public AsyncDataSet(@NonNull DataSetAdapter<?> dataSetAdapter, @NonNull DiffUtil.ItemCallback<T> diffCallback, @NonNull AsyncDispatcher dispatcher) {
        this(new DataSetNotifier(dataSetAdapter), diffCallback, dispatcher);
    }

    /**
     * 默认初识化异步数据集操作
     *
     * @param notifier     数据集通知
     * @param diffCallback 数据集记录比较器,比较规则
     */
    public AsyncDataSet(@NonNull DataSetNotifier notifier, @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        // Without a dispatcher argument, a DefaultAsyncDispatcher is created, which posts results
        // to the main thread.
        this(notifier, diffCallback, new DefaultAsyncDispatcher());
    }

    /**
     * 初识化异步数据集操作
     *
     * @param notifier     数据集通知
     * @param diffCallback 数据集记录比较器,比较规则
     * @param asyncCall    异线程的执行器
     */
    public AsyncDataSet(@NonNull DataSetNotifier notifier, @NonNull DiffUtil.ItemCallback<T> diffCallback, AsyncDispatcher asyncCall) {
        super(notifier);
        mDiffCallback = diffCallback;
        mAsyncDispatcher = asyncCall;
    }

    /**
     * 计算数据集改变
     */
    private DiffUtil.DiffResult calculateDiff(@NonNull final List<T> oldList, @NonNull final List<T> newList, boolean detectMoves) {
        // DiffUtil asks for contents and payloads only for pairs that areItemsTheSame accepted,
        // and those are both null or both non-null. A mixed pair is never matched, so the
        // AssertionError branches below are not reached through DiffUtil.
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                                          @Override
                                          public int getOldListSize() {
                                              return oldList.size();
                                          }

                                          @Override
                                          public int getNewListSize() {
                                              return newList.size();
                                          }

                                          @Override
                                          public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
                                              T oldConvertedItem = oldList.get(oldItemPosition);
                                              T newConvertedItem = newList.get(newItemPosition);
                                              if (oldConvertedItem != null && newConvertedItem != null) {
                                                  return mDiffCallback.areItemsTheSame(oldConvertedItem, newConvertedItem);
                                              } else {
                                                  // A null matches only another null: old null with
                                                  // new null gives true, while one null with a
                                                  // non-null gives false.
                                                  return oldConvertedItem == null && newConvertedItem == null;
                                              }
                                          }

                                          @Override
                                          public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                                              T oldConvertedItem = oldList.get(oldItemPosition);
                                              T newConvertedItem = newList.get(newItemPosition);
                                              if (oldConvertedItem != null && newConvertedItem != null) {
                                                  return mDiffCallback.areContentsTheSame(oldConvertedItem, newConvertedItem);
                                              } else if (oldConvertedItem == null && newConvertedItem == null) {
                                                  // Two nulls count as unchanged, so no change event
                                                  // or payload is produced for them.
                                                  return true;
                                              }
                                              throw new AssertionError();
                                          }

                                          @Nullable
                                          @Override
                                          public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                                              T oldConvertedItem = oldList.get(oldItemPosition);
                                              T newConvertedItem = newList.get(newItemPosition);
                                              if (oldConvertedItem != null && newConvertedItem != null) {
                                                  return mDiffCallback.getChangePayload(oldConvertedItem, newConvertedItem);
                                              }
                                              throw new AssertionError();
                                          }
                                      }, detectMoves
        );
    }

    /**
     * 取消当前未完成的异步操作
     */
    public void cancelCurrent() {
        // The generation counter is left unchanged here, so whether an already finished diff still
        // reaches latchList depends on the dispatcher's cancellation.
        mAsyncDispatcher.cancelCurrent();
    }

    @Override
    protected Object getPayloads(T oldValue, T newValue) {
        return mDiffCallback.getChangePayload(oldValue, newValue);
    }

    void latchList(@NonNull List<T> newList, @NonNull DiffUtil.DiffResult diffResult) {
        // The list is swapped before dispatching so the adapter sees the new data when it re-reads
        // positions during the notifications.
        setNewList(newList);
        if (isDetected()) {
            // 分离模式
            return;
        }
        // Each insert, remove, move or change from the diff goes through the notifier, which maps
        // data-set positions to adapter positions.
        diffResult.dispatchUpdatesTo(mNotifier);
    }

    /**
     * @see DataSet#refreshData(List, List, boolean, boolean)
     */
    @Override
    protected void refreshData(@NonNull List<T> oldList, @NonNull List<T> newList, boolean async, boolean detectMoves) {
        if (!async) {
            // The generation is bumped even on the synchronous path, so any diff still running
            // from an earlier async submit fails its check and cannot overwrite this list.
            ++mMaxScheduledGeneration;
            setNewList(newList);
            if (isDetected()) {
                // 分离模式，不需要通知
                return;
            }
            // Without a diff, only a full refresh can be reported.
            mNotifier.notifyDataSetChanged();
            return;
        }
        // Example: submitting A and then B gives generations 1 and 2. If A's diff finishes after B
        // was submitted, 1 != 2 and A's result is ignored.
        final int runGeneration = ++mMaxScheduledGeneration;
        // 取消当前正在处理的数据集
        mAsyncDispatcher.cancelCurrent();
        mAsyncDispatcher.runOnBackground(
                () -> calculateDiff(oldList, newList, detectMoves),
                result -> {
                    // 只应用最后一次提交的计算结果
                    if (mMaxScheduledGeneration == runGeneration) {
                        // newList is latched exactly as it was captured by the lambda, without
                        // copying.
                        latchList(newList, result);
                    }
                }
        );
    }
}
