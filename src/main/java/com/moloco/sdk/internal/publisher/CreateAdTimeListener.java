/*
 * Receives the time at which creation of an ad object began.
 */
package com.moloco.sdk.internal.publisher;

public interface CreateAdTimeListener {
    void setCreateAdObjectStartTime(long startTime);
}
