package galbetor

import android.content.Context
import com.calculator.velrevel.VelreVelApplication
import com.renrafen.lib.statistical.StatisticalManager

/**
 * The app's analytics events, sent through StatisticalManager (type 4): named events with
 * optional string parameters, and the app's fixed events called as static members.
 */
object AnalyticsReporter {
    private const val EVENT_TYPE = 4

    @JvmStatic
    val instance: AnalyticsReporter
        @JvmName("instance") get() = this

    private fun send(eventName: String, params: Map<String, String?>? = null) {
        val context: Context = VelreVelApplication.appContext
        // An empty map is sent as an event without parameters.
        if (params.isNullOrEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, EVENT_TYPE, eventName)
        } else {
            StatisticalManager.getInstance().sendEvent(context, EVENT_TYPE, eventName, params)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackEventWithMap(eventName: String, params: Map<String, String?>? = null) = send(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventWithMap(eventName: String, params: Map<String, String?>?, mask: Int, marker: Any?) = send(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEventSimple(eventName: String, params: Map<String, String?>? = null) = send(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventSimple(eventName: String, params: Map<String, String?>?, mask: Int, marker: Any?) = send(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, params: Map<String, String?>? = null) = send(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, String?>?, mask: Int, marker: Any?) = send(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, params: Map<String, String?>? = null) = send(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, String?>?, mask: Int, marker: Any?) = send(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEventDefault(eventName: String, params: Map<String, String?>? = null) = send(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun trackEventDefault(eventName: String, params: Map<String, String?>?, mask: Int, marker: Any?) = send(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(eventName: String, params: Map<String, String?>? = null) = send(eventName, params)

    /** The form of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun reportEvent(eventName: String, params: Map<String, String?>?, mask: Int, marker: Any?) = send(eventName, params)

    @JvmStatic
    fun trackAttrAdCacheRequest() = send("attr_ad_cache_request")

    @JvmStatic
    fun trackAttrAdCacheSuccess() = send("attr_ad_cache_success")

    @JvmStatic
    fun trackAttrAdCacheUse() = send("attr_ad_cache_use")

    @JvmStatic
    fun trackAttrAdCreated() = send("attr_ad_created")

    @JvmStatic
    fun trackAttrAdPaused() = send("attr_ad_paused")

    @JvmStatic
    fun trackAttrAdDestroyed() = send("attr_ad_destroyed")

    @JvmStatic
    fun trackAttrAdResumed() = send("attr_ad_resumed")

    @JvmStatic
    fun trackAttrAdSaveInstance() = send("attr_ad_save_instance")

    @JvmStatic
    fun trackAttrAdStopped() = send("attr_ad_stopped")

    @JvmStatic
    fun trackAlmostFullDisk() = send("almost_full_disk")

    @JvmStatic
    fun trackSqlExceptionNoPermission() = send("sql_exception_by_no_permission")

    @JvmStatic
    fun trackVelrevelDbAddFail() = send("velrevel_db_add_fail")

    @JvmStatic
    fun trackVelrevelDbDeleteFail() = send("velrevel_db_delete_fail")

    @JvmStatic
    fun trackRealFileAddFail() = send("real_file_add_fail")

    @JvmStatic
    fun trackStartHide(totalCount: Int) = send("start_hide", mapOf("count" to totalCount.toString()))

    @JvmStatic
    fun trackStartUnhide(totalCount: Int) = send("start_unhide", mapOf("count" to totalCount.toString()))

    @JvmStatic
    fun trackUseDestroyAd(unitId: String) = send("use_destroy_ad", mapOf("unit_id" to unitId))

    @JvmStatic
    fun trackOperationFailed(type: String, failedCount: Int) = send("operation_failed", mapOf("type" to type, "count" to failedCount.toString()))

    @JvmStatic
    fun trackRealDbDeleted(userConfirmed: Boolean) = send("real_db_deleted", mapOf("self_delete" to userConfirmed.toString()))

    @JvmStatic
    fun trackFullDiskException(size: Long) = send("full_disk_exception", mapOf("available_size" to size.toString()))

    @JvmStatic
    fun trackFeedbackSubmit(originFiles: String, storedFiles: String, lostCount: Boolean, deleteFilesChoose: String) = send("feedback_submit", mapOf("origin_files" to originFiles, "stored_files" to storedFiles, "lost_files" to lostCount.toString(), "delete_files" to deleteFilesChoose))

    /** Both values go into one "size" string, e.g. 1024 and 4096 give "1024/4096". */
    @JvmStatic
    fun trackNotEnoughFreeSpace(free: Long, total: Long) = send("not_enough_free_space", mapOf("size" to "$free/$total"))

    /** A database exception, with its message and the free space at the time. */
    @JvmStatic
    fun reportException(e: Exception) {
        val freeSpace = try {
            StoragePaths.getAvailableStorageBytes().toString()
        } catch (ex: Exception) {
            ex.localizedMessage ?: ""
        }
        send("sqlite_exception", mapOf("msg" to (e.localizedMessage ?: "Unknown"), "available_size" to freeSpace))
    }
}
