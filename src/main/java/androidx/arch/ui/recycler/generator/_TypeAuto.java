/*
 * Registers view bindings with a MultiAutoDeclareProvider that is built around a TypeFilter, so
 * register takes only a binder and no class or int key. type(decider) makes a new provider from a
 * non-null filter, and type(p) adds to an existing one. The chain records a creator, injector,
 * monitor and performer, then ends with save(), which needs a creator and wraps the parts in a
 * ViewTypeBinder, or with binder(), which registers a finished binder. Both return the provider,
 * so the next type starts with type(provider).
 */
package androidx.arch.ui.recycler.generator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.TypeFilter;
import androidx.arch.ui.recycler.binder.ViewInjector;
import androidx.arch.ui.recycler.binder.ViewMonitor;
import androidx.arch.ui.recycler.binder.ViewTypeBinder;
import androidx.arch.ui.recycler.binder.ViewTypeCreator;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.listener.ViewEventPerformer;
import androidx.arch.ui.recycler.provider.MultiAutoDeclareProvider;
import androidx.arch.ui.recycler.selection.OnSelectionStateChangedListener;
import androidx.arch.ui.recycler.selection.SelectionState;
import androidx.arch.ui.recycler.selection.SelectionViewHolder;

@SuppressWarnings({"unused", "unchecked"})
public final class _TypeAuto<D> {

    private final MultiAutoDeclareProvider<D> mTarget;

    private ViewTypeCreator<D> mCreator;
    // Wildcard item type, so injector() can accept an injector for any subtype F of D; the
    // resulting binder is likewise ViewTypeBinder<D, ?>.
    private ViewInjector<D, ?> mInjector;
    private ViewMonitor<D> mMonitor;
    private ViewEventPerformer<D> mPerformer;

    private _TypeAuto(MultiAutoDeclareProvider<D> target) {
        if (target == null) throw new IllegalArgumentException("target can not be null");
        mTarget = target;
    }

    private ViewTypeBinder<D, ?> executeBindings() {
        // Only the creator is required; null injector, monitor and performer are passed to the
        // binder as they are.
        if (mCreator == null) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
        return new ViewTypeBinder<>(mCreator, mPerformer, mInjector, mMonitor);
    }

    public static <D> _TypeAuto<D> type(TypeFilter<D> decider) {
        // The filter is rejected here, while type(p) leaves a null provider to the constructor's
        // check.
        if (decider == null) {
            throw new IllegalArgumentException("typeDecider can not be null");
        }
        return new _TypeAuto<>(new MultiAutoDeclareProvider<>(decider));
    }

    public static <D> _TypeAuto<D> type(MultiAutoDeclareProvider<D> p) {
        return new _TypeAuto<>(p);
    }

    public MultiAutoDeclareProvider<D> binder(AbstractBinder<D, ?> binder) {
        // The binder goes in without a key, and the parts recorded on this builder are not used.
        mTarget.register(binder);
        return mTarget;
    }

    public <F extends D> _TypeAuto<D> injector(ViewInjector<D, F> injector) {
        mInjector = injector;
        return this;
    }

    public _TypeAuto<D> layout(@LayoutRes int layoutRes) {
        // Each call inflates a new holder from the captured layoutRes; this replaces any earlier
        // creator.
        mCreator = (adapter, parent) -> ViewTypeHolder.inflate(layoutRes, parent);
        return this;
    }

    public _TypeAuto<D> layout(ViewTypeCreator<D> creator) {
        mCreator = creator;
        return this;
    }

    public _TypeAuto<D> monitor(ViewMonitor<D> monitor) {
        mMonitor = monitor;
        return this;
    }

    public _TypeAuto<D> performer(ViewEventPerformer<D> performer) {
        mPerformer = performer;
        return this;
    }

    public MultiAutoDeclareProvider<D> save() {
        ViewTypeBinder<D, ?> binder = executeBindings();
        // Registration happens only after executeBindings succeeds, so a missing creator leaves
        // the provider untouched.
        mTarget.register(binder);
        return mTarget;
    }

    public _TypeAuto<D> selectionLayout(@LayoutRes final int layout,
                                        final OnSelectionStateChangedListener listener) {
        // The holder made here forwards itself and both selection states to listener on every
        // change; a null listener means nothing is forwarded.
        mCreator = new ViewTypeCreator<D>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflated with attachToRoot false; the RecyclerView attaches the view later and
                // parent only supplies layout params.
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
