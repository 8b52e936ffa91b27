/*
 * Collects pairs of continuation and task through push, then resumeAll hands each stored task to
 * its continuation together with a given k30, walking from the last slot back to the first.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

final class ContinuationStack {
    public final k30 owner;
    private final Object[] values;
    private final ReducerBridge<Object>[] continuations;
    private int size;

    public ContinuationStack(k30 owner, int dispatcherCount) {
        this.owner = owner;
        this.values = new Object[dispatcherCount];
        this.continuations = new ReducerBridge[dispatcherCount];
    }

    public final void push(ReducerBridge<?> cont, Object task) {
        Object[] objArr = this.values;
        int i = this.size;
        // Callers must push at most dispatcherCount times; one more push overflows the arrays with
        // ArrayIndexOutOfBoundsException.
        objArr[i] = task;
        this.size = i + 1;
        this.continuations[i] = (ReducerBridge<Object>) cont;
    }

    public final void resumeAll(k30 server) {
        // Iterates over the full array length, not size, so every slot must have been filled by
        // push or checkNotNull throws.
        for (int i = this.continuations.length - 1; -1 < i; i--) {
            ReducerBridge<Object> reducerBridge = this.continuations[i];
            Intrinsics.checkNotNull(reducerBridge);
            reducerBridge.dispatch(server, this.values[i]);
        }
    }
}
