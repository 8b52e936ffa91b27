/*
 * Adapts a DisposableHandle to a coroutine cancel handler, so that invoking the handler with any
 * cause disposes the wrapped handle.
 */
package galbetor;


import kotlinx.coroutines.CancelHandler;
final class CancelDisposer extends CancelHandler {
    private final DisposableHandle handle;

    public CancelDisposer(DisposableHandle handle){
        this.handle = handle;
    }

    @Override
    public boolean isOnCancelling() {
        return false
               ;
    }

    @Override
    public void invoke(Throwable cause) {
        handle.dispose();
    }

}
