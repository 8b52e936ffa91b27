/*
 * Wraps the given show listener in a new WrappedAdShowListener on every call.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.publisher.AdShowListener;

public abstract class PublisherListenerFactory {

    public static final AdShowListener wrap(AdShowListener adShowListener) {
        return new WrappedAdShowListener(adShowListener);
    }
}
