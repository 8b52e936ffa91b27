/*
 * Gathers the view parts for one data class and registers them with a MultiClassProvider under
 * that class: a creator plus an optional injector, monitor and event performer. type() starts the
 * chain on a given provider or on a new one. save() wraps the gathered parts in a ViewTypeBinder,
 * while binder() registers a ready-made binder and ignores the parts. Both return the provider, so
 * more classes can be added to it. A creator must come from layout() or selectionLayout() before
 * save(), and the last of these calls replaces any earlier creator.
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
import androidx.arch.ui.recycler.provider.MultiClassProvider;
import androidx.arch.ui.recycler.selection.OnSelectionStateChangedListener;
import androidx.arch.ui.recycler.selection.SelectionState;
import androidx.arch.ui.recycler.selection.SelectionViewHolder;

@SuppressWarnings({"unused", "unchecked"})
public final class ClassType<D> {

    // Shared by every ClassType built with type(p, ...) on the same p, so registrations from
    // several chains accumulate in one provider.
    private final MultiClassProvider mTarget;
    private final Class<D> mTypeClass;

    private ViewTypeCreator<Object> mCreator;
    private ViewInjector<Object, D> mInjector;
    private ViewMonitor<Object> mMonitor;
    private ViewEventPerformer<Object> mPerformer;

    private ClassType(MultiClassProvider target, Class<D> typeClass) {
        // Only the provider is checked; a null typeClass reaches register unchanged.
        if (target == null) throw new IllegalArgumentException("target can not be null");
        mTarget = target;
        mTypeClass = typeClass;
    }

    // Injector, monitor and performer may still be null at this point; only the creator is
    // required.
    private ViewTypeBinder<Object, D> executeBindings() {
        if (mCreator == null) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
        return new ViewTypeBinder<>(mCreator, mPerformer, mInjector, mMonitor);
    }

    public static <D> ClassType<D> type(MultiClassProvider p, Class<D> typeClass) {
        return new ClassType<>(p, typeClass);
    }

    public static <D> ClassType<D> type(Class<D> typeClass) {
        return new ClassType<>(new MultiClassProvider(), typeClass);
    }

    public MultiClassProvider binder(AbstractBinder<Object, D> binder) {
        // Registers at once with the binder given, without looking at any creator or other part
        // set on this builder.
        mTarget.register(mTypeClass, binder);
        return mTarget;
    }

    public ClassType<D> injector(ViewInjector.Any<D> injector) {
        mInjector = injector;
        return this;
    }

    public ClassType<D> layout(@LayoutRes int layoutRes) {
        // The lambda captures layoutRes and inflates a new holder on every call, so one creator
        // serves every item of this class.
        mCreator = (adapter, parent) -> ViewTypeHolder.inflate(layoutRes, parent);
        return this;
    }

    public ClassType<D> layout(ViewTypeCreator.Any creator) {
        mCreator = creator;
        return this;
    }

    public ClassType<D> monitor(ViewMonitor.Any monitor) {
        mMonitor = monitor;
        return this;
    }

    public ClassType<D> performer(ViewEventPerformer.Any performer) {
        mPerformer = performer;
        return this;
    }

    public MultiClassProvider save() {
        ViewTypeBinder<Object, D> binder = executeBindings();
        mTarget.register(mTypeClass, binder);
        return mTarget;
    }

    // Replaces any earlier creator with one that wraps each inflated view in a
    // SelectionViewHolder, which passes itself and the old and new states to listener on every
    // selection change; a null listener means the changes are dropped.
    public ClassType<D> selectionLayout(@LayoutRes final int layout,
                                        final OnSelectionStateChangedListener listener) {
        mCreator = new ViewTypeCreator<Object>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<Object> adapter, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false, so parent only supplies layout params and the
                // RecyclerView attaches the view itself.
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
