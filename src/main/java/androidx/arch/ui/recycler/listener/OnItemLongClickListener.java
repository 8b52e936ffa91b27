package androidx.arch.ui.recycler.listener;

import androidx.arch.ui.recycler.adapter.DataSetAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

public interface OnItemLongClickListener {
    /** @param position the data set index of the long-clicked item */
    void onItemLongClicked(DataSetAdapter<?> adapter, ViewTypeHolder holder, int position);
}
