package com.moloco.sdk.acm.eventprocessing;

import kotlin.coroutines.Continuation;

import com.moloco.sdk.acm.Event;
import com.moloco.sdk.acm.MetricsEntry;

/**
 * Processes events and metric entries
 */
public interface EventProcessor {

    /**
     * Processes an event
     *
     * @param event event to process
     */
    Object processEvent(Event event, Continuation continuation);

    /**
     * Processes a metrics entry
     *
     * @param metrics metrics entry to process
     */
    Object processBatch(MetricsEntry metrics, Continuation continuation);
}
