package galbetor

/** Top-level forms of the AnalyticsManager sends, for callers that import them by name. */
fun sendEventDefault(eventName: String, props: Map<String, String>? = null) =
    AnalyticsManager.sendEventDefault(eventName, props)

fun sendEventNoFlag(eventName: String, props: Map<String, String>? = null) =
    AnalyticsManager.sendEventNoFlag(eventName, props)

fun sendEvent(eventName: String, props: Map<String, String>? = null) =
    AnalyticsManager.sendEvent(eventName, props)
