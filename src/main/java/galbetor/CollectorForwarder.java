/*
 * Adapts an AsyncStep to Collector2, so that each emitted value goes to its process call.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class CollectorForwarder implements Collector2 {
    private final AsyncStep collector;

    public CollectorForwarder(AsyncStep asyncStep) {
        this.collector = asyncStep;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        Object process = this.collector.process(obj, continuation);
        // The suspend marker must pass back unchanged so the caller suspends; any finished result
        // becomes Unit.
        return process == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? process : Unit.INSTANCE;
    }
}
