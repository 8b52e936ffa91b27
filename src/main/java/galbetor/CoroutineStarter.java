/*
 * Helpers that start a coroutine by intercepting its continuation and resuming it cancellably with
 * Oe0.INSTANCE. If starting throws, the completion continuation is resumed with the failure, and
 * then the same throwable is rethrown to the caller.
 */
package galbetor;

import kotlin.Result;

public abstract class CoroutineStarter {
   private static final void resumeWithException(oOooOO0 completion, Throwable exception) {
      Result.Companion companion = Result.Companion;
      completion.resumeWith(Result.constructor_impl(kotlin.OooO0OO.OooO00o(exception)));
      // The cast inside sneakyThrow is erased, so the original throwable propagates unchanged; the
      // RuntimeException return type only lets this line be written as a throw statement.
      throw sneakyThrow(exception);
   }

   public static final void startCoroutine(oOooOO0 continuation, oOooOO0 completion) {
      try {
         // Only continuation is resumed here; completion is used solely when starting fails.
         oOooOO0 intercepted = kotlin.coroutines.intrinsics.OooO00o.OooO0OO(continuation);
         Result.Companion companion = Result.Companion;
         ContinuationDispatcher.resumeCancellable(intercepted, Result.constructor_impl(Oe0.INSTANCE));
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   public static final void startCoroutineUndispatched(f3 block, Object receiver, oOooOO0 completion) {
      try {
         oOooOO0 intercepted = kotlin.coroutines.intrinsics.OooO00o.OooO0OO(
               kotlin.coroutines.intrinsics.OooO00o.OooO00o(block, receiver, completion));
         Result.Companion companion = Result.Companion;
         ContinuationDispatcher.resumeCancellable(intercepted, Result.constructor_impl(Oe0.INSTANCE));
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
