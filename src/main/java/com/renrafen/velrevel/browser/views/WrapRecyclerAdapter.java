/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them, so positions run headers, then wrapped items, then footers. Each method maps a
 * wrapper position to its section and, for the middle section, to the wrapped adapter's index.
 * Headers and footers are stored under view types of their own. onCreateViewHolder uses those
 * types to return the stored View instead of asking the wrapped adapter.
 */
package com.renrafen.velrevel.browser.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;
    private SparseArray headerViews ;
    private SparseArray footerViews ;
    /**
     * Static, so header view types stay unique across all instances. Keys rise as headers are
     * added, and SparseArray keeps keys sorted, so header order matches insertion order. A wrapped
     * adapter type equal to one of these keys would be taken for a header type.
     */
    private static int nextViewType = 10_000_000 ; // 计数

    public WrapRecyclerAdapter(RecyclerView.Adapter adapterIn){
        headerViews = new SparseArray() ;
        footerViews = new SparseArray() ;
        wrappedAdapter = adapterIn ;
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderPosition(position)){
            return headerViews.keyAt(position) ;
        }
        if(isFooterPosition(position)){
            // With 2 headers and 5 wrapped items, position 7 maps to footer 0; position 3 maps to
            // wrapped index 1 below.
            int coreIndex = position - headerViews.size() - wrappedAdapter.getItemCount() ;
            return footerViews.keyAt(coreIndex) ;
        }
        int coreIndex = position - headerViews.size() ;
        return wrappedAdapter.getItemViewType(coreIndex) ;
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount()+headerViews.size()+footerViews.size() ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isHeaderPosition(position) || isFooterPosition(position)){
            // Header and footer holders wrap fixed Views, so there is nothing to bind.
            return ; // 排除类型为HeaderView和FooterView的ViewHolder
        }
        int coreIndex = position - headerViews.size() ;
        wrappedAdapter.onBindViewHolder(holder ,coreIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(isHeaderType(viewType)){
            View header = (View)headerViews.get(viewType) ;
            return createHolder(header);
        }
        if(isFooterType(viewType)){
            View footer = (View)footerViews.get(viewType) ;
            return createHolder(footer);
        }

        RecyclerView.ViewHolder holderIn = wrappedAdapter.onCreateViewHolder(parent, viewType);
        return holderIn ;
    }

    private RecyclerView.ViewHolder createHolder(View view){
        return new RecyclerView.ViewHolder(view) {
        } ;
    }

    private boolean isFooterType(int viewType){
        return footerViews.indexOfKey(viewType) >= 0;
    }

    private boolean isFooterPosition(int position){
        return position >= headerViews.size() + wrappedAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position){
        return position < headerViews.size();
    }

    private boolean	isHeaderType(int viewType){
        return headerViews.indexOfKey(viewType) >= 0 ;
    }

    public void addHeaderView(View headerView){
        // SparseArray.indexOfValue compares by reference, so the same View is never stored twice,
        // though the list is refreshed either way.
        if(headerViews.indexOfValue(headerView) < 0){
            headerViews.put(nextViewType++ , headerView);
        }
        notifyDataSetChanged();
    }

    public void setupGridSpan(RecyclerView recyclerView) {
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Replaces any span lookup already on the manager: headers and footers take the full
            // row, and every other item takes one span. Other layout managers are left untouched.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(isHeaderPosition(position) || isFooterPosition(position)){
                        return manager.getSpanCount();
                    }
                    return 1 ;
                }
            });
        }
    }

    public void removeHeaderView(View headerView){
        int headerIndex = headerViews.indexOfValue(headerView) ;
        if(headerIndex < 0){
            return ;
        }
        // The remaining keys keep their order, so each later header moves up one position.
        headerViews.removeAt(headerIndex);
        notifyDataSetChanged();
    }

}
