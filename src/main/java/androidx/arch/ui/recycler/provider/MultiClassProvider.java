/*
 * Picks an item's view type from its runtime class. Each register(Class, binder) call appends the
 * class to a list and stores the binder under that class's index. Resolution first looks for the
 * exact class, then, when search-super is on, for the first registered class the item is
 * assignable to. If neither matches, it returns -1. Lookup by class falls back to the unknown
 * binder when no registered binder matches.
 */
package androidx.arch.ui.recycler.provider;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.LoadMoreBinder;
import androidx.arch.ui.recycler.generator.ClassType;

import java.util.ArrayList;
import java.util.List;

public class MultiClassProvider extends BaseMultiViewTypeProvider<Object> {

    private final List<Class<?>> mClassTypes = new ArrayList<>();
    private boolean mEnableSearchSuper;

    /**
     * Example: with String at 0, Number at 1 and search-super on, an Integer misses the exact
     * lookup, fails String and matches Number, giving 1; with search-super off it gives -1.
     */
    private int getItemViewTypeByClass(Class<?> cls) {
        int classIx = mClassTypes.indexOf(cls);
        if (classIx < 0) {
            if (mEnableSearchSuper) {
                // The supertype search follows registration order, so the earliest matching class
                // wins even if a closer one was registered later.
                for (int i = 0, itemSize = mClassTypes.size(); i < itemSize; i++)
                    if (mClassTypes.get(i)
                            .isAssignableFrom(cls)) {
                        return i;
                    }
            }
            return UN_KNOWN_VIEW_TYPE;
        }
        return classIx;
    }

    @Override
    public MultiClassProvider enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiClassProvider enableLoadMore(LoadMoreBinder<Object> binder) {
        super.enableLoadMore(binder);
        return this;
    }

    /**
     * enable matching items against registered super classes
     *
     * @param enable
     */
    public MultiClassProvider enableSearchSuper(boolean enable) {
        this.mEnableSearchSuper = enable;
        return this;
    }

    @Override
    public MultiClassProvider enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    @Override
    public MultiClassProvider enableUnknownViewType(AbstractBinder.Target<Object> mUnknownBinder) {
        super.enableUnknownViewType(mUnknownBinder);
        return this;
    }

    @Override
    public AbstractBinder<Object, ?> findViewBinderByClass(Class<?> b) {
        int itemViewType = getItemViewTypeByClass(b);
        AbstractBinder<Object, ?> binder = mTypes.get(itemViewType);
        // This can still be null when no unknown binder is set.
        return binder == null ? mUnknownBinder : binder;
    }

    @Override
    final MultiClassProvider register(int viewType, AbstractBinder<Object, ?> item) {
        super.register(viewType, item);
        return this;
    }

    public <DT> MultiClassProvider register(Class<DT> clz, AbstractBinder<Object, DT> bind) {
        // A duplicate class is rejected so that each class keeps exactly one index and one binder.
        if (mClassTypes.indexOf(clz) >= 0)
            throw new IllegalArgumentException("class for [" + clz + "] had registered yet");
        // The size before add equals the new class's index in mClassTypes, keeping list index and
        // map key equal.
        int viewType = mClassTypes.size();
        this.mClassTypes.add(clz);
        this.register(viewType, bind);
        return this;
    }

    /**
     * clear registered classes and binders
     */
    @Override
    public void reset() {
        // Clearing the classes with the binders makes the next register start again at view type
        // 0.
        this.mClassTypes.clear();
        super.reset();
    }

    @Override
    protected int resolveItemViewType(RecyclerAdapter<Object> adapter, int position) {
        Object item = adapter.getListItem(position);
        // Null items resolve as Void.class, so registering Void gives null entries their own
        // binder.
        return getItemViewTypeByClass(item == null ? Void.class : item.getClass());
    }

    @Override
    public MultiClassProvider setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        super.setLoadMoreListener(listener);
        return this;
    }

    public <DT> ClassType<DT> type(Class<DT> clz) {
        return ClassType.type(this, clz);
    }


}
