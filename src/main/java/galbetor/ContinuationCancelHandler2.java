/*
 * Cancellation callback that cancels the held continuation with the cause that continuation
 * derives from this handler's job. The Throwable passed in is not used for that cause.
 */
package galbetor;

import kotlin.Unit;

public final class ContinuationCancelHandler2 extends AbstractAdAdapter {
    public final CancellableContinuation2<?> continuation;

    public ContinuationCancelHandler2(CancellableContinuation2<?> cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public void onCancellation(Throwable th) {
        CancellableContinuation2<?> cancellableContinuation = this.continuation;
        cancellableContinuation.cancelWithCause(cancellableContinuation.getCancellationCause(getJob()));
    }

    /**
     * Function-style entry point that casts its argument to Throwable, calls onCancellation and
     * returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        onCancellation((Throwable) obj);
        return Unit.INSTANCE;
    }
}
