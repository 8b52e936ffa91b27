/*
 * Passes list-update events to the adapter. Each event that carries a position runs it through the
 * adapter's getListPosition before the matching notify call, and counts are passed unchanged. The
 * notifier is both the target that DiffUtil results dispatch to and the receiver of DataSet's
 * direct edits.
 */
package androidx.arch.ui.recycler.data;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.DataSetAdapter;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * <b>DiffUtils的通知回调封装</b>
 * <p>将数据集中的位置转换为适配器中的位置后，通知{@link DataSetAdapter}数据的插入、移除、移动和改变.</p>
 *
 * @see ListUpdateCallback
 */
public final class DataSetNotifier implements ListUpdateCallback {
    @NonNull
    private final DataSetAdapter<?> mAdapter;

    /**
     * 默认初始化
     *
     * @param adapter 数据集适配器{@link DataSetAdapter}的子类实例
     */
    public DataSetNotifier(@NonNull DataSetAdapter<?> adapter) {
        mAdapter = adapter;
    }

    public void notifyDataSetChanged() {
        // No position is involved, so the full refresh is forwarded unchanged.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Only the start is converted; the count stays the same size in adapter positions.
        position = mAdapter.getListPosition(position);
        mAdapter.notifyItemRangeChanged(position, count, payload);
    }

    /**
     * 插入事件
     *
     * @param position 数据集中的位置
     * @param count    影响数据的数量
     */
    @Override
    public void onInserted(int position, int count) {
        position = mAdapter.getListPosition(position);
        mAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // A move carries two positions, so both ends are converted separately.
        fromPosition = mAdapter.getListPosition(fromPosition);
        toPosition = mAdapter.getListPosition(toPosition);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 移除事件
     *
     * @param position 具体位置
     * @param count    影响数据的数量
     */
    @Override
    public void onRemoved(int position, int count) {
        position = mAdapter.getListPosition(position);
        mAdapter.notifyItemRangeRemoved(position, count);
    }
}
