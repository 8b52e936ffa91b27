/*
 * Builds a RecyclerAdapter for lists that use one item layout, with optional load-more binder,
 * header views, diff callback, stable ids and async diffing. Setters only record options. adapt()
 * and adaptAsync() build a ViewTypeBinder from the creator and optional parts, while binder() and
 * binderAsync() take a finished binder. Both routes wrap the binder in a SingleViewTypeProvider,
 * attach the load-more binder if one is set, and pass it to makeAdapter. adaptAsync() requires a
 * diff callback. The header divider setters throw until addHeader() has created the header
 * extension.
 */
package androidx.arch.ui.recycler.generator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.arch.ui.recycler.adapter.AsyncRecyclerAdapter;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.DefaultLoadMoreBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.binder.ViewInjector;
import androidx.arch.ui.recycler.binder.ViewMonitor;
import androidx.arch.ui.recycler.binder.ViewTypeBinder;
import androidx.arch.ui.recycler.binder.ViewTypeCreator;
import androidx.arch.ui.recycler.cache.ContainsHeaderCacheExtension;
import androidx.arch.ui.recycler.cache.HeaderViewCacheExtension;
import androidx.arch.ui.recycler.data.AsyncDispatcher;
import androidx.arch.ui.recycler.data.DefaultAsyncDispatcher;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.listener.ViewEventPerformer;
import androidx.arch.ui.recycler.provider.SingleViewTypeProvider;
import androidx.arch.ui.recycler.selection.OnSelectionStateChangedListener;
import androidx.arch.ui.recycler.selection.SelectionState;
import androidx.arch.ui.recycler.selection.SelectionViewHolder;
import androidx.recyclerview.widget.DiffUtil;

@SuppressWarnings({"unused", "unchecked"})
public final class SingleType<D> {

    // Required only by adapt(boolean); the binder routes ignore it, along with the injector,
    // monitor and performer.
    private ViewTypeCreator<D> mCreator;
    private ViewInjector.Target<D> mInjector;
    private ViewMonitor<D> mMonitor;
    private ViewEventPerformer<D> mPerformer;

    private DiffUtil.ItemCallback<D> mDiffCallback;
    private LoadMoreBinder<D> mLoadMoreBinder;
    // Used only while an adapter is built, and only when a load-more binder is set; without
    // enableLoadMore it is never read.
    private LoadMoreBinder.LoadMoreListener mLoadMoreListener;

    // Created lazily by addHeader(); stays null when no header was added, and then null goes to
    // the adapter constructors.
    private ContainsHeaderCacheExtension mHeader;

    private boolean hasStableId;
    // When null, makeAdapter creates a new DefaultAsyncDispatcher for each async adapter; on the
    // non-async path this field is not read.
    private AsyncDispatcher mAsyncDispatcher;

    private SingleType() {
    }

    private RecyclerAdapter<D> adapt(boolean async) {
        // The creator check runs first, so with neither creator nor diff callback set,
        // adaptAsync() reports the missing creator.
        if (mCreator == null) {
            throw new IllegalArgumentException("ViewType Creator can not be null");
        }
        if (async && mDiffCallback == null) {
            throw new IllegalArgumentException("async recycler notify adapter required diffCallback not null");
        }
        ViewTypeBinder<D, D> binder = new ViewTypeBinder<>(mCreator, mPerformer, mInjector, mMonitor);
        SingleViewTypeProvider<D> provider = new SingleViewTypeProvider<>(binder);
        if (mLoadMoreBinder != null) {
            if (mLoadMoreListener != null) {
                // The same load-more binder instance is configured and attached each time an
                // adapter is built, so calling adapt() twice gives both adapters one shared
                // load-more binder.
                mLoadMoreBinder.setLoadMoreListener(mLoadMoreListener);
            }
            provider.enableLoadMore(mLoadMoreBinder);
        }
        return makeAdapter(provider, async);
    }

    // Skips the creator and diff-callback checks of adapt(boolean) and uses the given binder as
    // is, whether async or not.
    private RecyclerAdapter<D> binder(AbstractBinder<D, D> binder, boolean async) {
        SingleViewTypeProvider<D> provider = new SingleViewTypeProvider<>(binder);
        if (mLoadMoreBinder != null) {
            if (mLoadMoreListener != null) {
                mLoadMoreBinder.setLoadMoreListener(mLoadMoreListener);
            }
            provider.enableLoadMore(mLoadMoreBinder);
        }
        return makeAdapter(provider, async);
    }

    private void ensureHeader(Context ctx) {
        if (mHeader == null) {
            // Only the first header's context is used; later headers join this extension whatever
            // their own context.
            mHeader = new HeaderViewCacheExtension(ctx);
        }
    }

