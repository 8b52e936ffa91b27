/*
 * Coroutine job with no result that passes every error it receives to the context's coroutine
 * exception handler.
 */
package galbetor;


import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

class ErrorReportingObserver extends CoroutineJobBase<Unit> {
    public ErrorReportingObserver(CoroutineContext context, boolean z) {
        super(context, true, z);
    }

    @Override
    protected boolean handleError(Throwable th) {
        CoroutineExceptions.handleCoroutineException(getContext(), th);
        // Reports the error as handled.
        return true;
    }
}
