/*
 * Runs a suspending block under another coroutine context without dispatching, and wraps
 * collectors for that run. withContextInternal sets the thread context for the target context,
 * then starts the block directly with a continuation that reports that context. It restores the
 * thread context once the start call returns. wrapCollector returns CollectorForwarder and
 * NoOpEmitter instances unchanged and wraps any other collector in an EmitCollector bound to the
 * given context.
 */
package galbetor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object FlowUtils {
    fun wrapFlow(collector: Collector2, context: CoroutineContext): Collector2 {
        return wrapCollector(collector, context)
    }

    suspend fun withContextInternal(
        context: CoroutineContext,
        collector: Collector2,
        withContextUndispatched: Any? = ThreadContextHelper.threadContextState(context),
        f: suspend (Collector2) -> Any?
    ): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldResult = ThreadContextHelper.updateThreadContext(context, withContextUndispatched)
        try {
            // Run the block directly with a continuation carrying the new context
            f.startCoroutineUninterceptedOrReturn(collector, ContextContinuation(continuation, context))
        } finally {
            // Runs when the start call returns, whether the block finished, threw or suspended, so
            // the caller's thread state is put back before control leaves.
            ThreadContextHelper.restoreThreadContext(context, oldResult)
        }
    }

    private fun wrapCollector(collector: Collector2, context: CoroutineContext): Collector2 {
        return if (collector is CollectorForwarder) {
            collector
        } else {
            if (collector is NoOpEmitter) {
                collector
            } else {
                EmitCollector(collector, context)
            }
        }
    }
}
