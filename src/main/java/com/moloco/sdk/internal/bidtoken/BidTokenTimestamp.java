/*
 * Immutable holder for one millisecond time value, which is set in the constructor and read
 * through its getter.
 */
package com.moloco.sdk.internal.bidtoken;

public final class BidTokenTimestamp {
    public final long timeMillis;

    public BidTokenTimestamp(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }
}
