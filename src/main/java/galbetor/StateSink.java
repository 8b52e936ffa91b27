/*
 * Collector adding synchronous tryEmit, reset and a current-state holder to suspending emit.
 */
package galbetor;

public interface StateSink extends ValueCollector, Collector2 {
    void reset();

    boolean tryEmit(Object value);

    ValueHolder getState();

    @Override
    Object emit(Object value, Continuation completion);
}
