package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.scheduling.CoroutineDispatchersFactory;
import kotlin.coroutines.OooO0Oo;

public abstract class BidTokenDispatchers {

    /**
     * Built once when the class loads, from a new factory instance. getIo always returns this same
     * object.
     */
    public static final OooO0Oo io = CoroutineDispatchersFactory.create().getIo();

    public static final OooO0Oo getIo() {
        return io;
    }
}
