/*
 * Key-based ad cache with suspending fetch, load and store calls; store accepts any Object value.
 */
package com.moloco.sdk.internal.services;

import kotlin.coroutines.Continuation;

public interface AdCacheService {
    Object fetch(String key, Continuation continuation);

    Object load(String key, Continuation continuation);

    Object store(String key, Object value, Continuation continuation);
}
