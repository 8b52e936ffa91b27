/*
 * Holds a GMT date's calendar fields privately; compareTo orders by timestamp alone, while
 * data-class equality compares every field.
 */
package galbetor

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

data class GMTDate(
    private val seconds: Int,
    private val minutes: Int,
    private val hours: Int,
    private val dayOfWeek: WeekDay,
    private val dayOfMonth: Int,
    private val dayOfYear: Int,
    private val month: Month,
    private val year: Int,
    private val timestamp: Long
) : Comparable<GMTDate> {
    companion object {
        /**
         * GMT date at the Unix epoch, as Ktor's date functions compute it.
         */
        val EPOCH: GMTDate = io.ktor.util.date.GMTDate(0L).let {
            // Every field is taken from Ktor's GMTDate(0L), so this matches Ktor's own epoch date.
            GMTDate(it.seconds, it.minutes, it.hours, it.dayOfWeek, it.dayOfMonth, it.dayOfYear, it.month, it.year, it.timestamp)
        }
    }

    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)
}
