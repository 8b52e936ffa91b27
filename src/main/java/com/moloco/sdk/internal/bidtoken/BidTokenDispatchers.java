/*
 * Exposes one I/O coroutine dispatcher for bid token work. It is fetched once at class
 * initialization from a new dispatcher set and then shared.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.scheduling.CoroutineDispatchersFactory;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BidTokenDispatchers {

    public static final CoroutineDispatcher io = CoroutineDispatchersFactory.create().getIo();

    public static final CoroutineDispatcher getIo() {
        return io;
    }
}
