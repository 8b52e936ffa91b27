package com.moloco.sdk.internal.scheduling;

import kotlin.coroutines.OooO0Oo;

public interface CoroutineDispatchers {
    /**
     * Four dispatcher choices. CoroutineDispatchersImpl supplies the concrete ones.
     */
    OooO0Oo getDefault();

    OooO0Oo getIo();

    OooO0Oo getMain();

    OooO0Oo getMainImmediate();
}
