package galbetor

import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Event names and parameter keys are sent as written here, so renaming one starts a new series in
 * the analytics data. Some calls go through Analytics.event and others through Analytics.logEvent.
 */
object AnalyticsEvents {
    @JvmStatic
    val instance: AnalyticsEvents
        get() = this

    private val prefs = BasisTrackPrefs()

    /** The one instance, for callers that reach it as AnalyticsEvents.instance. */
    val instance: AnalyticsEvents
        get() = this

    private fun trackAppOpenExceptFirst() {
        AnalyticsReporter.logEvent("app_open_except_first")
    }

    private fun trackAppFirstOpen() {
        AnalyticsReporter.logEvent("app_first_open")
    }

    fun trackAttrAdCacheRequest() {
        AnalyticsReporter.trackEvent("attr_ad_cache_request")
    }

    fun trackAttrAdCacheSuccess() {
        AnalyticsReporter.trackEvent("attr_ad_cache_success")
    }

    fun trackAttrAdCacheUse() {
        AnalyticsReporter.trackEvent("attr_ad_cache_use")
    }

    fun trackAlmostFullDisk() {
        AnalyticsReporter.logEvent("almost_full_disk")
    }

    fun trackAdRequest(loaded: Boolean, unitId: String) {
        val map = HashMap<String, String>(2)
        map["net"] = loaded.toString()
        map["id"] = unitId
        AnalyticsReporter.trackEvent("ad_request", map)
    }

    fun trackAppOpenStart() {
        // The flag is marked done before the event is logged, so a second call in the same run
        // logs app_open_except_first.
        if (prefs.isFirstOpen()) {
            prefs.markFirstOpenDone()
            trackAppFirstOpen()
        } else {
            trackAppOpenExceptFirst()
        }
    }

    fun trackAppOpenLoadingBack() {
        AnalyticsReporter.logEvent("app_open_loading_back")
    }

    fun trackAppOpenLoadingDelayClose(delaySeconds: Int) {
        val map = HashMap<String, String>(1)
        map["retry_count"] = delaySeconds.toString()
        AnalyticsReporter.logEvent("app_open_loading_showing_delay_close", map)
    }

    fun trackAttrAdClick(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.trackEvent("attr_ad_click", map)
    }

    fun trackAttrAdClose(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.trackEvent("attr_ad_close", map)
    }

    fun trackAttrAdClickAgain(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.trackEvent("attr_ad_click_again", map)
    }

    fun trackAttrAdCloseAfterClick(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.trackEvent("attr_ad_close_after_click", map)
    }

    fun trackAttrAdCreated() {
        AnalyticsReporter.trackEvent("attr_ad_created")
    }

    fun trackAttrAdPaused() {
        AnalyticsReporter.trackEvent("attr_ad_paused")
    }

    fun trackAttrAdDestroyed() {
        AnalyticsReporter.trackEvent("attr_ad_destroyed")
    }

    fun trackAttrAdResumed() {
        AnalyticsReporter.trackEvent("attr_ad_resumed")
    }

    fun checkAppReinstall() {
        val checker = prefs
        // Returns early unless the reinstall guide is still pending. A missing database file also
        // returns early and leaves every flag unchanged.
        if (!checker.shouldShowReinstallGuide()) return

        // A database left over from an earlier install means the app was reinstalled.
        val rootDb = File(StoragePaths.getRootDbPath("VelreVel.db"))
        if (!rootDb.exists()) return

        checker.setReinstallUser(true)
        // This flag is read and cleared by launchStartupStats, which then sends
        // app_reinstall_params once.
        checker.setSecCheckReinstall(true)
        AnalyticsReporter.logEvent("app_reinstall_open")
    }

    fun trackAttrAdShow(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.trackEvent("attr_ad_show", map)
    }

    fun trackAttrAdSaveInstance() {
        AnalyticsReporter.trackEvent("attr_ad_save_instance")
    }

    fun trackAttrAdStopped() {
        AnalyticsReporter.trackEvent("attr_ad_stopped")
    }

    fun trackCameraGalleryDrawError() {
        AnalyticsReporter.logEvent("camera_gallery_view_draw_error")
    }

    fun trackDestroyShowingAd(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.logEvent("destroy_showing_ad", map)
    }

