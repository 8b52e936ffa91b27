/*
 * Crash handling as a single suspending call whose only input is its continuation.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.coroutines.Continuation;

public interface CrashHandler {
    Object handle(Continuation continuation);
}
