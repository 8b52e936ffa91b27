package androidx.arch.ui.recycler.binder;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;

/**
 * Decides whether the item at an adapter position is of the view type this filter stands for.
 */
public interface TypeFilter<D> {
    boolean typeOf(RecyclerAdapter<D> adapter, int position);
}
