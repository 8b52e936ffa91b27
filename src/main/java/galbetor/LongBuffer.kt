/*
 * Keeps longs in a growable array where count marks the filled prefix; element returns a trimmed
 * copy of it, and the init step ensures at least ten slots.
 */
package galbetor

import kotlin.math.max

internal class LongBuffer(bufferWithData: LongArray) : BoundedBuffer() {
    private var buffer: LongArray = bufferWithData
    private var count: Int = bufferWithData.size
    init {
        // A 3-element array becomes copyOf(max(10, 6)) = 10 slots, while count stays 3.
        ensureCapacity(10)
    }
    override val capacity: Int
        get() = count
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(max(requiredCapacity, buffer.size * 2))
        }
    }
    override val element: LongArray
        get() = buffer.copyOf(capacity)
    fun add(element: Long) {
        ensureCapacity()
        buffer[count++] = element
    }
}
