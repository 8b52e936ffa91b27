/*
 * Sends analytics events through AnalyticsManager, either bare or with named parameters collected
 * into a map.
 */
package galbetor

import java.util.LinkedHashMap

abstract class BaseLogger {
    fun log(string: String) {
        AnalyticsManager.sendEventNoFlag(string)
    }

    fun logWithParams(string: String, vararg params: Pair<String,Any?>) {
        // Insertion order is kept. For a duplicated key, the last pair wins.
        val map = LinkedHashMap<String, Any?>()
        for (pair in params) {
            map[pair.first] = pair.second
        }
        AnalyticsManager.sendEventWithParams(string, map)
    }
}

/** The event reporters' base under the name they extend. */
typealias BaseEventReporter = BaseLogger
