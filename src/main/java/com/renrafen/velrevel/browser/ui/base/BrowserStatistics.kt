/*
 * Reports browser and download-manager analytics events through StatisticsReporter, putting
 * "launcher_" in front of every event name. Some events carry string parameters built from Pair
 * varargs. URL-based events normalize the URL first, then ask DomainClassifier for a domain type
 * and DomainClassifier2 for a block-list result. First-open events are gated by boolean flags in a
 * preference store that is created on first use and kept in this object. Each flag reads true
 * while unset and is written false right after its first-open event is logged, so that event fires
 * once per flag.
 */
package com.renrafen.velrevel.browser.ui.base

import galbetor.DomainClassifier
import galbetor.DomainClassifier2
import galbetor.StatisticsReporter
import galbetor.UrlUtils
import com.renrafen.velrevel.base.model.PreferenceStore

object BrowserStatistics {
    private const val LAUNCHER_PREFIX = "launcher_"
    private const val IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR = "is_first_open_browser_download_mgr"
    private const val IS_FIRST_OPEN_BROWSER = "is_first_open_browser"
    private const val BROWSER_OPEN_EVENT = "browser_open"
    private const val BROWSER_FIRST_OPEN_EVENT = "browser_first_open"
    /**
     * Stays null until the first flag read or write, when getPrefs creates it.
     */
    private var prefs: BrowserStatisticsPrefs? = null

