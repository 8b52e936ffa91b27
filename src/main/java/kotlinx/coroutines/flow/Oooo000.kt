/*
 * Flow that runs the stored suspending block against each collector.
 */
package kotlinx.coroutines.flow

private class Oooo000<T>(
    private val block: suspend (FlowCollector<T>) -> Unit
) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}
