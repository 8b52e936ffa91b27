/*
 * Makes threads with the JDK default factory and renames each one "PlayBillingLibrary-" plus a
 * counter shared by every thread this factory creates, so names run 1, 2, 3 and so on.
 */
package com.android.billingclient.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class OooOOO implements ThreadFactory {
    private final ThreadFactory OooO00o;
    private final AtomicInteger OooO0O0;
    
    OooOOO(OooO0O0 owner) {
        OooO00o = Executors.defaultThreadFactory();
        OooO0O0 = new AtomicInteger(1);
    }
    
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = OooO00o.newThread(runnable);
        // getAndIncrement is atomic, so concurrent calls never reuse a number; the first thread
        // ends in -1.
        thread.setName("PlayBillingLibrary-" + OooO0O0.getAndIncrement());
        return thread;
    }
}
