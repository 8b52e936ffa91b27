/*
 * Handles an ORTB request string as a suspending call in continuation-passing form.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.coroutines.Continuation;

public interface OrtbRequestHandler {
    Object handle(String request, Continuation continuation);
}
