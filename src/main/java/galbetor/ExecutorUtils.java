/*
 * Shuts an executor down and blocks the caller until every submitted task has ended. If the caller
 * is interrupted meanwhile, it restores the caller's interrupt flag afterwards.
 */
package galbetor;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils
{
    public static void shutdownAndAwait(final ExecutorService executorService) {
        // The common pool is never shut down on newer platforms
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean terminated = executorService.isTerminated();
            if (!terminated) {
                executorService.shutdown();
                boolean interrupted = false;
                // Waits in one-day slices, and the loop ends only when awaitTermination returns
                // true, so an interrupt does not end the wait.
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    }
                    catch (InterruptedException ex) {
                        // The first interrupt escalates to shutdownNow, which interrupts running
                        // tasks. Later interrupts are absorbed and the wait goes on.
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Re-raises the interrupt caught above, so code after this call can still see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
