/*
 * Turns timestamps and durations into display strings. formatDate returns a localized "yesterday"
 * or "today" for a timestamp at most two days old, judged by weekday, and otherwise the timestamp
 * formatted with the given pattern. isSameDay compares local day numbers computed by getDayNumber.
 * formatDuration renders milliseconds as mm:ss or hh:mm:ss. The single calendar field is
 * overwritten twice by each formatDate call.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateFormatter2 {

    /**
     * Holds no lasting state; formatDate sets its time before every read.
     */
    private val calendar = Calendar.getInstance()

    private fun getDayNumber(timestamp: Long, timeZone: TimeZone): Long {
        // Shifts to local time by the zone's offset at that instant, then integer-divides by the
        // milliseconds in a day; 90,000,000 at offset 0 gives day 1, and at offset -7,200,000
        // gives day 0.
        return (timestamp + timeZone.getOffset(timestamp)) / (24 * 60 * 60 * 1000L)
    }

    fun formatDate(context: Context, timestamp: Long, pattern: String = "MMM dd, yyyy"): String {
        val now = System.currentTimeMillis()
        val result = SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp)
        // A future timestamp gives a negative difference, so it also takes this branch.
        if (now - timestamp <= 2 * 24 * 60 * 60 * 1000L) {
            // Uses the weekday of the day after the timestamp. If today equals it, the result is
            // "yesterday". If today's weekday is the one before it, counting across the week
            // wrap, the result is "today". Anything else falls back to the formatted date.
            calendar.timeInMillis = timestamp + 24 * 60 * 60 * 1000L
            val dayOfWeekBase = calendar.get(Calendar.DAY_OF_WEEK)
            calendar.timeInMillis = now
            val dayOfWeekNow = calendar.get(Calendar.DAY_OF_WEEK)
            // For a Monday timestamp the base is Tuesday (3); now on Tuesday gives 0, so
            // "yesterday", and now on Monday (2) gives (2 - 3 + 7) % 7 = 6, so "today".
            val dayOffset = (dayOfWeekNow - dayOfWeekBase + 7) % 7
            if (dayOffset == 0 || dayOffset == 6) {
                return if (dayOffset == 0) {
                    context.getString(R.string.yesterday)
                } else {
                    context.getString(R.string.today)
                }
            }
        }
        return result
    }

    fun isSameDay(timestamp1: Long, timestamp2: Long, timeZone: TimeZone): Boolean {
        val delta = timestamp1 - timestamp2
        // The bound of under one day either way is checked first, and the day numbers must also
        // match.
        return delta < 24 * 60 * 60 * 1000L && delta > -24 * 60 * 60 * 1000L &&
            getDayNumber(timestamp1, timeZone) == getDayNumber(timestamp2, timeZone)
    }


    fun formatDuration(duration: Long?): String {
        if (duration == null) return getString6(R.string.unknown)
        // 3,725,000 ms gives 1 h, 2 min, 5 s and "01:02:05", while 125,000 ms gives "02:05"; hours
        // are not capped, so 100 hours print as "100".
        val hours: Long = duration / (1000 * 60 * 60)
        val minutes: Long = (duration % (1000 * 60 * 60)) / (1000 * 60)
        val seconds: Long = (duration % (1000 * 60 * 60) % (1000 * 60) / 1000)
        val hoursStr = if (hours < 10) "0$hours" else "$hours"
        val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
        val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
        return if (hours == 0L) {
            "$minutesStr:$secondsStr"
        } else {
            "$hoursStr:$minutesStr:$secondsStr"
        }
    }

}
