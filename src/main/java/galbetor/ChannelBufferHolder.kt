/*
 * Wraps a ChannelSource's inner channel, starting from the empty BufferChunk, and records its ring
 * buffer capacity.
 */
package galbetor

import java.nio.ByteBuffer

class ChannelBufferHolder(channel: ChannelSource) {
    private var channel = channel.inner()

    private var buffer: ByteBuffer = BufferChunk.Companion.empty.memory

    private var config: BufferChunk = BufferChunk.Companion.empty

    private var state = this.channel.ringBuffer().capacity

}
