/*
 * Coroutine Job that stays active forever and ignores cancellation; one INSTANCE is shared. The
 * state queries always report active, not completed and not cancelled, and cancel does nothing.
 * Children and completion handlers are not stored and get NonDisposableHandle back. join and
 * getCancellationException throw, because the job never finishes.
 */
package galbetor;


import kotlinx.coroutines.NonDisposableHandle;
import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class NonCancellableJob extends AbstractCoroutineContextElement implements kotlinx.coroutines.Job {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob();
    
    private NonCancellableJob() {
        // Keyed by Job.Key, so adding it to a coroutine context replaces that context's Job
        // element.
        super(kotlinx.coroutines.Job.Key);
    }
    
    @Override
    public boolean isCompleted() {
        return false;
    }
    
    @Override
    public boolean isActive() {
        return true;
    }
    
    @Override
    public boolean isCancelled() {
        return false;
    }
    
    @Override
    public boolean start() {
        // Returns false because the job is already active and there is nothing to start.
        return false;
    }

    @Override
    public void cancel(CancellationException exception) {

    }

    @Override
    public ChildHandle attachChild(JobAttachable child) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public DisposableHandle invokeOnCompletion(Invokable2 handler) {
        return NonDisposableHandle.INSTANCE;
    }
    
    @Override
    public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Invokable2 handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public Object join(Continuation continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }
    
    @Override
    public CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }
    
    @Override
    public String toString() {
        return "NonCancellable";
    }
}
