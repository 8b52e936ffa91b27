/*
 * Pools ChunkBuffers that each wrap bufferSize bytes from the allocator. DefaultPool calls the
 * overrides here to make, clear, check and dispose instances, while the memory itself goes back to
 * the allocator when an instance is disposed.
 */
package galbetor

public class ChunkBufferPool(
    private val bufferSize: Int = 4096,
    poolCapacity: Int = 1000,
    private val allocator: BufferPool = ByteBufferPool
) : DefaultPool<ChunkBuffer>(poolCapacity) {

    protected override fun produceInstance(): ChunkBuffer {
        return ChunkBuffer(allocator.acquire(bufferSize), null, this)
    }

    /**
     * After the base clear, borrow and reset are called on the buffer so it can be handed out
     * again.
     */
    protected override fun clearInstance(instance: ChunkBuffer): ChunkBuffer {
        return super.clearInstance(instance).apply {
            borrow()
            reset()
        }
    }

    /**
     * The memory goes back to the allocator before the base dispose runs and the buffer is
     * unlinked.
     */
    protected override fun disposeInstance(instance: ChunkBuffer) {
        allocator.release(instance.memory)
        super.disposeInstance(instance)
        instance.unlink()
    }

    /**
     * A buffer is refused when its memory limit differs from bufferSize, when it is one of the two
     * Empty sentinels, when its refCount is nonzero, or when it still has a next link or an
     * origin.
     */
    override fun validateInstance(instance: ChunkBuffer) {
        super.validateInstance(instance)
        check(instance.memory.limit().toLong() == bufferSize.toLong()) {
            "Buffer size mismatch. Expected: $bufferSize, actual: ${instance.memory.limit()}"
        }
        check(instance !== ChunkBuffer.Empty) { "ChunkBuffer.Empty couldn't be recycled" }
        check(instance !== EmptyBufferHolder.Empty) { "Empty instance couldn't be recycled" }
        check(instance.refCount == 0) { "Unable to clear buffer: it is still in use." }
        check(instance.next == null) { "Recycled instance shouldn't be a part of a chain." }
        check(instance.origin == null) { "Recycled instance shouldn't be a view or another buffer." }
    }
}
