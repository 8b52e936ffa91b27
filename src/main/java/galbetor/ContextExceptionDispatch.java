/*
 * Hands a coroutine exception to the handler stored in the coroutine context, and falls back to
 * the global dispatch when the context has no such handler or when that handler itself throws.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

public abstract class ContextExceptionDispatch {

    public final static void dispatchToContext(CoroutineContext context, Throwable e) {
        try {
            ExceptionHandlerService handler = (ExceptionHandlerService) context.get(ExceptionHandlerService.key);
            if (handler != null) {
                handler.handleException(context, e);
                return;
            }
        } catch (Throwable t) {
            // The global path gets one wrapper exception combining the original and the handler's
            // failure, so neither is lost.
            GlobalExceptionDispatch.dispatchException(context, combineExceptions(e, t));
            return;
        }
        GlobalExceptionDispatch.dispatchException(context, e);
    }

    public final static Throwable combineExceptions(Throwable original, Throwable cause) {
        // When the handler rethrew the very same exception object, no wrapper is built and that
        // object is returned unchanged.
        if (original == cause) {
            return original;
        } else {
            RuntimeException result = new RuntimeException("Exception while trying to handle coroutine exception", cause);
            CoroutineJob2.unless(result, original);
            return result;
        }
    }
}
