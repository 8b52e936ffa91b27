/*
 * Cancel handler that passes each error it receives to a stored callback and returns false from
 * isCancellable.
 */
package galbetor;


import kotlinx.coroutines.CancelHandler;
final class ThrowableCallbackHandler extends CancelHandler {
    private final Invokable2 callback;

    public ThrowableCallbackHandler(Invokable2 function1) {
        this.callback = function1;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public void onError(Throwable error) {
        this.callback.invoke(error);
    }
}
