/*
 * Contract for passing a throwable on to crash reporting.
 */
package com.moloco.sdk.internal.error.crash;

public interface CrashReporter {
    void report(Throwable throwable);
}
