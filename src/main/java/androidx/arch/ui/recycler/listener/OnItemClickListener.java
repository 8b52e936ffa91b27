package androidx.arch.ui.recycler.listener;

import androidx.arch.ui.recycler.adapter.DataSetAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

public interface OnItemClickListener {
    /** @param position the data set index of the clicked item */
    void onItemClicked(DataSetAdapter<?> adapter, ViewTypeHolder holder, int position);
}
