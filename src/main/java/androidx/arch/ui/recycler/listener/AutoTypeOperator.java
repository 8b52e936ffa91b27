/*
 * Resolves a position's view type by asking an ordered list of filters in turn. The type is the
 * index of the first filter that accepts the position, so the order in which filters are added
 * fixes their type numbers.
 */
package androidx.arch.ui.recycler.listener;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.TypeFilter;
import androidx.arch.ui.recycler.provider.BaseMultiViewTypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 声明式ViewType解析
 *
 */
public final class AutoTypeOperator<D> implements TypeOperator<D> {

    private final List<TypeFilter<D>> mFilters = new ArrayList<>();


    public void addTypeFilter(TypeFilter<D> filter) {
        mFilters.add(filter);
    }

    public void clear() {
        mFilters.clear();
    }


    @Override
    public int resolveItemViewType(RecyclerAdapter<D> adapter, int position) {
        for (int i = 0, size = mFilters.size(); i < size; i++) {
            if (mFilters.get(i)
                    .typeOf(adapter, position))
                return i;
        }
        // This is reached when no filter matches, including when none were added; it gives -1.
        return BaseMultiViewTypeProvider.UN_KNOWN_VIEW_TYPE;
    }


}
