/*
 * Builds a RecyclerAdapter around one multi-view-type provider from options recorded by chained
 * setters, which adapt() reads all at once. With async diffing on, adapt() requires a diff
 * callback, supplies a DefaultAsyncDispatcher when none was given, and returns an
 * AsyncRecyclerAdapter. Otherwise it returns a plain RecyclerAdapter, and the diff callback may
 * stay null. asyncDiff() and asyncDispatcher() both write the same async flag, so whichever runs
 * later decides the mode.
 */
package androidx.arch.ui.recycler.generator;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.AsyncRecyclerAdapter;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.data.AsyncDispatcher;
import androidx.arch.ui.recycler.data.DefaultAsyncDispatcher;
import androidx.arch.ui.recycler.provider.BaseMultiViewTypeProvider;
import androidx.recyclerview.widget.DiffUtil;

@SuppressWarnings("unused")
public final class AdapterConfiguration<D> {

    private final BaseMultiViewTypeProvider<D> mProvider;

    private AsyncDispatcher asyncDispatcher;
    private DiffUtil.ItemCallback<D> diffCallback;
    private boolean hasStableIds = false;
    private boolean asyncDiff = false;

    public AdapterConfiguration(@NonNull BaseMultiViewTypeProvider<D> p) {
        mProvider = p;
    }

    public RecyclerAdapter<D> adapt() {
        RecyclerAdapter<D> adapter;
        if (asyncDiff) {
            // Example: asyncDiff(true) with no diffCallback() call throws here, before any
            // dispatcher is created.
            if (diffCallback == null) {
                throw new IllegalArgumentException("async recycler notify adapter " +
                        "required diffCallback not null");
            }
            if (asyncDispatcher == null) {
                // The default is stored in the field, so a second adapt() on this configuration
                // hands the same dispatcher to the next adapter.
                asyncDispatcher = new DefaultAsyncDispatcher();
            }
            adapter = new AsyncRecyclerAdapter<>(mProvider, diffCallback, asyncDispatcher);
        } else {
            adapter = new RecyclerAdapter<>(mProvider, diffCallback);
        }
        // Applied after both branches so either adapter kind gets the same stable-id setting.
        adapter.setHasStableIds(hasStableIds);
        return adapter;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AdapterConfiguration<D> asyncDiff(boolean b) {
        // Turning this off after asyncDispatcher(d) keeps d stored, but adapt() then ignores it.
        asyncDiff = b;
        return this;
    }


    /**
     * Sets the dispatcher for asynchronous diffing; a non-null dispatcher
     * enables async diffing, null disables it.
     */
    public AdapterConfiguration<D> asyncDispatcher(AsyncDispatcher mainDispatcher) {
        asyncDispatcher = mainDispatcher;
        asyncDiff = asyncDispatcher != null;
        return this;
    }

    public AdapterConfiguration<D> diffCallback(DiffUtil.ItemCallback<D> callback) {
        diffCallback = callback;
        return this;
    }

    public AdapterConfiguration<D> setHasStableIds(boolean b) {
        hasStableIds = b;
        return this;
    }

}
