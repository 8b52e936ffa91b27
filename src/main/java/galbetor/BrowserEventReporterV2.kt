/*
 * Sends browser and download analytics events straight to Analytics.trackEvent, prefixing every
 * name with "launcher_", so browser_open goes out as launcher_browser_open. Public report methods
 * only choose an event name and build string pairs; logEvent and logEventWithParams add the prefix
 * and turn the pairs into a map. One-time first-open events use flags in BrowserStatPrefs that
 * read as true until they are written false after the extra event is logged. URL-based reports get
 * a domain from UrlUtils and use DomainClassifier2 for both the category and the ban-list check.
 */
package galbetor

object BrowserEventReporterV2 {

    /**
     * logEvent and logEventWithParams put this in front of every event name, so every tracked name
     * starts with it.
     */
    private val launcherPrefix = "launcher_"

    private val browserOpenEvent = "browser_open"
    private val browserFirstOpenEvent = "browser_first_open"

    private val browserDownloadEvent = "browser_download"
    private val downloadsEvent = "downloads"

    fun reportWindowsClick() {
        logEvent("browser_windows_click")
    }

    /**
     * Unlike BrowserEventReporter.reportBrowserOpen, both events here carry no params. The
     * first-open event fires once, and then its flag is cleared.
     */
    fun reportBrowserOpen() {
        logEvent(browserOpenEvent)
        if (isBrowserFirstOpen()) {
            logEvent(browserFirstOpenEvent)
            clearBrowserFirstFlag()
        }
    }

    fun reportBookmarkAdd() {
        logEvent("browser_bookmark_add")
    }

    fun reportBookmarkCancel() {
        logEvent("browser_bookmark_cancel")
    }

    fun reportBookmarksEdit(result: Boolean) {
        logEventWithParams("browser_bookmarks_edit", "result" to result.toString())
    }

    fun reportBookmarksSnackEdit(result: Boolean) {
        logEventWithParams("browser_bookmarks_snack_edit", "result" to result.toString())
    }

    fun reportBookmarksDelete(result: Boolean) {
        logEventWithParams("browser_bookmarks_delete", "result" to result.toString())
    }

    fun reportBookmarksPv() {
        logEvent("browser_bookmarks_pv")
    }

    fun reportHistoryClick() {
        logEvent("browser_history_click")
    }

    fun reportHistoryCleanClick(result: Boolean) {
        logEventWithParams("browser_history_clean_click", "result" to result.toString())
    }

    fun reportHistoryListClick() {
        logEvent("browser_history_list_click")
    }

    fun reportShortcutAdd(isInit: Boolean) {
        logEventWithParams("browser_shortcut_add", "type" to if (isInit) "main" else "using")
    }

    fun reportShortcutEdit(result: Boolean) {
        logEventWithParams("browser_shortcut_edit", "result" to result.toString())
    }

    fun reportShortcutDelete() {
        logEvent("browser_shortcut_delete")
    }

    fun reportBackwardClick() {
        logEvent("browser_backward_click")
    }

    fun reportForwardClick() {
        logEvent("browser_forward_click")
    }

    fun reportHomeClick() {
        logEvent("browser_home_click")
    }

    fun reportSearch() {
        logEvent("browser_search")
    }

    /**
     * Null, blank and about:blank URLs send nothing. Otherwise the domain is logged as a category
     * (type) and a ban-list flag (banlist), both from DomainClassifier2.
     */
    fun reportNetVisit(url: String?) {
        if (url.isNullOrBlank()) return
        if (url == "about:blank") return
        val domain = UrlUtils.getDomain(url)
        val classifier = DomainClassifier2
        logEventWithParams("browser_net_visit",
            "type" to classifier.categorize(domain),
            "banlist" to classifier.isBlocked(domain).toString())
    }

    fun reportUpdateUrl() {
        logEvent("browser_update_url")
    }

    fun reportMenuClick() {
        logEvent("browser_menu_click")
    }

    fun reportDownloadGuideClick() {
        logEvent("browser_download_guide_click")
    }

    /**
     * type is "other" for a null or blank URL and DomainClassifier2's category for the domain
     * otherwise. No first-click flag is kept here, so every call logs the same single event.
     */
    fun reportDownloadVideoClick(url: String?) {
        val type = if (!url.isNullOrBlank()) {
            val domain = UrlUtils.getDomain(url)
            DomainClassifier2.categorize(domain)
        } else {
            "other"
        }
        logEventWithParams("browser_download_video_click", "type" to type)
    }

    fun reportDownloadClick() {
        logEvent("browser_download_click")
    }

    /**
     * A status of 3 logs "illegal" and any other value logs "available". Without a usable URL,
     * type stays "other" and banlist stays false.
     */
    fun reportDownloadResourceClick(url: String?, status: Int) {
        var type = "other"
        var inBanList = false
        if (!url.isNullOrBlank()) {
            val domain = UrlUtils.getDomain(url)
            val classifier = DomainClassifier2
            type = classifier.categorize(domain)
            inBanList = classifier.isBlocked(domain)
        }
        val statusText = if (status == 3) "illegal" else "available"
        logEventWithParams("browser_download_resource_click",
            "status" to statusText,
            "type" to type,
            "banlist" to inBanList.toString())
    }

