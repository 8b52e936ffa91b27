/*
 * Wraps a Long that is read as unsigned for text and ordering, so -1 is the largest value.
 */
package galbetor

@JvmInline
value class UnsignedLong(val data: Long) : Comparable<UnsignedLong> {

    companion object {}

    override fun toString(): String = data.toULong().toString()

    override fun compareTo(other: UnsignedLong): Int = data.toULong().compareTo(other.data.toULong())
}
