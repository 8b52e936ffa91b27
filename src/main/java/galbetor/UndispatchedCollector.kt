/*
 * Forwards each emitted value to the wrapped collector through withContextUndispatched in the
 * given context. The thread context elements are computed once, at construction.
 */
package galbetor

/**
 * Executes the downstream [collector] in the provided [context].
 */
internal class UndispatchedCollector<T>(
        collector: FlowCollector<T>,
        private val context: CoroutineContext
): FlowCollector<T> {
    private val threadContextValues = threadContextElements(context)

    private val emitRef: suspend (value: T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) = withContextUndispatched(context, value, threadContextValues, emitRef)
}
