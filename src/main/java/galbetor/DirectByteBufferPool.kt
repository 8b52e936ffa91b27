/*
 * Supplies direct buffers of one fixed capacity to the BufferPool2 base, and resets and validates
 * them through the base's hooks.
 */
package galbetor

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A pool of direct [ByteBuffer]s that all have the same capacity.
 */
class DirectByteBufferPool(poolSize: Int, private val capacity: Int) : BufferPool2(poolSize) {
    override fun resetObject(obj: Any): Any {
        return resetBuffer(obj as ByteBuffer)
    }

    override fun validateObject(obj: Any) {
        validateBuffer(obj as ByteBuffer)
    }

    override fun allocateBuffer(): ByteBuffer {
        return ByteBuffer.allocateDirect(capacity)
    }

    /**
     * clear only resets position and limit and leaves the old bytes in place. The byte order is
     * then set back to big-endian.
     */
    protected fun resetBuffer(instance: ByteBuffer): ByteBuffer {
        (instance as Buffer).clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    protected fun validateBuffer(instance: ByteBuffer) {
        check(instance.capacity() == capacity)
        check(instance.isDirect)
    }
}
