/*
 * Lazily builds a single MessageSinkImpl on top of the ServiceLocator's HTTP executor and hands
 * the same instance to every later getMessageSink or getDefault call.
 */
package com.moloco.sdk.internal;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.service_locator.ServiceLocator;

public abstract class MessageSinkProvider {
    /**
     * Kotlin's lazy runs createDefault once under synchronization, so concurrent first callers
     * share one sink.
     */
    public static final Lazy sinkLazy = LazyKt.lazy(MessageSinkProvider::createDefault);

    public static final MessageSink getMessageSink() {
        return getDefault();
    }

    /**
     * Builds a new sink on each direct call, bypassing the cached instance.
     */
    public static final MessageSinkImpl createDefault() {
        return new MessageSinkImpl(ServiceLocator.HttpModule.INSTANCE.provideHttpExecutor());
    }

    public static final MessageSinkImpl getDefault() {
        return (MessageSinkImpl) sinkLazy.getValue();
    }
}