    private RecyclerAdapter<D> makeAdapter(SingleViewTypeProvider<D> provider, boolean async) {
        RecyclerAdapter<D> adapter;
        if (async) {
            // Unlike AdapterConfiguration, the fallback dispatcher is not stored, so every async
            // adapter built here gets a fresh one.
            if (mAsyncDispatcher == null) {
                adapter = new AsyncRecyclerAdapter<>(provider, mDiffCallback,
                        new DefaultAsyncDispatcher(), mHeader);
            } else {
                adapter = new AsyncRecyclerAdapter<>(provider, mDiffCallback, mAsyncDispatcher, mHeader);
            }
        } else {
            // A null diff callback is passed through on this synchronous path.
            adapter = new RecyclerAdapter<>(provider, mDiffCallback, mHeader);
        }
        // Applied last so both adapter kinds get the same stable-id flag.
        adapter.setHasStableIds(hasStableId);
        return adapter;
    }

    public static <D> SingleType<D> type() {
        return new SingleType<>();
    }

    public RecyclerAdapter<D> adapt() {
        return adapt(false);
    }

    public RecyclerAdapter<D> adaptAsync() {
        return adapt(true);
    }

    public SingleType<D> addHeader(View header) {
        ensureHeader(header.getContext());
        mHeader.addHeader(header);
        return this;
    }

    public SingleType<D> asyncDispatcher(AsyncDispatcher dispatcher) {
        mAsyncDispatcher = dispatcher;
        return this;
    }

    public RecyclerAdapter<D> binder(AbstractBinder<D, D> binder) {
        return binder(binder, false);
    }

    public RecyclerAdapter<D> binderAsync(AbstractBinder<D, D> binder) {
        return binder(binder, true);
    }

    public SingleType<D> diffCallback(DiffUtil.ItemCallback<D> callback) {
        mDiffCallback = callback;
        return this;
    }

    public SingleType<D> enableLoadMore() {
        // Replaces any load-more binder set earlier, including one passed to the overload below.
        mLoadMoreBinder = new DefaultLoadMoreBinder<>();
        return this;
    }

    public SingleType<D> enableLoadMore(LoadMoreBinder<D> loadMoreBinder) {
        mLoadMoreBinder = loadMoreBinder;
        return this;
    }

    public SingleType<D> hasStableId(boolean hasStableId) {
        this.hasStableId = hasStableId;
        return this;
    }

    public SingleType<D> injector(ViewInjector.Target<D> injector) {
        mInjector = injector;
        return this;
    }

    public SingleType<D> layout(@LayoutRes int layoutRes) {
        // The lambda holds layoutRes and inflates a new holder per call; it replaces any earlier
        // creator.
        mCreator = (adapter, parent) -> ViewTypeHolder.inflate(layoutRes, parent);
        return this;
    }

    public SingleType<D> layout(ViewTypeCreator<D> creator) {
        mCreator = creator;
        return this;
    }

    public SingleType<D> loadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SingleType<D> monitor(ViewMonitor<D> monitor) {
        mMonitor = monitor;
        return this;
    }

    public SingleType<D> performer(ViewEventPerformer<D> performer) {
        mPerformer = performer;
        return this;
    }

    // Replaces the creator with one that wraps each detached inflated view in a
    // SelectionViewHolder, which forwards itself and the old and new states to listener; a null
    // listener drops them.
    public SingleType<D> selectionLayout(@LayoutRes final int layout,
                                         final OnSelectionStateChangedListener listener) {
        mCreator = new ViewTypeCreator<D>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(layout, parent, false);
                SelectionViewHolder holder = new SelectionViewHolder(itemView) {
                    @Override
                    protected void onSelectionStateChanged(SelectionState oldState,
                                                           SelectionState newState) {
                        if (listener != null) {
                            listener.onSelectionStateChanged(this, oldState, newState);
                        }
                    }
                };
                return holder;
            }
        };
        return this;
    }


    public SingleType<D> setHeaderDivider(Drawable divider) {
        // Example: setHeaderDivider(d) on a fresh SingleType throws here, since only addHeader()
        // creates mHeader.
        if (mHeader == null) {
            throw new IllegalArgumentException("please call addHeader first");
        }
        mHeader.setHeaderDivider(divider);
        return this;
    }

    public SingleType<D> setHeaderDividerPadding(int padding) {
        if (mHeader == null) {
            throw new IllegalArgumentException("please call addHeader first");
        }
        mHeader.setHeaderDividerPadding(padding);
        return this;
    }

    // shows is handed unchanged to the header extension's setShowDividers.
    public SingleType<D> setHeaderDividerShows(int shows) {
        if (mHeader == null) {
            throw new IllegalArgumentException("please call addHeader first");
        }
        mHeader.setShowDividers(shows);
        return this;
    }
}
