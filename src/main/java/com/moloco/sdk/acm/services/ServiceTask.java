package com.moloco.sdk.acm.services;

import kotlin.coroutines.Continuation;

/**
 * Starts the task; its outcome is delivered through the Continuation.
 */
public interface ServiceTask {

    /**
     * Calling this method starts the service task.
     */
    Object runTask(Continuation continuation);
}
