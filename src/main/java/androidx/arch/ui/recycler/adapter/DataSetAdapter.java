/*
 * Bridges a DataSet of items to RecyclerView, with an optional header row at list position 0 and
 * an optional trailing load-more row. When a ContainsHeaderCacheExtension is given, list positions
 * are shifted by one against data indexes, and item count, ids, view types, binding and item
 * notifications all apply that shift. Subclasses supply view types, binding and whether load more
 * is enabled. The data set is made once by createDataSet from the constructor, receives every
 * submitted list, and is told by the attach and detach callbacks whether the adapter is on a
 * RecyclerView.
 */
package androidx.arch.ui.recycler.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.cache.ContainsHeaderCacheExtension;
import androidx.arch.ui.recycler.data.DataSet;
import androidx.arch.ui.recycler.data.FastDataSet;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.listener.OnAdaptListener;
import androidx.arch.ui.recycler.listener.OnItemClickListener;
import androidx.arch.ui.recycler.listener.OnItemLongClickListener;
import androidx.arch.ui.recycler.mark.IdEntry;
import androidx.arch.ui.recycler.mark.LongIdEntry;
import androidx.arch.ui.recycler.mark.StableIdEntry;
import androidx.arch.ui.recycler.mark.StableIdLongEntry;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base mAdapter for RecyclerView, used to manage data set with {@link ViewTypeHolder}
 */
public abstract class DataSetAdapter<D> extends RecyclerView.Adapter<ViewTypeHolder> {

    /**
     * Set by attachTo and by onAttachedToRecyclerView, cleared on detach; null while the adapter
     * is not on a RecyclerView.
     */
    @Nullable
    private RecyclerView mRecyclerView;

    @Nullable
    private OnItemClickListener mOnItemClickListener;

    @Nullable
    private OnItemLongClickListener mOnItemLongClickListener;

    @Nullable
    private OnAdaptListener mOnAdapterListener;

    /**
     * Created once in the constructor and never replaced, so every read and write of items goes
     * through this object.
     */
    @NonNull
    protected final DataSet<D> mData;

    /**
     * Its presence alone means a header row occupies list position 0; every position conversion
     * tests it for null.
     */
    @Nullable
    private final ContainsHeaderCacheExtension mCacheExtension;

    /**
     * Instances this
     */
    public DataSetAdapter() {
        // No diff callback and no header, so list positions equal data indexes.
        this(null, null);
    }

    public DataSetAdapter(DiffUtil.ItemCallback<D> callback, ContainsHeaderCacheExtension extension) {
        // createDataSet is overridable and runs here before any subclass constructor body, so
        // overrides must not rely on subclass fields.
        mData = createDataSet(callback);
        mCacheExtension = extension;
    }

