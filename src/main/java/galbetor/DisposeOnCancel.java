/*
 * Acts as a cancel callback that disposes the wrapped handle when cancellation is reported, and
 * ignores the cause it is given.
 */
package galbetor;

final class DisposeOnCancel implements CancelCallback {

    private final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onCancel(Throwable th) {
        this.handle.dispose();
    }

    @Override
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }

}
