/*
 * Formats epoch-millisecond times through one kt2 instance, created lazily from the default
 * locale's language.
 */
package galbetor

import java.util.Date
import java.util.Locale

object PrettyTimeFormatter {
    private val prettyTime: kt2 by lazy {
        kt2(Locale.getDefault().language)
    }

    fun formatTime(time: Long): String {
        return prettyTime.OooO0o(Date(time))
    }
}
