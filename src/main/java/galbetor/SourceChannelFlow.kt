/*
 * Concrete flow that collects straight from its source collector. The defaults of empty context
 * and capacity -3 send collection through BaseChannelFlow's in-place path. createChannelFlow
 * rebuilds the flow around the same source whenever context, capacity or overflow policy change.
 */
package galbetor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

internal class SourceChannelFlow(
    source: Collector,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : BaseChannelFlow(source, context, capacity, onBufferOverflow) {
    override fun createChannelFlow(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow = SourceChannelFlow(source, context, capacity, onBufferOverflow)

    override fun upstreamFlow(): Collector = source

    override suspend fun collectValue(collector: Collector2) = source.collect(collector)
}
