/*
 * Keeps a sparse map from integer view types to binders and routes each adapter callback (create,
 * bind, attach, detach, unbind) to the binder registered for the holder's type. Subclasses supply
 * only resolveItemViewType. getItemViewType first claims the position just past the data for the
 * load-more row at type -2 whenever a binder sits at that key. A type with no binder falls back to
 * the optional unknown binder. Create, bind and attach throw if neither exists, while detach and
 * unbind skip quietly. setLoadMoreListener needs load more enabled first.
 */
package androidx.arch.ui.recycler.provider;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.DefaultLoadMoreBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.generator.AdapterConfiguration;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

import java.util.List;

public abstract class BaseMultiViewTypeProvider<D> implements ViewTypeProvider<D> {

    /**
     * Returned when a position cannot be resolved; unless a binder is registered at -1, such rows
     * go to mUnknownBinder.
     */
    public static final int UN_KNOWN_VIEW_TYPE = -1;
    /**
     * Keys are view types: -2 holds the load-more binder, and subclasses put item binders under
     * their own keys.
     */
    final SparseArray<AbstractBinder<D, ?>> mTypes = new SparseArray<>();
    /**
     * Fallback for types with no binder; null makes create, bind and attach throw for those types.
     */
    AbstractBinder.Target<D> mUnknownBinder;
    /**
     * Shared default fallback: it binds nothing and creates a zero-size Space, so unmatched rows
     * take no room on screen.
     */
    private static final AbstractBinder.Target<?> UNKNOWN_VIEW_BINDER = new AbstractBinder.Target<Object>() {
        @Override
        public void onBindViewHolder(@NonNull RecyclerAdapter<Object> adapter, @NonNull Object o, @NonNull ViewTypeHolder holder, @Nullable List<Object> listPayloads) {
        }

        @Override
        protected ViewTypeHolder onCreateViewTypeHolder(@NonNull RecyclerAdapter<Object> adapter, @NonNull ViewGroup parent) {
            Context context = parent.getContext();
            View space = new Space(context);
            space.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return new ViewTypeHolder(space);
        }


    };

    /**
     * Each call builds a new adapter backed by this same provider, so those adapters share its
     * binders and settings.
     */
    public final RecyclerAdapter<D> adapt() {
        return new RecyclerAdapter<>(this);
    }

    /**
     * disable the unknown viewType binder
     */
    @CallSuper
    public BaseMultiViewTypeProvider<D> disableUnKnowViewType() {
        this.mUnknownBinder = null;
        return this;
    }

    /**
     * 注册一个可以加载更多的{@link LoadMoreBinder}。
     */
    @CallSuper
    public BaseMultiViewTypeProvider<D> enableLoadMore() {
        return enableLoadMore(new DefaultLoadMoreBinder());
    }


    @CallSuper
    public BaseMultiViewTypeProvider<D> enableLoadMore(LoadMoreBinder<D> binder) {
        // -2 is the load-more type; a second call replaces the earlier load-more binder.
        return register(-2, binder);
    }

    /**
     * enable the default unknown viewType binder
     */
    @CallSuper
    public BaseMultiViewTypeProvider<D> enableUnknownViewType() {
        //noinspection unchecked
        this.mUnknownBinder = (AbstractBinder.Target<D>) UNKNOWN_VIEW_BINDER;
        return this;
    }

    /**
     * 注册一个UnknownViewTypeProvider
     */
    @CallSuper
    public BaseMultiViewTypeProvider<D> enableUnknownViewType(AbstractBinder.Target<D> mUnknownBinder) {
        this.mUnknownBinder = mUnknownBinder;
        return this;
    }

    @Override
    public final AbstractBinder<D, ?> findViewBinderByType(int viewType) {
        return mTypes.get(viewType);
    }

    /**
     * 获取相应的ViewType
     */
    @Override
    public final int getItemViewType(RecyclerAdapter<D> adapter, int position) {
        // Worked example: with 5 items and load more on, position 5 is the load-more row (-2),
        // positions above 5 are unknown (-1), and 0 to 4 go to resolveItemViewType.
        if (isEnableLoadMore()) {
            int itemCount = adapter.getCollections()
                    .size();
            if (position == itemCount) {
                return -2;
            } else if (position > itemCount)
                return BaseMultiViewTypeProvider.UN_KNOWN_VIEW_TYPE;
        }
        int viewType = resolveItemViewType(adapter, position);
        return viewType;
    }

    @Override
    public final boolean isEnableLoadMore() {
        // Load more counts as enabled exactly while a binder sits at key -2, so reset also turns
        // it off.
        return findViewBinderByType(-2) != null;
    }

