/*
 * Routes an uncaught coroutine exception to the ExceptionHandlerElement found in the context. It
 * falls back to ExceptionHandlers when no handler is present or when the handler itself throws.
 */
package galbetor;


import kotlin.coroutines.CoroutineContext;
public final class CoroutineExceptions {
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      try {
         ExceptionHandlerElement handler = context.get(ExceptionHandlerElement.KEY);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerException) {
         ExceptionHandlers.handleCoroutineException(context, combineExceptions(exception, handlerException));
         return;
      }

      ExceptionHandlers.handleCoroutineException(context, exception);
   }

   public static final Throwable combineExceptions(Throwable originalException, Throwable thrownException) {
      Throwable result;
      // The same instance means the handler rethrew the original, so wrapping it would only
      // duplicate it.
      if (originalException == thrownException) {
         result = originalException;
      } else {
         // The handler's exception becomes the cause, and the original is passed to addSuppressed
         // on the wrapper.
         RuntimeException combined = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
         ThrowableUtils.addSuppressed(combined, originalException);
         result = (Throwable)combined;
      }

      return result;
   }
}
