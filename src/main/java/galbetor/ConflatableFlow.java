package galbetor;

import kotlin.Unit;

/**
 * Stream of values handed to a collector.
 */
public interface ConflatableFlow<T> {
    /**
     * Takes the continuation explicitly, so the outcome comes back as a plain Object for the
     * caller.
     */
    Object collect(FlowCollector<? super T> collector, CoroutineContinuation<? super Unit> continuation);
}
