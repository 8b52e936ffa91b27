/*
 * Extends the provider-driven adapter so its items live in an AsyncDataSet tied to a given
 * AsyncDispatcher, and keeps that data set told whether the RecyclerView is on a window. The base
 * constructor builds the data set through createDataSet before this class's fields are assigned.
 * Each constructor therefore puts the dispatcher in a per-thread slot while calling super, then
 * clears it. Attaching to a RecyclerView copies its current window state into the data set and
 * registers a listener for later changes; detaching unregisters it and cancels the current
 * dispatched work.
 */
package androidx.arch.ui.recycler.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.cache.ContainsHeaderCacheExtension;
import androidx.arch.ui.recycler.data.AsyncDataSet;
import androidx.arch.ui.recycler.data.AsyncDispatcher;
import androidx.arch.ui.recycler.data.DataSet;
import androidx.arch.ui.recycler.provider.ViewTypeProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * mAdapter for RecyclerView, used to manage data set with asynchronous thread
 */
public class AsyncRecyclerAdapter<D> extends RecyclerAdapter<D> {
    /**
     * Null while the super constructor runs and set right after; used on detach to cancel current
     * work.
     */
    private final AsyncDispatcher dispatcher;

    /**
     * Holds the dispatcher handed to a constructor while the super constructor runs, so that
     * createDataSet can use it before the field is assigned.
     */
    private static final ThreadLocal<AsyncDispatcher> sPendingDispatcher = new ThreadLocal<>();

    /**
     * Runs while the super call's arguments are evaluated, so the dispatcher is in the slot before
     * the base constructor reaches createDataSet; it returns arg unchanged so it can wrap any
     * argument.
     */
    private static <T> T withDispatcher(T arg, AsyncDispatcher dispatcher) {
        sPendingDispatcher.set(dispatcher);
        return arg;
    }

    /**
     * One shared instance, so the same object that was added can be removed again in
     * onDetachedRecyclerView.
     */
    private final View.OnAttachStateChangeListener mRecyclerAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            AsyncRecyclerAdapter.this.getDataSet().setAttached(true);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            AsyncRecyclerAdapter.this.getDataSet().setAttached(false);
        }
    };

    public AsyncRecyclerAdapter(ViewTypeProvider<D> provider, @NonNull AsyncDispatcher dispatcher) {
        super(withDispatcher(provider, dispatcher));
        this.dispatcher = dispatcher;
        // Cleared once the data set exists so the thread slot does not keep the dispatcher for a
        // later construction on the same thread.
        sPendingDispatcher.remove();
    }

    public AsyncRecyclerAdapter(ViewTypeProvider<D> provider, DiffUtil.ItemCallback<D> callback, @NonNull AsyncDispatcher dispatcher) {
        super(withDispatcher(provider, dispatcher), callback);
        this.dispatcher = dispatcher;
        sPendingDispatcher.remove();
    }

    public AsyncRecyclerAdapter(ViewTypeProvider<D> provider, DiffUtil.ItemCallback<D> callback, @NonNull AsyncDispatcher dispatcher, ContainsHeaderCacheExtension headerExtension) {
        super(withDispatcher(provider, dispatcher), callback, headerExtension);
        this.dispatcher = dispatcher;
        sPendingDispatcher.remove();
    }

    @NonNull
    @Override
    protected DataSet<D> createDataSet(@Nullable DiffUtil.ItemCallback<D> callback) {
        // Called from the super constructor, before dispatcher is assigned; the pending one is used then
        AsyncDispatcher pending = dispatcher != null ? dispatcher : sPendingDispatcher.get();
        return pending == null ? new AsyncDataSet<>(this, callback) : new AsyncDataSet<>(this, callback, pending);
    }

    @Override
    public void onAttachedRecyclerView(@NonNull RecyclerView recyclerView) {
        // Runs after the base attach callback has already set attached to true, and replaces that
        // with the RecyclerView's real window state.
        boolean isAttached = recyclerView.isAttachedToWindow();
        mData.setAttached(isAttached);
        recyclerView.addOnAttachStateChangeListener(mRecyclerAttachListener);
    }

    @Override
    public void onDetachedRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(mRecyclerAttachListener);
        // The else branch covers a null dispatcher and cancels through the data set instead, but
        // only when it is an AsyncDataSet.
        if (dispatcher != null) {
            dispatcher.cancelCurrent();
        } else {
            DataSet<D> dataSet = getDataSet();
            if (dataSet instanceof AsyncDataSet) {
                ((AsyncDataSet<D>) dataSet).cancelCurrent();
            }
        }
    }
}
