package galbetor

/**
 * Named analytics events with optional string parameters, sent through AnalyticsReporter.
 */
object UserPropertyTracker {

    @JvmStatic
    @JvmOverloads
    fun trackEventSimple(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventSimple(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun sendEventWithMap(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun sendEventWithMap(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun specialSearch(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun specialSearch(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

}
