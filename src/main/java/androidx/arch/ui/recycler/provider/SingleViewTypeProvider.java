/*
 * Serves a list with one item layout. Every row uses type 0 and the single binder, except that
 * once a load-more binder is set, the adapter's last row is type -2. Callbacks branch on the
 * holder's type, sending -2 to the load-more binder and everything else to the item binder. Bind
 * fetches the item itself, then calls onPostBindViewHolder as a hook.
 */
package androidx.arch.ui.recycler.provider;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

import java.util.List;

public class SingleViewTypeProvider<D> implements ViewTypeProvider<D> {

    /**
     * Handles every row that is not type -2; it has no key in findViewBinderByType.
     */
    private final AbstractBinder<D, D> mBinder;

    private LoadMoreBinder<D> mLoadMoreBinder;

    public SingleViewTypeProvider(@NonNull AbstractBinder<D, D> binder) {
        this.mBinder = binder;
    }

    public SingleViewTypeProvider<D> enableLoadMore(LoadMoreBinder<D> binder) {
        this.mLoadMoreBinder = binder;
        return this;
    }

    @Override
    public AbstractBinder<D, ?> findViewBinderByClass(Class<?> b) {
        // Only the load-more binder can be found by class; the item binder is never returned.
        if (LoadMoreBinder.class.isAssignableFrom(b))
            return mLoadMoreBinder;
        return null;
    }

    @Override
    public AbstractBinder<D, ?> findViewBinderByType(int viewType) {
        // Type 0 also gives null here, because the item binder is not looked up by type.
        if (viewType == -2)
            return mLoadMoreBinder;
        return null;
    }

    @Override
    public int getItemViewType(RecyclerAdapter<D> adapter, int position) {
        // Example: if the adapter reports 6 rows and load more is set, position 5 is -2 and 0 to 4
        // are 0; without a load-more binder every position is 0.
        return mLoadMoreBinder != null && position == adapter.getItemCount() - 1 ? -2 : 0;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mLoadMoreBinder != null;
    }

    @Override
    public void onAttachToWindow(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        // A -2 holder with no load-more binder is ignored rather than passed to the item binder;
        // detach and unbind do the same.
        if (holder.getItemViewType() == -2) {
            if (mLoadMoreBinder == null) {
                return;
            }
            mLoadMoreBinder.onAttachToWindow(adapter, holder);
        } else
            mBinder.onAttachToWindow(adapter, holder);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerAdapter<D> adapter, int position, @NonNull ViewTypeHolder holder, @Nullable List<Object> listPayloads) {
        if (holder.getItemViewType() == -2) {
            mLoadMoreBinder.onBindViewHolder(adapter, position, holder, listPayloads);
        } else {
            // Unlike the base provider, which passes the position, this binder receives the item
            // itself, cast to D without a check.
            D item = (D) adapter.getListItem(position);
            mBinder.onBindViewHolder(adapter, item, holder, listPayloads);
            // Runs after every item bind, never after the load-more row.
            onPostBindViewHolder(adapter, item, holder);
        }
    }

    @Override
    public ViewTypeHolder onCreateViewHolder(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewGroup parent, int viewType) {


        if (viewType == -2) {
            return mLoadMoreBinder.onCreateViewHolder(adapter, parent);
        } else {
            return mBinder.onCreateViewHolder(adapter, parent);
        }
    }

    @Override
    public void onDetachFromWindow(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        if (holder.getItemViewType() == -2) {
            if (mLoadMoreBinder == null) {
                return;
            }
            mLoadMoreBinder.onDetachFromWindow(adapter, holder);
        } else
            mBinder.onDetachFromWindow(adapter, holder);
    }

    /**
     * Empty by default; subclasses can override it for work that must follow each item bind.
     */
    protected void onPostBindViewHolder(RecyclerAdapter<D> adapter, D item, ViewTypeHolder viewHolder) {
    }

    @Override
    public void onUnbindViewHolder(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        if (holder.getItemViewType() == -2) {
            if (mLoadMoreBinder == null) {
                return;
            }
            mLoadMoreBinder.onUnbindViewHolder(adapter, holder);
        } else
            mBinder.onUnbindViewHolder(adapter, holder);
    }
}
