package galbetor

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class TransformFlow(
    private val upstream: Collector2,
    private val transform: suspend (Any?) -> Unit
) : Collector2 {
    // Runs the transform on a safe collector over upstream, then repeats for a nested TransformFlow.
    suspend fun collect() {
        val safeCollector = SafeCollector(upstream, coroutineContext)
        try {
            transform(safeCollector)
        } finally {
            // Released in finally so the collector's continuation is freed even when the transform
            // throws.
            safeCollector.releaseIntercepted()
        }
        // The nested collect runs only after this transform finishes, and only for a TransformFlow
        // upstream.
        if (upstream is TransformFlow) {
            upstream.collect()
        }
    }

    override suspend fun emit(value: Any?) {
        upstream.emit(value)
    }
}
