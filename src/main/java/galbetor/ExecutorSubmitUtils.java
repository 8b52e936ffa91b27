/*
 * Static helpers that hand runnables and callables to a Guava ListeningExecutorService and return
 * the Future it creates.
 */
package galbetor;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class ExecutorSubmitUtils {

    public static Future submitRunnable(ListeningExecutorService es, Runnable runnable) {
        return es.submit(runnable);
    }

    /**
     * The returned Future yields the given result once the runnable finishes normally.
     */
    public static Future submitRunnableWithResult(ListeningExecutorService es, Runnable runnable, Object result) {
        return es.submit(runnable, result);
    }

    public static Future submitCallable(ListeningExecutorService es, Callable callable) {
        return es.submit(callable);
    }
}
