/*
 * Flow subtype that re-declares collect with a typed collector and a continuation.
 */
package galbetor;

public interface TypedFlow<T> extends Flow<T> {
    @Override // galbetor.Flow
    Object collect(FlowCollector<? super T> flowCollector, CoroutineContinuation<?> coroutineContinuation);
}
