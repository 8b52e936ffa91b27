/*
 * Assigns view types by position in two parallel sequences. Each type filter added through the
 * constructor or type() takes the next index in the AutoTypeOperator. Each binder passed to
 * register(item) takes the next free non-negative key. A position's type is the index of the first
 * matching filter, so the nth filter added must pair with the nth binder registered. Binder lookup
 * by class scans registered binders for an exact class match.
 */
package androidx.arch.ui.recycler.provider;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.binder.TypeFilter;
import androidx.arch.ui.recycler.generator._TypeAuto;
import androidx.arch.ui.recycler.listener.AutoTypeOperator;

public class MultiAutoDeclareProvider<D> extends BaseMultiViewTypeProvider<D> {

    /**
     * Owns the filters; their order gives the view types, so reset clears them together with the
     * binders.
     */
    private final AutoTypeOperator<D> mAutoOperator = new AutoTypeOperator<>();

    public MultiAutoDeclareProvider() {
    }

    public MultiAutoDeclareProvider(TypeFilter<D> filter) {
        mAutoOperator.addTypeFilter(filter);
    }

    @Override
    public MultiAutoDeclareProvider<D> enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableLoadMore(LoadMoreBinder<D> binder) {
        super.enableLoadMore(binder);
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableUnknownViewType(AbstractBinder.Target<D> mUnknownBinder) {
        super.enableUnknownViewType(mUnknownBinder);
        return this;
    }


    @Override
    public AbstractBinder<D, ?> findViewBinderByClass(Class<?> b) {
        // Any LoadMoreBinder class, including a subclass, maps to whatever binder is stored at -2.
        if (LoadMoreBinder.class.isAssignableFrom(b)) {
            return findViewBinderByType(-2);
        }
        for (int i = 0, size = mTypes.size(); i < size; i++) {
            AbstractBinder<D, ?> binder = mTypes.valueAt(i);
            // Classes must be equal exactly, so a subclass of a registered binder's class finds
            // nothing and yields null.
            if (binder.getClass()
                    .equals(b))
                return binder;
        }
        return null;
    }

    @Override
    final MultiAutoDeclareProvider<D> register(int viewType, AbstractBinder<D, ?> item) {
        super.register(viewType, item);
        return this;
    }

    public MultiAutoDeclareProvider<D> register(AbstractBinder<D, ?> item) {
        // The new view type is the number of binders already registered, not counting any at
        // negative types such as -2 for load more. For example, the third binder gets 2.
        int viewType = 0;
        for (int i = 0, size = mTypes.size(); i < size; i++) {
            if (mTypes.keyAt(i) >= 0) viewType++;
        }
        this.register(viewType, item);
        return this;
    }

    /**
     * clear type filters and registered binders
     */
    @Override
    public void reset() {
        // Filters and binders are cleared together so that filter indices and binder keys stay
        // paired from 0.
        mAutoOperator.clear();
        super.reset();
    }


    @Override
    protected final int resolveItemViewType(RecyclerAdapter<D> adapter, int position) {
        return mAutoOperator.resolveItemViewType(adapter, position);
    }

    @Override
    public MultiAutoDeclareProvider<D> setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        super.setLoadMoreListener(listener);
        return this;
    }

    /**
     * The filter is appended now, so its view type is its position in the list; the returned
     * builder is tied to this provider.
     */
    public _TypeAuto<D> type(TypeFilter<D> filter) {
        mAutoOperator.addTypeFilter(filter);
        return _TypeAuto.type(this);
    }

}
