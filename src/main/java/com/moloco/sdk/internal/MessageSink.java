/*
 * Sink that accepts string messages for delivery.
 */
package com.moloco.sdk.internal;

public interface MessageSink {
    void send(String message);
}
