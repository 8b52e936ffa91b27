/*
 * Declares bid token generation for a uvc string as a suspending call in continuation-passing
 * form.
 */
package com.moloco.sdk.internal.bidtoken;

import kotlin.coroutines.Continuation;

public interface BidTokenGenerator {
    Object generate(String uvc, Continuation continuation);
}