    @Override
    public final void onAttachToWindow(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        int itemViewType = holder.getItemViewType();
        AbstractBinder<D, ?> f = findViewBinderByType(itemViewType);
        // A missing binder is only an error if no fallback is set; the same rule holds for bind
        // and create.
        if (f == null) {
            if (this.mUnknownBinder == null) {
                throw new NullPointerException("No ViewTypeBinder registered for ViewType " + itemViewType);
            }
            this.mUnknownBinder.onAttachToWindow(adapter, holder);
        } else {
            f.onAttachToWindow(adapter, holder);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerAdapter<D> adapter, int position, @NonNull ViewTypeHolder holder, @Nullable List<Object> listPayloads) {
        int itemViewType = holder.getItemViewType();
        AbstractBinder<D, ?> f = findViewBinderByType(itemViewType);
        if (f == null) {
            if (this.mUnknownBinder == null) {
                throw new NullPointerException("No ViewTypeBinder registered for ViewType " + itemViewType);
            }
            this.mUnknownBinder.onBindViewHolder(adapter, position, holder, listPayloads);
        } else {
            f.onBindViewHolder(adapter, position, holder, listPayloads);
        }
    }

    @Override
    public final ViewTypeHolder onCreateViewHolder(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewGroup parent, int viewType) {
        AbstractBinder<D, ?> f = findViewBinderByType(viewType);
        ViewTypeHolder viewHolder;
        if (f == null) {
            if (this.mUnknownBinder == null) {
                throw new NullPointerException("No ViewTypeBinder registered for ViewType " + viewType);
            }
            viewHolder = mUnknownBinder.onCreateViewHolder(adapter, parent);
        } else {
            viewHolder = f.onCreateViewHolder(adapter, parent);
        }
        // A null holder from either the registered or the fallback binder is rejected here rather
        // than handed to the adapter.
        if (viewHolder == null) {
            throw new NullPointerException(new StringBuilder().append("ViewHolder returned from ").append(f)
                    .append(" for ViewType =")
                    .append(viewType)
                    .append(" is null!")
                    .toString());
        }
        return viewHolder;
    }

    @Override
    public final void onDetachFromWindow(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        int itemViewType = holder.getItemViewType();
        AbstractBinder<D, ?> f = findViewBinderByType(itemViewType);
        if (f == null) {
            // Unlike create, bind and attach, detach tolerates a missing binder and does nothing;
            // unbind below behaves the same.
            if (this.mUnknownBinder != null)
                this.mUnknownBinder.onDetachFromWindow(adapter, holder);
        } else {
            f.onDetachFromWindow(adapter, holder);
        }
    }

    @Override
    public final void onUnbindViewHolder(@NonNull RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        int itemViewType = holder.getItemViewType();
        AbstractBinder<D, ?> f = findViewBinderByType(itemViewType);
        if (f == null) {
            if (this.mUnknownBinder != null)
                this.mUnknownBinder.onUnbindViewHolder(adapter, holder);
        } else {
            f.onUnbindViewHolder(adapter, holder);
        }
    }


    @CallSuper
    BaseMultiViewTypeProvider<D> register(int viewType, AbstractBinder<D, ?> item) {
        // SparseArray.put overwrites, so registering again at the same type replaces the first
        // binder.
        this.mTypes.put(viewType, item);
        return this;
    }

    /**
     * clear registered binders and disable the unknown viewType binder
     */
    public void reset() {
        // Clearing the map also drops the binder at -2, so isEnableLoadMore becomes false after
        // reset.
        this.mTypes.clear();
        this.disableUnKnowViewType();
    }

    /**
     * 根据数据position对应的Item返回相应的ViewType
     */
    protected abstract int resolveItemViewType(RecyclerAdapter<D> adapter, int position);

    @CallSuper
    public BaseMultiViewTypeProvider<D> setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        AbstractBinder<D, ?> binder = findViewBinderByType(-2);
        // The listener can only go to a LoadMoreBinder stored at -2, so enableLoadMore must run
        // first or this throws.
        if (binder instanceof LoadMoreBinder) {
            ((LoadMoreBinder) binder).setLoadMoreListener(listener);
        } else {
            throw new IllegalArgumentException("can not find loadMore viewType,please enable loadMore function before you set listener");
        }
        return this;
    }

    /**
     * Wraps this provider in a new AdapterConfiguration on each call; nothing is stored here.
     */
    public final AdapterConfiguration<D> more() {
        return new AdapterConfiguration<>(this);
    }
}
