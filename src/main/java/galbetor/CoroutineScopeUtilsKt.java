/*
 * Runs a block in a new child scope built on the caller's context and continuation, starting it
 * undispatched. If the block suspends, the caller's continuation goes to checkSuspended before the
 * suspension marker is returned.
 */
package galbetor;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineScopeUtilsKt {
   public static final <R> Object coroutineScope(BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super R>, ? extends Object> block, CoroutineContinuation<? super R> completion) {
      ChildSafeSubscriber continuation = new ChildSafeSubscriber<>(completion.getContext(), completion);
      Object result = UndispatchedStart.startUndispatchedOrReturn(continuation, continuation, block);
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         ContinuationHelpersKt.checkSuspended(completion);
      }

      return result;
   }
}
