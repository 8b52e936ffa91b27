/*
 * Runs a subclass's emission logic through a SafeCollector bound to the caller's coroutine
 * context, and releases the intercepted continuation in a finally block even when emission throws.
 */
package galbetor

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

abstract class AbstractFlowCollector<T> : Flow<T> {
    abstract suspend fun collectValues(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectValues(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
