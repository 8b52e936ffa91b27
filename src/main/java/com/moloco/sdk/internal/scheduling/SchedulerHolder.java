/*
 * Holds two process-wide coroutine scopes, one on the I/O dispatcher and one on the default
 * dispatcher. Each is made at class load through CoroutineScopes.create, using a dispatcher set of
 * its own. getIoScheduler exposes the I/O scope.
 */
package com.moloco.sdk.internal.scheduling;

import kotlinx.coroutines.CoroutineScope;
import galbetor.CoroutineScopes;

public final class SchedulerHolder {
    /**
     * Because POOL_SIZE is assigned in the static block and not at its declaration, it is not a
     * compile-time constant; it reads 8 only once class initialization reaches that block.
     */
    public static final int POOL_SIZE;

    public static final CoroutineScope ioScheduler = CoroutineScopes.create(CoroutineDispatchersFactory.create().getIo());

    public static final CoroutineScope defaultScheduler = CoroutineScopes.create(CoroutineDispatchersFactory.create().getDefault());

    public static final SchedulerHolder INSTANCE = new SchedulerHolder();

    static {
        POOL_SIZE = 8;
    }

    public final CoroutineScope getIoScheduler() {
        return ioScheduler;
    }
}
