/*
 * Wraps a Future as a Disposable, so disposing cancels the future without interrupting a task that
 * is already running.
 */
package galbetor;

import java.util.concurrent.Future;

final class FutureDisposable implements Disposable {
    private final Future<?> future;

    public FutureDisposable(Future<?> future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + future + ']';
    }
}
