/*
 * Runs tasks on a thread pool whose threads are named "BiddingKit:<name> #n" and expire after 30
 * idle seconds, core threads included. Two static fields expose a shared general executor and a
 * separate four-thread scheduled pool. Before each task goes to the pool, execute updates a
 * counter that every instance shares.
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

public class BiddingExecutor implements Executor {

    public static final Executor generalExecutor = new BiddingExecutor("GENERAL_EXECUTOR", 4, 32);
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(4);

    private static int maxQueueSize = 32;

    private ThreadPoolExecutor threadPool;

    BiddingExecutor(final String executorName, int coreSize, int maximumPoolSize) {
        threadPool = new ThreadPoolExecutor(
                coreSize,
                maximumPoolSize,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    // Numbering is per executor and starts at 1, so the first general thread is
                    // named "BiddingKit:GENERAL_EXECUTOR #1".
                    private final AtomicInteger threadNumber = new AtomicInteger(1);

                    @Override
                    public Thread newThread(final Runnable task) {
                        // Locale.US keeps the thread number in ASCII digits whatever the device
                        // locale is.
                        String taskName = String.format(Locale.US, "BiddingKit:%s #%d", executorName, threadNumber.getAndIncrement());
                        return new Thread(task, taskName);
                    }
                }
        );
        // Core threads also time out after the 30-second keep-alive, so an idle pool shrinks to
        // zero threads and starts new ones on demand.
        threadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        // The queue length is read before the lock is taken. When it equals maxQueueSize, the
        // static value doubles for every instance: 32 queued tasks raise it to 64, and 64 then
        // raise it to 128.
        int queueSize = threadPool.getQueue().size();
        synchronized (BiddingExecutor.class) {
            if (queueSize == maxQueueSize) {
                maxQueueSize *= 2;
            }
        }
        threadPool.execute(command);
    }
}
