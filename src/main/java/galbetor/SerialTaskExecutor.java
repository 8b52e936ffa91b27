/*
 * Runs JsonLoadTask objects one at a time, in the order they were submitted. submit makes this
 * object the task's listener and queues the task. If nothing is running, runNext takes the head of
 * the queue and hands it to a one-thread pool. Each completion callback clears the current task
 * and starts the next one, so the queue drains task by task.
 */
package galbetor;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialTaskExecutor implements JsonLoadTask.ResultListener {
    private final ArrayDeque<JsonLoadTask> pendingTasks;
    private final ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> taskQueue;
    private JsonLoadTask currentTask;

    public SerialTaskExecutor() {
        pendingTasks = new ArrayDeque<>();
        currentTask = null;
        taskQueue = new LinkedBlockingQueue<>();
        // 创建线程池
        executor = new ThreadPoolExecutor(
                1,  // 核心线程数
                1,  // 最大线程数
                1, TimeUnit.SECONDS,  // 线程空闲超时
                taskQueue  // 任务队列
        );
        // Lets the single worker thread exit after one idle second, so no thread stays alive
        // between tasks.
        executor.allowCoreThreadTimeOut(true);
    }

    private void runNext() {
        // poll returns null on an empty deque, which leaves currentTask null so the next submit
        // starts work at once.
        currentTask = pendingTasks.poll();
        if (currentTask != null) {
            currentTask.executeOn(executor);
        }
    }

    @Override
    public void onTaskComplete(JsonLoadTask task) {
        currentTask = null;
        runNext();
    }

    public void submit(JsonLoadTask task) {
        // The listener must be set before the task runs, or its completion would never advance the
        // queue.
        task.setListener(this);
        pendingTasks.add(task);

        // if no ongoing task, then start task immediately
        if (currentTask == null) {
            runNext();
        }
    }
}
