/*
 * RecyclerView that always shows its adapter through a WrapRecyclerAdapter, so header views can be
 * added and removed. setAdapter wraps a plain adapter, or uses a given wrapper as it is. It then
 * registers an observer on the adapter passed in, which repeats that adapter's change
 * notifications on the wrapper. Header calls go to the current wrapper and do nothing before an
 * adapter is set.
 */
package com.renrafen.velrevel.browser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {

    private WrapRecyclerAdapter wrapperAdapter ;
    private Adapter innerAdapter ;

    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // When the adapter passed in is the wrapper itself, forwarding would make the wrapper
            // notify itself through this observer again and again, so each callback checks for
            // that case and skips it.
            if(innerAdapter != null && wrapperAdapter != innerAdapter) // 内部适配器本身就是包装适配器时不处理
                wrapperAdapter.notifyDataSetChanged();

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if(innerAdapter != null && wrapperAdapter != innerAdapter)
                wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if(innerAdapter != null && wrapperAdapter != innerAdapter)
                wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if(innerAdapter != null && wrapperAdapter != innerAdapter)
                wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if(innerAdapter != null && wrapperAdapter != innerAdapter)
                wrapperAdapter.notifyItemMoved(fromPosition,toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if(innerAdapter != null && wrapperAdapter != innerAdapter)
                wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    } ;

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        if(wrapperAdapter != null)
        wrapperAdapter.addHeaderView(view);
    }

    public void removeHeaderView(View view){
        if(wrapperAdapter != null)
            wrapperAdapter.removeHeaderView(view);
    }

    @Override
    public void setAdapter(Adapter adapter) {

        StackTraceElement[] traceElements =  Thread.currentThread().getStackTrace();
        for(StackTraceElement element : traceElements){
            element.toString();
        }

        // The old adapter is unregistered first, so its later changes no longer reach the wrapper
        // that replaces it.
        if(innerAdapter != null){
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
            innerAdapter = null ;
        }
        innerAdapter = adapter ;
        // A null adapter clears both references and the view's adapter, leaving no observer
        // registered.
        if(adapter == null){
            wrapperAdapter = null ;
            super.setAdapter(null);
            return;
        }
        if(adapter instanceof WrapRecyclerAdapter){
            wrapperAdapter = (WrapRecyclerAdapter)adapter ;
        }else{
            wrapperAdapter = new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(wrapperAdapter);
        // The observer goes on the adapter passed in, not the wrapper, so the identity checks in
        // the observer catch the case where both are the same object.
        innerAdapter.registerAdapterDataObserver(dataObserver);

        // The span lookup is installed only here, so it takes effect only if a GridLayoutManager
        // is already set when setAdapter runs.
        wrapperAdapter.setupGridSpan(this);
    }

}
