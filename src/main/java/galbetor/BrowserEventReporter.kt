/*
 * Turns browser UI actions into named analytics events. Most events carry no parameters; others
 * carry string pairs built from booleans, MIME types or URL domains. Several reports also send a
 * one-time "first" event: they read a flag that defaults to true, log the extra event, then store
 * false, so the extra event goes out once per stored flag. URL-based reports reduce the URL to a
 * domain with UrlUtils, then classify or normalize it through DomainClassifier before logging. The
 * flag store is created on first need and reused for the life of the object.
 */
package galbetor

/**
 * Events here go through log and logWithParams from BaseLogger; the one-time flags are kept
 * in BrowserFlagPrefs.
 */
object BrowserEventReporter : BaseLogger() {

    /**
     * Event names kept as fields; the two download names are read only through the public getters
     * below.
     */
    private val browserOpenEvent = "browser_open"
    private val browserFirstOpenEvent = "browser_first_open"
    private val browserDownloadEvent = "browser_download"
    private val downloadsEvent = "downloads"

    /**
     * Null until getPrefs first runs; after that the same BrowserFlagPrefs instance serves every
     * flag read and write in this object.
     */
    private var prefs: BrowserFlagPrefs? = null

    /**
     * Creates the store on the first call and returns the cached one afterwards, so callers never
     * get null.
     */
    private fun getPrefs(): BrowserFlagPrefs {
        if (prefs == null) {
            prefs = BrowserFlagPrefs()
        }
        return prefs!!
    }

    fun reportWindowsClick() {
        log("browser_windows_click")
    }

    fun getDownloadEventName(): String {
        return browserDownloadEvent
    }

    fun getDownloadsEventName(): String {
        return downloadsEvent
    }

    /**
     * Always logs browser_open with a vpn pair holding the VPN state as "true" or "false", plus a
     * from pair when from is non-empty. On the first open it also logs browser_first_open with the
     * same list minus its first entry, then clears the flag. Example: from="home" gives
     * browser_open{vpn, from=home} and, once, browser_first_open{from=home}; from="" gives a
     * once-only browser_first_open with no params.
     */
    fun reportBrowserOpen(from: String) {
        val params = ArrayList<Pair<String, String>>()
        val isVpn = AppUtils2.isVpnConnected().toString()
        params.add(Pair("vpn", isVpn))
        if (from.isNotEmpty()) {
            params.add(Pair("from", from))
        }
        logWithParams(browserOpenEvent, *params.toTypedArray())
        if (isBrowserFirstOpen()) {
            if (params.isNotEmpty()) {
                // Index 0 is always the vpn pair added above, so removing it leaves only the
                // optional from pair.
                params.removeAt(0)
            }
            logWithParams(browserFirstOpenEvent, *params.toTypedArray())
            clearBrowserFirstFlag()
        }
    }

    fun reportBookmarkAdd() {
        log("browser_bookmark_add")
    }

    fun reportBookmarkCancel() {
        log("browser_bookmark_cancel")
    }

    fun reportBookmarksEdit(result: Boolean) {
        logWithParams("browser_bookmarks_edit", Pair("result", result.toString()))
    }

    fun reportBookmarksSnackEdit(result: Boolean) {
        logWithParams("browser_bookmarks_snack_edit", Pair("result", result.toString()))
    }

    fun reportBookmarksDelete(result: Boolean) {
        logWithParams("browser_bookmarks_delete", Pair("result", result.toString()))
    }

    fun reportBookmarksPv() {
        log("browser_bookmarks_pv")
    }

    fun reportHistoryClick() {
        log("browser_history_click")
    }

    fun reportHistoryCleanClick(result: Boolean) {
        logWithParams("browser_history_clean_click", Pair("result", result.toString()))
    }

    fun reportHistoryListClick() {
        log("browser_history_list_click")
    }

    /**
     * isInit true reports type=main; false reports type=using.
     */
    fun reportShortcutAdd(isInit: Boolean) {
        logWithParams("browser_shortcut_add", Pair("type", if (isInit) "main" else "using"))
    }

    fun reportShortcutClick(title: String) {
        logWithParams("browser_shortcut_click", Pair("title", title))
    }

