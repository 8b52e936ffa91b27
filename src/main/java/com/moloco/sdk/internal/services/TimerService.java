/*
 * Suspending delay for a timeout, plus a flag that tells whether the timer is active.
 */
package com.moloco.sdk.internal.services;

import kotlin.coroutines.Continuation;

public interface TimerService {
    Object delay(long timeout, Continuation continuation);

    boolean isActive();
}
