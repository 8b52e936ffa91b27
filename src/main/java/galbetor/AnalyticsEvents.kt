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
    private val prefs = BasisTrackPrefs()

    private fun trackAppOpenExceptFirst() {
        Analytics.logEvent("app_open_except_first")
    }

    private fun trackAppFirstOpen() {
        Analytics.logEvent("app_first_open")
    }

    fun trackAttrAdCacheRequest() {
        Analytics.event("attr_ad_cache_request")
    }

    fun trackAttrAdCacheSuccess() {
        Analytics.event("attr_ad_cache_success")
    }

    fun trackAttrAdCacheUse() {
        Analytics.event("attr_ad_cache_use")
    }

    fun trackAlmostFullDisk() {
        Analytics.logEvent("almost_full_disk")
    }

    fun trackAdRequest(loaded: Boolean, unitId: String) {
        val map = HashMap<String, String>(2)
        map["net"] = loaded.toString()
        map["id"] = unitId
        Analytics.event("ad_request", map)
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
        Analytics.logEvent("app_open_loading_back")
    }

    fun trackAppOpenLoadingDelayClose(delaySeconds: Int) {
        val map = HashMap<String, String>(1)
        map["retry_count"] = delaySeconds.toString()
        Analytics.logEvent("app_open_loading_showing_delay_close", map)
    }

    fun trackAttrAdClick(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.event("attr_ad_click", map)
    }

    fun trackAttrAdClose(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.event("attr_ad_close", map)
    }

    fun trackAttrAdClickAgain(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.event("attr_ad_click_again", map)
    }

    fun trackAttrAdCloseAfterClick(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.event("attr_ad_close_after_click", map)
    }

    fun trackAttrAdCreated() {
        Analytics.event("attr_ad_created")
    }

    fun trackAttrAdPaused() {
        Analytics.event("attr_ad_paused")
    }

    fun trackAttrAdDestroyed() {
        Analytics.event("attr_ad_destroyed")
    }

    fun trackAttrAdResumed() {
        Analytics.event("attr_ad_resumed")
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
        Analytics.logEvent("app_reinstall_open")
    }

    fun trackAttrAdShow(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.event("attr_ad_show", map)
    }

    fun trackAttrAdSaveInstance() {
        Analytics.event("attr_ad_save_instance")
    }

    fun trackAttrAdStopped() {
        Analytics.event("attr_ad_stopped")
    }

    fun trackCameraGalleryDrawError() {
        Analytics.logEvent("camera_gallery_view_draw_error")
    }

    fun trackDestroyShowingAd(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.logEvent("destroy_showing_ad", map)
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
                val fileCount = FileHelper.getFile(StoragePaths.getHiddenFilesDir()).list()?.size ?: 0
                val storedPrefs = UserPrefStore.getInstance().loadUserPrefs()
                // With duplicate stored keys the last value wins. A stored pref named file_count
                // is overwritten by the line below.
                val params = storedPrefs.associate { it.prefKey to it.prefValue }
                    .toMutableMap()
                params["file_count"] = fileCount.toString()

                withContext(Dispatchers.IO) {
                    Analytics.event("app_reinstall_params", params)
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
        Analytics.event("feedback_submit", map)
    }

    fun trackFullDiskActivityCreate() {
        Analytics.logEvent("full_disk_activity_create")
    }

    fun trackFetchConfigFail() {
        Analytics.logEvent("fetch_config_fail")
    }

    fun trackFullDiskException(size: Long) {
        val map = HashMap<String, String>(1)
        map["available_size"] = size.toString()
        Analytics.logEvent("full_disk_exception", map)
    }

    fun trackHideFileCountError(count: String) {
        val map = HashMap<String, String>(1)
        map["count"] = count
        Analytics.logEvent("hide_file_count_error", map)
    }

    fun trackRestoreLostFile(depth: Int) {
        val map = HashMap<String, String>(1)
        map["count"] = depth.toString()
        Analytics.logEvent("restore_lost_file", map)
    }

    fun trackNotEnoughFreeSpace(free: Long, total: Long) {
        val map = HashMap<String, String>(1)
        // Both values go into one string, e.g. free 1024 and total 4096 give "1024/4096".
        map["size"] = "$free/$total"
        Analytics.logEvent("not_enough_free_space", map)
    }

    fun trackHideFileNameExtError(name: String) {
        Analytics.logEvent("hide_file_name_ext_error", mapOf("name" to name))
    }

    fun trackVelrevelDbAddFail() {
        // Each failure is sent twice: as a reported exception and as an analytics event.
        AppComponents.reportException(RuntimeException("velrevel_db_add_fail"))
        Analytics.logEvent("velrevel_db_add_fail")
    }

    fun trackVelrevelDbDeleteFail() {
        AppComponents.reportException(RuntimeException("velrevel_db_delete_fail"))
        Analytics.logEvent("velrevel_db_delete_fail")
    }

    fun trackOpenDbFailed() {
        Analytics.logEvent("open_db_failed")
    }

    fun trackOperationFailed(type: String, failedCount: Int) {
        val map = HashMap<String, String>(2)
        map["type"] = type
        map["count"] = failedCount.toString()
        Analytics.logEvent("operation_failed", map)
    }

    fun trackRealFileAddFail() {
        Analytics.logEvent("real_file_add_fail")
    }

    fun trackRealDbDeleted(userConfirmed: Boolean) {
        Analytics.event("real_db_deleted", mapOf("self_delete" to userConfirmed.toString()))
    }

    fun trackRealFileDeleteFail(type: String) {
        AppComponents.reportException(RuntimeException("real_file_delete_fail"), type)
        Analytics.logEvent("real_file_delete_fail", mapOf("type" to type))
    }

    fun trackRealFileDeleted(fileSize: String?) {
        val map = HashMap<String, String>(1)
        // A null argument is sent as the text "null".
        map["pkg"] = fileSize.toString()
        map["available_size"] = StoragePaths.getAvailableStorageBytes().toString()
        Analytics.event("real_file_deleted", map)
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

            val dbDir = FileHelper.getFile(StoragePaths.getRootDbPath())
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
            Analytics.event("sqlite_exception", map)
        }
    }

    fun trackShowDestroyAd(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.logEvent("show_destroy_ad", map)
    }

    fun trackRestoreLostType(type: String, count: Int) {
        // LinkedHashMap keeps type ahead of count in iteration order.
        val map = LinkedHashMap<String, String>()
        map["type"] = type
        map["count"] = count.toString()
        Analytics.logEvent("restore_lost_type", map)
    }

    fun trackSqlExceptionNoPermission() {
        Analytics.logEvent("sql_exception_by_no_permission")
    }

    fun trackStartHide(totalCount: Int) {
        Analytics.logEvent("start_hide", mapOf("count" to totalCount.toString()))
    }

    fun trackUseDestroyAd(unitId: String) {
        val map = HashMap<String, String>(1)
        map["unit_id"] = unitId
        Analytics.logEvent("use_destroy_ad", map)
    }

    fun trackStartUnhide(totalCount: Int) {
        Analytics.logEvent("start_unhide", mapOf("count" to totalCount.toString()))
    }

}
