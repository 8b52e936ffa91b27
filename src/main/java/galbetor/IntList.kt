/*
 * Growable IntArray builder: the constructor adopts the given array as already-filled content, add
 * appends one value, and element returns a copy trimmed to the filled size.
 */
package galbetor

import kotlin.math.max

class IntList(bufferWithData: IntArray) :
    PrimitiveArrayBuilder<IntArray>() {
    private var data: IntArray
    private var size: Int

    init {
        this.data = bufferWithData
        this.size = bufferWithData.size
        ensureCapacity(10)
    }

    /**
     * Grows to the larger of the request and double the current length; for example, length 10
     * asked for 11 becomes 20.
     */
    override fun ensureCapacity(i: Int) {
        if (this.data.size < i) {
            this.data = this.data.copyOf(max(i, this.data.size * 2))
        }
    }

    /**
     * This is the filled count, not the array length.
     */
    override val capacity: Int
        get() = this.size

    override val element: IntArray
        get() = this.data.copyOf(this.capacity)

    fun add(i: Int) {
        ensureCapacity()
        val i2 = this.capacity
        this.size = i2 + 1
        this.data[i2] = i
    }
}
