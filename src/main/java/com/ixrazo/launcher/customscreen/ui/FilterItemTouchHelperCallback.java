package com.ixrazo.launcher.customscreen.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.customscreen.ReorderAdapter;

/**
 * Lets only the item rows of a ReorderAdapter be dragged (up and down, on a long press, while its
 * items are enabled) and moves them in the adapter; rows are not swiped away.
 */
public class FilterItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ReorderAdapter adapter;

    public FilterItemTouchHelperCallback(ReorderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ReorderAdapter.ItemViewHolder) || !adapter.isItemsEnabled()) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        if (!(to instanceof ReorderAdapter.ItemViewHolder)) {
            return false;
        }
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
