/*
 * Wraps a RecyclerView adapter so that added header views come before its items and added footer
 * views after them: headers, then inner items, then footers. Each header or footer gets an integer
 * key that also serves as its view type, so onCreateViewHolder can turn a type back into the
 * stored view. Every other type goes to the inner adapter, and positions are shifted by the header
 * count. attachGridSpanLookup makes headers and footers span a full grid row.
 */
package com.calculator.velrevel.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于实现RecyclerView 添加 header 和 footer 的功能
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static counters shared by all instances and bumped for each new header or footer, so no key
     * is used twice. An inner view type equal to a live key would be taken for that header or
     * footer.
     */
    private static int headerKeyBase = 10000000;
    private static int footerKeyBase = 20000000;
    /**
     * SparseArray keeps keys sorted and keys only grow, so keyAt(i) yields views in the order they
     * were added.
     */
    private final SparseArray<View> headerViews = new SparseArray<>();
    private final SparseArray<View> footerViews = new SparseArray<>();

    private final RecyclerView.Adapter innerAdapter;

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    /**
     * ViewHolder is abstract, so an empty anonymous subclass holds the view.
     */
    private RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    private boolean isFooterType(int viewType) {
        return footerViews.indexOfKey(viewType) >= 0;
    }

    private boolean isHeaderType(int viewType) {
        return headerViews.indexOfKey(viewType) >= 0;
    }

    /**
     * 用于判断position位置是 头布局
     */
    private boolean isHeaderPosition(int position) {
        // With 2 headers and 5 items, positions 0 and 1 are headers, 2 to 6 are inner items, and 7
        // onward are footers.
        return position < headerViews.size();
    }

    /**
     * 用于判断position位置是 尾布局
     */
    private boolean isFooterPosition(int position) {
        return position >= headerViews.size() + innerAdapter.getItemCount();
    }

    public void addFooterView(View itemView) {
        // A view already present is not added twice, but the adapter is still notified.
        if (footerViews.indexOfValue(itemView) < 0) {
            footerViews.put(footerKeyBase++, itemView);
        }
        notifyDataSetChanged();
    }

    public void addHeaderView(View itemView) {
        if (headerViews.indexOfValue(itemView) < 0) {
            headerViews.put(headerKeyBase++, itemView);
        }
        notifyDataSetChanged();
    }

    public void attachGridSpanLookup(RecyclerView recyclerView) {
        // Does nothing unless a GridLayoutManager is already set. It replaces any span lookup set
        // before.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    public void removeHeaderView(View itemView) {
        int index = headerViews.indexOfValue(itemView);
        if (index < 0) return;
        headerViews.removeAt(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + headerViews.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // With 2 headers and 5 items, position 8 gives footer index 8 - 2 - 5 = 1.
            int footerPos = position - headerViews.size() - innerAdapter.getItemCount();
            return footerViews.keyAt(footerPos);
        }
        int innerPos = position - headerViews.size();
        return innerAdapter.getItemViewType(innerPos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are left unbound here.
        if (isHeaderPosition(position) || isFooterPosition(position)) return;
        int innerPos = position - headerViews.size();
        innerAdapter.onBindViewHolder(holder, innerPos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            return createViewHolder(headerViews.get(viewType));
        }
        if (isFooterType(viewType)) {
            return createViewHolder(footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }
}
