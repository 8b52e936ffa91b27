/*
 * Turns browser, bookmark, shortcut and download actions into named analytics events. Each event
 * is sent either bare through log or with string key-value Pair parameters through logWithParams,
 * both inherited from BaseLogger. Several actions also send a one-time first variant: a boolean
 * flag read with default true decides whether it is sent, and the flag is set to false right
 * after, so the variant fires once per stored flag. URL-based events reduce the url to its domain
 * and classify it through UrlCategoryChecker before logging.
 */
package galbetor;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Singleton that sends browser and download events through BaseLogger. First-open flags live
 * in one shared FirstOpenPrefs store.
 */
public final class BrowserAnalytics extends BaseLogger {

    /**
     * Shared instance; the private constructor makes it the only one.
     */
    public static final BrowserAnalytics INSTANCE = new BrowserAnalytics();
    private static final String BROWSER_OPEN_EVENT = "browser_open";
    private static final String BROWSER_FIRST_OPEN_EVENT = "browser_first_open";
    private static final String BROWSER_DOWNLOAD_EVENT = "browser_download";
    private static final String DOWNLOADS_EVENT = "downloads";
    /**
     * Created on the first getPrefs call and kept for later calls.
     */
    private static FirstOpenPrefs firstOpenPrefs;

    private BrowserAnalytics() {}

    /**
     * Writes the same key as markDownloadMgrFirstOpenSeen.
     */
    private void markDownloadsFirstOpenSeen() {
        getPrefs().putBoolean2("is_first_open_browser_download_mgr", false);
    }

    private void markDownloadMgrFirstOpenSeen() {
        getPrefs().putBoolean2("is_first_open_browser_download_mgr", false);
    }

    private void markBrowserFirstOpenSeen() {
        getPrefs().putBoolean2("is_first_open_browser", false);
    }

    /**
     * Default true means a device with no stored value counts as a first open.
     */
    private boolean isDownloadMgrFirstOpen() {
        return getPrefs().getBoolean3("is_first_open_browser_download_mgr", true);
    }

    private FirstOpenPrefs getPrefs() {
        if (firstOpenPrefs == null) {
            firstOpenPrefs = new FirstOpenPrefs();
        }
        FirstOpenPrefs prefs = firstOpenPrefs;
        Intrinsics.checkNotNull(prefs);
        return prefs;
    }

    /**
     * Reads the same key as isDownloadMgrFirstOpen.
     */
    private boolean isDownloadMgrFirstOpenPending() {
        return getPrefs().getBoolean3("is_first_open_browser_download_mgr", true);
    }

    private boolean isBrowserFirstOpen() {
        return getPrefs().getBoolean3("is_first_open_browser", true);
    }

    private void logDownloadManagerOpen() {
        log("downloadmanager_open");
    }

    private void logDownloadsFirstOpen() {
        log("downloads_first_open");
    }

    private void logDownloadManagerFirstOpen() {
        log("downloadmanager_first_open");
    }

    private void logDownloadsOpen() {
        log("downloads_open");
    }

    /**
     * 记录下载错误，附带状态码
     * @param status 下载状态码
     */
    public void logDownloadError(int status) {
        // The status is sent as its decimal string, for example 7 becomes "7".
        logWithParams("download_error", new Pair("status", String.valueOf(status)));
    }

    /**
     * 记录浏览器快捷方式添加事件
     */
    public void logShortcutAdd(boolean isMain) {
        // isMain true sends type "main" and false sends "using".
        logWithParams("browser_shortcut_add", new Pair("type", isMain ? "main" : "using"));
    }

    public void logBrowserWindowsClick() {
        log("browser_windows_click");
    }

    public void logDownloadTaskCreate() {
        log("download_task_create");
    }

    public void logDownloadSuccess() {
        log("download_success");
    }

    public String getBrowserDownload() {
        return BROWSER_DOWNLOAD_EVENT;
    }

    public String getDownloads() {
        return DOWNLOADS_EVENT;
    }

    /**
     * 记录浏览器后退点击事件
     */
    public void logBackwardClick() {
        log("browser_backward_click");
    }

    /**
     * 记录浏览器书签添加事件
     */
    public void logBookmarkAdd() {
        log("browser_bookmark_add");
    }

    /**
     * 记录浏览器书签删除事件
     * @param success 是否删除成功
     */
    public void logBookmarksDelete(boolean success) {
        // The boolean is sent as the string "true" or "false".
        logWithParams("browser_bookmarks_delete", new Pair("result", String.valueOf(success)));
    }

