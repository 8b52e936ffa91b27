/*
 * Last-resort path for an uncaught coroutine exception. It offers the exception to every
 * service-loaded handler in turn, and stops at once, without reaching the thread handler, if one
 * signals ExceptionSuccessfullyProcessed. Otherwise it passes the exception and a
 * DiagnosticCoroutineContextException for the context to CoroutineJob2.unless, then reports the
 * exception to the current thread's uncaught-exception handler.
 */
package galbetor;

import java.util.Collection;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class GlobalExceptionDispatch {

    public final static void dispatchException(CoroutineContext context, Throwable e) {
        for (ExceptionHandlerService handler : (Collection<ExceptionHandlerService>) ExceptionHandlers.getHandlers()) {
            try {
                // Allows the checked ExceptionSuccessfullyProcessed to be caught below
                if (false) {
                    throw (ExceptionSuccessfullyProcessed) null;
                }
                handler.handleException(context, e);
            } catch (ExceptionSuccessfullyProcessed processed) {
                // A handler marked the exception as processed, so the remaining handlers are skipped
                return;
            } catch (Throwable t) {
                // A handler that fails has its failure combined with the original and reported
                // right away, and the loop still moves on to the next handler.
                ExceptionHandlers.handleUncaught(ContextExceptionDispatch.combineExceptions(e, t));
            }
        }
        try {
            // Any throwable from this step is swallowed, so the thread handler below is still
            // reached.
            CoroutineJob2.unless(e, new DiagnosticCoroutineContextException(context));
        } catch (Throwable t) {
        }
        ExceptionHandlers.handleUncaught(e);
    }
}
