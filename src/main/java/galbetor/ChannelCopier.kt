package galbetor

import java.nio.channels.SelectableChannel
import java.nio.channels.WritableByteChannel

/**
 * Suspends while copying data from this [BufferedSource2] to the specified [channel].
 * @param limit the maximum number of bytes to copy.
 * @return the number of bytes copied.
 */
suspend fun BufferedSource2.copyTo(channel: WritableByteChannel, limit: Long = Long.MAX_VALUE): Long {
    require(limit >= 0) { "Limit shouldn't be negative: $limit" }
    // A non-blocking channel may write 0 bytes, which would make the write loops spin.
    require(channel !is SelectableChannel || channel.isBlocking) { "Non-blocking channels are not supported" }

    if (isClosedForRead) {
        closedCause?.let { throw it }
        return 0L
    }

    var copied = 0L

    val consumer: BufferOperation = ch@{ bb -> // invoked in while loop below
        val remaining = limit - copied

        // Only the bytes left under the limit are written. With limit 100, copied 90 and 25 bytes
        // in bb, 10 are written and copied becomes 100. toInt() is exact because remaining is less
        // than an Int.
        if (remaining < bb.remaining()) {
            val oldLimit = bb.limit()
            bb.limit(bb.position() + remaining.toInt())
            while (bb.hasRemaining()) {
                channel.write(bb)
            }
            // Restore the buffer's limit so the unwritten bytes stay in bb.
            bb.limit(oldLimit)

            copied += remaining
            return@ch
        }

        while (bb.hasRemaining()) {
            val size = channel.write(bb)
            copied += size
        }
    }


    // Stops when the limit is reached or the source closes. A close cause is rethrown after the
    // loop.
    while (copied < limit) {
        read(0, consumer)
        if (isClosedForRead) {
            break
        }
    }

    closedCause?.let { throw it }
    return copied
}