    private fun isDownloadMgrFirstOpen(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, true)
    }

    /**
     * Writes the same key as markDownloadMgrFirstOpenDone. After either download entry point logs
     * its first-open event, the other entry point will not log its own.
     */
    private fun markDownloadMgrOpened() {
        getPrefs().putBoolean(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, false)
    }

    private fun markDownloadMgrFirstOpenDone() {
        getPrefs().putBoolean(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, false)
    }

    private fun markBrowserFirstOpenDone() {
        getPrefs().putBoolean(IS_FIRST_OPEN_BROWSER, false)
    }

    /**
     * Builds the store on the first call and returns that same instance on every later call.
     */
    private fun getPrefs(): BrowserStatisticsPrefs {
        if (prefs == null) {
            prefs = BrowserStatisticsPrefs()
        }
        return prefs!!
    }

    /**
     * Reads the same key with the same default as isDownloadMgrFirstOpen, so the two are
     * interchangeable.
     */
    private fun checkDownloadMgrFirstOpen(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_OPEN_BROWSER_DOWNLOAD_MGR, true)
    }

    private fun isBrowserFirstOpen(): Boolean {
        return getPrefs().getBoolean(IS_FIRST_OPEN_BROWSER, true)
    }

    private fun logEvent(event: String) {
        StatisticsReporter.logEvent(LAUNCHER_PREFIX + event)
    }

    /**
     * Pairs go into the map in order, so a repeated key keeps its last value. For example,
     * "browser_shortcut_add" is reported as "launcher_browser_shortcut_add".
     */
    private fun logEventWithParams(event: String, vararg params: Pair<String, String>) {
        val map = mutableMapOf<String, String>().apply {
            params.forEach { put(it.first, it.second) }
        }
        StatisticsReporter.logEventWithValues(LAUNCHER_PREFIX + event, map)
    }

    private fun logDownloadMgrOpen() = logEvent("downloadmanager_open")
    private fun logDownloadsFirstOpen() = logEvent("downloads_first_open")
    private fun logDownloadMgrFirstOpen() = logEvent("downloadmanager_first_open")
    private fun logDownloadsOpen() = logEvent("downloads_open")

    /**
     * "main" when added from the main page, "using" otherwise.
     */
    fun logShortcutAdd(isMainPage: Boolean) {
        logEventWithParams(
            "browser_shortcut_add",
            "type" to if (isMainPage) "main" else "using",
        )
    }

    fun logWindowsClick() {
        logEvent("browser_windows_click")
    }

    fun logUpdateUrl() {
        logEvent("browser_update_url")
    }

    /**
     * The count is passed through as given, with no parsing or validation.
     */
    fun logFinishWindowCount(count: String) {
        logEventWithParams(
            "browser_finish_window_count",
            "count" to count,
        )
    }

    fun logBookmarkAdd() {
        logEvent("browser_bookmark_add")
    }

    fun logBackwardClick() {
        logEvent("browser_backward_click")
    }

    fun logBookmarksDelete(result: Boolean) {
        logEventWithParams(
            "browser_bookmarks_delete",
            "result" to result.toString(),
        )
    }

    fun logBookmarksSnackEdit(result: Boolean) {
        logEventWithParams(
            "browser_bookmarks_snack_edit",
            "result" to result.toString(),
        )
    }

    fun logBookmarksEdit(result: Boolean) {
        logEventWithParams(
            "browser_bookmarks_edit",
            "result" to result.toString(),
        )
    }

    fun logBookmarksPv() {
        logEvent("browser_bookmarks_pv")
    }

    /**
     * The flag is sent under the key "result", as "true" or "false".
     */
    fun logHistoryCleanClick(all: Boolean) {
        logEventWithParams(
            "browser_history_clean_click",
            "result" to all.toString(),
        )
    }

    /**
     * A null or blank URL gives "other" without calling the classifier. Any other URL is
     * normalized and then classified by domain.
     */
    fun logDownloadVideoClick(url: String?) {
        val type = if (url.isNullOrBlank()) {
            "other"
        } else {
            val normalizedUrl = UrlUtils.normalizeUrl(url)
            DomainClassifier.classifyDomain(normalizedUrl)
        }
        logEventWithParams(
            "browser_download_video_click",
            "type" to type,
        )
    }

    fun logDownloadGuideClick() {
        logEvent("browser_download_guide_click")
    }

    /**
     * browser_open is logged on every call. browser_first_open is logged only while the stored
     * flag is still true, which it is when unset. The flag is then cleared, so a second call logs
     * only browser_open.
     */
    fun logFirstOpen() {
        logEvent(BROWSER_OPEN_EVENT)
        if (isBrowserFirstOpen()) {
            logEvent(BROWSER_FIRST_OPEN_EVENT)
            markBrowserFirstOpenDone()
        }
    }

    fun logBookmarkCancel() {
        logEvent("browser_bookmark_cancel")
    }

    fun logShortcutDelete() {
        logEvent("browser_shortcut_delete")
    }

    /**
     * A null or blank URL gives type "other" and banlist "false" without calling either
     * classifier.
     */
    fun logDownloadResourceClick(url: String?, status: Int) {
        val (type, isBanned) = if (url.isNullOrBlank()) {
            "other" to false
        } else {
            val normalizedUrl = UrlUtils.normalizeUrl(url)
            DomainClassifier.classifyDomain(normalizedUrl) to DomainClassifier2.isBlocked(normalizedUrl)
        }

        // Only status 3 maps to "illegal". Every other value, including 0 and negative ones,
        // reports "available".
        val statusStr = if (status == 3) "illegal" else "available"
        logEventWithParams(
            "browser_download_resource_click",
            "status" to statusStr,
            "type" to type,
            "banlist" to isBanned.toString()
        )
    }

    fun logTaskDelete(fileName: String) {
        logEventWithParams(
            "downloadermanager_task_delete",
            "file" to fileName,
        )
    }

    fun logDownloadDataWarning(result: Boolean) {
        logEventWithParams(
            "browser_download_datawarning",
            "data" to result.toString(),
        )
    }

    fun logShortcutEdit(result: Boolean) {
        logEventWithParams(
            "browser_shortcut_edit",
            "result" to result.toString(),
        )
    }

    fun logSearchEngineChange(engine: String) {
        logEventWithParams(
            "browser_searchengine_change",
            "type" to engine,
        )
    }

    /**
     * The MIME type is lowercased and matched by substring, with the checks run in order. For
     * example, "Video/MP4" gives "video", and null becomes "" and gives "other".
     */
    fun logDownloadClick(type: String?, size: Long, networkDownload: Boolean) {
        val typeStr = (type ?: "").lowercase().let {
            when {
                it.contains("image") -> "image"
                it.contains("video") -> "video"
                it.contains("vnd.android.package-archive") -> "application"
                else -> "other"
            }
        }
        logEventWithParams(
            "browser_download_click",
            "type" to typeStr,
            "size" to size.toString(),
            "onlywifi" to networkDownload.toString()
        )
    }

    /**
     * Both branches log an open event every time, plus a first-open event gated by the one shared
     * flag.
     */
    fun logDownloadManagerOpen(isBrowserDownloadMgr: Boolean) {
        if (isBrowserDownloadMgr) {
            logDownloadsOpen()
            if (checkDownloadMgrFirstOpen()) {
                logDownloadsFirstOpen()
                markDownloadMgrFirstOpenDone()
            }
        } else {
            logDownloadMgrOpen()
            if (isDownloadMgrFirstOpen()) {
                logDownloadMgrFirstOpen()
                markDownloadMgrOpened()
            }
        }
    }

    fun logExitClick() {
        logEvent("browser_exit_click")
    }

    fun logForwardClick() {
        logEvent("browser_forward_click")
    }

    fun logHistoryClick() {
        logEvent("browser_history_click")
    }

    fun logHistoryListClick() {
        logEvent("browser_history_list_click")
    }

    fun logHomeClick() {
        logEvent("browser_home_click")
    }

    fun logMenuClick() {
        logEvent("browser_menu_click")
    }

    fun logPagePv() {
        logEvent("browser_page_pv")
    }

    fun logSearch() {
        logEvent("browser_search")
    }

    /**
     * Uses the same event name as logDownloadClick but sends no parameters.
     */
    fun logDownloadStart() {
        logEvent("browser_download_click")
    }

    /**
     * Null, blank or "about:blank" URLs produce no event at all.
     */
    fun logNetVisit(url: String?) {
        if (url.isNullOrBlank() || url == "about:blank") return
        val normalizedUrl = UrlUtils.normalizeUrl(url)
        val type = DomainClassifier.classifyDomain(normalizedUrl)
        val banned = DomainClassifier2.isBlocked(normalizedUrl)
        logEventWithParams(
            "browser_net_visit",
            "type" to type,
            "banlist" to banned.toString()
        )
    }

    /**
     * Stores the first-open flags under this preference name.
     */
    class BrowserStatisticsPrefs : PreferenceStore() {
        override fun getPreferenceName(): String = "sp_browser_statistical"
    }
}
