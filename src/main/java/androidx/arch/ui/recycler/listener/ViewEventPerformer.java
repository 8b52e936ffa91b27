package androidx.arch.ui.recycler.listener;

import android.view.ViewGroup;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.mark.MultiViewTypeEntry;

/**
 * Registers the event listeners of a newly created holder's views.
 */
public interface ViewEventPerformer<D> {
    void onPerformEvent(RecyclerAdapter<D> adapter, ViewTypeHolder holder, ViewGroup parent);

    interface Any extends ViewEventPerformer<Object> {
    }

    interface MultiEntry extends ViewEventPerformer<MultiViewTypeEntry> {
    }
}
