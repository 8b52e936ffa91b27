@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package galbetor

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UNINITIALIZED
import kotlinx.coroutines.flow.internal.flowScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Collects all [flows] concurrently and passes the latest value of every flow to [transform]
 * once each of them has emitted at least once.
 *
 * When [arrayFactory] returns null, the internal array of latest values is handed to [transform]
 * directly; otherwise the values are copied into the array it returns.
 */
suspend fun <R, T> FlowCollector<R>.combineInternal(
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T?>?,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit,
): Unit = flowScope {
    val size = flows.size
    // With no flows nothing is collected, so transform is never called.
    if (size == 0) return@flowScope
    val latestValues = arrayOfNulls<Any?>(size)
    // UNINITIALIZED marks a slot with no value yet, so a flow that emits null still counts as
    // present.
    latestValues.fill(UNINITIALIZED)
    val resultChannel = Channel<IndexedValue<Any?>>(size)
    val nonClosed = AtomicInteger(size)
    var remainingAbsentValues = size
    for (i in 0 until size) {
        launch {
            try {
                flows[i].collect { value ->
                    resultChannel.send(IndexedValue(i, value))
                    // Give the other flows a chance to emit
                    yield()
                }
            } finally {
                // The last finished flow closes the channel
                if (nonClosed.decrementAndGet() == 0) {
                    resultChannel.close()
                }
            }
        }
    }

    // Updates are read in batches; a batch ends when the same flow delivers a second value
    val lastReceivedEpoch = ByteArray(size)
    // The epoch wraps around after 256 batches. A stale matching entry only ends a batch early.
    var currentEpoch: Byte = 0
    while (true) {
        ++currentEpoch
        var element = resultChannel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = element.index
            val previous = latestValues[index]
            latestValues[index] = element.value
            if (previous === UNINITIALIZED) --remainingAbsentValues
            // A second value from the same flow has already replaced the first, so transform never
            // sees that first value.
            if (lastReceivedEpoch[index] == currentEpoch) break
            lastReceivedEpoch[index] = currentEpoch
            // tryReceive does not suspend, so an empty channel ends the batch.
            element = resultChannel.tryReceive().getOrNull() ?: break
        }

        // Transform runs at most once per batch, and only after every flow has emitted.
        if (remainingAbsentValues == 0) {
            val results = arrayFactory()
            if (results == null) {
                // This is the live array, and later batches overwrite it.
                transform(latestValues as Array<T>)
            } else {
                (latestValues as Array<T?>).copyInto(results)
                transform(results as Array<T>)
            }
        }
    }
}
