package galbetor

/**
 * The app's analytics events: named events with optional string parameters (sent through
 * AnalyticsManager), and the fixed events of AnalyticsEvents, called as static members.
 */
object AnalyticsReporter {
    @JvmStatic
    val instance: AnalyticsReporter
        @JvmName("instance") get() = this

    @JvmStatic
    @JvmOverloads
    fun trackEventWithMap(eventName: String, params: Map<String, String>? = null) = AnalyticsManager.sendEventNoFlag(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventWithMap(eventName: String, params: Map<String, String>?, mask: Int, marker: Any?) =
        AnalyticsManager.sendEventNoFlag(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEventSimple(eventName: String, params: Map<String, String>? = null) = AnalyticsManager.sendEventNoFlag(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventSimple(eventName: String, params: Map<String, String>?, mask: Int, marker: Any?) =
        AnalyticsManager.sendEventNoFlag(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsManager.sendEventNoFlag(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, String>?, mask: Int, marker: Any?) =
        AnalyticsManager.sendEventNoFlag(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsManager.sendEventNoFlag(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, String>?, mask: Int, marker: Any?) =
        AnalyticsManager.sendEventNoFlag(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEventDefault(eventName: String, params: Map<String, String>? = null) = AnalyticsManager.sendEventNoFlag(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventDefault(eventName: String, params: Map<String, String>?, mask: Int, marker: Any?) =
        AnalyticsManager.sendEventNoFlag(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(eventName: String, params: Map<String, String>? = null) = AnalyticsManager.sendEventNoFlag(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun reportEvent(eventName: String, params: Map<String, String>?, mask: Int, marker: Any?) =
        AnalyticsManager.sendEventNoFlag(eventName, params)

    @JvmStatic
    fun trackAttrAdCacheRequest() = AnalyticsEvents.trackAttrAdCacheRequest()

    @JvmStatic
    fun trackAttrAdCacheSuccess() = AnalyticsEvents.trackAttrAdCacheSuccess()

    @JvmStatic
    fun trackAttrAdCacheUse() = AnalyticsEvents.trackAttrAdCacheUse()

    @JvmStatic
    fun trackAlmostFullDisk() = AnalyticsEvents.trackAlmostFullDisk()

    @JvmStatic
    fun trackAttrAdCreated() = AnalyticsEvents.trackAttrAdCreated()

    @JvmStatic
    fun trackAttrAdDestroyed() = AnalyticsEvents.trackAttrAdDestroyed()

    @JvmStatic
    fun trackAttrAdPaused() = AnalyticsEvents.trackAttrAdPaused()

    @JvmStatic
    fun trackAttrAdResumed() = AnalyticsEvents.trackAttrAdResumed()

    @JvmStatic
    fun trackAttrAdSaveInstance() = AnalyticsEvents.trackAttrAdSaveInstance()

    @JvmStatic
    fun trackAttrAdStopped() = AnalyticsEvents.trackAttrAdStopped()

    @JvmStatic
    fun trackSqlExceptionNoPermission() = AnalyticsEvents.trackSqlExceptionNoPermission()

    @JvmStatic
    fun trackVelrevelDbDeleteFail() = AnalyticsEvents.trackVelrevelDbDeleteFail()

    @JvmStatic
    fun trackVelrevelDbAddFail() = AnalyticsEvents.trackVelrevelDbAddFail()

    @JvmStatic
    fun trackRealFileAddFail() = AnalyticsEvents.trackRealFileAddFail()

    @JvmStatic
    fun trackStartUnhide(totalCount: Int) = AnalyticsEvents.trackStartUnhide(totalCount)

    @JvmStatic
    fun trackStartHide(totalCount: Int) = AnalyticsEvents.trackStartHide(totalCount)

    @JvmStatic
    fun trackUseDestroyAd(unitId: String) = AnalyticsEvents.trackUseDestroyAd(unitId)

    @JvmStatic
    fun trackOperationFailed(type: String, failedCount: Int) = AnalyticsEvents.trackOperationFailed(type, failedCount)

    @JvmStatic
    fun trackRealDbDeleted(userConfirmed: Boolean) = AnalyticsEvents.trackRealDbDeleted(userConfirmed)

    @JvmStatic
    fun trackNotEnoughFreeSpace(free: Long, total: Long) = AnalyticsEvents.trackNotEnoughFreeSpace(free, total)

    @JvmStatic
    fun trackFullDiskException(size: Long) = AnalyticsEvents.trackFullDiskException(size)

    @JvmStatic
    fun reportException(e: Exception) = AnalyticsEvents.reportException(e)

    @JvmStatic
    fun trackFeedbackSubmit(originFiles: String, storedFiles: String, lostCount: Boolean, deleteFilesChoose: String) = AnalyticsEvents.trackFeedbackSubmit(originFiles, storedFiles, lostCount, deleteFilesChoose)

}
