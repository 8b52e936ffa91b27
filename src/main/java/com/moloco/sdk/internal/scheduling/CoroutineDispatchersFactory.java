/*
 * Returns a new CoroutineDispatchersImpl on each call, though the dispatchers it hands out are the
 * library's shared ones.
 */
package com.moloco.sdk.internal.scheduling;

public abstract class CoroutineDispatchersFactory {

    public static final CoroutineDispatchers create() {
        return new CoroutineDispatchersImpl();
    }
}
