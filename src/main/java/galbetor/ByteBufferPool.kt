package galbetor

import java.nio.ByteBuffer

/**
 * Nothing is retained. Each acquire allocates a fresh heap buffer of the requested size.
 */
object ByteBufferPool : BufferPool {

    /**
     * Returns a newly allocated heap `ByteBuffer` of `size` bytes.
     *
     * @param size The size of the buffer to be retrieved.
     */
    override fun acquire(size: Int): ByteBuffer {
        return ByteBufferUtils.identity(ByteBuffer.allocate(size))
    }

    /**
     * Nothing is pooled; the buffer is left to the garbage collector.
     *
     * @param instance The buffer to return.
     */
    override fun release(instance: ByteBuffer) {
        // Do nothing.
    }
}
