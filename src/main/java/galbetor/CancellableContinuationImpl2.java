/*
 * Runs a one-time race between suspending and resuming through the _decision field: 0 means
 * undecided, getResult tries to move it to 1 (suspended) and a resume tries to move it to 2
 * (resumed), and whichever compare-and-set lands first decides the outcome. If getResult wins, it
 * returns COROUTINE_SUSPENDED and the later resume sends the result through the intercepted
 * delegate. If the resume wins, getResult reads getState() synchronously instead. A second suspend
 * after suspending, or a second resume after resuming, throws IllegalStateException.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CancellableContinuationImpl2<T> extends ResumableContinuation<T> {

    /**
     * Updater for atomic compare-and-set on the volatile _decision field; the field name string
     * must match the declared field exactly.
     */
    private static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl2.class, "_decision");

    private volatile int _decision = 0;

    public CancellableContinuationImpl2(CoroutineContext context, CoroutineContinuation<? super T> delegate){
        super(context, delegate);
    }


    private final boolean trySuspend() {
        // Loops because a failed compare-and-set means another thread changed _decision; the next
        // pass rereads it and takes the matching branch.
        while(true) {
            int decision = this._decision;
            switch (decision) {
                case 0:
                    if (decisionUpdater.compareAndSet(this, 0, 1)) {
                        return true;
                    }
                    break;
                case 2:
                    return false;
                default:
                    throw new IllegalStateException("Already suspended".toString());
            }
        }
    }

    private final boolean tryResume() {
        while(true) {
            int decision = this._decision;
            switch (decision) {
                case 0:
                    if (decisionUpdater.compareAndSet(this, 0, 2)) {
                        return true;
                    }
                    break;
                case 1:
                    return false;
                default:
                    throw new IllegalStateException(("Already resumed".toString()));
            }
        }
    }

    // Resume the continuation with the given result object
    @Override
    protected void resumeWithResult(Object result) {
        onResumed(result);
    }

    @Override
    protected void onResumed(Object result) {
        // A failed tryResume means getResult already took state 1 and returned
        // COROUTINE_SUSPENDED, so nobody reads the result directly and it must be dispatched to
        // the delegate.
        if (!tryResume()) {
            DispatchHelper.resumeCancellableWithDefaults(
                    IntrinsicsKt.intercepted(delegate),
                    SafeResultKt.recoverStackTrace(result, delegate),
                    null,
                    2,
                    null);
        }
    }

    public final Object getResult() {
        if (trySuspend()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        // Reached only when the resume came first; a HandledThrowable state is unwrapped and its
        // cause is rethrown to the caller.
        Object finalResult = JobStateUtils.unboxState(getState());
        if (finalResult instanceof HandledThrowable) {
            throw sneakyThrow(((HandledThrowable) finalResult).cause);
        }
        return finalResult;
    }

    /**
     * Generic erasure lets a checked Throwable be thrown without declaring it; the
     * RuntimeException return type lets call sites write throw sneakyThrow(...).
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
