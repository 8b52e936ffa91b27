/*
 * Leaves type resolution to a caller-supplied TypeOperator, while binders are registered under
 * explicit view types, either directly or through the builder from type(int). The numbers the
 * operator returns must match the keys used at registration. A number with no binder goes to the
 * unknown binder or throws. The overrides only narrow the return type for chaining.
 */
package androidx.arch.ui.recycler.provider;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.generator._TypeUser;
import androidx.arch.ui.recycler.listener.TypeOperator;

public class MultiDeclareProvider<D> extends BaseMultiViewTypeProvider<D> {

    /**
     * Called for every data position; the load-more and out-of-range positions are settled in the
     * base class first.
     */
    private final TypeOperator<D> mTypeHandler;

    public MultiDeclareProvider(TypeOperator<D> typeHandler) {
        this.mTypeHandler = typeHandler;
    }

    @Override
    public MultiDeclareProvider<D> enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiDeclareProvider<D> enableLoadMore(LoadMoreBinder<D> binder) {
        super.enableLoadMore(binder);
        return this;
    }

    @Override
    public MultiDeclareProvider<D> enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    @Override
    public MultiDeclareProvider<D> enableUnknownViewType(AbstractBinder.Target<D> mUnknownBinder) {
        super.enableUnknownViewType(mUnknownBinder);
        return this;
    }

    @Override
    public AbstractBinder<D, ?> findViewBinderByClass(Class<?> b) {
        // Any LoadMoreBinder class maps to the binder at -2, whatever class was actually
        // registered there.
        if (LoadMoreBinder.class.isAssignableFrom(b))
            return findViewBinderByType(-2);
        for (int i = 0, size = mTypes.size(); i < size; i++) {
            AbstractBinder<D, ?> binder = mTypes.valueAt(i);
            // Classes must be equal exactly; a subclass of a registered binder's class returns
            // null.
            if (binder.getClass()
                    .equals(b))
                return binder;
        }
        return null;
    }

    @Override
    public final MultiDeclareProvider<D> register(int viewType, AbstractBinder<D, ?> item) {
        super.register(viewType, item);
        return this;
    }

    @Override
    protected int resolveItemViewType(RecyclerAdapter<D> adapter, int position) {
        return mTypeHandler.resolveItemViewType(adapter, position);
    }

    @Override
    public MultiDeclareProvider<D> setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        super.setLoadMoreListener(listener);
        return this;
    }

    /**
     * Returns a builder bound to this provider and the given view type, for registering that
     * type's binder.
     */
    public final _TypeUser<D> type(int viewType) {
        return _TypeUser.type(this, viewType);
    }
}
