/*
 * ByteBuffer copy helpers that use absolute indexes. Each copies with System.arraycopy when the
 * buffers it reads or writes have writable backing arrays, and through duplicates or slices
 * otherwise, so the source's position is left alone unless the helper consumes it.
 */
package galbetor

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Copies bottom.remaining() bytes from this buffer, starting at offset, into bottom at its
 * position, then advances bottom by that count.
 */
fun ByteBuffer.copyTo(bottom: ByteBuffer, offset: Int) {
    val top = this
    val length = bottom.remaining()
    if (!top.hasArray() || top.isReadOnly || !bottom.hasArray() || bottom.isReadOnly) {
        val view = top.duplicate()
        view.limit(length + offset)
        view.position(offset)
        bottom.put(view)
    } else {
        val posit = bottom.position()
        System.arraycopy(top.array(), top.arrayOffset() + offset, bottom.array(), bottom.arrayOffset() + posit, length)
        bottom.position(posit + length)
    }
}

fun ByteBuffer.copyRemainingTo(destination: ByteBuffer, start: Int) {
    // Either path consumes this buffer to its limit and writes to destination through a view
    // starting at index start.
    if (this.hasArray() && !this.isReadOnly) {
        val array = this.array()
        val offst: Int = this.arrayOffset() + this.position()
        val size = this.remaining()
        val targetBuffer = ByteBuffer.wrap(array, offst, size).slice().order(ByteOrder.BIG_ENDIAN)
        with(ByteBufferUtils) { targetBuffer.copyBytes(destination, 0, size, start) }
        this.position(this.limit())
    } else {
        val slice = this.remaining()
        destination.slice2(start, slice).put(this)
    }
}

/**
 * The view starts at index length and spans startIndex bytes; slice2(4, 8) covers indexes 4 to 11.
 */
fun ByteBuffer.slice2(length: Int, startIndex: Int): ByteBuffer {
    val duplicate = duplicate().apply {
        position(length)
        limit(length + startIndex)
    }
    return duplicate.slice()
}

/**
 * Copies length bytes from index start into destination at index closed, leaving this buffer's
 * position unchanged.
 */
fun ByteBuffer.copyToArray(
    destination: ByteArray,
    start: Int,
    length: Int,
    closed: Int,
) {
    if (!this.hasArray() || this.isReadOnly) {
        val slices = this.duplicate().apply { position(start) }
        slices.get(destination, closed, length)
    } else {
        System.arraycopy(this.array(), this.arrayOffset() + start, destination, closed, length)
    }
}
