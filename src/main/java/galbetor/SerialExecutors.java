/*
 * Hands a Runnable to the WorkManager TaskExecutor's serial executor, so it runs one at a time in
 * order with other work queued there.
 */
package galbetor;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class SerialExecutors {

    public static void executeSerially(TaskExecutor taskExecutor, Runnable runnable) {
        taskExecutor.getSerialTaskExecutor().execute(runnable);
    }

}
