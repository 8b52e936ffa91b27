// SafeCollector is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package galbetor

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Forwards each emitted value unchanged to upstream, while onSubscription runs collectBlock
 * against a SafeCollector wrapped around upstream.
 */
class SubscribedFlow<T>(
    private val upstream: FlowCollector<T>,
    private val collectBlock: suspend (FlowCollector<in T>) -> Unit
) : FlowCollector<T> {

    /**
     * After the block finishes, an upstream that is itself a SubscribedFlow also gets its
     * onSubscription run, so calls walk outward along the chain; an exception from the block stops
     * this walk.
     */
    suspend fun onSubscription() {
        val safeCollector = SafeCollector(upstream, coroutineContext)
        try {
            collectBlock(safeCollector)
        } finally {
            // Runs in finally so the SafeCollector is released even when collectBlock throws.
            safeCollector.releaseIntercepted()
        }
        (upstream as? SubscribedFlow<*>)?.onSubscription()
    }

    override suspend fun emit(value: T) {
        upstream.emit(value)
    }
}
