/*
 * Coroutine-based worker contract: work runs the job, cancel stops it.
 */
package com.moloco.sdk.acm.eventprocessing;

import kotlin.coroutines.Continuation;

public interface EventWorker {

    Object work(Continuation continuation);

    Object cancel(Continuation continuation);
}
