/*
 * Wraps a Short as an unsigned 16-bit value; printing and comparison mask with 0xFFFF, so a raw -1
 * reads as 65535.
 */
package galbetor

@JvmInline
value class UShort(private val data: Short) : Comparable<UShort> {

    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    override fun compareTo(other: UShort): Int {
        val s = this.data
        val o = other.data
        return (s.toInt() and 0xFFFF).compareTo(o.toInt() and 0xFFFF)
    }

    companion object
}
