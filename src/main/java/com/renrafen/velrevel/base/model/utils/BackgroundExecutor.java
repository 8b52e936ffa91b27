/*
 * Holds a shared thread pool sized to the processor count with an unbounded queue, so extra tasks
 * wait instead of being rejected.
 */
package com.renrafen.velrevel.base.model.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(CPU_COUNT, CPU_COUNT, 30L,
            TimeUnit.SECONDS,  new LinkedBlockingQueue<Runnable>());

    static {
        // Lets idle core threads exit after 30 seconds, so the pool can shrink to zero.
        executor.allowCoreThreadTimeOut(true);//允许核心线程超时
    }

}
