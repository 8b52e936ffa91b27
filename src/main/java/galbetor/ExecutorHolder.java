/*
 * Holds two shared executors: one posts each command to the main thread, and one runs it
 * immediately.
 */
package galbetor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    /**
     * Passes each command to MainThreadRunner.post instead of running it inline.
     */
    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            MainThreadRunner.post(command);
        }
    };

    /**
     * Runs each command synchronously on the calling thread, so an exception from the command
     * reaches the caller of execute.
     */
    private static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };
    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
