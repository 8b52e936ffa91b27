package androidx.arch.ui.recycler.binder;

import android.view.ViewGroup;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.mark.MultiViewTypeEntry;

/**
 * Creates the holder of one view type.
 */
public interface ViewTypeCreator<D> {
    ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent);

    interface Any extends ViewTypeCreator<Object> {
    }

    interface MultiEntry extends ViewTypeCreator<MultiViewTypeEntry> {
    }
}
