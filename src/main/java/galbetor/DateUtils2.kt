/*
 * Formats and parses weather times with shared SimpleDateFormat instances fixed to Locale.US.
 * SimpleDateFormat is not thread-safe, so each method that uses one is @Synchronized on the
 * object. The weekday and time formats are passed to TextUtils2.withGmtZone before every use.
 */
package galbetor

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date and time helpers of the weather screens; callers name them through the object.
 */
object DateUtils2 {

private val weekdayFormat = SimpleDateFormat("EEE", Locale.US)
private val timeFormat = SimpleDateFormat("H:mm", Locale.US)
private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
private val headerDateFormat = SimpleDateFormat("EEE MMM d HH:mm zz yyyy", Locale.US)

@Synchronized
fun formatWeekday(millis: Long): String {
    TextUtils2.withGmtZone(weekdayFormat)
    return weekdayFormat.format(millis)
}

@Synchronized
fun formatTime(millis: Long): String {
    TextUtils2.withGmtZone(timeFormat)
    return timeFormat.format(millis)
}

// Converts an "H:mm" string into milliseconds; anything else yields 0.
fun parseDurationMillis(time: String): Int {
    val parts = time.split(":")
    if (parts.size == 2) {
        // "1:30" gives 3600000 + 1800000 = 5400000; non-numeric parts throw NumberFormatException.
        return parts[0].toInt() * 3600000 + parts[1].toInt() * 60000
    }
    return 0
}

@Synchronized
fun formatHeaderDate(date: String): String {
    if (date.isEmpty()) {
        return ""
    }
    try {
        // Reads the "yyyy-MM-dd HH:mm:ss" form and rewrites it in the header pattern; unparseable
        // input gives an empty string.
        return isoDateTimeFormat.parse(date)?.let { headerDateFormat.format(it) }.toString()
    } catch (e: ParseException) {
        return ""
    }
}
}
