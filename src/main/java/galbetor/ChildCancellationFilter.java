package galbetor;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * Filters child cancellations before falling back to cancelWithCause.
 */
final class ChildCancellationFilter extends ResumableContinuation2 {
    public ChildCancellationFilter(kotlin.coroutines.OooO0Oo context, oOooOO0 continuation) {
        super(context, continuation);
    }

    // A cancelled child is accepted as handled; any other cause goes to the default handling.
    @Override
    public boolean isCancellation(Throwable cause) {
        return cause instanceof ChildCancelledException ? true : cancelWithCause(cause);
    }
}