    /**
     * A null RecyclerView is ignored and the adapter returned unchanged; otherwise setAdapter
     * leads to onAttachedToRecyclerView, which sets mRecyclerView again.
     */
    public DataSetAdapter<D> attachTo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return this;
        }
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * Clear mData in mAdapter
     */
    public final void clear() {
        // Submits a null list with dedup and the immediate flag both off; how null is handled is
        // up to the DataSet.
        mData.submitList(null, false, false);
    }

    @NonNull
    protected DataSet<D> createDataSet(@Nullable DiffUtil.ItemCallback<D> callback) {
        return new FastDataSet<>(this, callback);
    }

    protected final void fireItemClickEvent(final ViewTypeHolder holder) {
        // Checked when the holder is set up, so holders created before a listener was set get no
        // click handler.
        if (mOnItemClickListener == null) {
            return;
        }
        final DataSetAdapter<D> adapter = this;
        holder.itemView.setOnClickListener(v -> {
            // Checked again at click time because the listener may have been cleared after the
            // holder was set up.
            if (adapter.mOnItemClickListener != null) {
                final int eventPos = holder.getEventPosition();
                // The holder may have no current position, so the click is dropped.
                if (eventPos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Converted to a data index; with a header, a click on list position 3 reports
                // data index 2, and one on position 0 reports -1.
                int position = adapter.getDataIndex(eventPos);
                adapter.mOnItemClickListener.onItemClicked(adapter, holder, position);
            }
        });
    }

    protected final void fireItemLongClickEvent(final ViewTypeHolder holder) {
        if (mOnItemLongClickListener == null) {
            return;
        }
        final DataSetAdapter<D> adapter = this;
        // Set mAdapter item long click listener of RecyclerView item
        holder.itemView.setOnLongClickListener(v -> {
            if (adapter.mOnItemLongClickListener != null) {
                final int eventPos = holder.getEventPosition();
                if (eventPos == RecyclerView.NO_POSITION) {
                    return false;
                }
                final int position = adapter.getDataIndex(eventPos);
                adapter.mOnItemLongClickListener.onItemLongClicked(adapter, holder, position);
                // Returning true consumes the long press; false, when there is no listener or no
                // position, leaves the event to the view.
                return true;
            }
            return false;
        });
    }

    @NonNull
    public final List<D> getCollections() {
        return mData.getDataSet();
    }

    /**
     * Used to converts an position of RecyclerView to a position of dataSet.
     *
     * @param position The target {@link RecyclerView} position that will be converted.
     * @return the converted mPosition
     */
    public final int getDataIndex(int position) {
        // With a header, list position 5 becomes data index 4; without one the value passes
        // through.
        return mCacheExtension == null ? position : position - 1;
    }

    /**
     * Takes a data index, not a list position, and casts to whatever type the caller asks for, so
     * a wrong type fails at the caller's assignment.
     */
    public <F extends D> F getDataItem(int position) {
        return (F) mData.getItem(position);
    }

    public final DataSet<D> getDataSet() {
        return mData;
    }

    @Nullable
    public final ContainsHeaderCacheExtension getHeaderExtension() {
        return mCacheExtension;
    }

    @Override
    public int getItemCount() {
        // Total rows are data size, plus one for the header, plus one for the load-more row.
        int count = mData.getDataSize();
        if (mCacheExtension != null) {
            count = count + 1;
        }
        if (!isEnableLoadMore()) {
            return count;
        }
        // 如果数据源为空那么不显示加载更多Item(防止分页加载数据时数据源为空时底部项仍然显示)
        if (count == 0) {
            // count already includes the header, so with a header and no data count is 1 and the
            // load-more row still appears, giving 2.
            return 0;
        }
        return count + 1;
    }

    @Override
    public final long getItemId(int position) {
        // Checks run in order: header id first, then data items by their id interfaces, then the
        // load-more row; any other position throws.
        boolean hasHeader = (mCacheExtension != null);
        int dataSetCount = mData.getDataSize();
        if (hasHeader && position == 0) {
            // Header
            return mCacheExtension.getHeaderId();
        } else if (hasHeader && position > 0) {
            // Normal Item
            position = position - 1;
        }
        if (position < dataSetCount) {
            D target = mData.getItem(position);
            // With stable ids the StableIdLongEntry or StableIdEntry id is used, falling back to
            // the data index; without, LongIdEntry or IdEntry, falling back to NO_ID.
            if (hasStableIds()) {
                if (target instanceof StableIdLongEntry) {
                    return ((StableIdLongEntry) target).getId();
                } else if (target instanceof StableIdEntry) {
                    return ((StableIdEntry) target).getId();
                }
                return position;
            } else {
                if (target instanceof LongIdEntry) {
                    return ((LongIdEntry) target).getId();
                } else if (target instanceof IdEntry) {
                    return ((IdEntry) target).getId();
                }
                return RecyclerView.NO_ID;
            }
        } else {
            // LoadMore
            if (position == dataSetCount && isEnableLoadMore()) {
                // Fixed id for the load-more row, which sits at list position data size, or data
                // size plus one with a header.
                return Integer.MIN_VALUE;
            }
        }
        // Reached for positions past the last row, or for the load-more position when load more is
        // disabled.
        throw new IllegalArgumentException("Unrecognized argument for position:" + position);
    }

    @Override
    public final int getItemViewType(int position) {
        boolean hasHeader = (mCacheExtension != null);
        if (position == 0 && hasHeader) {
            // View type 0 is reserved for the header; getItemViewTypeImpl receives data indexes,
            // starting at 0 for the first item after the header.
            return 0;
        }
        return getItemViewTypeImpl(hasHeader ? position - 1 : position);
    }

    protected abstract int getItemViewTypeImpl(int position);

    /**
     * Unlike getDataItem, takes a list position and converts it to a data index first.
     */
    public <F extends D> F getListItem(int position) {
        int dataPos = getDataIndex(position);
        return (F) mData.getItem(dataPos);
    }

    /**
     * Used to converts an position of dataSet to a position of RecyclerView.
     *
     * @param position The target {@link DataSet} position that will be converted.
     * @return the converted mPosition
     */
    public final int getListPosition(final int position) {
        // Inverse of getDataIndex: data index 4 becomes list position 5 when a header is present.
        return mCacheExtension == null ? position : position + 1;
    }

    @Nullable
    public final RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Check if the mAdapter can enable load mDataSets function<br/>
     *
     * @return return true can enable function of load mDataSets items, otherwise return false
     */
    public abstract boolean isEnableLoadMore();

    public final boolean isHeaderEnable() {
        return mCacheExtension != null;
    }

    /**
     * Notify data change on given item
     *
     * @param target the target item
     */
    public final void notifyItemChanged(final D target) {
        // Looks the item up in the data set; an index outside 0 to size minus 1, such as for an
        // item not in the set, sends no notification.
        final int pos = mData.getItemIndex(target);
        // Invalid mIndex:
        if (pos < 0 || pos >= mData.getDataSize()) {
            return;
        }
        // Shifted to the list position so the row above, or the header, is not notified in its
        // place.
        notifyItemChanged(mCacheExtension != null ? pos + 1 : pos);
    }

    /**
     * Interface for mRecyclerView connect & detach callback
     *
     * @param recyclerView current attached recycler mRecyclerView
     */
    protected void onAttachedRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Marked attached first, so the data set is live before the listener and the subclass hook
        // run.
        mData.setAttached(true);
        // Enable cache extension for header view
        if (mCacheExtension != null) {
            // Installs the header extension as the RecyclerView's view cache extension;
            // onDetachedFromRecyclerView sets it back to null.
            recyclerView.setViewCacheExtension(mCacheExtension);
        }
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mOnAdapterListener != null) {
            mOnAdapterListener.onAttachedToRecyclerView(recyclerView);
        }
        // The subclass hook runs last, after mRecyclerView and the listener, so it sees the
        // adapter fully attached.
        onAttachedRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewTypeHolder holder, final int position) {
        final int dataPos = getDataIndex(position);
        // Binding receives the data index; a null payload list marks a full bind, while the
        // overload below passes RecyclerView's payloads.
        onBindViewHolderImpl(holder, dataPos, null);
        // The holder is told its data index after the subclass has bound it.
        holder.onBindViewHolder(dataPos);
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewTypeHolder holder, int position, @NonNull List<Object> payloads) {
        final int dataPos = getDataIndex(position);
        onBindViewHolderImpl(holder, dataPos, payloads);
        holder.onBindViewHolder(dataPos);
    }

    protected abstract void onBindViewHolderImpl(@NonNull final ViewTypeHolder holder, final int position, List<Object> payloads);

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mData.setAttached(false);
        // Remove the header cache extension
        if (mCacheExtension != null) {
            recyclerView.setViewCacheExtension(null);
        }
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared before the listener and the subclass hook run, so getRecyclerView returns null
        // inside them.
        mRecyclerView = null;
        if (mOnAdapterListener != null) {
            mOnAdapterListener.onDetachedFromRecyclerView(recyclerView);
        }
        onDetachedRecyclerView(recyclerView);
    }

    protected void onDetachedRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    public final void refreshData(List<? extends D> dataList, boolean needUnique, boolean syncPart) {
        // Copies into a new ArrayList first, so later changes to the caller's list do not reach
        // the data set; syncPart is passed on as the immediately flag.
        submitData(new ArrayList<>(dataList), needUnique, syncPart);
    }

    public final void setAdapterListener(OnAdaptListener listener) {
        mOnAdapterListener = listener;
    }

    public DataSetAdapter<D> setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public DataSetAdapter<D> setItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }

    public final void submitData(List<D> dataList) {
        submitData(dataList, false, false);
    }

    public final void submitData(List<D> dataList, boolean needUnique) {
        submitData(dataList, needUnique, false);
    }

    /**
     * Used to sets & refresh new mDataSets to the current {@link RecyclerView}
     *
     * @param dataList       the new {@link DataSet} of current {@link RecyclerView}
     * @param needUnique
     * @param immediately
     */
    public final void submitData(List<D> dataList, boolean needUnique, boolean immediately) {
        // Every submit path ends here; dedup and immediate handling are left to the DataSet.
        mData.submitList(dataList, needUnique, immediately);
    }
}
