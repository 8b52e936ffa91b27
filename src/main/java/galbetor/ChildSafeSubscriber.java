/*
 * Wraps a continuation in a ResumableContinuation subtype whose exception hook returns true at
 * once for a ChildCancelledException. It passes any other exception to cancelWithCause and returns
 * that call's result.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

final class ChildSafeSubscriber<T> extends ResumableContinuation<T> {
    public ChildSafeSubscriber(CoroutineContext context, CoroutineContinuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean shouldHandleException(Throwable exception) {
        if (exception instanceof ChildCancelledException) {
            return true;
        } else {
            return cancelWithCause(exception);
        }
    }
}
