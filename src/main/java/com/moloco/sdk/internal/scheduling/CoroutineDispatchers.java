/*
 * Abstraction over four coroutine dispatchers: default, I/O, main and main-immediate.
 */
package com.moloco.sdk.internal.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CoroutineDispatchers {
    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();

    CoroutineDispatcher getMainImmediate();
}
