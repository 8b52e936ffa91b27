/*
 * Formats and parses epoch-millisecond timestamps using the default locale and time zone. Dates
 * from the last two local days are replaced by the "today" or "yesterday" strings, and days are
 * compared through a shared local day-number helper.
 */
package galbetor

import android.content.Context
import android.text.format.DateUtils
import com.calculator.velrevel.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {
    /**
     * Adds the zone's offset at that instant before dividing, so days break at local midnight;
     * with a +2h offset, 23:00 UTC falls on the next day.
     */
    private fun getDayNumber(timestamp: Long, timeZone: TimeZone) = 
        (timestamp + timeZone.getOffset(timestamp)) / (24L * 60L * 60L * 1000L)
    private val calendar = Calendar.getInstance()
    fun getRelativeTime(timestamp: Long): CharSequence = DateUtils.getRelativeTimeSpanString(
        timestamp,
        SystemClock2.now(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
    )
    fun formatDate(timestamp: Long, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp)

    fun formatRelativeDate(
        context: Context,
        timestamp: Long,
        pattern: String = "MMM dd, yyyy"
    ): String {
        val currentTime = System.currentTimeMillis()
        val text = formatDate(timestamp, pattern)
        // 172,800,000 ms is 48 hours, and anything older cannot be today or yesterday, so the
        // formatted date is returned at once.
        if (currentTime - timestamp > 172_800_000L) return text
        // If the local day number one day after the timestamp equals today's day number, the
        // timestamp fell yesterday.
        val timeNextDay = getDayNumber(timestamp, TimeZone.getDefault()) + 1
        val current = getDayNumber(currentTime, TimeZone.getDefault())
        return when {
            current == timeNextDay -> context.getString(R.string.yesterday)
            // This branch is also taken for future timestamps, whose day number is at least
            // today's.
            current < timeNextDay -> context.getString(R.string.today)
            else -> text
        }
    }

    fun isSameDay(dt1: Long, dt2: Long, timeZone: TimeZone): Boolean {
        val diff = dt1 - dt2
        // The ±24 h bound rejects distant pairs before their day numbers are compared.
        return diff < 86400000L && diff > -86400000L && getDayNumber(dt1, timeZone) == getDayNumber(dt2, timeZone)
    }

    fun parseDate(time: String, pattern: String): Long {
        val df: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val date: Date? = try {
            df.parse(time)
        } catch (e: Exception) {
            null
        }
        // Text that fails to parse yields 0L, the same value as a date at the epoch.
        return date?.time ?: 0L
    }
}
