/*
 * Helpers for Kotlin Result values held as plain Objects. createFailure wraps a non-null exception
 * in Result.Failure. throwOnFailure rethrows the wrapped exception unchanged, checked ones
 * included, and lets any other object pass without effect.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;

public final class ResultKt {
   public static final Object createFailure(Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      return new Result.Failure(exception);
   }

   public static final void throwOnFailure(Object result) {
      if (result instanceof Result.Failure) {
         throw rethrow(((Result.Failure) result).exception);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
