/*
 * A single shared instance, created during class initialization, owns one started HandlerThread
 * and queues runnables onto that thread's Looper through an Android Handler. post ignores null
 * runnables and drops all work if the thread or handler could not be created.
 */
package galbetor;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {
    private static final BackgroundHandler INSTANCE;
    private Handler handler;

    static {
        INSTANCE = new BackgroundHandler();
    }

    private BackgroundHandler() {
        // Starts null so that a failure in the try block leaves post as a no-op instead of letting
        // the exception escape class initialization.
        this.handler = null;
        try {
            final HandlerThread handlerThread = new HandlerThread("tiktok");
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        } catch (final Throwable t) {}
    }

    public static BackgroundHandler getInstance() {
        return BackgroundHandler.INSTANCE;
    }

    public void post(final Runnable runnable) {
        if (runnable != null) {
            try {
                if (this.handler != null) {
                    this.handler.post(runnable);
                }
            } catch (final Throwable t) {}
        }
    }
}
