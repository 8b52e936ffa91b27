/*
 * yieldNow passes the continuation's context to CoroutineBridge.completeJob, then intercepts the
 * continuation through OooO00o.OooO0OO and returns either Unit.INSTANCE or the value of
 * OooO00o.OooO0Oo(), depending on whether it got a DispatchedContinuation and what its dispatcher
 * reports.
 */
package galbetor;


import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.OooO00o;
import kotlin.Unit;

public final class CoroutineYieldKt {
   public static final Object yieldNow(Continuation<? super Unit> $completion) {
      CoroutineContext context = $completion.getContext();
      CoroutineBridge.completeJob(context);
      Continuation intercepted = OooO00o.OooO0OO($completion);
      DispatchedContinuation dispatched = intercepted instanceof DispatchedContinuation ? (DispatchedContinuation)intercepted : null;
      Object result;
      if (dispatched == null) {
         result = Unit.INSTANCE;
      } else if (dispatched.dispatcher.isDispatchNeeded(context)) {
         dispatched.OooOOOO(context, Unit.INSTANCE);
         result = OooO00o.OooO0Oo();
      } else {
         // When no dispatch is needed, an ItemRequest is added to the context handed to OooOOOO,
         // and its isPendingRequestWithRefresh flag then picks the outcome: if set,
         // DispatchHelper.yieldUndispatched decides; if unset, OooO0Oo() is returned.
         ItemRequest request = new ItemRequest();
         CoroutineContext requestContext = context.plus(request);
         result = Unit.INSTANCE;
         dispatched.OooOOOO(requestContext, result);
         if (request.isPendingRequestWithRefresh) {
            result = DispatchHelper.yieldUndispatched(dispatched) ? OooO00o.OooO0Oo() : Unit.INSTANCE;
         } else {
            result = OooO00o.OooO0Oo();
         }
      }

      // Whenever the OooO0Oo() value is about to be returned, checkSuspended is called on the
      // completion first; any other result is returned as Unit.INSTANCE.
      if (result == OooO00o.OooO0Oo()) {
         ContinuationHelpersKt.checkSuspended($completion);
      }

      if (result == OooO00o.OooO0Oo()) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
