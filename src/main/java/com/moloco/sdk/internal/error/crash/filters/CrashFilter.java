/*
 * Predicate that decides, for each throwable, whether that crash is reported.
 */
package com.moloco.sdk.internal.error.crash.filters;

public interface CrashFilter {
    boolean shouldReport(Throwable throwable);
}
