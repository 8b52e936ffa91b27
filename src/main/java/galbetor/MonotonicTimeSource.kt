/*
 * Hands out time marks based on the raw monotonic reader in MonotonicTimeSource2. now() wraps a
 * reading in ValueTimeMark, and elapsed times and differences are computed by that same reader
 * from the stored readings.
 */
package galbetor

object MonotonicTimeSource: TimeMarkSource {
    override fun now(): Duration2 = ValueTimeMark(reading())

    /**
     * Returns the current raw timer's reading.
     */
    fun reading() = MonotonicTimeSource2.INSTANCE.read()

    override fun toString(): String = MonotonicTimeSource2.toString()

    @JvmInline
    value class ValueTimeMark(
        private val reading: Long
    ) : Duration2 {
        override fun elapsedNow(): Long = MonotonicTimeSource2.INSTANCE.elapsedSince(reading)
        override fun differenceTo(other: Duration2): Long {
            // Only marks from this source can be compared. Any other Duration2 throws
            // IllegalArgumentException instead of mixing readings from different clocks.
            if (other !is MonotonicTimeSource.ValueTimeMark) {
                throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
            }
            return subtract(other)
        }

        override fun toString(): String = "ValueTimeMark(reading=$reading)"

        fun subtract(other: ValueTimeMark): Long {
            return MonotonicTimeSource2.INSTANCE.durationBetween(reading, other.reading)
        }
    }
}
