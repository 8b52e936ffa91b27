/*
 * Callback with no arguments, invoked when an event occurs.
 */
package com.moloco.sdk.acm.eventprocessing;

public interface EventCallback {
    void onEvent();
}
