/*
 * Process-wide singleton that runs two scan tasks on a two-thread pool and posts a delayed timeout
 * message to the main-thread handler. Both tasks receive that handler and the current callback.
 * schedule needs a callback set first. On timeout the handler notifies the callback and then calls
 * cancel. cancel stops both tasks, resets the delay to 30000 ms and clears the callback, so
 * setCallback must be called again before the next schedule.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadScheduler {

    private volatile static PreloadScheduler instance;
    private Context appContext;
    private long delayMillis = 30000; // Default: 30 seconds

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private CacheScanner fetchTask;
    private FileScanTask iconTask;
    private MediaEventListener callback;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 100 is the timeout that schedule posts and cancel removes.
            if (msg.what == 100) {
                if (callback != null) {
                    callback.onBuffering();
                }
                // Auto-clear on timeout
                PreloadScheduler.getInstance(instance.appContext).cancel();
            }
        }
    };

    private PreloadScheduler(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on a volatile field creates one instance. The context matters only on
     * the first call, and only its application context is kept.
     */
    public static PreloadScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadScheduler.class) {
                if (instance == null) {
                    instance = new PreloadScheduler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Cancels the pending timeout and both tasks, resets the delay and clears the listener.
     */
    public void cancel() {
        handler.removeMessages(100);
        delayMillis = 30000;

        if (fetchTask != null) {
            fetchTask.cancel();
        }
        if (iconTask != null) {
            iconTask.cancel();
        }

        callback = null;
    }

    /**
     * Sets the listener handed to the tasks and notified on timeout.
     */
    public void setCallback(MediaEventListener callback) {
        this.callback = callback;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Starts both tasks and schedules the timeout message.
     */
    public void schedule() {
        if (callback == null) return;

        // A task in state 2 is cancelled and dropped before it is replaced. In any other state the
        // old reference is simply overwritten.
        if (fetchTask != null && fetchTask.getState() == 2) {
            fetchTask.cancel();
            fetchTask = null;
        }
        if (iconTask != null && iconTask.getState() == 2) {
            iconTask.cancel();
            iconTask = null;
        }

        fetchTask = new CacheScanner(handler, callback);
        iconTask = new FileScanTask(handler, callback);

        executor.submit(fetchTask);
        executor.submit(iconTask);

        // Removing first leaves at most one pending timeout, so each schedule restarts the timer
        // using the delay current at that moment.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, delayMillis);
    }
}
