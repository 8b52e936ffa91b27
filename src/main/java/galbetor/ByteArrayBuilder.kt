/*
 * Wraps a UByteArray whose backing array grows on demand; toByteArray copies out only the first
 * capacity bytes.
 */
package galbetor

/**
 * Growable [UByteArray] buffer; [capacity] counts the bytes written so far.
 */
@OptIn(ExperimentalUnsignedTypes::class)
class ByteArrayBuilder(
    private var bytes: UByteArray,
) : BoundedBuffer() {

    override var capacity: Int = bytes.size
        private set

    init {
        setCapacity(10)
    }

    override fun getElement(): Any = toByteArray()

    override fun setCapacity(i: Int) {
        if (bytes.size < i) {
            // Growth is at least double the current size, so a 4-byte array asked for 10 becomes
            // 10 bytes and an 8-byte array becomes 16.
            bytes = bytes.copyOf(maxOf(i, 2 * bytes.size))
        }
    }

    fun toByteArray(): UByteArray = bytes.copyOf(capacity)

    fun append(b: UByte) {
        setCapacity()
        bytes[capacity++] = b
    }
}
