/*
 * Supplies the collection paths for a flow whose values come from the subclass's collectValue.
 * With capacity -3 it first tries to skip the channel. If merging the flow's context into the
 * caller's context changes nothing, it collects directly. If only non-dispatcher elements differ,
 * it runs collectValue under the merged context on the current thread. Every other case uses
 * ChannelFlow's channel-based collect, where collectChannel feeds values into the job through a
 * CollectorForwarder.
 */
package galbetor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.channels.BufferOverflow

internal abstract class BaseChannelFlow(
    @JvmField protected val source: Collector,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow(context, capacity, onBufferOverflow) {
    protected override suspend fun collectChannel(job: CoroutineJob) {
        collectValue(CollectorForwarder(job))
    }

    override suspend fun collect(collector: Collector2) {
        // Capacity -3: try to collect in place without a channel
        if (capacity == -3) {
            val collectContext = coroutineContext
            // Merges this flow's context over the caller's, so an empty flow context gives back
            // the caller's context unchanged.
            val newContext = CoroutineContextHelper.newCoroutineContext(collectContext, context)
            if (newContext == collectContext) {
                return collectValue(collector)
            }
            // Same interceptor means no thread switch is needed, so only the context elements are
            // swapped and the caller's collector is wrapped with its original context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                collectInternal(collector, newContext)
                return
            }
        }
        return super.collect(collector)
    }

    private suspend fun collectInternal(collector: Collector2, newContext: CoroutineContext) =
        FlowUtils.withContextInternal(newContext, FlowUtils.wrapFlow(collector, coroutineContext)) {
            collectValue(it)
        }

    protected abstract suspend fun collectValue(collector: Collector2)

    override fun toString(): String = "$source -> ${super.toString()}"
}
