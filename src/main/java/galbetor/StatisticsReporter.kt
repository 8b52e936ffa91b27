package galbetor

/**
 * Event channel of the launcher-side screens (the launcher's screen manager, the browser's
 * launcher statistics): each event goes to the app's analytics as [Analytics] sends it.
 */
object StatisticsReporter {
    @JvmStatic
    fun logEvent(event: String) = Analytics.logEvent(event)

    @JvmStatic
    fun logEventWithValues(event: String, values: Map<String, String>) =
        Analytics.logEventWithParams(event, values)
}
