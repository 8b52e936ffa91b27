/*
 * Creates an ad for an ad unit id as a suspending call.
 */
package com.moloco.sdk.internal.publisher;

import kotlin.coroutines.Continuation;

public interface CreateAdHandler {
    Object handle(String adUnitId, Continuation continuation);
}
