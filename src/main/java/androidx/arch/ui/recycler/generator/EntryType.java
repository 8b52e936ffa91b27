/*
 * Collects the view parts for one int view type of MultiViewTypeEntry data and registers them with
 * a MultiEntryProvider under that int. Chains start with type() and end either with save(), which
 * needs a creator and wraps the creator, injector, monitor and performer in a ViewTypeBinder, or
 * with binder(), which registers a finished binder as is. Each ending returns the provider, so
 * further view types go in by passing it to type(p, viewType). layout() and selectionLayout() each
 * overwrite the creator, and the last call decides it.
 */
package androidx.arch.ui.recycler.generator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.ViewInjector;
import androidx.arch.ui.recycler.binder.ViewMonitor;
import androidx.arch.ui.recycler.binder.ViewTypeBinder;
import androidx.arch.ui.recycler.binder.ViewTypeCreator;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.listener.ViewEventPerformer;
import androidx.arch.ui.recycler.mark.MultiViewTypeEntry;
import androidx.arch.ui.recycler.provider.MultiEntryProvider;
import androidx.arch.ui.recycler.selection.OnSelectionStateChangedListener;
import androidx.arch.ui.recycler.selection.SelectionState;
import androidx.arch.ui.recycler.selection.SelectionViewHolder;

@SuppressWarnings({"unused", "unchecked"})
public final class EntryType<D extends MultiViewTypeEntry> {

    private final MultiEntryProvider mTarget;
    // Key for both register calls; it is not checked against keys already registered on the
    // target.
    private final int mViewType;

    private ViewTypeCreator<MultiViewTypeEntry> mCreator;
    private ViewInjector<MultiViewTypeEntry, D> mInjector;
    private ViewMonitor<MultiViewTypeEntry> mMonitor;
    private ViewEventPerformer<MultiViewTypeEntry> mPerformer;

    private EntryType(MultiEntryProvider target, int viewType) {
        // The view type is stored before the target check, but a null target still throws from the
        // constructor, so no builder is returned.
        mViewType = viewType;
        if (target == null) throw new IllegalArgumentException("target can not be null");
        mTarget = target;
    }

    private ViewTypeBinder<MultiViewTypeEntry, D> executeBindings() {
        if (mCreator == null) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
        return new ViewTypeBinder<>(mCreator, mPerformer, mInjector, mMonitor);
    }

    // Each call makes its own provider, so two chains started this way fill separate providers
    // rather than one.
    public static <D extends MultiViewTypeEntry> EntryType<D> type(int viewType) {
        return new EntryType<>(new MultiEntryProvider(), viewType);
    }

    public static <D extends MultiViewTypeEntry> EntryType<D> type(MultiEntryProvider p, int viewType) {
        return new EntryType<>(p, viewType);
    }

    public MultiEntryProvider binder(AbstractBinder<MultiViewTypeEntry, D> binder) {
        // The binder is registered as given; this builder's creator, injector, monitor and
        // performer play no part on this path.
        mTarget.register(mViewType, binder);
        return mTarget;
    }

    public EntryType<D> injector(ViewInjector.MultiEntry<D> injector) {
        mInjector = injector;
        return this;
    }

    public EntryType<D> layout(@LayoutRes int layoutRes) {
        // Captures layoutRes and inflates a new holder each time a view of this type is needed.
        mCreator = (adapter, parent) -> ViewTypeHolder.inflate(layoutRes, parent);
        return this;
    }

    // Overrides any creator set by the layout resource overload or selectionLayout().
    public EntryType<D> layout(ViewTypeCreator.MultiEntry creator) {
        mCreator = creator;
        return this;
    }

    public EntryType<D> monitor(ViewMonitor.MultiEntry monitor) {
        mMonitor = monitor;
        return this;
    }

    public EntryType<D> performer(ViewEventPerformer.MultiEntry performer) {
        mPerformer = performer;
        return this;
    }

    public MultiEntryProvider save() {
        // Throws when no creator was set, before anything is registered, so a failed save() leaves
        // the provider unchanged.
        ViewTypeBinder<MultiViewTypeEntry, D> binder = executeBindings();
        mTarget.register(mViewType, binder);
        return mTarget;
    }

    // The holder this creator returns reports itself and both states to listener on each selection
    // change; with a null listener the changes go nowhere.
    public EntryType<D> selectionLayout(@LayoutRes final int layout,
                                        final OnSelectionStateChangedListener listener) {
        mCreator = new ViewTypeCreator<MultiViewTypeEntry>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<MultiViewTypeEntry> adapter,
                                                     ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflated detached from parent, so parent only provides layout params.
                View itemView = inflater.inflate(layout, parent, false);
                SelectionViewHolder holder = new SelectionViewHolder(itemView) {
                    @Override
                    protected void onSelectionStateChanged(SelectionState oldState,
                                                           SelectionState newState) {
                        if (listener != null) {
                            listener.onSelectionStateChanged(this, oldState, newState);
                        }
                    }
                };
                return holder;
            }
        };
        return this;
    }

}
