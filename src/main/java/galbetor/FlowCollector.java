/*
 * Declares a collector with one emit method that takes a value and a continuation.
 */
package galbetor;

import kotlin.Unit;

public interface FlowCollector<T> {

    public Object emit(T value, CoroutineContinuation<? super Unit> continuation);
}
