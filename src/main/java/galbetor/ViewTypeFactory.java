package galbetor;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.ViewTypeCreator;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

/**
 * Creates holders of one view type by inflating a layout.
 */
@SuppressWarnings("rawtypes")
public final class ViewTypeFactory implements ViewTypeCreator {
    @LayoutRes
    private final int mLayout;

    public ViewTypeFactory(@LayoutRes int layout) {
        mLayout = layout;
    }

    @Override
    public ViewTypeHolder onCreateViewHolder(RecyclerAdapter adapter, ViewGroup parent) {
        return ViewTypeHolder.inflate(mLayout, parent);
    }
}
