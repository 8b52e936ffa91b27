/*
 * Source of the current time in milliseconds, with invoke as a second way to read it.
 */
package com.moloco.sdk.internal.services;

public interface TimeProvider {
    long getCurrentTimeMillis();

    long invoke();
}
