/*
 * An Executor backed by a ThreadPoolExecutor whose threads are named after the pool and numbered
 * from 1. It also holds two shared executors, one for general tasks and one for scheduled tasks.
 * execute hands each task straight to the underlying pool. Because its queue has no capacity
 * bound, submissions wait instead of being rejected.
 */
package com.lanbelor.ads.utils;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BiddingThreadPool implements Executor {

    public static final Executor generalExecutor = new BiddingThreadPool("GENERAL_EXECUTOR", 4, 32);
    /**
     * Four-thread scheduled pool shared for delayed and periodic tasks.
     */
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(4);

    private ThreadPoolExecutor threadPool;
    private static int maxQueueSize = 32;

    /*package*/ BiddingThreadPool(final String name, int coreSize, int maxSize) {
        threadPool = new ThreadPoolExecutor(
                coreSize,
                maxSize,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                    // One counter per pool, so thread names run "BiddingKit:GENERAL_EXECUTOR #1",
                    // "#2" and so on.
                    private final AtomicInteger threadNumber = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(
                                r,
                                String.format(Locale.US, "BiddingKit:%s #%d", name, threadNumber.getAndIncrement())
                        );
                    }
                }
        );
        // Core threads also stop after 30 seconds idle, so an unused pool holds no threads.
        threadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        int size = threadPool.getQueue().size();
        synchronized (BiddingThreadPool.class) {
            if (size == maxQueueSize) {
                maxQueueSize *= 2;
            }
        }
        threadPool.execute(command);
    }
}
