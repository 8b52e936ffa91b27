/*
 * Runs one process-wide scan cycle. schedule submits a CacheScanner and a FileScanTask to a
 * two-thread pool, both reporting to the current listener through the main-thread handler, and
 * posts message 100 after delayMillis. When that message arrives, the listener gets onReset and
 * reset cancels both tasks, clears the listener and restores the 30-second delay. setListener must
 * be called before schedule, or schedule does nothing.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the two background scan tasks and resets itself after a delay.
 */
public class CleanScheduler {
    private static volatile CleanScheduler instance;
    private PlaybackListener listener;
    private Context appContext;
    private long delayMillis = 30_000L;
    private CacheScanner scanTask;
    private FileScanTask cacheTask;
    /**
     * Two threads let both tasks submitted by schedule run at the same time.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (listener != null) listener.onReset();
                // reset clears the listener, so the next cycle needs setListener again before
                // schedule.
                getInstance(instance.appContext).reset();
            }
        }
    };

    private CleanScheduler(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    public static CleanScheduler getInstance(Context ctx) {
        if (instance == null) {
            synchronized (CleanScheduler.class) {
                if (instance == null) instance = new CleanScheduler(ctx);
            }
        }
        return instance;
    }

    public void reset() {
        handler.removeMessages(100);
        // A delay given to setDelay therefore lasts only until the next reset.
        delayMillis = 30_000;
        if (scanTask != null) {
            scanTask.cancel();
        }
        if (cacheTask != null) {
            cacheTask.markFinished();
        }
        listener = null;
    }

    public void setListener(PlaybackListener l) {
        listener = l;
    }

    public void setDelay(long ms) {
        delayMillis = ms;
    }

    public void schedule() {
        if (listener == null) return;

        // Drop previous tasks that report state 2
        if (scanTask != null && scanTask.getState() == 2) {
            scanTask.cancel();
            scanTask = null;
        }
        if (cacheTask != null && cacheTask.getState() == 2) {
            cacheTask.markFinished();
            cacheTask = null;
        }

        scanTask = new CacheScanner(handler, listener);
        cacheTask = new FileScanTask(handler, listener);

        executor.submit(scanTask);
        executor.submit(cacheTask);

        // Removing the pending message 100 first moves the reset back instead of adding a second
        // one; for example, with the default delay, calls at 0 s and at 10 s reset once, at 40 s.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, delayMillis);
    }
}