    /**
     * 记录下载视频点击事件，根据 url 判断类型
     * @param url 页面链接
     */
    public void logDownloadVideoClick(String url) {
        String category;
        // Null and blank urls are logged as category "other" without looking up the domain.
        if (url == null || StringsKt.isBlank(url)) {
            category = "other";
        } else {
            String main = UrlUtils.getDomain(url);
            UrlCategoryChecker checker = UrlCategoryChecker.INSTANCE;
            category = checker.getCategory(main);
        }
        // The flag is cleared before the first-click event is sent. The ordinary click event
        // follows on every call, so the first call logs two events with the same type.
        if (getPrefs().getBoolean3("is_first_browser_download_video_click", true)) {
            getPrefs().putBoolean2("is_first_browser_download_video_click", false);
            logWithParams("browser_download_video_first_click", new Pair("type", category));
        }
        logWithParams("browser_download_video_click", new Pair("type", category));
        // Records "download_video" in UserPrefStore with a null value on every call.
        UserPrefStore.Companion.getInstance().savePref("download_video", null);
    }

    /**
     * 记录浏览器书签提示条编辑事件
     * @param success 是否编辑成功
     */
    public void logBookmarksSnackEdit(boolean success) {
        logWithParams("browser_bookmarks_snack_edit", new Pair("result", String.valueOf(success)));
    }

    /**
     * 记录浏览器书签编辑事件
     * @param success 是否编辑成功
     */
    public void logBookmarksEdit(boolean success) {
        logWithParams("browser_bookmarks_edit", new Pair("result", String.valueOf(success)));
    }

    /**
     * 记录浏览器书签查看事件
     */
    public void logBookmarksView() {
        log("browser_bookmarks_pv");
    }

    /**
     * 记录浏览器下载指南点击事件
     */
    public void logDownloadGuideClick() {
        log("browser_download_guide_click");
    }

    public void logBookmarkCancel() {
        log("browser_bookmark_cancel");
    }

    public void logBrowserOpen(String from) {
        // from must be non-null because its length is read below.
        ArrayList pairs = new ArrayList();
        pairs.add(new Pair("vpn", String.valueOf(Logger3Kt.isVpnConnected())));
        // The vpn pair always sits at index 0, and a from pair follows only when from is
        // non-empty.
        if (from.length() > 0) {
            pairs.add(new Pair("from", from));
        }
        String event = BROWSER_OPEN_EVENT;
        Pair[] all = (Pair[]) pairs.toArray(new Pair[0]);
        // Arrays.copyOf passes a copy of the array as the varargs parameters.
        logWithParams(event, (Pair[]) Arrays.copyOf(all, all.length));
        if (isBrowserFirstOpen()) {
            if (pairs.size() > 0) {
                // Removing index 0 drops the vpn pair, so the first-open event carries only the
                // from pair: from "home" sends from=home, and an empty from sends no parameters.
                pairs.remove(0);
            }
            String firstEvent = BROWSER_FIRST_OPEN_EVENT;
            Pair[] firstParams = (Pair[]) pairs.toArray(new Pair[0]);
            logWithParams(firstEvent, (Pair[]) Arrays.copyOf(firstParams, firstParams.length));
            markBrowserFirstOpenSeen();
        }
    }

    public void logHistoryCleanClick(boolean result) {
        logWithParams("browser_history_clean_click", new Pair("result", String.valueOf(result)));
    }

    public void logVelrevelBrowserComplete(String type) {
        logWithParams("velrevel_browser_complete_click", new Pair("type", type));
    }

    public void logShortcutClick(String title) {
        logWithParams("browser_shortcut_click", new Pair("title", title));
    }

    public void logShortcutDelete() {
        log("browser_shortcut_delete");
    }

    public void logForwardClick() {
        log("browser_forward_click");
    }

    public void logDownloadTaskDelete(String value) {
        logWithParams("downloadermanager_task_delete", new Pair("file", value));
    }

    public void logDownloadResourceClick(String url, int status) {
        boolean dm = false;
        String category;
        if (url == null || StringsKt.isBlank(url)) {
            category = "other";
        } else {
            String main = UrlUtils.getDomain(url);
            UrlCategoryChecker checker = UrlCategoryChecker.INSTANCE;
            category = checker.getCategory(main);
            // banlist stays false for null or blank urls, since the checker is never
            // consulted for them.
            dm = checker.isStreamingHost(main);
        }
        // Status 3 is reported as "illegal" and any other status as "available".
        String scanStatus = status == 3 ? "illegal" : "available";
        logWithParams(
            "browser_download_resource_click",
            new Pair("status", scanStatus),
            new Pair("type", category),
            new Pair("banlist", String.valueOf(dm))
        );
    }

    public void logDownloadDataWarning(boolean data) {
        logWithParams("browser_download_datawarning", new Pair("data", String.valueOf(data)));
    }

    public void logDownloadsGoClick() {
        log("downloads_go_click");
    }