    /**
     * Each call creates its own MainScope and work runs on Dispatchers.Default. Any exception is
     * printed and the remaining steps are skipped. For example, a failure while loading stored
     * prefs also skips saving is_default_launcher and last_open.
     */
    fun launchStartupStats(): Job = MainScope().launch(Dispatchers.Default) {
        try {
            // Sent once after a reinstall was detected.
            if (prefs.isSecCheckReinstall()) {
                // Cleared before the parameters are gathered, so a failure further down does not
                // cause a resend on the next start.
                prefs.setSecCheckReinstall(false)

                // list() returns null when the directory is missing or unreadable. That case
                // counts as 0 files.
                val fileCount = File(StoragePaths.getHiddenFilesDir()).list()?.size ?: 0
                val storedPrefs = UserPrefStore.getInstance().loadUserPrefs()
                // With duplicate stored keys the last value wins. A stored pref named file_count
                // is overwritten by the line below.
                val params = storedPrefs.associate { it.prefKey to it.prefValue }
                    .toMutableMap()
                params["file_count"] = fileCount.toString()

                withContext(Dispatchers.IO) {
                    AnalyticsReporter.trackEvent("app_reinstall_params", params)
                }
            }

            val defaultLauncher = LauncherUtils.isDefaultLauncher(
                VelreVelApplication.getAppContext()
            ).toString()
            UserPrefStore.getInstance().savePrefSuspend("is_default_launcher", defaultLauncher)

            UserPrefStore.getInstance().savePrefSuspend("last_open")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackFeedbackSubmit(originFiles: String, storedFiles: String, lostCount: Boolean, deleteFilesChoose: String) {
        val map = HashMap<String, String>(4)
        map["origin_files"] = originFiles
        map["stored_files"] = storedFiles
        // Sent as the text "true" or "false", not as a number.
        map["lost_files"] = lostCount.toString()
        map["delete_files"] = deleteFilesChoose
        AnalyticsReporter.trackEvent("feedback_submit", map)
    }

    fun trackFullDiskActivityCreate() {
        AnalyticsReporter.logEvent("full_disk_activity_create")
    }

    fun trackFetchConfigFail() {
        AnalyticsReporter.logEvent("fetch_config_fail")
    }

    fun trackFullDiskException(size: Long) {
        val map = HashMap<String, String>(1)
        map["available_size"] = size.toString()
        AnalyticsReporter.logEvent("full_disk_exception", map)
    }

    fun trackHideFileCountError(count: String) {
        val map = HashMap<String, String>(1)
        map["count"] = count
        AnalyticsReporter.logEvent("hide_file_count_error", map)
    }

    fun trackRestoreLostFile(depth: Int) {
        val map = HashMap<String, String>(1)
        map["count"] = depth.toString()
        AnalyticsReporter.logEvent("restore_lost_file", map)
    }

    fun trackNotEnoughFreeSpace(free: Long, total: Long) {
        val map = HashMap<String, String>(1)
        // Both values go into one string, e.g. free 1024 and total 4096 give "1024/4096".
        map["size"] = "$free/$total"
        AnalyticsReporter.logEvent("not_enough_free_space", map)
    }

    fun trackHideFileNameExtError(name: String) {
        AnalyticsReporter.logEvent("hide_file_name_ext_error", mapOf("name" to name))
    }

    fun trackVelrevelDbAddFail() {
        // Each failure is sent twice: as a reported exception and as an analytics event.
        AppComponents.reportException(RuntimeException("velrevel_db_add_fail"))
        AnalyticsReporter.logEvent("velrevel_db_add_fail")
    }

    fun trackVelrevelDbDeleteFail() {
        AppComponents.reportException(RuntimeException("velrevel_db_delete_fail"))
        AnalyticsReporter.logEvent("velrevel_db_delete_fail")
    }

    fun trackOpenDbFailed() {
        AnalyticsReporter.logEvent("open_db_failed")
    }

    fun trackOperationFailed(type: String, failedCount: Int) {
        val map = HashMap<String, String>(2)
        map["type"] = type
        map["count"] = failedCount.toString()
        AnalyticsReporter.logEvent("operation_failed", map)
    }

    fun trackRealFileAddFail() {
        AnalyticsReporter.logEvent("real_file_add_fail")
    }

    fun trackRealDbDeleted(userConfirmed: Boolean) {
        AnalyticsReporter.trackEvent("real_db_deleted", mapOf("self_delete" to userConfirmed.toString()))
    }

    fun trackRealFileDeleteFail(type: String) {
        AppComponents.reportException(RuntimeException("real_file_delete_fail"), type)
        AnalyticsReporter.logEvent("real_file_delete_fail", mapOf("type" to type))
    }

    fun trackRealFileDeleted(fileSize: String?) {
        val map = HashMap<String, String>(1)
        // A null argument is sent as the text "null".
        map["pkg"] = fileSize.toString()
        map["available_size"] = StoragePaths.getAvailableStorageBytes().toString()
        AnalyticsReporter.trackEvent("real_file_deleted", map)
    }

    fun reportException(e: Exception) {
        MainScope().launch(Dispatchers.Default) {
            val message = e.localizedMessage ?: "Unknown"
            // If the storage query throws, its message is sent in place of the size. That message
            // may be null, which is why the map takes nullable values.
            val freeSpaceStr = try {
                StoragePaths.getAvailableStorageBytes().toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
                ex.localizedMessage
            }

            val dbDir = File(StoragePaths.getRootDbPath())
            val writeCheck = try {
                (dbDir.exists() && dbDir.canWrite()).toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
                ex.localizedMessage
            }

            // The original exception is kept as the cause, so its stack trace travels with the
            // report.
            val dbException = Exception("sqlite_exception", e)
            val dbPath = dbDir.absolutePath

            AppComponents.reportException(dbException, writeCheck!!, dbPath)

            val map = HashMap<String, String?>()
            map["msg"] = message
            map["available_size"] = freeSpaceStr
            map["canWrite"] = writeCheck
            AnalyticsReporter.trackEvent("sqlite_exception", map)
        }
    }

    fun trackShowDestroyAd(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.logEvent("show_destroy_ad", map)
    }

    fun trackRestoreLostType(type: String, count: Int) {
        // LinkedHashMap keeps type ahead of count in iteration order.
        val map = LinkedHashMap<String, String>()
        map["type"] = type
        map["count"] = count.toString()
        AnalyticsReporter.logEvent("restore_lost_type", map)
    }

    fun trackSqlExceptionNoPermission() {
        AnalyticsReporter.logEvent("sql_exception_by_no_permission")
    }

    fun trackStartHide(totalCount: Int) {
        AnalyticsReporter.logEvent("start_hide", mapOf("count" to totalCount.toString()))
    }

    fun trackUseDestroyAd(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        AnalyticsReporter.logEvent("use_destroy_ad", map)
    }

    fun trackStartUnhide(totalCount: Int) {
        AnalyticsReporter.logEvent("start_unhide", mapOf("count" to totalCount.toString()))
    }

}
