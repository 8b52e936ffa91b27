/*
 * Shared ByteBuffer helpers: one reusable empty big-endian buffer, a byte copy between buffers
 * that uses the backing arrays when it can, and a slice wrapper over slice2.
 */
package galbetor

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object ByteBufferUtils {
    private val EMPTY_BUFFER = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN).ignoreSideEffects()

    @JvmStatic
    fun getEmptyBuffer(): ByteBuffer = EMPTY_BUFFER

    private fun ByteBuffer.ignoreSideEffects(): ByteBuffer = this

    @JvmStatic
    fun ByteBuffer.copyBytes(
        destination: ByteBuffer,
        sourceStart: Int,
        length: Int,
        destinationStart: Int
    ) {
        // Fast path when both buffers are writable and array-backed: arrayOffset is added so the
        // indices address the real positions inside each backing array.
        if (hasArray() && destination.hasArray() && !isReadOnly &&
            !destination.isReadOnly) {
            System.arraycopy(
                this.array(), this.arrayOffset() + sourceStart,
                destination.array(), destination.arrayOffset() + destinationStart, length
            )
        } else {
            // Duplicates have their own position and limit, so the cursors of the caller's buffers
            // never move.
            val src = this.duplicate()
            src.position(sourceStart)
            src.limit(sourceStart + length)
            val dest = destination.duplicate()
            dest.position(destinationStart)
            dest.put(src)
        }
    }

    @JvmStatic
    fun ByteBuffer.slice(index: Int, length: Int): ByteBuffer {
        return slice2(index, length).ignoreSideEffects()
    }
}
