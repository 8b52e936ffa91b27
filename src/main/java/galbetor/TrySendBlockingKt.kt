/*
 * Sends to a channel from non-coroutine code: tries a non-suspending send first, and only blocks
 * the thread on a suspending send when that fails.
 */
package galbetor

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

@OptIn(InternalCoroutinesApi::class)
internal fun <E> trySendBlocking(channel: SendChannel<E>, element: E): ChannelResult<Unit> {
    // fast path
    val offerResult = channel.trySend(element)
    if (offerResult.isSuccess) return ChannelResult.success(Unit)
    // slow-path does suspending send
    return runBlocking {
        // An exception from send is returned as a closed result instead of being thrown.
        val sendResult = runCatching { channel.send(element) }
        if (sendResult.isSuccess) ChannelResult.success(Unit)
        else ChannelResult.closed(sendResult.exceptionOrNull())
    }
}
