/*
 * Runnable that, when run, calls dispatch on the stored CancellableContinuation, passing the
 * stored CoroutineDispatcher and Unit.INSTANCE.
 */
package galbetor;

import kotlin.Unit;

final class DispatchRunnable implements Runnable {
    /**
     * The field named callback holds the CoroutineDispatcher, and the field named dispatcher holds
     * the continuation.
     */
    private final CoroutineDispatcher callback;
    private final CancellableContinuation dispatcher;

    public DispatchRunnable(CoroutineDispatcher callback, CancellableContinuation dispatcher) {
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        this.dispatcher.dispatch(this.callback, Unit.INSTANCE);
    }
}
