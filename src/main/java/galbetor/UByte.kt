/*
 * Wraps a Byte and compares and prints it as an unsigned value from 0 to 255, so byte -1 prints
 * "255" and sorts above 127.
 */
package galbetor

@JvmInline
value class UByte(private val b: Byte) : Comparable<UByte> {
    override fun compareTo(other: UByte): Int {
        val thisValue = b.toInt() and 0xFF
        val otherValue = other.b.toInt() and 0xFF
        return thisValue.compareTo(otherValue)
    }

    override fun toString(): String {
        return (b.toInt() and 0xFF).toString()
    }

    companion object
}
