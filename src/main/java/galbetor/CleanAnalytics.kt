/*
 * Sends launcher clean events to Analytics, one @JvmStatic method per event so Java callers can
 * call them on the class. Most methods send one fixed-name event with no parameters. The
 * scan-result and scan-time methods instead pass a map whose values are strings, under the keys
 * duration, count and time.
 */
package galbetor

object CleanAnalytics {
    @JvmStatic
    fun trackBoostGotoClean() {
        Analytics.logEventNoParams("launcher_boost_goto_clean")
    }

    @JvmStatic
    fun trackCleanClick() {
        Analytics.logEventNoParams("launcher_clean_click")
    }

    @JvmStatic
    fun trackCleanButtonClick() {
        Analytics.logEventNoParams("launcher_clean_btn_click")
    }

    @JvmStatic
    fun trackUninstallScanResult(scanTime: Long) {
        val params = HashMap<String, String?>()
        params["duration"] = scanTime.toString()
        Analytics.logEventWithParams("launcher_uninstall_scan_result", params)
    }

    @JvmStatic
    fun trackNotificationClick() {
        Analytics.logEventNoParams("launcher_clean_notification_click")
    }

    @JvmStatic
    fun trackFirstOpen() {
        Analytics.logEventNoParams("launcher_clean_first_open")
    }

    @JvmStatic
    fun trackUninstallClick() {
        Analytics.logEventNoParams("launcher_clean_uninstall_click")
    }

    @JvmStatic
    fun trackFilesDeleteClick() {
        Analytics.logEventNoParams("launcher_clean_files_delete_click")
    }

    @JvmStatic
    fun trackFileScanResult(scanTime: Long, fileCount: Int) {
        val params = HashMap<String, String?>()
        params["duration"] = scanTime.toString()
        params["count"] = fileCount.toString()
        Analytics.logEventWithParams("launcher_file_clean_scan_result", params)
    }

    @JvmStatic
    fun trackFilesDeleteConfirm() {
        Analytics.logEventNoParams("launcher_clean_files_delete_confirm")
    }

    @JvmStatic
    fun trackUninstallDeleteClick() {
        Analytics.logEventNoParams("launcher_clean_uninstall_delete_click")
    }

    @JvmStatic
    fun trackFilesDone() {
        Analytics.logEventNoParams("launcher_clean_files_done")
    }

    @JvmStatic
    fun trackCleanScanCount(scanTime: Long, fileCount: Int) {
    }

    @JvmStatic
    fun trackUninstallCleanDialog() {
        Analytics.logEventNoParams("launcher_clean_uninstall_clean_dialog")
    }

    @JvmStatic
    fun trackCleanOpen() {
        Analytics.logEventNoParams("launcher_clean_open")
    }

    @JvmStatic
    fun trackFilesClick() {
        Analytics.logEventNoParams("launcher_clean_files_click")
    }

    @JvmStatic
    fun trackCleanDone() {
        Analytics.logEventNoParams("launcher_clean_done")
    }

    @JvmStatic
    fun trackUninstallCleanClick() {
        Analytics.logEventNoParams("launcher_clean_uninstall_clean_click")
    }

    @JvmStatic
    fun trackScanTime(time: String) {
        val params = HashMap<String, String?>()
        params["time"] = time
        Analytics.logEventWithParams("launcher_clean_scan_time", params)
    }
}
