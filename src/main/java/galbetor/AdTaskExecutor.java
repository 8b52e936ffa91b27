/*
 * Executor that runs tasks on a ThreadPoolExecutor with named threads and logs when its queue
 * reaches a threshold that keeps growing. A shared GENERAL_EXECUTOR and a separate four-thread
 * SCHEDULER are exposed statically, and the constructor is package-private. Because the work queue
 * is unbounded, it accepts every task, and the pool never starts threads beyond its core size.
 */
package galbetor;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AdTaskExecutor implements Executor {
    public static final Executor GENERAL_EXECUTOR =
            new AdTaskExecutor("GENERAL_EXECUTOR", 4, 32);

    public static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(4);

    /**
     * Static and shared by every instance, so one pool's backlog raises the threshold for all of
     * them; it doubles each time it is hit and never shrinks.
     */
    private static int maxQueueSize = 32;

    private ThreadPoolExecutor threadPool;

    AdTaskExecutor(final String name, int coreSize, int maxSize) {
        threadPool = new ThreadPoolExecutor(
                coreSize,          // core thread pool size
                maxSize,         // maximum thread pool size
                30,         // keep-alive time for idle threads
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable runnable) {
                        // Numbering is per pool and starts at 1, giving names such as
                        // "BiddingKit:GENERAL_EXECUTOR #1".
                        String threadName = String.format(Locale.US, "BiddingKit:%s #%d", name, counter.getAndIncrement());
                        return new Thread(runnable, threadName);
                    }
                });

        // Idle core threads also exit after the 30-second keep-alive, so an idle pool holds no
        // threads.
        threadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        // The size is read before the lock is taken, and only an exact match triggers the log.
        // With the threshold at 32, a queue of 32 logs and moves the threshold to 64; the next log
        // needs exactly 64 queued at submission. The task is submitted whatever the size.
        int current = threadPool.getQueue().size();
        synchronized (AdTaskExecutor.class) {
            if (current == AdTaskExecutor.maxQueueSize) {
                maxQueueSize *= 2;
                BidLog.logLong("MultiAsyncTaskExecutor", "Tasks queue too long. Size = " + current);
            }
        }
        threadPool.execute(command);

    }
}