    fun reportShortcutEdit(result: Boolean) {
        logWithParams("browser_shortcut_edit", Pair("result", result.toString()))
    }

    fun reportShortcutDelete() {
        log("browser_shortcut_delete")
    }

    fun reportBackwardClick() {
        log("browser_backward_click")
    }

    fun reportForwardClick() {
        log("browser_forward_click")
    }

    fun reportHomeClick() {
        log("browser_home_click")
    }

    /**
     * With an empty from, the event is logged with no params rather than with an empty from value.
     */
    fun reportSearch(from: String) {
        val params = ArrayList<Pair<String, String>>()
        if (from.isNotEmpty()) {
            params.add(Pair("from", from))
        }
        logWithParams("browser_search", *params.toTypedArray())
    }

    /**
     * Null, blank and about:blank URLs send nothing. Otherwise the domain that UrlUtils extracts
     * is passed through DomainClassifier.normalizeSearchDomain and logged as dm.
     */
    fun reportNetVisit(url: String?) {
        if (url.isNullOrBlank()) return
        if (url == "about:blank") return
        val domain = UrlUtils.getDomain(url)
        val name = DomainClassifier.normalizeSearchDomain(domain)
        logWithParams("browser_net_visit", Pair("dm", name))
    }

    /**
     * Uses the same filtering and domain handling as reportNetVisit, but logs under
     * browser_net_blocked.
     */
    fun reportNetBlocked(url: String?) {
        if (url.isNullOrBlank()) return
        if (url == "about:blank") return
        val domain = UrlUtils.getDomain(url)
        val name = DomainClassifier.normalizeSearchDomain(domain)
        logWithParams("browser_net_blocked", Pair("dm", name))
    }

    fun reportMenuClick() {
        log("browser_menu_click")
    }

    fun reportDownloadGuideClick() {
        log("browser_download_guide_click")
    }

    /**
     * A null or blank URL keeps type at "other"; otherwise the type comes from classifying the
     * URL's domain. The one-time first-click event and the regular click event both carry the same
     * type.
     */
    fun reportDownloadVideoClick(url: String?) {
        var type = "other"
        if (!url.isNullOrBlank()) {
            val domain = UrlUtils.getDomain(url)
            type = DomainClassifier.classifyDomain(domain)
        }
        // The first-click event is reported only once
        val prefs = getPrefs()
        // An absent flag reads as true. It is set to false before the first-click event is logged,
        // so only the earliest call takes this branch.
        if (prefs.getBoolean3(IS_FIRST_BROWSER_DOWNLOAD_VIDEO_CLICK, true)) {
            prefs.putBoolean2(IS_FIRST_BROWSER_DOWNLOAD_VIDEO_CLICK, false)
            logWithParams("browser_download_video_first_click", Pair("type", type))
        }
        logWithParams("browser_download_video_click", Pair("type", type))

        // Runs on every click after both log calls, whether or not it was the first click.
        UserPrefStore.getInstance().savePref("download_video")
    }

    fun reportDownloadClick() {
        log("browser_download_click")
    }

    /**
     * A status of 3 maps to "illegal"; any other value, including 0, maps to "available". Without
     * a usable URL, type stays "other" and banlist stays false. Otherwise banlist is
     * DomainClassifier.isStreamingDomain for the domain.
     */
    fun reportDownloadResourceClick(url: String?, status: Int) {
        var type = "other"
        var inBanList = false
        if (!url.isNullOrBlank()) {
            val domain = UrlUtils.getDomain(url)
            type = DomainClassifier.classifyDomain(domain)
            inBanList = DomainClassifier.isStreamingDomain(domain)
        }
        val statusText = if (status == 3) "illegal" else "available"
        logWithParams("browser_download_resource_click", Pair("status", statusText), Pair("type", type), Pair("banlist", inBanList.toString()))
    }

    /**
     * isCancel is sent as the data param, as "true" or "false".
     */
    fun reportDownloadDataWarning(isCancel: Boolean) {
        logWithParams("browser_download_datawarning", Pair("data", isCancel.toString()))
    }

    fun reportDownloadsGoClick() {
        log("downloads_go_click")
    }

