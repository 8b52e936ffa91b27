/*
 * Cancel handler that disposes its wrapped Disposable when invoked or disposed, ignoring the cause
 * and returning Kotlin's Unit from invoke.
 */
package galbetor;

import kotlin.Unit;

final class DisposeOnCancelHandler extends CancelHandler {
    private final Disposable handle;

    public DisposeOnCancelHandler(Disposable handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object o) {
        // The cast lets null through; a non-Throwable argument throws ClassCastException.
        dispose((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void dispose(Throwable cause) {
        this.handle.dispose();
    }

    @Override
    public java.lang.String toString() {
        return "DisposeOnCancel[" + this.handle + "]";
    }
}
