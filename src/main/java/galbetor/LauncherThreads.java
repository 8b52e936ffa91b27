/*
 * Provides a main-thread handler and one background HandlerThread, which starts when the class
 * loads and runs posted work in order on its queue. runOnUiThread runs the runnable at once when
 * already on the main looper and posts it otherwise, so calls made on the main thread run
 * synchronously.
 */
package galbetor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class LauncherThreads {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final HandlerThread workerThread;

    private static final Looper workerLooper;

    private static final Handler workerHandler;

    static {
        workerThread = new HandlerThread("launcher-worker");
        workerThread.start();
        workerLooper = workerThread.getLooper();
        workerHandler = new Handler(workerLooper);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postToWorker(Runnable runnable) {
        workerHandler.post(runnable);
    }

}