    public void logShortcutEdit(boolean success) {
        logWithParams("browser_shortcut_edit", new Pair("result", String.valueOf(success)));
    }

    public void logSearchEngineChange(String engine) {
        logWithParams("browser_searchengine_change", new Pair("type", engine));
    }

    public void logBrowserExitClick() {
        log("browser_exit_click");
    }

    public void setDownloadManagerOpened(boolean opened) {
        // true logs the downloads events and false the downloadmanager events. Both branches check
        // and clear the same key, so only one first-open event is sent across both branches while
        // that flag stays false.
        if (opened) {
            logDownloadsOpen();
            if (isDownloadMgrFirstOpenPending()) {
                logDownloadsFirstOpen();
                markDownloadsFirstOpenSeen();
            }
        } else {
            logDownloadManagerOpen();
            if (isDownloadMgrFirstOpen()) {
                logDownloadManagerFirstOpen();
                markDownloadMgrFirstOpenSeen();
            }
        }
    }

    public void logHomeClick() {
        log("browser_home_click");
    }

    public void logHistoryClick() {
        log("browser_history_click");
    }

    public void logHistoryListClick() {
        log("browser_history_list_click");
    }

    public void logMenuClick() {
        log("browser_menu_click");
    }

    public void logDownloadButtonClick() {
        log("browser_download_click");
    }

    public void logBrowserSearch(String from) {
        ArrayList pairs = new ArrayList();
        // An empty from sends browser_search with no parameters.
        if (from.length() > 0) {
            pairs.add(new Pair("from", from));
        }
        Pair[] all = (Pair[]) pairs.toArray(new Pair[0]);
        logWithParams("browser_search", (Pair[]) Arrays.copyOf(all, all.length));
    }

    public void logSpecialComplete() {
        log("velrevel_special_complete");
    }

    @SuppressLint({"RestrictedApi"})
    public void logNetBlocked(String url) {
        boolean invalid;
        if (url == null || StringsKt.isBlank(url)) {
            invalid = true;
        } else {
            invalid = false;
        }
        // Nothing is logged for a null url, a blank url, or when the url equals "about:blank".
        // Only the domain of the url is sent.
        if (!invalid && !Intrinsics.areEqual(url, "about:blank")) {
            String main = UrlUtils.getDomain(url);
            logWithParams("browser_net_blocked", new Pair("dm", UrlCategoryChecker.INSTANCE.getSearchHostName(main)));
        }
    }

    @SuppressLint({"RestrictedApi"})
    public void logNetVisit(String url) {
        boolean invalid;
        if (url == null || StringsKt.isBlank(url)) {
            invalid = true;
        } else {
            invalid = false;
        }
        // Same filtering as logNetBlocked; the domain goes through getSearchHostName before it is
        // sent.
        if (!invalid && !Intrinsics.areEqual(url, "about:blank")) {
            String main = UrlUtils.getDomain(url);
            logWithParams("browser_net_visit", new Pair("dm", UrlCategoryChecker.INSTANCE.getSearchHostName(main)));
        }
    }

    public void logDownloadStart() {
        log("download_start");
    }

    public void logDownloadRequest(String mime, long size, boolean wifiOnly) {
        String type;
        // raw starts empty, so a null mime ends up as type "other".
        String raw = "";
        if (mime != null) {
            String lower = mime;
            // Lowercasing with Locale.ROOT makes matching independent of device language:
            // "Video/MP4" becomes "video/mp4" and is typed "video".
            raw = lower.toLowerCase(Locale.ROOT);
            if (raw == null) {
                raw = "";
            }
        }
        // Checks run in the order image, video, then Android package archive, so a mime containing
        // both "image" and "video" is typed "image".
        if (StringsKt.contains(raw, "image", false)) {
            type = "image";
        } else if (StringsKt.contains(raw, "video", false)) {
            type = "video";
        } else if (StringsKt.contains(raw, "vnd.android.package-archive", false)) {
            type = "application";
        } else {
            type = "other";
        }
        // Uses the same event name as logDownloadButtonClick but adds type, size and wifi-only
        // parameters.
        logWithParams(
            "browser_download_click",
            new Pair("type", type),
            new Pair("size", String.valueOf(size)),
            new Pair("onlywifi", String.valueOf(wifiOnly))
        );
    }

    /**
     * Preference store behind all first-open flags; BaseSharedPrefs is given the store name
     * returned below.
     */
    public static final class FirstOpenPrefs extends BaseSharedPrefs {
        public static final Companion COMPANION = new Companion(null);

        @Override
        public String getPrefsName() {
            // The store name, which equals one of the keys kept in it.
            return "is_first_open_browser";
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Delegates to the private constructor and ignores its argument; COMPANION passes
             * null.
             */
            public Companion(ReservedSlot80 $constructor_marker) {
                this();
            }
        }
    }
}
