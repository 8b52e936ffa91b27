/*
 * Growable DoubleArray buffer where size counts the filled slots and data may hold spare capacity.
 */
package galbetor

internal class DoubleArrayList(bufferWithData: DoubleArray) : BoundedBuffer() {
    private var data: DoubleArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        setCapacity(10)
    }

    override fun setCapacity(capacity: Int) {
        if (data.size < capacity) {
            // Grows to at least double the current length: with 3 elements, setCapacity(10) copies
            // to max(10, 6) = 10 slots.
            data = data.copyOf(maxOf(capacity, data.size * 2))
        }
    }

    override fun getCapacity(): Int = size

    /**
     * Returns a copy trimmed to the filled elements, without the spare slots.
     */
    override fun getElement(): DoubleArray = data.copyOf(getCapacity())

    fun add(d: Double) {
        ensureCapacity()
        data[size++] = d
    }
}
