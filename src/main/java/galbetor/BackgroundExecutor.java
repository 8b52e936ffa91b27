/*
 * One process-wide pool with a thread per processor; tasks beyond that wait in an unbounded queue.
 */
package galbetor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
    private static final int processorCount = Runtime.getRuntime().availableProcessors();
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(processorCount, processorCount, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());

    static {
        // Core threads also exit after 30 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }
}
