/*
 * Provides stateless string and number formatting helpers.
 */
package galbetor

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

object TextUtils2 {

    fun unescapeNewlines(s: String): String {
        // Replaces each two-character backslash-n sequence with a real newline.
        return s.replace("\\n", "\n")
    }

    fun formatDouble(d: Double): String {
        var out: String
        try {
            // The pattern "0.#" keeps at most one fraction digit, so 3.0 becomes "3" and 1.26
            // becomes "1.3".
            val df = DecimalFormat("0.#")
            out = df.format(d)
        } catch (e: Exception) {
            out = d.toString()
        }
        return out
    }

    fun unquote(s: String): String {
        var out = s
        // The length check leaves a lone quote character as it is instead of reducing it to an
        // empty string.
        if (s.length >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            out = s.substring(1, s.length - 1)
        }
        return out
    }

    fun stripQuotes(s: String): String {
        return s.replace("\"", "")
    }

    /**
     * 给 SimpleDateFormat 设置强制 GMT 时区
     */
    fun withGmtZone(format: SimpleDateFormat): SimpleDateFormat {
        // Changes the given format in place and returns the same instance.
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format
    }

}
