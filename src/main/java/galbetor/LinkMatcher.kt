package galbetor

import android.util.Patterns
import com.calculator.velrevel.note.utils.matcher.MatcherInfo
import com.calculator.velrevel.note.utils.matcher.MatcherInfoType

/**
 * Finds web addresses and phone numbers in a note's text. A phone match that lies inside a web
 * address is dropped; the results are sorted by start.
 */
class LinkMatcher(private val text: String) {

    fun findMatches(): List<MatcherInfo> {
        val result = mutableListOf<MatcherInfo>()
        val urls = Patterns.WEB_URL.matcher(text)
        while (urls.find()) {
            result.add(MatcherInfo(urls.start(), urls.end(), urls.group(), MatcherInfoType.URL_MATCHER))
        }
        val phones = Patterns.PHONE.matcher(text)
        while (phones.find()) {
            val start = phones.start()
            val end = phones.end()
            val insideUrl = result.any { it.type == MatcherInfoType.URL_MATCHER && start < it.end && end > it.start }
            // Short digit runs (times, amounts) are not taken for phone numbers.
            if (!insideUrl && phones.group().count { it.isDigit() } >= 6) {
                result.add(MatcherInfo(start, end, phones.group(), MatcherInfoType.PHONE_MATCHER))
            }
        }
        return result.sortedBy { it.start }
    }
}
