/*
 * Buffers UTF-8 text in a linked chain of pooled ChunkBuffer chunks and hands the bytes to the
 * subclass's writeBytes on flush. The tail chunk's memory, limit, read start and write position
 * are cached in fields, so writeChar can encode straight into the ByteBuffer without touching the
 * chunk. prepareWrite and detachHead copy the cached write position back into the chunk, and
 * writeCharSlow copies it back out after committing. committedBytes covers the chunks before the
 * tail, so byteCount only adds the tail's unread span. close flushes and then always calls
 * onClosed.
 */
package galbetor

import java.io.Closeable
import java.nio.ByteBuffer

abstract class BufferedWriterBase(
    protected val pool: Disposable3
) : Appendable, Closeable, AutoCloseable {

    /**
     * First chunk of the pending chain; null until a chunk is appended and again after detachHead.
     */
    private var head: ChunkBuffer? = null
    private var tail: ChunkBuffer? = null
    /**
     * Cached limit of the tail chunk; 0 when no chunk is attached, which sends every writeChar
     * down the slow path that allocates one.
     */
    var limit: Int = 0; private set
    /**
     * Write offset into buffer; it can run ahead of tail.writePosition until the two are synced.
     */
    private var writePos = 0
    private var readStart = 0
    /**
     * Bytes held in chunks before the tail, plus any chainSize passed to appendChain.
     */
    private var committedBytes = 0
    private var buffer: ByteBuffer = ByteBufferUtils.emptyBuffer

    private fun writeCharSlow(c: Char) {
        val n = when {
            c.code in 0x00..0x7f -> 1
            c.code in 0x80..0x7ff -> 2
            c.code in 0x800..0xffff -> 3
            c.code in 0x10000..0x10ffff -> 4
            else -> Utf8Encoder.throwMalformedCodePoint(c)
        }
        // Asks for at least 3 free bytes; a new chunk is chained when the cached tail has fewer,
        // and the chunk returned already holds the cached write position.
        val dst = prepareWrite(3)
        try {
            val memory = dst.memory
            var off = dst.writePosition
            when (n) {
                1 -> memory.put(off, c.code.toByte())
                2 -> {
                    memory.put(off, (0xC0 or ((c.code shr 6) and 0x1F)).toByte())
                    memory.put(off + 1, (0x80 or ((c.code ) and 0x3F)).toByte())
                }
                3 -> {
                    memory.put(off, (0xE0 or ((c.code shr 12) and 0x0F)).toByte())
                    memory.put(off + 1, (0x80 or ((c.code shr 6) and 0x3F)).toByte())
                    memory.put(off + 2, (0x80 or (c.code and 0x3F)).toByte())
                }
                4 -> {
                    memory.put(off, (0xF0 or ((c.code shr 18) and 0x07)).toByte())
                    memory.put(off + 1, (0x80 or ((c.code shr 12) and 0x3F)).toByte())
                    memory.put(off + 2, (0x80 or ((c.code shr 6) and 0x3F)).toByte())
                    memory.put(off + 3, (0x80 or ((c.code ) and 0x3F)).toByte())
                }
            }
            dst.commit(n)
            check(n >= 0) { "The returned value shouldn't be negative" }
        } finally {
            // Copies the chunk's position back into writePos even if the write throws, so the fast
            // path resumes after the committed bytes.
            syncTailPosition()
        }
    }

    fun syncTailPosition() {
        tail?.let { writePos = it.writePosition }
    }

    open fun writeChar(c: Char): BufferedWriterBase {
        val dstOffset = writePos
        val limit = limit
        val remaining = limit - dstOffset
        // Fewer than 3 free bytes, or no chunk yet (limit 0, writePos 0), goes through
        // writeCharSlow, which can chain a chunk; with 3 or more free, any 16-bit Char fits.
        if (remaining < 3) {
            writeCharSlow(c)
            return this
        }
        val requiredSize = when {
            c.code in 0x00..0x7f -> 1
            c.code in 0x80..0x7ff -> 2
            c.code in 0x800..0xffff -> 3
            c.code in 0x10000..0x10ffff -> 4
            else -> Utf8Encoder.throwMalformedCodePoint(c)
        }
        val memory = buffer
        when (requiredSize) {
            // Example: 'é' (0xE9) takes the 2-byte branch, where 0xC0 or 0x03 gives 0xC3 and 0x80
            // or 0x29 gives 0xA9.
            1 -> memory.put(dstOffset, c.code.toByte())
            2 -> {
                memory.put(dstOffset, (0xC0 or ((c.code shr 6) and 0x1F)).toByte())
                memory.put(dstOffset + 1, (0x80 or ((c.code ) and 0x3F)).toByte())
            }
            3 -> {
                memory.put(dstOffset, (0xE0 or ((c.code shr 12) and 0x0F)).toByte())
                memory.put(dstOffset + 1, (0x80 or ((c.code shr 6) and 0x3F)).toByte())
                memory.put(dstOffset + 2, (0x80 or (c.code and 0x3F)).toByte())
            }
            4 -> {
                memory.put(dstOffset, (0xF0 or ((c.code shr 18) and 0x07)).toByte())
                memory.put(dstOffset + 1, (0x80 or ((c.code shr 12) and 0x3F)).toByte())
                memory.put(dstOffset + 2, (0x80 or ((c.code shr 6) and 0x3F)).toByte())
                memory.put(dstOffset + 3, (0x80 or ((c.code ) and 0x3F)).toByte())
            }
        }
        val bytesRead = requiredSize
        // Only the cached position advances; the chunk's own writePosition is stale until it is
        // synced.
        writePos = dstOffset + bytesRead
        return this
    }

    override fun append(csq: CharSequence?): BufferedWriterBase {
        // A null sequence is written as the text null, as Appendable specifies.
        return if (csq == null) append("null", 0, 4) else append(csq, 0, csq.length)
    }

    override fun append(csq: CharSequence?, start: Int, end: Int): BufferedWriterBase {
        if (csq == null) {
            // start and end are applied to the four-character text null.
            return append("null", start, end)
        }
        writeText(csq, start, end, Charsets.UTF_8)
        return this
    }

    fun appendSingleChunk(buffer: ChunkBuffer) {
        // Rejects a chunk that already links onward, because appendChain is given this one chunk
        // as both head and tail.
        if (buffer.next != null) throw IllegalStateException("It should be a single buffer chunk.")
        appendChain(buffer, buffer, 0)
    }

    private fun appendChain(head: ChunkBuffer, tail: ChunkBuffer, chainSize: Int) {
        val oldTail = this.tail
        if (oldTail == null) {
            this.head = head
            // A new chain resets the count; the new tail's bytes are counted later through
            // byteCount.
            this.committedBytes = 0
        } else {
            // Links the new chain, stores the cached write position into the old tail and adds its
            // written span to committedBytes before the caches switch over.
            oldTail.next = head
            oldTail.syncWritePosition(writePos)
            this.committedBytes += (writePos - readStart)
        }
        this.tail = tail
        this.committedBytes += chainSize

        // From here every cached value describes the new tail. Example: an old tail with readStart
        // 0 and writePos 100 leaves committedBytes at 100, and 5 bytes written into a new chunk
        // whose positions start equal make byteCount 105.
        this.buffer = tail.memory
        this.writePos = tail.writePosition
        this.readStart = tail.readPosition
        this.limit = tail.limit
    }

    private fun newChunk(): ChunkBuffer {
        // The cast throws ClassCastException if the pool yields any other type.
        val next = pool.value() as ChunkBuffer

        next.reserveEndGap(8)
        appendSingleChunk(next)
        return next
    }

    protected abstract fun onClosed()
    protected abstract fun writeBytes(buffer: ByteBuffer, startIndex: Int, endIndex: Int)

    /**
     * Total bytes committed to this builder.
     */
    protected val byteCount: Int
        get() = committedBytes + (writePos - readStart)

    val position: Int
        get() = writePos

    fun detachHead(): ChunkBuffer? {
        val head = head ?: return null

        // Stores the cached position first, so the returned chain includes bytes written by the
        // fast path.
        tail?.syncWritePosition(writePos)
        this.head = null
        this.tail = null
        this.writePos = 0
        // A limit of 0 routes the next writeChar to the slow path, which starts a new chain.
        this.limit = 0
        this.readStart = 0
        this.committedBytes = 0
        this.buffer = ByteBufferUtils.emptyBuffer

        return head
    }

    fun prepareWrite(n: Int): ChunkBuffer {
        val tail = tail
        // The tail is reused only if its cached free space covers n; otherwise a fresh chunk is
        // chained even when a few bytes remain.
        if (tail != null && ((limit - position) >= n)) {
            tail.syncWritePosition(writePos)
            return tail
        }

        return newChunk()
    }

    final override fun close() {
        try {
            flush()
        } finally {
            // onClosed runs even when flush throws.
            onClosed()
        }
    }

    fun flush() {
        // Does nothing when no chunk was ever appended.
        val chunk = detachHead() ?: return
        try {
            var c: ChunkBuffer? = chunk
            do {
                c!!.apply {
                    // Passes each chunk's memory, read position and written byte count, following
                    // next to the end of the chain.
                    writeBytes(memory, readPosition, writePosition - readPosition)
                }
                c = c.next
            } while (c != null)
        } finally {
            // The whole detached chain goes back to the pool even if writeBytes throws.
            BufferRecycler.release(chunk, pool)
        }
    }

    fun release() {
        close()
    }
}
