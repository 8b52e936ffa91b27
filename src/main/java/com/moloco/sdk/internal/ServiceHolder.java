/*
 * Lazily builds a single NetworkServiceImpl over the ServiceLocator's HTTP executor, then returns
 * that cached instance from getDefaultService and getLazyService.
 */
package com.moloco.sdk.internal;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.service_locator.ServiceLocator;

public abstract class ServiceHolder {
    /**
     * Kotlin's lazy runs createService once under synchronization, so concurrent first callers get
     * the same service.
     */
    public static final Lazy lazyService = LazyKt.lazy(ServiceHolder::createService);

    /**
     * A direct call creates a new service outside the cache.
     */
    public static final NetworkServiceImpl createService() {
        return new NetworkServiceImpl(ServiceLocator.HttpModule.INSTANCE.provideHttpExecutor());
    }

    public static final NetworkService getDefaultService() {
        return getLazyService();
    }

    public static final NetworkServiceImpl getLazyService() {
        return (NetworkServiceImpl) lazyService.getValue();
    }
}