    fun reportDownloadDataWarning(isCancel: Boolean) {
        logEventWithParams("browser_download_datawarning", "data" to isCancel.toString())
    }

    /**
     * The lowercased MIME type is checked in order: image, then video, then the APK type. Null or
     * no match gives "other". Example: "IMAGE/png" logs type=image.
     */
    fun reportDownloadTypeClick(mimeType: String?, size: Long, onlyWifi: Boolean) {
        val mime = mimeType?.lowercase().orEmpty()
        val type = when {
            mime.contains("image") -> "image"
            mime.contains("video") -> "video"
            mime.contains("vnd.android.package-archive") -> "application"
            else -> "other"
        }
        logEventWithParams("browser_download_click",
            "type" to type,
            "size" to size.toString(),
            "onlywifi" to onlyWifi.toString())
    }

    /**
     * value true reports the downloads view and false the download manager. Both branches read and
     * clear the one IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR flag, so only the first view opened while
     * the flag is set sends a first-open event.
     */
    fun reportDownloadManagerToggle(value: Boolean) {
        if (value) {
            reportDownloadsOpen()
            if (isDownloadMgrFirstOpen()) {
                reportDownloadsFirstOpen()
                clearDownloadMgrFirstFlagAgain()
            }
        } else {
            reportDownloadManagerOpenPrivate()
            if (isDownloadMgrFirst()) {
                reportDownloadManagerFirstOpen()
                clearDownloadMgrFlag()
            }
        }
    }

    fun reportExitClick() {
        logEvent("browser_exit_click")
    }

    fun reportSearchEngineChange(engine: String) {
        logEventWithParams("browser_searchengine_change", "type" to engine)
    }

    fun reportPagePv() {
        logEvent("browser_page_pv")
    }

    fun reportDownloadTaskDelete(value: String) {
        logEventWithParams("downloadermanager_task_delete", "file" to value)
    }

    /**
     * count is passed through exactly as given, with no parsing or formatting.
     */
    fun reportFinishWindowCount(count: String) {
        logEventWithParams("browser_finish_window_count", "count" to count)
    }

    private fun reportDownloadsOpen() {
        logEvent("downloads_open")
    }

    private fun isDownloadMgrFirstOpen(): Boolean {
        return getPrefs().getBoolean5(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, true)
    }

    private fun clearDownloadMgrFirstFlagAgain() {
        getPrefs().putBoolean4(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, false)
    }

    private fun reportDownloadsFirstOpen() {
        logEvent("downloads_first_open")
    }

    private fun reportDownloadManagerOpenPrivate() {
        logEvent("downloadmanager_open")
    }

    private fun isDownloadMgrFirst(): Boolean {
        return getPrefs().getBoolean5(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, true)
    }

    private fun clearDownloadMgrFlag() {
        getPrefs().putBoolean4(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, false)
    }

    private fun reportDownloadManagerFirstOpen() {
        logEvent("downloadmanager_first_open")
    }

    /**
     * The prefix is added here, so callers pass bare names such as browser_exit_click.
     */
    private fun logEvent(event: String) {
        Analytics.trackEvent("$launcherPrefix$event")
    }

    /**
     * Pairs are copied into a map in argument order, so a repeated key keeps its last value. With
     * no pairs, an empty map is sent.
     */
    private fun logEventWithParams(event: String, vararg params: Pair<String, String>) {
        val map = mutableMapOf<String, String>()
        for (pair in params) {
            map[pair.first] = pair.second
        }
        Analytics.trackEvent("$launcherPrefix$event", map)
    }

    private fun isBrowserFirstOpen(): Boolean {
        return getPrefs().getBoolean5(IS_FIRST_OPEN_BROWSER, true)
    }

    private fun clearBrowserFirstFlag() {
        getPrefs().putBoolean4(IS_FIRST_OPEN_BROWSER, false)
    }

    /**
     * These are the same key strings as in BrowserEventReporter, but they are kept in
     * BrowserStatPrefs under the prefs name sp_browser_statistical rather than in
     * BrowserFlagPrefs.
     */
    private const val IS_FIRST_OPEN_BROWSER = "is_first_open_browser"
    private const val IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR = "is_first_open_browser_download_mgr"
    private var prefs: BrowserStatPrefs? = null

    /**
     * Creates the store on the first call and reuses that instance for every later flag read and
     * write.
     */
    private fun getPrefs(): BrowserStatPrefs {
        if (prefs == null) {
            prefs = BrowserStatPrefs()
        }
        return prefs!!
    }

    /**
     * Flag store for the first-open flags, identified by the prefs name sp_browser_statistical.
     */
    class BrowserStatPrefs : BasePreferences() {
        override val prefsName: String
            get() = "sp_browser_statistical"

        companion object {
        }
    }
}
