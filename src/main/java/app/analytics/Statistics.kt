package app.analytics

import galbetor.AnalyticsReporter

/**
 * Named analytics events with optional string parameters, sent through AnalyticsReporter.
 */
object Statistics {

    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun sendEvent(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun sendEventDefault(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun sendEventDefault(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun sendSimpleEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun sendSimpleEvent(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun logEventDefault(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logEventDefault(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun sendEventWithParams(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun sendEventWithParams(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun sendEventWithPriority(eventName: String, params: Map<String, String>? = null) = AnalyticsReporter.trackEvent(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun sendEventWithPriority(eventName: String, params: Map<String, String>?, mask: Int) = AnalyticsReporter.trackEvent(eventName, params)

}
