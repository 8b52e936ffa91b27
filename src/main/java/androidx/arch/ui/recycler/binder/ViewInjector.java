package androidx.arch.ui.recycler.binder;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.mark.MultiViewTypeEntry;

import java.util.List;

/**
 * Puts an entry's data into the views of its holder, and releases them when the holder is recycled.
 */
public interface ViewInjector<D, F extends D> {

    void onBindViewHolder(RecyclerAdapter<D> adapter, F entry, @NonNull ViewTypeHolder holder, List<Object> payloads);

    default void onUnbindViewHolder(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
    }

    /** An injector for the adapter's own entry type. */
    interface Target<D> extends ViewInjector<D, D> {
    }

    /** An injector of a class-keyed adapter (items of any type). */
    interface Any<F> extends ViewInjector<Object, F> {
    }

    /** An injector of an adapter of entries that give their own view type. */
    interface MultiEntry<F extends MultiViewTypeEntry> extends ViewInjector<MultiViewTypeEntry, F> {
    }
}
