/*
 * Hands out a new CreateAdHandlerImpl on every call, typed as the CreateAdHandler interface.
 */
package com.moloco.sdk.internal.publisher;

public abstract class PublisherFactory {

    public static final CreateAdHandler createHandler() {
        return new CreateAdHandlerImpl();
    }
}
