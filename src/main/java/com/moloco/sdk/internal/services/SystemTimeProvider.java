/*
 * Time source backed by the system wall clock; both methods return milliseconds since the Unix
 * epoch.
 */
package com.moloco.sdk.internal.services;

public final class SystemTimeProvider implements TimeProvider {
    @Override
    public long getCurrentTimeMillis() {
        // Wall-clock time can jump when the device clock changes, so the difference between two
        // readings is not guaranteed to be elapsed time.
        return System.currentTimeMillis();
    }

    @Override
    public long invoke() {
        return System.currentTimeMillis();
    }
}
