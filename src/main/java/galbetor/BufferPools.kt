package galbetor

import java.nio.ByteBuffer

/**
 * Size of a bytebuffer handed out by the pools below.
 */
public val bufferSize: Int = SystemProperties.getIntProperty("BufferSize", 4096)

/**
 * Maximum number of bytebuffers of size [bufferSize] kept by [bufferPool].
 */
private val bufferPoolSize: Int = SystemProperties.getIntProperty("BufferPoolSize", 2048)

/**
 * Maximum number of buffer handles kept by [bufferObjectPool].
 */
private val bufferObjectPoolSize: Int =
    SystemProperties.getIntProperty("BufferObjectPoolSize", 1024)

/**
 * Buffer pool of size [bufferPoolSize], with buffers of size [bufferSize] each.
 */
public val bufferPool: BufferPool = DirectByteBufferPool(bufferPoolSize, bufferSize)

/**
 * Buffer pool of size [bufferObjectPoolSize], with handles wrapping buffers taken from [bufferPool].
 */
public val bufferObjectPool: BufferPool = object : BufferPool2(bufferObjectPoolSize) {
    // Anything other than a BufferHandle fails this cast with ClassCastException.
    override fun resetObject(instance: Any) {
        resetHandle(instance as PooledBuffer.BufferHandle)
    }

    // Each handle wraps a buffer taken from bufferPool; resetHandle hands that buffer back to
    // bufferPool when the handle is recycled.
    override fun allocateBuffer(): PooledBuffer.BufferHandle {
        return PooledBuffer.BufferHandle(bufferPool.acquire(bufferSize) as ByteBuffer)
    }

    private fun resetHandle(instance: PooledBuffer.BufferHandle) {
        bufferPool.release(instance.buffer)
    }
}

/**
 * Direct buffer factory that allocates a new buffer of size [bufferSize] on every request.
 */
public val directBufferPool: BufferPool = object : DirectBufferFactory() {
    override fun value(): PooledBuffer.BufferHandle {
        // No reuse: every call allocates a new buffer of bufferSize bytes, 4096 unless overridden.
        val buffer = ByteBuffer.allocateDirect(bufferSize)
        return PooledBuffer.BufferHandle(buffer)
    }
}
