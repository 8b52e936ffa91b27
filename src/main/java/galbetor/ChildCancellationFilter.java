package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * Filters child cancellations before falling back to cancelWithCause.
 */
final class ChildCancellationFilter extends ResumableContinuation2 {
    public ChildCancellationFilter(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }

    // A cancelled child is accepted as handled; any other cause goes to the default handling.
    @Override
    public boolean isCancellation(Throwable cause) {
        return cause instanceof ChildCancelledException ? true : cancelWithCause(cause);
    }
}
