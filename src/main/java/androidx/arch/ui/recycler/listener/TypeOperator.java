package androidx.arch.ui.recycler.listener;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;

/**
 * Gives the view type of the item at an adapter position.
 */
public interface TypeOperator<D> {
    int resolveItemViewType(RecyclerAdapter<D> adapter, int position);
}
