/*
 * Subtracts two Long time readings in one unit into a Duration3, treating Long.MAX_VALUE and
 * Long.MIN_VALUE as positive and negative infinity and saturating on overflow instead of wrapping.
 */
package galbetor

import kotlin.time.DurationUnit

// Duration 溢出安全运算，支持正负无穷等特殊值。

private fun infinityOf(n: Long): Duration3 =
    if (n < 0) Duration3.NEG_INFINITE else Duration3.INFINITE

fun minus(one: Long, two: Long, unit: DurationUnit): Duration3 {
    // The test is true only for Long.MAX_VALUE and Long.MIN_VALUE; subtracting two =
    // Long.MIN_VALUE gives INFINITE.
    if (((two - 1) or 1) == Long.MAX_VALUE) return -infinityOf(two)

    return minusOverflowing(one, two, unit)
}

fun minusChecked(one: Long, two: Long, unit: DurationUnit): Duration3 {
    if (((two - 1) or 1) == Long.MAX_VALUE) {
        // Two equal infinite markers cancel to ZERO rather than giving an infinity.
        return if (one == two) Duration3.ZERO else -infinityOf(two)
    }
    if (((one - 1) or 1) == Long.MAX_VALUE) return infinityOf(one)

    return minusOverflowing(one, two, unit)
}

private fun minusOverflowing(one: Long, two: Long, unit: DurationUnit): Duration3 {
    val result = one - two
    val oneXor = result xor one
    val twoXor = result xor two
    // True only when the subtraction overflowed, with the result's sign differing from one's and
    // matching two's.
    if ((oneXor and twoXor.inv()) < 0) {
        val ms = DurationUnit.MILLISECONDS
        // For milliseconds and coarser units, the overflowed result saturates; a wrapped negative
        // result means a positive true result and gives INFINITE.
        if (unit >= ms) return -infinityOf(result)

        val unitsPerMs = convertDurationUnit(1L, ms, unit)
        // Finer units are split into whole-millisecond and remainder parts, so each smaller
        // subtraction fits in a Long before the two durations are added.
        val msResult = one / unitsPerMs - two / unitsPerMs
        val remainder = one % unitsPerMs - two % unitsPerMs
        return msResult.toDuration(ms) + remainder.toDuration(unit)
    }

    return result.toDuration(unit)
}
