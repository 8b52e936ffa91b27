/*
 * Passes the context and continuation to its parent class and refuses every cancel request,
 * whatever its cause.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

final class SupervisorScopeCoroutine<T> extends ResumableContinuation<T> {

    public SupervisorScopeCoroutine(CoroutineContext context, CoroutineContinuation<? super T> continuation) {
        super(context, continuation);
    }

    // A failing child never cancels this coroutine.
    @Override
    public boolean cancelRequested(Throwable cause) {
        return false;
    }
}
