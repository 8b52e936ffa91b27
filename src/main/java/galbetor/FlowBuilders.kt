/*
 * Builds cold flows whose body runs in a fresh scoped coroutine on every collect. runScoped wraps
 * the caller's continuation in a ScopedFlowCoroutine and starts the block undispatched, so the
 * block either returns its result directly or suspends the caller.
 */
package galbetor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class FlowBuilders {

    companion object {
        internal suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val coroutine = ScopedFlowCoroutine(continuation.context, continuation)
                coroutine.startUndispatchedOrReturn(coroutine, block)
            }

        fun <R> flow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> {
            return object : Flow<R> {
                /**
                 * Nothing runs until collect is called, and each collection runs block again with
                 * that collector.
                 */
                override suspend fun collect(collector: FlowCollector<R>) {
                    runScoped { block(collector) }
                }
            }
        }
    }
}
