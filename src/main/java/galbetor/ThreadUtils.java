/*
 * Shares a main-thread Handler and one small background executor, both built once when the class
 * loads.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {

    /**
     * Posts work to the UI thread from any thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public final static ThreadPoolExecutor executor;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("ThreadUtils");

        SilentRejectionHandler rejectionHandler = new SilentRejectionHandler();

        // 5 pending tasks maximum
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(5);

        // With one core thread, extra tasks queue first, and a second thread starts only when all
        // five queue slots are full. At most 2 tasks run and 5 wait, and an eighth concurrent task
        // goes to the rejection handler.
        int corePoolSize = 1;

        int maximumPoolSize = 2;

        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                corePoolSize, maximumPoolSize,
                30, TimeUnit.SECONDS,
                workQueue, threadFactory, rejectionHandler);

        // Even the core thread exits after 30 idle seconds, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);

        executor = pool;
    }
}
