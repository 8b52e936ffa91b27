/*
 * Provides one process-wide ORTB request handler, built lazily from the AppConfig singleton on
 * first request and cached in providerLazy. getProvider and resolveProvider both return that
 * cached instance.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.AppConfig;

public abstract class OrtbServices {

    // The handler is created on first access.
    public static final Lazy providerLazy = LazyKt.lazy(OrtbServices::createRequestBuilder);

    public static final OrtbRequestHandler getProvider() {
        return resolveProvider();
    }

    /**
     * Calling this directly yields a new handler that is separate from the cached one getProvider
     * returns.
     */
    public static final DefaultOrtbRequestHandler createRequestBuilder() {
        return new DefaultOrtbRequestHandler(AppConfig.getInstance());
    }

    public static final OrtbRequestHandler resolveProvider() {
        return (OrtbRequestHandler) providerLazy.getValue();
    }
}
