package com.moloco.sdk.internal.error.crash;

import galbetor.Continuation;

public interface CrashHandler {
    /**
     * The result is typed Object, so callers must cast whatever the continuation delivers.
     */
    Object handle(Continuation continuation);
}
