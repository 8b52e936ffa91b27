/*
 * Maps each getter straight to kotlinx.coroutines Dispatchers, so every instance returns the same
 * shared dispatchers.
 */
package com.moloco.sdk.internal.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchersImpl implements CoroutineDispatchers {

    @Override
    public CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    @Override
    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineDispatcher getMain() {
        // Dispatchers.Main needs a main-thread dispatcher module on the classpath; without one,
        // using it fails with IllegalStateException.
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineDispatcher getMainImmediate() {
        // When already on the main thread, the immediate variant runs resumed work in place
        // instead of posting it.
        return Dispatchers.getMain().getImmediate();
    }
}
