/*
 * Delegates every SharedFlow member to upstream except collect, which wraps the collector with
 * action in SubscribedFlowCollector.
 */
package kotlinx.coroutines.flow

private class SubscribedSharedFlow<T>(
    private val upstream: SharedFlow<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : SharedFlow<T> by upstream {
    /**
     * Returns Nothing because collecting a SharedFlow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(SubscribedFlowCollector(collector, action))
    }
}
