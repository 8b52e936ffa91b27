/*
 * Builds an SdkEventUrlTracker from the event-tracking request sender through a lazy holder, and
 * getContainer reads that holder and casts it back, while getServiceBundle returns the same object
 * typed as EventUrlTracker.
 */
package com.moloco.sdk.internal;

import galbetor.LazyProvider;
import galbetor.LazyValue;

import com.moloco.sdk.service_locator.ServiceLocator;

public abstract class ServiceRegistry {
    // Shared tracker, created on first access.
    public static final LazyValue servicesLazy = LazyProvider.create(ServiceRegistry::createContainer);

    public static final SdkEventUrlTracker createContainer() {
        return new SdkEventUrlTracker(ServiceLocator.EventTracking.INSTANCE.getRequestSender());
    }

    public static final EventUrlTracker getServiceBundle() {
        return getContainer();
    }

    public static final SdkEventUrlTracker getContainer() {
        // The cast holds because the holder's factory is createContainer, which only returns
        // SdkEventUrlTracker.
        return (SdkEventUrlTracker) servicesLazy.getValue();
    }
}
