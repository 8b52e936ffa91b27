/*
 * Records why a channel closed; a null cause, as in CLOSED, is replaced by a new
 * ClosedWriteChannelException on each call.
 */
package galbetor

import io.ktor.utils.io.ClosedWriteChannelException

class ChannelClosedCause(private val cause: Throwable?) {

    fun getCause(): Throwable? = cause

    fun causeOrDefault(): Throwable {
        return cause ?: ClosedWriteChannelException("The channel was closed")
    }

    override fun toString(): String {
        return "Closed[${causeOrDefault()}]"
    }

    companion object {
        val CLOSED = ChannelClosedCause(null)
    }
}
