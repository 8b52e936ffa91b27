/*
 * Registers cancellation handlers on continuations and obtains the cancellable continuation a
 * suspending call should use. A continuation claimed from a DispatchingContinuation is reused only
 * when it reports itself reusable.
 */
package galbetor;

import kotlinx.coroutines.internal.OooO0O0;

public final class ContinuationUtils {
    public static final void cancelOnCompletion(CancellableContinuation<?> continuation, Disposable handle) {
        continuation.invokeOnCancellation(new DisposeOnCancelHandler(handle));
    }

    /**
     * Passes mode 1 when wrapping a plain continuation, and mode 2 when wrapping a
     * DispatchingContinuation whose claimed continuation was null or not reusable.
     */
    public static final <T> CancellableContinuation2<T> getReusableContinuation(Continuation<? super T> continuation) {
        if (!(continuation instanceof DispatchingContinuation)) {
            return new CancellableContinuation2<>(continuation, 1);
        }
        CancellableContinuation2 reusable = ((DispatchingContinuation) continuation).claimReusableContinuation();
        if (reusable != null && reusable.isReusable()) {
            return reusable;
        }
        return new CancellableContinuation2<>(continuation, 2);
    }

    /**
     * On cancellation, the RemoveOnCancelHandler is given the node to act on.
     */
    public static final void cancelWithDispatcher(CancellableContinuation<?> continuation, OooO0O0 node) {
        continuation.invokeOnCancellation(new RemoveOnCancelHandler(node));
    }
}
