/*
 * Keeps one shared main-thread Handler and one background HandlerThread with its own Handler for
 * posted work. The worker thread is started in the static initializer, so it runs from class load
 * on. runOnMainThread runs work inline when the caller is already on the main looper and posts it
 * otherwise.
 */
package galbetor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class LauncherExecutors {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final HandlerThread workerThread = new HandlerThread("launcher-worker");
    private static final Handler workerHandler;
    private static final Looper workerLooper;
    
    static {
        // start must come before getLooper, which waits until the thread's looper exists.
        workerThread.start();
        Looper looper = workerThread.getLooper();
        workerLooper = looper;
        workerHandler = new Handler(looper);
    }
    
    public static Handler getMainHandler() {
        return mainHandler;
    }
    
    public static void runOnMainThread(Runnable r) {
        // Running inline keeps the work in step with the caller; from any other thread it is
        // queued and runs later on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }
    
    public static void runOnWorker(Runnable r) {
        workerHandler.post(r);
    }
}
