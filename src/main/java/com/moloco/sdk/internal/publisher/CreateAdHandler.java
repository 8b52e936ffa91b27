package com.moloco.sdk.internal.publisher;

import galbetor.Continuation;

public interface CreateAdHandler {
    /**
     * The result is typed Object and must be cast by the caller.
     */
    Object handle(String adUnitId, Continuation continuation);
}
