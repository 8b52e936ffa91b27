package galbetor

import kotlin.coroutines.CoroutineContext

// Forwards each emitted value to the wrapped collector inside the given context.
internal class EmitCollector(
    collector: Collector2,
    private val context: CoroutineContext,
) : Collector2 {
    /**
     * Context state is computed once and reused for every emit.
     */
    private val contextState = ThreadContextHelper.contextState(context)
    /**
     * Created once so each emit reuses the same lambda.
     */
    private val wrappedCollector: suspend (Any?) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: Any?) {
        withContextInternal(context, value, contextState, wrappedCollector)
    }
}
