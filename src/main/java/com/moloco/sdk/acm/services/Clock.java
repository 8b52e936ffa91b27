package com.moloco.sdk.acm.services;

/**
 * Contract for a clock that returns current time.
 */
public interface Clock {

    /**
     * Returns current time in milliseconds.
     *
     * @see System#currentTimeMillis()
     */
    long invoke();
}
