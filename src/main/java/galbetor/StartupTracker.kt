package galbetor

/**
 * The boost screens' events. No file of the tree names them; they follow the cleaner's scheme
 * (CleanAnalytics: launcher_clean_open, launcher_clean_first_open, launcher_clean_done...).
 */
object StartupTracker {
    @JvmStatic
    fun trackFirstBoost() {
        Analytics.logEventNoParams("launcher_boost_first_open")
    }

    @JvmStatic
    fun trackBoostOpen() {
        Analytics.logEventNoParams("launcher_boost_open")
    }

    @JvmStatic
    fun trackOneKeyClick() {
        Analytics.logEventNoParams("launcher_boost_btn_click")
    }

    @JvmStatic
    fun trackBoostCompleted() {
        Analytics.logEventNoParams("launcher_boost_done")
    }

    /** How long the running-app scan took (ms) and how many apps it found. */
    @JvmStatic
    fun logScanFinished(scanTime: Long, appCount: Int) {
        val params = HashMap<String, String>()
        params["duration"] = scanTime.toString()
        params["count"] = appCount.toString()
        Analytics.logEventWithParams("launcher_boost_scan_result", params)
    }
}
