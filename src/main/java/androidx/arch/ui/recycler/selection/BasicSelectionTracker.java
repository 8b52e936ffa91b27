/*
 * Shared base for the single- and multi-choice trackers: it binds to a RecyclerView whose
 * DataSetAdapter must already be set and exposes that adapter's data set to subclasses. It also
 * maps each row to a selection state code. Selection counts as on while edit mode 0 is active.
 * Subclasses keep the actual selection, call refreshItemState for rows whose state changed, then
 * call dispatchObservers.
 */
package androidx.arch.ui.recycler.selection;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.DataSetAdapter;
import androidx.arch.ui.recycler.data.DataSet;
import androidx.arch.ui.recycler.edit.EditModeTracker;
import androidx.arch.ui.recycler.mark.SelectionEntry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract class BasicSelectionTracker<T extends SelectionEntry<K>, K> extends EditModeTracker
        implements SelectionTracker<T, K> {
    protected final RecyclerView mRecyclerView;
    protected final DataSetAdapter<T> mAdapter;
    protected final DataSet<T> mDataSet;

    private final List<SelectionObserver> mObservers = new ArrayList<>(1);

    /**
     * Throws IllegalArgumentException when no adapter is set yet or when it is not a
     * DataSetAdapter; the cast to DataSetAdapter<T> is unchecked, so the element type is not
     * verified.
     */
    BasicSelectionTracker(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("build selection tracker must after set adapter");
        }
        if (adapter instanceof DataSetAdapter) {
            DataSetAdapter<T> dataSetAdapter = ((DataSetAdapter<T>) adapter);
            mAdapter = dataSetAdapter;
            mDataSet = dataSetAdapter.getDataSet();
        } else {
            throw new IllegalArgumentException("Adapter of recyclerview must be DataSetAdapter");
        }
    }

    @Override
    public final void addObserver(@NonNull SelectionObserver observer) {
        if (observer == null) throw new IllegalArgumentException("observer can not be null");
        // Duplicates are kept, so an observer added twice is called twice per change.
        mObservers.add(observer);
    }

    protected final void checkSelectionEnable() {
        checkEditMode(0);//编辑模式0即选择模式
    }

    protected final void dispatchObservers() {
        // Walks from the newest observer to the oldest.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            SelectionObserver observer = mObservers.get(i);
            observer.onSelectionChanged();
        }
    }

    @Override
    protected final int getEditModeState(int editMode, int position) {
        if (editMode == -1) return 0;//未开启选择模式：NONE
        // The layout position goes through the adapter's index mapping before the lookup; the
        // codes 0, 1 and 2 returned here are the ones SelectionState.from decodes.
        int index = mAdapter.getDataIndex(position);
        T entry = mDataSet.getItem(index);
        if (isSelected(entry)) {
            return 1;//SELECTED
        } else {
            return 2;//UNSELECTED
        }
    }

    protected final boolean isSelectionDisable() {
        return !isEditMode(0);
    }

    protected final void refreshItemState(int position) {
        // Returns null for rows that are not laid out, so off-screen rows and holders that are not
        // SelectionViewHolder are skipped.
        RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (vh instanceof SelectionViewHolder) {
            int mode = getEditModeState(getEditMode(), position);
            ((SelectionViewHolder) vh).track(mode);
        }
    }

    @Override
    public final void setSelectionEnable(boolean enable) {
        setEditMode(enable ? 0 : -1);
    }
}
