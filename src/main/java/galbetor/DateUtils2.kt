package galbetor

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private val weekdayFormat = SimpleDateFormat("EEE", Locale.US)
private val timeFormat = SimpleDateFormat("H:mm", Locale.US)
private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
private val headerDateFormat = SimpleDateFormat("EEE MMM d HH:mm zz yyyy", Locale.US)

fun formatWeekday(millis: Long): String {
    weekdayFormat.withGmtZone()
    return weekdayFormat.format(millis)
}

fun formatTime(millis: Long): String {
    timeFormat.withGmtZone()
    return timeFormat.format(millis)
}

// Converts an "H:mm" string into milliseconds; anything else yields 0.
fun String.parseDurationMillis(): Int {
    val parts = this.split(":")
    if (parts.size == 2) {
        // For example, "1:30" gives 1 * 3600000 + 30 * 60000 = 5400000.
        return parts[0].toInt() * 3600000 + parts[1].toInt() * 60000
    }
    return 0
}

fun String.formatHeaderDate(): String {
    // Empty input returns "" without trying to parse.
    if (isEmpty()) {
        return ""
    }
    try {
        // Input must match the full yyyy-MM-dd HH:mm:ss layout; text that fails to parse yields
        // "".
        return isoDateTimeFormat.parse(this)?.let { headerDateFormat.format(it) }.toString()
    } catch (e: ParseException) {
        return ""
    }
}
