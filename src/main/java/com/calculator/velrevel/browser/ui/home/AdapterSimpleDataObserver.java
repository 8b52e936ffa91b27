/*
 * Sends every RecyclerView adapter notification (full change, range change, insert, move and
 * remove) to one empty hook, onAnyChange. A subclass then overrides a single method to react to
 * any data change.
 */
package com.calculator.velrevel.browser.ui.home;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterSimpleDataObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onChanged() {
        super.onChanged();
        onAnyChange();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        onAnyChange();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        onAnyChange();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        onAnyChange();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        onAnyChange();
    }

    /**
     * Called after the superclass handler and given no positions, so an override learns only that
     * something changed.
     */
    public void onAnyChange() {
    }
}
