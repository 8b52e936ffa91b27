package galbetor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executors of the launcher process.
 */
public final class TaskExecutors {
    /** Two threads that end after half a minute idle; tasks queue without bound. */
    public static final ThreadPoolExecutor backgroundExecutor =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }

    private TaskExecutors() {
    }
}
