/*
 * Defines the error reporting contract and a static helper that fills in an omitted errorDetails
 * argument before calling reportError on the given reporter.
 */
package com.moloco.sdk.internal.error;

public interface ErrorReporter {
    void reportError(String tag, ErrorDetails errorDetails);

    public abstract class ErrorReporterDefaults {

        // Kotlin default-argument bridge: bit 2 of the mask means errorDetails was omitted.
        public static void reportError$default(ErrorReporter errorReporter, String tag, ErrorDetails errorDetails, int defaultsMask, Object handler) {
            // A non-null handler asks for a super call with default arguments, which this helper
            // cannot serve, so it throws instead of reporting.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportError");
            }
            // With mask 2, the passed errorDetails is discarded and replaced by new
            // ErrorDetails(null, 1, null); with mask 0, the caller's value goes through unchanged,
            // even when it is null.
            if ((defaultsMask & 2) != 0) {
                errorDetails = new ErrorDetails(null, 1, null);
            }
            errorReporter.reportError(tag, errorDetails);
        }
    }
}
