/*
 * Builds and registers one view type's binding on a MultiDeclareProvider. type() fixes the
 * provider and the view type, and chained setters collect a creator, injector, monitor and event
 * performer. save() combines these into a ViewTypeBinder and registers it under that view type.
 * binder() instead registers a ready-made binder. Both hand the provider back so further types can
 * be declared, and save() throws unless layout() or selectionLayout() ran first.
 */
package androidx.arch.ui.recycler.generator;

import galbetor.ViewTypeFactory;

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
import androidx.arch.ui.recycler.provider.MultiDeclareProvider;
import androidx.arch.ui.recycler.selection.OnSelectionStateChangedListener;
import androidx.arch.ui.recycler.selection.SelectionState;
import androidx.arch.ui.recycler.selection.SelectionViewHolder;

public final class _TypeUser<D> {

    /**
     * Provider that save() and binder() register into and return; the constructor rejects null.
     */
    private final MultiDeclareProvider<D> mTarget;
    private final int viewType;
    /**
     * Shared by both layout overloads and selectionLayout, so the last of these calls wins; save()
     * requires it to be set.
     */
    private ViewTypeCreator<D> mCreator;
    /**
     * Optional parts, passed to ViewTypeBinder as they are and possibly still null.
     */
    private ViewInjector<D, ?> mInjector;
    private ViewMonitor<D> mMonitor;
    private ViewEventPerformer<D> mPerformer;

    private _TypeUser(MultiDeclareProvider<D> target, int viewType) {
        if (null == target) {
            throw new IllegalArgumentException("target can not be null");
        }
        this.viewType = viewType;
        this.mTarget = target;
    }

    /**
     * Only the creator is checked here, so a binder may be built with no injector, monitor or
     * performer.
     */
    private ViewTypeBinder<D, ?> executeBindings() {
        if (null == mCreator) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
        return new ViewTypeBinder<>(mCreator, mPerformer, mInjector, mMonitor);
    }

    private static ViewTypeHolder createViewTypeHolder(@LayoutRes int type, RecyclerAdapter adapter, ViewGroup parent) {
        return ViewTypeHolder.inflate(type, parent);
    }

    public static <D> _TypeUser<D> type(MultiDeclareProvider<D> moduleProvider, int viewType) {
        return new _TypeUser<>(moduleProvider, viewType);
    }

    public static ViewTypeHolder inflateHolder(@LayoutRes int type, RecyclerAdapter adapter, ViewGroup parent) {
        return createViewTypeHolder(type, adapter, parent);
    }

    /**
     * Registers the given binder directly under viewType; any creator, injector, monitor or
     * performer set on this builder is ignored.
     */
    public MultiDeclareProvider<D> binder(AbstractBinder<D, ?> binder) {
        mTarget.register(viewType, binder);
        return mTarget;
    }

    public <F extends D> _TypeUser<D> injector(ViewInjector<D, F> injector) {
        this.mInjector = injector;
        return this;
    }

    public _TypeUser<D> layout(@LayoutRes final int layout) {
        mCreator = new ViewTypeFactory(layout);
        return this;
    }

    public _TypeUser<D> layout(ViewTypeCreator<D> creator) {
        this.mCreator = creator;
        return this;
    }

    public _TypeUser<D> monitor(ViewMonitor<D> monitor) {
        this.mMonitor = monitor;
        return this;
    }

    public _TypeUser<D> performer(ViewEventPerformer<D> performer) {
        this.mPerformer = performer;
        return this;
    }

    /**
     * Terminal step: throws IllegalArgumentException when no creator was set, otherwise registers
     * the combined binder under viewType.
     */
    public MultiDeclareProvider<D> save() {
        ViewTypeBinder<D, ?> binder = executeBindings();
        mTarget.register(viewType, binder);
        return mTarget;
    }

    /**
     * Each created row is inflated without being attached to parent, which only supplies layout
     * params. It is wrapped in a SelectionViewHolder that forwards the last and current state to
     * listener, passing itself as the holder. A null listener just drops the events.
     */
    public _TypeUser<D> selectionLayout(@LayoutRes final int layout, final OnSelectionStateChangedListener listener) {
        mCreator = new ViewTypeCreator<D>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return new SelectionViewHolder(itemView) {
                    @Override
                    protected void onSelectionStateChanged(SelectionState lastState, SelectionState currentState) {
                        if (null != listener) {
                            listener.onSelectionStateChanged(this, lastState, currentState);
                        }
                    }
                };
            }
        };
        return this;
    }
}
