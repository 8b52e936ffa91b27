/*
 * Runs a Callable on a shared pool of two background threads and posts its result to the main
 * looper, where the callback runs. Each instance remembers only its latest Future, and each new
 * run cancels the previous one first.
 */
package androidx.arch.ui.recycler.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class DefaultAsyncDispatcher implements AsyncDispatcher {
    private static final Object sExecutorLock = new Object();
    private static final MainThreadExecutor mMainThreadExecutor = new MainThreadExecutor();
    /**
     * Shared by all instances and created on first use.
     */
    private static ExecutorService sDiffExecutor;
    private Future<?> mFuture = null;

    /**
     * @return 后台异步线程池
     */
    private ExecutorService getBackgroundExecutor() {
        if (sDiffExecutor == null) {
            synchronized (sExecutorLock) {
                // The check is repeated under the lock so that two threads racing past the first
                // check create only one pool.
                if (sDiffExecutor == null) {
                    sDiffExecutor = Executors.newFixedThreadPool(2);
                }
            }
        }
        return sDiffExecutor;
    }

    @Override
    public void cancelCurrent() {
        if (mFuture != null) {
            // cancel(false) does not interrupt a task that is already running. Such a task still
            // posts its result, so callers need their own check to ignore it.
            mFuture.cancel(false);
            mFuture = null;
        }
    }

    @Override
    public <T> void runOnBackground(Callable<T> call, Callback<T> callback) {
        cancelCurrent();
        mFuture = getBackgroundExecutor().submit(() -> {
            final T result = call.call();
            // The result is posted only after call returns normally. If call throws, the exception
            // stays in the Future and the callback never runs.
            mMainThreadExecutor.execute(
                    () -> callback.onResult(result)
            );
            return result;
        });
    }

    private static class MainThreadExecutor implements Executor {
        final Handler mHandler = new Handler(Looper.getMainLooper());

        // 将任务提交到主线程的消息队列
        @Override
        public void execute(@NonNull Runnable command) {
            // Handler.post queues the command on the main thread's message loop, so it runs later
            // rather than inside execute.
            mHandler.post(command);
        }
    }
}
