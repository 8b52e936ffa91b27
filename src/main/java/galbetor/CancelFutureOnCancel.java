/*
 * Lets a cancellation callback cancel a Future: a non-null cause cancels it without interrupting a
 * running task, while a null cause leaves it alone.
 */
package galbetor;

import kotlin.Unit;

import java.util.concurrent.Future;
import kotlin.Unit;

final class CancelFutureOnCancel extends CancellationHandler {

    private final Future<?> future;

    public CancelFutureOnCancel(Future<?> future) {
        this.future = future;
    }

    @Override
    public void onCancel(Throwable cause) {
        if (cause != null) {
            future.cancel(false);
        }
    }

    @Override
    public Object invoke(Object o) {
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "CancelFutureOnCancel[" + future + "]";
    }
}
