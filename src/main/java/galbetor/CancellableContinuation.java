/*
 * Declares a continuation that can be cancelled and resumed in two steps: tryResume or
 * tryResumeWithException returns a token, and completeResume then takes that token. Cancellation
 * handlers can also be attached. The nested helper fills in default arguments for tryResume.
 */
package galbetor;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;

public interface CancellableContinuation<T> extends CoroutineContinuation<T> {
   boolean isActive();

   boolean cancel(Throwable cause);

   Object tryResume(T value, Object idempotent);

   Object tryResume(T value, Object idempotent, UnaryFunction<? super Throwable, Unit> onCancellation);

   void completeResume(Object token);

   Object tryResumeWithException(Throwable exception);

   void resume(T value, UnaryFunction<? super Throwable, Unit> onCancellation);

   void invokeOnCancellation(UnaryFunction<? super Throwable, Unit> handler);

   void dispatchResume(CoroutineDispatcher dispatcher, T value);

   public static final class CancellableContinuationDefaults {
      public static Object tryResume$default(CancellableContinuation continuation, Object value, Object idempotent, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryResume");
         }
         // Bit 2 of the mask marks idempotent as omitted, so null is passed in its place.
         return continuation.tryResume(value, (mask & 2) != 0 ? null : idempotent);
      }
   }
}
