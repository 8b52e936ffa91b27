package galbetor

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A chunk of memory that can be linked to a next chunk and derived from another chunk.
 * It is reference-counted: once released to zero references it goes back to a pool.
 *
 * @property origin specifies what chunk this one was derived from; it is released
 * when this chunk is released.
 */
open class ChunkBuffer(
    memory: ByteBuffer,
    origin: ChunkBuffer?,
    private val pool: Disposable3<ChunkBuffer>?
) : BaseBuffer(memory) {

    init {
        // A chunk derived from itself would make release recurse into itself.
        require(origin !== this) { "A chunk couldn't be a view of itself." }
    }

    /**
     * Reference count: 1 when created, decremented on release, -1 once unlinked.
     */
    @Volatile
    var refCount: Int = 1
        private set

    /**
     * Next buffer in a chain.
     */
    @Volatile
    private var nextRef: Any? = null

    /**
     * Original chunk buffer this chunk was derived from or `null`.
     */
    var origin: ChunkBuffer? = origin
        private set

    /**
     * Resets the buffer and clears the link to the next chunk; not allowed for a derived chunk.
     */
    final override fun reset() {
        require(origin == null) { "Unable to reset buffer with origin" }
        super.reset()
        nextRef = null
    }

    val next: ChunkBuffer? get() = nextRef as ChunkBuffer?

    /**
     * Detaches (clears) the link to the next chunk buffer and returns that chunk.
     */
    fun detachNext(): ChunkBuffer? = nextRefUpdater.getAndSet(this, null) as ChunkBuffer?

    /**
     * Decrements the reference count. When it drops to zero, a derived chunk is unlinked and
     * its [origin] released with [pool]; otherwise this chunk is recycled to its own pool or,
     * if it has none, to [pool].
     */
    open fun release(pool: Disposable3<ChunkBuffer>) {
        // Only the call that takes the count from 1 to 0 goes on to free the chunk.
        if (releaseRef()) {
            val origin = origin
            if (origin != null) {
                // Unlink moves the count from 0 to -1 and clears origin before the origin is
                // released. A later release or borrow of this chunk then fails instead of freeing
                // the origin twice.
                unlink()
                // The origin is released with the caller's pool, not with this chunk's own pool.
                origin.release(pool)
            } else {
                (this.pool ?: pool).recycle(this)
            }
        }
    }

    /**
     * Links [next] after this chunk, or detaches the current next chunk when [next] is `null`.
     *
     * @throws IllegalStateException if there is a subsequent chunk already.
     */
    fun setNext(next: ChunkBuffer?) {
        if (next == null) detachNext() else linkNext(next)
    }

    private fun linkNext(next: ChunkBuffer) {
        // The link is set only if none exists, even under concurrent calls. An existing next chunk
        // is never overwritten.
        check(nextRefUpdater.compareAndSet(this, null, next)) {
            "This chunk has already a next chunk."
        }
    }

    companion object {
        /**
         * Pool that always returns [Empty] when borrowed and only accepts [Empty] for recycling.
         */
        val EmptyPool: Disposable3<ChunkBuffer> = object : Disposable3<ChunkBuffer> {
            override fun value(): ChunkBuffer = Empty

            override fun recycle(instance: ChunkBuffer) {
                // Empty is shared, so recycling it changes nothing, and any other chunk is
                // rejected.
                require(instance === Empty) { "Only ChunkBuffer.Empty instance could be recycled." }
            }

            override fun dispose() {}
        }

        /**
         * A zero-length chunk instance, used for example to complete a chunks chain.
         */
        val Empty: ChunkBuffer = ChunkBuffer(ByteBufferUtils.emptyBuffer, null, EmptyPool)

        /**
         * The default chunk buffer pool.
         */
        val Pool: Disposable3<ChunkBuffer> get() = DefaultPoolHolder.Pool

        // Pool of chunks backed by 4096-byte buffers.
        private val defaultPool: Disposable3<ChunkBuffer> = object : DirectBufferFactory() {
            // Each borrow wraps a fresh 4096-byte buffer. Recycle hands back only the memory.
            override fun value(): ChunkBuffer = ChunkBuffer(DefaultBufferPool.acquire(4096), null, this)

            override fun recycle(instance: ChunkBuffer) {
                DefaultBufferPool.release(instance.memory)
            }
        }

        // Pool that cannot be borrowed from; recycling does nothing.
        private val noBorrowPool: Disposable3<ChunkBuffer> = object : DirectBufferFactory() {
            // Chunks may be recycled here, where it does nothing, but never borrowed.
            override fun value(): ChunkBuffer = throw UnsupportedOperationException("This pool doesn't support borrow")

            override fun recycle(instance: ChunkBuffer) {
            }
        }

        private val refCountUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ChunkBuffer::class.java, "refCount"
        )

        private val nextRefUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ChunkBuffer::class.java, Any::class.java, "nextRef"
        )
    }

    /**
     * Retries on concurrent changes. With a count of 2, the first call leaves 1 and returns false,
     * the second leaves 0 and returns true, and a third throws.
     */
    fun releaseRef(): Boolean {
        var refs: Int
        do {
            refs = refCount
            if (refs <= 0) {
                error("Unable to release: it is already released.")
            }
        } while (!refCountUpdater.compareAndSet(this, refs, refs - 1))

        return refs == 1
    }

    fun unlink() {
        // Allowed only at exactly 0. The -1 state then makes borrow fail.
        check(refCountUpdater.compareAndSet(this, 0, -1)) { "Unable to unlink: buffer is in use." }
        detachNext()
        origin = null
    }

    fun borrow() {
        // Only an instance without references (one sitting in a pool) can be borrowed.
        while (true) {
            val refs = refCount

            check(refs >= 0) { "This instance is already disposed and couldn't be borrowed." }
            check(refs == 0) { "This instance is already in use but somehow appeared in the pool." }

            if (refCountUpdater.compareAndSet(this, refs, 1)) return
        }
    }
}
