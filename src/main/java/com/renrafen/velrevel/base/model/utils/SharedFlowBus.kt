/*
 * Event bus keyed by class, with one shared flow per class in each of two maps, plus LiveData
 * wrappers for both. The plain and sticky flows for the same class are separate, so an event
 * emitted on one never reaches the other.
 */
package com.renrafen.velrevel.base.model.utils

import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object SharedFlowBus {

    private val flows= ConcurrentHashMap<Any, MutableSharedFlow<Any>>()
    private val stickyFlows= ConcurrentHashMap<Any, MutableSharedFlow<Any>>()

    fun<T> getLiveData(objectKey: Class<T>): LiveData<T> {
        return getFlow(objectKey).asLiveData()
    }
    fun<T> getStickyLiveData(objectKey: Class<T>): LiveData<T> {
        return getStickyFlow(objectKey).asLiveData()
    }

    fun<T> getFlow(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!flows.containsKey(objectKey)) {
            // With no replay and one buffer slot that drops the oldest value, emits never suspend
            // and late subscribers get nothing earlier. putIfAbsent makes concurrent first calls
            // share one flow.
            flows.putIfAbsent(objectKey, MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST))
        }
        return flows[objectKey] as MutableSharedFlow<T>
    }

    fun<T> getStickyFlow(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!stickyFlows.containsKey(objectKey)) {
            // A replay of one gives each new subscriber the latest value.
            stickyFlows.putIfAbsent(objectKey, MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST))
        }
        return stickyFlows[objectKey] as MutableSharedFlow<T>
    }

}
