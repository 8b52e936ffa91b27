/*
 * Serves data items that carry their own view type. Each position's type is read from the
 * MultiViewTypeEntry at that position. Binders are registered under those same numbers, directly
 * or through the builder from type(int). Lookup by class gives the load-more binder for any
 * LoadMoreBinder class and otherwise the first registered binder of exactly that class.
 */
package androidx.arch.ui.recycler.provider;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.generator.EntryType;
import androidx.arch.ui.recycler.mark.MultiViewTypeEntry;

public class MultiEntryProvider extends BaseMultiViewTypeProvider<MultiViewTypeEntry> {

    @Override
    public MultiEntryProvider enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiEntryProvider enableLoadMore(LoadMoreBinder<MultiViewTypeEntry> binder) {
        super.enableLoadMore(binder);
        return this;
    }

    @Override
    public MultiEntryProvider enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    @Override
    public MultiEntryProvider enableUnknownViewType(AbstractBinder.Target<MultiViewTypeEntry> mUnknownBinder) {
        super.enableUnknownViewType(mUnknownBinder);
        return this;
    }

    @Override
    public AbstractBinder<MultiViewTypeEntry, ?> findViewBinderByClass(Class<?> b) {
        if (LoadMoreBinder.class.isAssignableFrom(b))
            return findViewBinderByType(-2);
        for (int i = 0, size = mTypes.size(); i < size; i++) {
            AbstractBinder<MultiViewTypeEntry, ?> binder = mTypes.valueAt(i);
            // Classes must be equal exactly, so binder subclasses do not match.
            if (binder.getClass()
                    .equals(b))
                return binder;
        }
        return null;
    }

    @Override
    public final MultiEntryProvider register(int viewType, AbstractBinder<MultiViewTypeEntry, ?> item) {
        super.register(viewType, item);
        return this;
    }

    @Override
    protected int resolveItemViewType(RecyclerAdapter<MultiViewTypeEntry> adapter, int position) {
        // Each entry supplies its own number; it must equal a key registered here, or the row goes
        // to the unknown binder or throws.
        return ((MultiViewTypeEntry) adapter.getListItem(position))
                .getItemViewType();
    }

    @Override
    public MultiEntryProvider setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        super.setLoadMoreListener(listener);
        return this;
    }

    /**
     * Returns a builder bound to this provider and view type; the type parameter narrows it to one
     * entry subtype.
     */
    public final <D extends MultiViewTypeEntry> EntryType<D> type(int viewType) {
        return EntryType.type(this, viewType);
    }
}
