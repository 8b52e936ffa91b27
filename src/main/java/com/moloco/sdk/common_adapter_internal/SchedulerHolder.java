/*
 * Static holder for coroutine dispatchers; every getScheduler call goes to
 * CoroutineDispatchersFactory.create() instead of caching a value in this class.
 */
package com.moloco.sdk.common_adapter_internal;

import com.moloco.sdk.internal.scheduling.CoroutineDispatchers;
import com.moloco.sdk.internal.scheduling.CoroutineDispatchersFactory;

public final class SchedulerHolder {

    public static final SchedulerHolder INSTANCE = new SchedulerHolder();

    public final CoroutineDispatchers getScheduler() {
        return CoroutineDispatchersFactory.create();
    }

}
