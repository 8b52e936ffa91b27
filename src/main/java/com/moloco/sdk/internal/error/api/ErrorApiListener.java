/*
 * Callback contract for the error API: one method takes a raw throwable, the other a tag, a
 * description and details.
 */
package com.moloco.sdk.internal.error.api;

import com.moloco.sdk.internal.error.ErrorDetails;

public interface ErrorApiListener {
    void reportThrowable(Throwable throwable);

    void reportError(String tag, String description, ErrorDetails details);
}
