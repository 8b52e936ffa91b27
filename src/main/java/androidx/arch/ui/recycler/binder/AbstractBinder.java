/*
 * Defines the per-view-type binding contract that an adapter drives: creating a holder, binding an
 * entry, and reacting to unbind, attach and detach. The final onCreateViewHolder first asks the
 * subclass for a holder and then lets it wire click listeners, so listeners are set once per
 * holder rather than on every bind. The final position-based onBindViewHolder fetches the entry
 * from the adapter and hands it, cast to F, to the entry-based overload. The load-more view type
 * gets a null entry instead. The nested Target, MultiEntry and Any classes fix the list type D for
 * common cases.
 */
package androidx.arch.ui.recycler.binder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.mark.MultiViewTypeEntry;

import java.util.List;

/**
 * Binds one view type of list data to a real view.
 *
 */
public abstract class AbstractBinder<D, F extends D> {

    /**
     * Reached only through onCreateViewHolder, so registerChildViewClickEvent always runs on the
     * holder returned here.
     */
    protected abstract ViewTypeHolder onCreateViewTypeHolder(
            RecyclerAdapter<D> adapter,
            ViewGroup parent
    );

    public abstract void onBindViewHolder(
            RecyclerAdapter<D> adapter,
            F entry,
            @NonNull ViewTypeHolder holder,
            List<Object> payloads
    );

    /**
     * The unbind and window hooks do nothing by default; subclasses override only the ones they
     * need.
     */
    public void onUnbindViewHolder(
            RecyclerAdapter<D> adapter,
            @NonNull ViewTypeHolder holder
    ) {

    }

    public void onAttachToWindow(
            RecyclerAdapter<D> adapter,
            @NonNull ViewTypeHolder holder
    ) {

    }

    public void onDetachFromWindow(
            RecyclerAdapter<D> adapter,
            @NonNull ViewTypeHolder holder
    ) {

    }

    /**
     * Runs once per newly created holder, not per bind. Listeners set here stay on the holder's
     * views while it is rebound to other positions.
     */
    protected void registerChildViewClickEvent(
            RecyclerAdapter<D> adapter,
            ViewTypeHolder holder,
            ViewGroup parent
    ) {

    }

    public final ViewTypeHolder onCreateViewHolder(
            RecyclerAdapter<D> adapter,
            ViewGroup parent
    ) {
        ViewTypeHolder holder = onCreateViewTypeHolder(adapter, parent);
        // The holder must exist before child views can be looked up for listeners.
        registerChildViewClickEvent(adapter, holder, parent);
        return holder;
    }

    /**
     * The cast to F is unchecked. It only holds if the adapter sends each position to the binder
     * for that item's type.
     */
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(
            RecyclerAdapter<D> adapter,
            int position,
            @NonNull ViewTypeHolder holder,
            List<Object> payloads
    ) {
        // The load-more row skips getListItem, so its entry-based bind receives null.
        if (holder.getItemViewType() == LoadMoreBinder.VIEW_TYPE_LOAD_MORE) {
            onBindViewHolder(adapter, null, holder, payloads);
        } else {
            onBindViewHolder(adapter, (F) adapter.getListItem(position), holder, payloads);
        }
    }

    /**
     * List item type and entry type are the same.
     */
    public static abstract class Target<D> extends AbstractBinder<D, D> {

    }

    /**
     * The list holds MultiViewTypeEntry items, and this binder handles the subtype D.
     */
    public static abstract class MultiEntry<D extends MultiViewTypeEntry>
            extends AbstractBinder<MultiViewTypeEntry, D> {

    }

    /**
     * The list is typed as Object, and the binder handles entries of type D.
     */
    public static abstract class Any<D> extends AbstractBinder<Object, D> {

    }
}
