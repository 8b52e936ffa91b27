/*
 * Helpers that run coroutine code under a given context. invokeWithContext installs the context's
 * thread-local elements and invokes the two-argument block with a ScopeCoroutine wrapping the
 * caller's continuation. It then restores the previous elements. wrapFlow wraps a flow collector
 * so that it emits in the given context.
 */
package galbetor;


import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineUtilsKt {
   public static final FlowCollector wrapFlow(FlowCollector collector, CoroutineContext currentContext) {
      return wrapCollector(collector, currentContext);
   }

   public static final <T, V> Object invokeWithContext(CoroutineContext context, V value, Object countOrElement, BinaryFunction<? super V, ? super CoroutineContinuation<? super T>, ? extends Object> block, CoroutineContinuation<? super T> continuation) {
      // The previous thread state is kept so the finally block can restore it even when the block
      // throws.
      Object oldValue = ThreadContexts.updateThreadContext(context, countOrElement);

      Object result;
      try {
         ScopeCoroutine newContinuation = new ScopeCoroutine<>(continuation, context);
         result = ((BinaryFunction)FunctionCasts.castToArity(block, 2)).invoke(value, newContinuation);
      } finally {
         ThreadContexts.restoreThreadContext(context, oldValue);
      }

      // This runs after the thread state has been restored, whether the block finished or
      // suspended. On suspension the caller's continuation is passed to checkSuspended.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         ContinuationHelpersKt.checkSuspended(continuation);
      }

      return result;
   }

   public static Object invokeWithContext$default(CoroutineContext context, Object value, Object countOrElement, BinaryFunction block, CoroutineContinuation continuation, int mask, Object marker) {
      // Bit 4 of the mask means countOrElement was omitted, so the context's thread context
      // elements are computed and used instead.
      return invokeWithContext(context, value, (mask & 4) != 0 ? ThreadContexts.threadContextElements(context) : countOrElement, block, continuation);
   }

   // Collectors that are already adapters are passed through unchanged
   private static final <T> FlowCollector<T> wrapCollector(FlowCollector<? super T> collector, CoroutineContext currentContext) {
      return !(collector instanceof FlowCollectorAdapter) ? new UndispatchedContextCollector<>(collector, currentContext) : (FlowCollector<T>) collector;
   }
}
