/*
 * Keeps one lazily created thread pool for downloads and hands it out wrapped as a coroutine
 * dispatcher. getExecutor builds the pool on first use with double-checked locking on a shared
 * lock, and shutdownExecutor stops it at once and clears the static field, so the next getExecutor
 * call builds a fresh pool.
 */
package galbetor;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载线程池
 */
public final class DownloadExecutor extends ThreadPoolExecutor  {
    /**
     * Volatile so a thread that skips the synchronized block still sees a fully built pool once
     * another thread has published it.
     */
    private static volatile DownloadExecutor instance;
    private static final Object lock = new Object();
    private DownloadExecutor() {
        // With zero core threads the pool can shrink to no threads, since idle ones exit after one
        // minute; the unbounded queue never rejects a task.
        super(
                0, // corePoolSize
                Runtime.getRuntime().availableProcessors(), // maxPoolSize
                1L, // keepAliveTime
                TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(),
                new ThreadFactoryBuilder().setNameFormat("download-thread-%d").build()
        );
    }

    public static final class Companion {
        public final CloseableCoroutineContext getExecutor(){
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new DownloadExecutor();
                    }
                }
            }
            DownloadExecutor executor = instance;
            Intrinsics.checkNotNull(executor);
            return ExecutorsKt.asCoroutineDispatcher(executor);
        }

        /**
         * 释放线程池，置空静态实例
         */
        public final void shutdownExecutor() {
            if (instance != null) {
                synchronized (lock) {
                    if (instance != null) {
                        // 立即关闭，不等待任务完成；如需等待可用 shutdown()
                        ExecutorService executor = instance;
                        Intrinsics.checkNotNull(executor);
                        executor.shutdownNow();
                        instance = null;
                    }
                }
            }
        }

        private Companion() {
        }
    }

    // 静态伴生对象
    public static final Companion Companion = new Companion();

}
