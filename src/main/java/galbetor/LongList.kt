/*
 * Growable list of longs stored as unsigned values. size counts the used slots, and getCapacity
 * reports that count.
 */
package galbetor

@OptIn(ExperimentalUnsignedTypes::class)
class LongList(initialData: ULongArray) : BoundedBuffer() {
    private var data: ULongArray = initialData
    private var size: Int = initialData.size

    init {
        // Initial data of 3 elements grows to max(10, 6) = 10 slots, while size stays 3.
        setCapacity(10)
    }

    override fun getElement(): Any = toLongArray()

    override fun setCapacity(i: Int) {
        if (data.size < i) {
            // The array at least doubles, so repeated adds grow it only now and then.
            data = data.copyOf(kotlin.math.max(i, data.size * 2))
        }
    }

    override fun getCapacity(): Int = size

    /**
     * The copy is trimmed to the used slots.
     */
    fun toLongArray(): ULongArray = data.copyOf(getCapacity())

    fun add(l: Long) {
        setCapacity()
        data[size++] = l.toULong()
    }
}
