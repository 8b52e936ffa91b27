/*
 * Fills in the DataSetAdapter hooks by handing view types, holder creation, binding, recycling and
 * window attach events to one ViewTypeProvider, and keeps items in a FastDataSet. Holders for
 * non-negative view types get click and long-click handling when listeners are set. The load-more
 * row is driven through the provider's binder for type -2, whose state markLoadMoreCompleted
 * updates and redraws. The attachTo and listener setter overrides only narrow the return type for
 * chaining.
 */
package androidx.arch.ui.recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.cache.ContainsHeaderCacheExtension;
import androidx.arch.ui.recycler.data.DataSet;
import androidx.arch.ui.recycler.data.FastDataSet;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.listener.OnItemClickListener;
import androidx.arch.ui.recycler.listener.OnItemLongClickListener;
import androidx.arch.ui.recycler.provider.ViewTypeProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * mAdapter for RecyclerView, used to manage data set using given {@link ViewTypeProvider}
 */
public class RecyclerAdapter<D> extends DataSetAdapter<D> {
    /**
     * Assigned after super returns, so it is still null while the base constructor calls
     * createDataSet.
     */
    private final ViewTypeProvider<D> mProvider;

    public RecyclerAdapter(ViewTypeProvider<D> typeProvider) {
        this(typeProvider, null, null);
    }

    public RecyclerAdapter(ViewTypeProvider<D> typeProvider, DiffUtil.ItemCallback<D> callback) {
        this(typeProvider, callback, null);
    }

    public RecyclerAdapter(ViewTypeProvider<D> typeProvider, DiffUtil.ItemCallback<D> callback, ContainsHeaderCacheExtension extension) {
        super(callback, extension);
        mProvider = typeProvider;
    }

    @Override
    public RecyclerAdapter<D> attachTo(RecyclerView recyclerView) {
        return (RecyclerAdapter<D>) super.attachTo(recyclerView);
    }

    @NonNull
    @Override
    protected DataSet<D> createDataSet(@Nullable DiffUtil.ItemCallback<D> callback) {
        // Runs from the base constructor, before mProvider is set, so it uses only the callback.
        return new FastDataSet<>(this, callback);
    }

    @Override
    protected int getItemViewTypeImpl(int position) {
        // Receives a data index; the base class has already handled the header row.
        return mProvider.getItemViewType(this, position);
    }

    @NonNull
    public final ViewTypeProvider<D> getTypeProvider() {
        return mProvider;
    }

    @Override
    public final boolean isEnableLoadMore() {
        return mProvider.isEnableLoadMore();
    }

    /**
     * Mark load more mState change events
     *
     * @param state the mState of current load more item
     */
    public void markLoadMoreCompleted(final int state) {
        // Does nothing when load more is disabled or the provider has no binder for that type.
        if (mProvider.isEnableLoadMore()) {
            // -2 is the view type of the load more item
            AbstractBinder<D, ?> binder = mProvider.findViewBinderByType(-2);
            if (binder != null) {
                // The binder found for -2 must be a LoadMoreBinder, or the cast throws.
                LoadMoreBinder loadMoreBinder = (LoadMoreBinder) binder;
                loadMoreBinder.setCurrentState(state);
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    // The state is stored even while detached; redrawing needs the RecyclerView,
                    // so it is skipped while getRecyclerView returns null.
                    loadMoreBinder.refreshState(recyclerView);
                }
            }
        }
    }

    @Override
    protected final void onBindViewHolderImpl(@NonNull ViewTypeHolder holder, final int position, List<Object> payloads) {
        // Invoke bindViewHolder show in current position
        mProvider.onBindViewHolder(this, position, holder, payloads);
    }

    @Override
    @NonNull
    public final ViewTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // The provider builds the holder; listener wiring below covers non-negative types only,
        // which includes header type 0.
        ViewTypeHolder holder = mProvider.onCreateViewHolder(this, parent, viewType);
        // Internal (negative) view types get no click events
        if (viewType < 0) {
            return holder;
        }
        // Check OnItemClickEvent present
        fireItemClickEvent(holder);
        // Check OnItemLongClickEvent present
        fireItemLongClickEvent(holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewTypeHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The base handling runs first, then the provider receives the same holder.
        mProvider.onAttachToWindow(this, holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewTypeHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mProvider.onDetachFromWindow(this, holder);
    }

    @Override
    public final void onViewRecycled(@NonNull ViewTypeHolder holder) {
        super.onViewRecycled(holder);
        // Hands the recycled holder to the provider's onUnbindViewHolder after the base handling.
        mProvider.onUnbindViewHolder(this, holder);
    }

    @Override
    public RecyclerAdapter<D> setItemClickListener(OnItemClickListener listener) {
        // Returns this typed as RecyclerAdapter so chained calls keep the subclass methods.
        super.setItemClickListener(listener);
        return this;
    }

    @Override
    public RecyclerAdapter<D> setItemLongClickListener(OnItemLongClickListener listener) {
        super.setItemLongClickListener(listener);
        return this;
    }
}
