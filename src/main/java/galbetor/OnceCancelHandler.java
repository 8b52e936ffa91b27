/*
 * Wraps a cause-taking handler so it runs on the first cancellation only; later calls, from any
 * thread, do nothing.
 */
package galbetor;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;

/**
 * Invokes the wrapped handler at most once, on the first call.
 */
final class OnceCancelHandler extends CancelHandlerNode {
    private final UnaryFunction<Throwable,Unit> handler;
    private volatile int _invoked;
    // Atomic
    private static final AtomicIntegerFieldUpdater invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked");


    public OnceCancelHandler(UnaryFunction<? super Throwable, Unit> handler){
        this.handler = ((UnaryFunction<Throwable, Unit>) handler);
        this._invoked = 0;
    }

    @Override
    public void invokeOnceCancel(Throwable cause) {
        // Only the caller that swaps the flag from 0 to 1 runs the handler, even when calls race.
        if(invokedUpdater.compareAndSet(this, 0, 1))
            handler.invoke(cause);
    }

    @Override
    public Object invoke(Object cause) {
        // The cast makes a non-Throwable argument throw ClassCastException, while a null cause
        // passes through to the handler.
        this.invokeOnceCancel(((Throwable) cause));
        return Unit.INSTANCE;
    }
}