    /**
     * The MIME type is lowercased, with null becoming empty, then checked in order: a string
     * containing image wins over video, and only the APK type maps to application. Example:
     * "Video/MP4" becomes "video/mp4" and logs type=video, while null logs type=other. The event
     * uses the same browser_download_click name as reportDownloadClick but adds type, size and
     * onlywifi params.
     */
    fun reportDownloadTypeClick(mimeType: String?, size: Long, onlyWifi: Boolean) {
        val mime = mimeType?.lowercase().orEmpty()
        val type = when {
            mime.contains("image") -> "image"
            mime.contains("video") -> "video"
            mime.contains("vnd.android.package-archive") -> "application"
            else -> "other"
        }
        logWithParams("browser_download_click", Pair("type", type), Pair("size", size.toString()), Pair("onlywifi", onlyWifi.toString()))
    }

    fun reportDownloadError(status: Int) {
        logWithParams("download_error", Pair("status", status.toString()))
    }

    fun reportDownloadTaskCreate() {
        log("download_task_create")
    }

    fun reportDownloadTaskDelete(value: String) {
        logWithParams("downloadermanager_task_delete", Pair("file", value))
    }

    fun reportDownloadSuccess() {
        log("download_success")
    }

    fun reportSearchEngineChange(engine: String) {
        logWithParams("browser_searchengine_change", Pair("type", engine))
    }

    fun reportExitClick() {
        log("browser_exit_click")
    }

    fun reportVelrevelSpecialComplete() {
        log("velrevel_special_complete")
    }

    fun reportVelrevelBrowserComplete(type: String) {
        logWithParams("velrevel_browser_complete_click", Pair("type", type))
    }

    fun reportDownloadStart() {
        log("download_start")
    }

    /**
     * true reports the downloads view and false the download manager view. Each branch also sends
     * its own first-open event while the flag is still set.
     */
    fun reportDownloadManagerToggle(isDownloads: Boolean) {
        if (isDownloads) {
            reportDownloadsOpen()
            // Both branches read and clear the same IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR key, so
            // only whichever view opens first gets a first-open event.
            if (isDownloadMgrFirstOpen()) {
                reportDownloadsFirstOpen()
                clearDownloadMgrFirstFlag()
            }
        } else {
            reportDownloadManagerOpen()
            if (isDownloadMgrFirst()) {
                reportDownloadManagerFirstOpen()
                clearDownloadMgrFirstFlagAgain()
            }
        }
    }

    private fun reportDownloadsOpen() {
        log("downloads_open")
    }

    private fun isDownloadMgrFirstOpen(): Boolean {
        return getPrefs().getBoolean3(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, true)
    }

    private fun clearDownloadMgrFirstFlag() {
        getPrefs().putBoolean2(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, false)
    }

    private fun reportDownloadsFirstOpen() {
        log("downloads_first_open")
    }

    private fun reportDownloadManagerOpen() {
        log("downloadmanager_open")
    }

    private fun isDownloadMgrFirst(): Boolean {
        return getPrefs().getBoolean3(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, true)
    }

    private fun clearDownloadMgrFirstFlagAgain() {
        getPrefs().putBoolean2(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, false)
    }

    private fun reportDownloadManagerFirstOpen() {
        log("downloadmanager_first_open")
    }
    private fun isBrowserFirstOpen(): Boolean {
        return getPrefs().getBoolean3(IS_FIRST_OPEN_BROWSER, true)
    }

    private fun clearBrowserFirstFlag() {
        getPrefs().putBoolean2(IS_FIRST_OPEN_BROWSER, false)
    }

    /**
     * Holds all three flags. Its prefs name is the same string as the IS_FIRST_OPEN_BROWSER key.
     */
    class BrowserFlagPrefs : BaseSharedPrefs() {
        override fun getPrefsName(): String {
            return "is_first_open_browser"
        }

        companion object {
        }
    }

    /**
     * Keys into BrowserFlagPrefs. Each flag is absent, and so reads as true, until its first event
     * is logged; after that it is stored as false.
     */
    private val IS_FIRST_OPEN_BROWSER = "is_first_open_browser"
    private val IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR = "is_first_open_browser_download_mgr"
    private val IS_FIRST_BROWSER_DOWNLOAD_VIDEO_CLICK = "is_first_browser_download_video_click"
}
