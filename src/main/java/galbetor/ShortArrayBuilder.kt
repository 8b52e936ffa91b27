/*
 * Holds a ShortArray whose first size slots are in use, starting with the initial data and at
 * least 10 slots. Growth copies to the larger of the required size and double the current size.
 * getElement returns a trimmed copy, for example 4 initial shorts sit in a 10-slot buffer.
 */
package galbetor

class ShortArrayBuilder(bufferWithData: ShortArray) : BoundedBuffer() {

    private var buffer = bufferWithData

    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    // number of elements written so far
    override val capacity: Int
        get() = size

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer =
            buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    override fun getElement(): ShortArray = buffer.copyOf(capacity)

    fun append(value: Short) {
        ensureCapacity()
        buffer[size++] = value
    }

}
