/*
 * Lets a loading task be cancelled whether dispose() runs before or after its handler exists.
 * dispose() and onLoaderCreated() both lock on the task and share the cancelled flag and the
 * handler. An early dispose is caught when the handler arrives, and a later one reaches the stored
 * handler directly.
 */
package galbetor;

import android.app.Activity;

public abstract class CancelableActivityTask extends AdRequestManager implements Disposable2 {
    private boolean cancelled;
    private AdCallbackHandler handler;

    public CancelableActivityTask(Activity activity, int i, String str, String str2, TaskListener taskListener) {
        super(activity, i, str, str2, taskListener);
    }

    @Override
    public synchronized void dispose() {
        this.cancelled = true;
        // Disposing the load strategy stops the request's loading.
        if (this.handler != null) {
            this.handler.dispose();
        }
    }

    @Override
    public void onLoaderCreated(AdCallbackHandler adCallbackHandler) {
        super.onLoaderCreated(adCallbackHandler);
        synchronized (this) {
            this.handler = adCallbackHandler;
            // A handler created after cancellation is disposed right away.
            if (this.cancelled) {
                adCallbackHandler.dispose();
            }
        }
    }
}
