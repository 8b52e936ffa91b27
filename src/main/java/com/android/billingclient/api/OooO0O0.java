/*
 * Thread factory for the billing client's background work. It takes each thread from the JDK
 * default factory, so default priority and daemon status stay, and only renames it. The client
 * argument to the constructor is ignored.
 */
package com.android.billingclient.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class OooO0O0 implements ThreadFactory {
    private final ThreadFactory OooO00o = Executors.defaultThreadFactory();
    private final AtomicInteger OooO0O0 = new AtomicInteger(1);

    OooO0O0(OooO00o client) {}

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.OooO0O0;
        Thread thread = this.OooO00o.newThread(runnable);
        // The counter starts at 1, so threads are named PlayBillingLibrary-1, PlayBillingLibrary-2
        // and so on; getAndIncrement keeps names unique across threads.
        thread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());
        return thread;
    }
}
