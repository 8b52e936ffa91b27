/*
 * A RecyclerView that always shows a WrapRecyclerAdapter, so headers and footers can be added
 * through the view. setAdapter wraps a plain adapter, sets the wrapper on the superclass, watches
 * the given adapter with dataObserver, and sets up full-row grid spans. dataObserver relays each
 * change notice from the given adapter to the wrapper, which keeps the displayed list in step.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {
    /**
     * The adapter passed to setAdapter. When that was itself a WrapRecyclerAdapter, it is the same
     * object as wrapAdapter.
     */
    private Adapter innerAdapter;
    private WrapRecyclerAdapter wrapAdapter;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // When a WrapRecyclerAdapter was set directly, the observer sits on the wrapper
            // itself. Relaying would then re-notify the adapter being observed, so the identity
            // check skips it, and each method below repeats it.
            if (innerAdapter != null && wrapAdapter != innerAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (innerAdapter != null && wrapAdapter != innerAdapter) {
                wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (innerAdapter != null && wrapAdapter != innerAdapter) {
                wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (innerAdapter != null && wrapAdapter != innerAdapter) {
                wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (innerAdapter != null && wrapAdapter != innerAdapter) {
                wrapAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (innerAdapter != null && wrapAdapter != innerAdapter) {
                wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    };

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Header and footer calls are dropped until setAdapter has created a wrapper.
     */
    public void addFooterView(View itemView) {
        if (wrapAdapter != null) wrapAdapter.addFooterView(itemView);
    }

    public void addHeaderView(View itemView) {
        if (wrapAdapter != null) wrapAdapter.addHeaderView(itemView);
    }

    public void removeHeaderView(View itemView) {
        if (wrapAdapter != null) wrapAdapter.removeHeaderView(itemView);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Stops the old adapter's changes from reaching the new wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
            innerAdapter = null;
        }

        this.innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // A WrapRecyclerAdapter is used as is, and any other adapter is wrapped. A null adapter
        // clears the list above.
        if (adapter instanceof WrapRecyclerAdapter) {
            wrapAdapter = (WrapRecyclerAdapter) adapter;
        } else {
            wrapAdapter = new WrapRecyclerAdapter(adapter);
        }

        super.setAdapter(wrapAdapter);
        innerAdapter.registerAdapterDataObserver(dataObserver);
        // The grid lookup is installed only if a GridLayoutManager is on the view by now. One set
        // later gets no lookup from here.
        wrapAdapter.attachGridSpanLookup(this);
    }
}
