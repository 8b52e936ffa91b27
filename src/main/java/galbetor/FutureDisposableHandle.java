/*
 * Adapts a Future to DisposableHandle. Disposing cancels the future without interrupting a task
 * that is already running.
 */
package galbetor;

import java.util.concurrent.Future;

final class FutureDisposableHandle implements DisposableHandle {
    private final Future future;

    public FutureDisposableHandle(Future future){
        super();
        this.future = future;
    }

    @Override
    public void dispose() {
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        // The label text differs from the class name.
        return "DisposableFutureHandle[" + this.future + ']';
    }

}
