package com.renrafen.lib.thread;

import android.os.Looper;

/**
 * 线程调度器
 */

public final class ThreadDispatcher {

    private static final MainThreadExecutor sMainExecutor = new MainThreadExecutor();
    private static final WorkThreadExecutor sWorkExecutor = new WorkThreadExecutor();

    /**
     * 当前是否在主线程中
     *
     * @return true 在ui线程中，false 不在ui线程中
     */
    public static boolean isUiThread() {
        // True only on the main thread; a thread without a Looper gets null here and so returns
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在后台队列中移除相同消息码的任务，并执行新任务
     *
     * @param what     消息回调码
     * @param runnable 任务
     */
    static void postBeforeRemove(final int what, final Runnable runnable) {
        // Pending messages with the same what are dropped first, so only the newest task for that
        // code stays queued.
        sWorkExecutor.postBeforeRemove(what, runnable);
    }

    /**
     * 在ui线程中执行任务
     *
     * @param runnable 任务
     */
    public static void postMain(Runnable runnable) {
        sMainExecutor.execute(runnable);
    }

    /**
     * 在ui线程中延时执行任务
     *
     * @param runnable    任务
     * @param delayMillis 延时时间 单位毫秒
     */
    public static void postMainDelay(Runnable runnable, long delayMillis) {
        sMainExecutor.executeDelay(runnable, delayMillis);
    }

    /**
     * 在后台线程中执行任务
     *
     * @param runnable 任务
     */
    public static void postWork(Runnable runnable) {
        // From the main thread this queues on the worker thread; from any other thread the task
        // runs at once on the caller.
        sWorkExecutor.execute(runnable);
    }

    /**
     * 在后台线程中延时执行任务
     *
     * @param runnable    任务
     * @param delayMillis 延时时间 单位毫秒
     */
    public static void postWorkDelay(Runnable runnable, long delayMillis) {
        sWorkExecutor.executeDelay(runnable, delayMillis);
    }

    /**
     * 移除任务
     *
     * @param runnable 任务
     */
    static void removeRunnable(Runnable runnable) {
        // Only the main-thread executor is asked; tasks posted through the work executor are not
        // removed here.
        sMainExecutor.removeRunnable(runnable);
    }
}
