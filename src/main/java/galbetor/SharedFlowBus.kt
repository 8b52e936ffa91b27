/*
 * Hands out one shared flow per event class, plain or sticky, returning the same flow on every
 * call and exposing either as LiveData.
 */
package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object SharedFlowBus {
    private val flows = ConcurrentHashMap<Class<*>, Any>()
    private val stickyFlows = ConcurrentHashMap<Class<*>, Any>()

    fun asLiveData(objectKey: Class<*>) = getFlow(objectKey).asLiveData()

    fun asStickyLiveData(objectKey: Class<*>) = getStickyFlow(objectKey).asLiveData()

    @Suppress("UNCHECKED_CAST")
    fun <T> getFlow(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!flows.containsKey(objectKey)) {
            // No replay and one buffer slot with DROP_OLDEST, so tryEmit never fails and late
            // collectors miss earlier events; putIfAbsent keeps the first flow if two threads
            // race.
            flows.putIfAbsent(objectKey, MutableSharedFlow<T>(
                0, 1, BufferOverflow.DROP_OLDEST
            ))
        }
        return flows[objectKey] as MutableSharedFlow<T>
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getStickyFlow(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!stickyFlows.containsKey(objectKey)) {
            // Replay 1 hands each new collector the latest value.
            stickyFlows.putIfAbsent(objectKey, MutableSharedFlow<T>(
                1, 1, BufferOverflow.DROP_OLDEST
            ))
        }
        return stickyFlows[objectKey] as MutableSharedFlow<T>
    }
}
