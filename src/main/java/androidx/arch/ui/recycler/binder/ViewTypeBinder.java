/*
 * Assembles a binder from up to four collaborators and forwards each callback to one of them. The
 * creator makes holders and is required. The optional performer wires click events at creation,
 * the injector binds and unbinds entries, and the monitor receives attach and detach. Any
 * collaborator left null turns its callbacks into no-ops. The class and its unbind and window
 * hooks are final, so this forwarding cannot be overridden.
 */
package androidx.arch.ui.recycler.binder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.arch.ui.recycler.listener.ViewEventPerformer;

import java.util.List;

/**
 * An implementation of AbstractBinder.
 *
 */
public final class ViewTypeBinder<D, F extends D> extends AbstractBinder<D, F> {

    private final ViewTypeCreator<D> mCreator;
    private final ViewEventPerformer<D> mPerformer;
    private final ViewInjector<D, F> mInjector;
    private final ViewMonitor<D> mMonitor;

    /**
     * With only a creator, holders are created but binding, click wiring, unbinding and window
     * callbacks do nothing.
     */
    public ViewTypeBinder(ViewTypeCreator<D> creator) {
        this(creator, null, null, null);
    }

    public ViewTypeBinder(
            ViewTypeCreator<D> creator,
            ViewEventPerformer<D> performer,
            ViewInjector<D, F> injector,
            ViewMonitor<D> monitor
    ) {
        mCreator = creator;
        mPerformer = performer;
        mInjector = injector;
        mMonitor = monitor;

        // Checked after assignment, and it throws at construction so onCreateViewTypeHolder can
        // call the creator without a null check.
        if (mCreator == null) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
    }

    @Override
    public ViewTypeHolder onCreateViewTypeHolder(
            RecyclerAdapter<D> adapter,
            ViewGroup parent
    ) {
        // Holder creation is delegated entirely to the creator.
        return mCreator.onCreateViewHolder(adapter, parent);
    }

    @Override
    protected void registerChildViewClickEvent(
            RecyclerAdapter<D> adapter,
            ViewTypeHolder holder,
            ViewGroup parent
    ) {
        if (mPerformer != null) {
            // Reached once per holder, right after creation, through
            // AbstractBinder.onCreateViewHolder.
            mPerformer.onPerformEvent(adapter, holder, parent);
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerAdapter<D> adapter,
            F entry,
            @NonNull ViewTypeHolder holder,
            List<Object> payloads
    ) {
        if (mInjector != null) {
            // Entry is null when the holder's type is LoadMoreBinder.VIEW_TYPE_LOAD_MORE, so an
            // injector used for that type must accept null.
            mInjector.onBindViewHolder(adapter, entry, holder, payloads);
        }
    }

    @Override
    public final void onAttachToWindow(
            RecyclerAdapter<D> adapter,
            @NonNull ViewTypeHolder holder
    ) {
        // Attach and detach go to the monitor, kept separate from binding so window events can be
        // observed without an injector.
        if (mMonitor != null) {
            mMonitor.onAttachToWindow(adapter, holder);
        }
    }

    @Override
    public final void onUnbindViewHolder(
            RecyclerAdapter<D> adapter,
            @NonNull ViewTypeHolder holder
    ) {
        // Unbind goes to the same injector that binds, letting it undo what onBindViewHolder set
        // up.
        if (mInjector != null) {
            mInjector.onUnbindViewHolder(adapter, holder);
        }
    }

    @Override
    public final void onDetachFromWindow(
            RecyclerAdapter<D> adapter,
            @NonNull ViewTypeHolder holder
    ) {
        if (mMonitor != null) {
            mMonitor.onDetachFromWindow(adapter, holder);
        }
    }
}
