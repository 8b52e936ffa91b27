/*
 * Clock implementation that reads the current wall-clock time from the system.
 */
package com.moloco.sdk.acm.services;

public final class SystemClock implements Clock {

    @Override
    public long invoke() {
        return System.currentTimeMillis();
    }
}
