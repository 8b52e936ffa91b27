/*
 * Sends analytics events for browser and download-manager screens through StatisticsEvents, and
 * puts "launcher_" in front of every event name. Each public track method maps one UI action to a
 * fixed event name and can attach string parameters built from Pair arguments. A lazily created
 * BrowserPrefs store keeps "first open" flags, so first-open events fire only while the stored
 * flag is still unset. Callers reach every method through the INSTANCE singleton.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class BrowserStatistics {
    /**
     * The only instance, created in the static initializer; the constructor is private.
     */
    public static final BrowserStatistics INSTANCE;
    private static final String browserDownloadEvent;
    private static final String browserFirstOpenEvent;
    private static final String browserOpenEvent;
    private static final String downloadsEvent;
    /**
     * Put in front of every name in trackEvent and trackEventWithParams, so "browser_open" is
     * logged as "launcher_browser_open".
     */
    private static final String launcherPrefix;
    /**
     * Starts null and is created on the first getPrefs call, then reused for every later flag read
     * and write.
     */
    private static BrowserPrefs prefs;

    private BrowserStatistics() {
    }

    static {
        BrowserStatistics browserStatistics = new BrowserStatistics();
        INSTANCE = browserStatistics;
        launcherPrefix = "launcher_";
        browserOpenEvent = "browser_open";
        browserFirstOpenEvent = "browser_first_open";
        browserDownloadEvent = "browser_download";
        downloadsEvent = "downloads";
    }

    /**
     * Keeps the first-open flags in the preferences file "sp_browser_statistical"; reads and
     * writes come from SharedPrefsStore.
     */
    public static final class BrowserPrefs extends SharedPrefsStore {
        public static final Companion Companion = new Companion(null);

        @Override
        public String getPrefsName() {
            return "sp_browser_statistical";
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Creates the store on first use so nothing touches preferences until a flag is needed.
     */
    private final BrowserPrefs getPrefs() {
        if (prefs == null) {
            prefs = new BrowserPrefs();
        }
        return prefs;
    }

    /**
     * Defaults to true, so the first-open state holds until a reset writes false; it reads the
     * same key as isDownloadMgrFirstOpen.
     */
    private final boolean hasDownloadMgrFirstOpen() {
        return getPrefs().getBoolean3("is_first_open_browser_download_mgr", true);
    }

    private final boolean isDownloadMgrFirstOpen() {
        return getPrefs().getBoolean3("is_first_open_browser_download_mgr", true);
    }

    /**
     * Defaults to true until resetBrowserFirstOpen stores false.
     */
    private final boolean isBrowserFirstOpen() {
        return getPrefs().getBoolean3("is_first_open_browser", true);
    }

    private final void resetBrowserFirstOpen() {
        getPrefs().putBoolean3("is_first_open_browser", false);
    }

    private final void resetDownloadMgrFirstOpen() {
        getPrefs().putBoolean3("is_first_open_browser_download_mgr", false);
    }

    /**
     * Writes the same key as resetDownloadMgrFirstOpen, so clearing it in either download branch
     * also clears it for the other.
     */
    private final void resetDownloadMgrFirstOpenFromDownloads() {
        getPrefs().putBoolean3("is_first_open_browser_download_mgr", false);
    }

    private final void trackEvent(String eventName) {
        StatisticsEvents.logEventNoValues(launcherPrefix + eventName);
    }

    /**
     * Copies the pairs into an insertion-ordered map; a repeated key keeps its first position but
     * takes the last value, and no pairs gives an empty map.
     */
    private final void trackEventWithParams(String eventName, Pair<String, String>... params) {
        LinkedHashMap keysAndValues = new LinkedHashMap();
        for (Pair<String, String> pair : params) {
            keysAndValues.put(pair.getFirst(), pair.getSecond());
        }
        StatisticsEvents.logEventWithValuesSimple(launcherPrefix + eventName, keysAndValues);
    }

    private final void trackDownloadsFirstOpen() {
        trackEvent("downloads_first_open");
    }

    private final void trackDownloadsOpen() {
        trackEvent("downloads_open");
    }

    private final void trackDownloadManagerFirstOpen() {
        trackEvent("downloadmanager_first_open");
    }

    private final void trackDownloadManagerOpen() {
        trackEvent("downloadmanager_open");
    }

    /**
     * Logs browser_open on every call; the flag is read before it is reset, so only the first call
     * also logs browser_first_open.
     */
    public final void trackOpen() {
        trackEvent(browserOpenEvent);
        if (isBrowserFirstOpen()) {
            trackEvent(browserFirstOpenEvent);
            resetBrowserFirstOpen();
        }
    }

    public final void trackPagePv() {
        trackEvent("browser_page_pv");
    }

    public final void trackHomeClick() {
        trackEvent("browser_home_click");
    }

    public final void trackForwardClick() {
        trackEvent("browser_forward_click");
    }

    public final void trackBackwardClick() {
        trackEvent("browser_backward_click");
    }

    public final void trackMenuClick() {
        trackEvent("browser_menu_click");
    }

    public final void trackHistoryClick() {
        trackEvent("browser_history_click");
    }

    public final void trackExitClick() {
        trackEvent("browser_exit_click");
    }

    public final void trackHistoryCleanClick(boolean isSuccess) {
        // The result value is the string "true" or "false".
        trackEventWithParams("browser_history_clean_click", new Pair<>("result", String.valueOf(isSuccess)));
    }

    public final void trackHistoryListClick() {
        trackEvent("browser_history_list_click");
    }

    public final void trackBookmarkAdd() {
        trackEvent("browser_bookmark_add");
    }

    public final void trackBookmarkCancel() {
        trackEvent("browser_bookmark_cancel");
    }

    public final void trackBookmarksPv() {
        trackEvent("browser_bookmarks_pv");
    }

    public final void trackBookmarksEdit(boolean isSuccess) {
        trackEventWithParams("browser_bookmarks_edit", new Pair<>("result", String.valueOf(isSuccess)));
    }

    public final void trackBookmarksSnackEdit(boolean isSuccess) {
        trackEventWithParams("browser_bookmarks_snack_edit", new Pair<>("result", String.valueOf(isSuccess)));
    }

    public final void trackBookmarksDelete(boolean isSuccess) {
        trackEventWithParams("browser_bookmarks_delete", new Pair<>("result", String.valueOf(isSuccess)));
    }

    public final void trackSearch() {
        trackEvent("browser_search");
    }

    public final void trackShortcutAdd(boolean isMain) {
        // Reports "main" when isMain is true and "using" otherwise.
        trackEventWithParams("browser_shortcut_add", new Pair<>("type", isMain ? "main" : "using"));
    }

    public final void trackShortcutDelete() {
        trackEvent("browser_shortcut_delete");
    }

    public final void trackShortcutEdit(boolean isSuccess) {
        trackEventWithParams("browser_shortcut_edit", new Pair<>("result", String.valueOf(isSuccess)));
    }

    public final void trackSearchEngineChange(String type) {
        // The caller's type string is sent unchanged, null included.
        trackEventWithParams("browser_searchengine_change", new Pair<>("type", type));
    }

    public final void trackDownloadTap() {
        trackEvent("browser_download_click");
    }

    /**
     * isDefaultBrowser picks downloads_open or downloadmanager_open; both branches check one
     * shared key, so only the first call in either branch adds a first-open event.
     */
    public final void trackDownloadsOpenState(boolean isDefaultBrowser) {
        if (isDefaultBrowser) {
            trackDownloadsOpen();
            if (hasDownloadMgrFirstOpen()) {
                trackDownloadsFirstOpen();
                resetDownloadMgrFirstOpenFromDownloads();
            }
        } else {
            trackDownloadManagerOpen();
            if (isDownloadMgrFirstOpen()) {
                trackDownloadManagerFirstOpen();
                resetDownloadMgrFirstOpen();
            }
        }
    }

    public final void trackDownloadDataWarning(boolean cellularConfirmed) {
        trackEventWithParams("browser_download_datawarning", new Pair<>("data", String.valueOf(cellularConfirmed)));
    }

    /**
     * Sorts the MIME type into a coarse category and sends size as contentLength's decimal string;
     * the "onlywifi" parameter carries isCellular as given.
     */
    public final void trackDownloadClick(String mimeType, long contentLength, boolean isCellular) {
        String lowerMimeType;
        String typeName;
        // A null MIME type becomes "", which matches no prefix and reports "other".
        if (mimeType != null) {
            Locale locale = Locale.ROOT;
            lowerMimeType = mimeType.toLowerCase(locale);
            if (lowerMimeType == null) {
                lowerMimeType = "";
            }
        } else {
            lowerMimeType = "";
        }
        // The input is already lowercased, so prefix checks work for any case; for example
        // "Video/MP4" becomes "video/mp4" and maps to "video". Of the application types only the
        // package-archive prefix gives "application"; any other application type reports "other".
        if (StringsKt.startsWith(lowerMimeType, "image", false)) {
            typeName = "image";
        } else if (StringsKt.startsWith(lowerMimeType, "video", false)) {
            typeName = "video";
        } else if (StringsKt.startsWith(lowerMimeType, "application/vnd.android.package-archive", false)) {
            typeName = "application";
        } else {
            typeName = "other";
        }
        trackEventWithParams("browser_download_click", new Pair<>("type", typeName), new Pair<>("size", String.valueOf(contentLength)), new Pair<>("onlywifi", String.valueOf(isCellular)));
    }

    public final void trackUpdateUrl() {
        trackEvent("browser_update_url");
    }

    public final void trackWindowsClick() {
        trackEvent("browser_windows_click");
    }

    public final void trackFinishWindowCount(String count) {
        trackEventWithParams("browser_finish_window_count", new Pair<>("count", count));
    }

    public final void trackDownloadResourceClick(String url, int status) {
        String domain;
        boolean banlist;
        String type;
        // When url is null or blank, no host lookup happens. The event then
        // reports type "other" and banlist false.
        if (url == null || StringsKt.isBlank(url)) {
            domain = "other";
            banlist = false;
        } else {
            UrlUtils companion = UrlUtils.INSTANCE;
            String host = companion.getHost(url);
            DomainClassifier domainCategoryHelper = DomainClassifier.INSTANCE;
            domain = domainCategoryHelper.classifyDomain(host);
            banlist = DomainClassifier2.INSTANCE.isBlocked(host);
        }
        // A status of 3 reports "illegal"; any other value reports "available".
        if (status == 3) {
            type = "illegal";
        } else {
            type = "available";
        }
        trackEventWithParams("browser_download_resource_click", new Pair<>("status", type), new Pair<>("type", domain), new Pair<>("banlist", String.valueOf(banlist)));
    }

    public final void trackDownloadGuideClick() {
        trackEvent("browser_download_guide_click");
    }

    public final void trackDownloadVideoClick(String url) {
        String category;
        // A null or blank URL is reported as "other" without a host
        // lookup.
        if (url == null || StringsKt.isBlank(url)) {
            category = "other";
        } else {
            UrlUtils companion = UrlUtils.INSTANCE;
            category = DomainClassifier.INSTANCE.classifyDomain(companion.getHost(url));
        }
        trackEventWithParams("browser_download_video_click", new Pair<>("type", category));
    }

    public final void trackNetVisit(String url) {
        // Nothing is logged for a null or blank URL, or "about:blank".
        if (!(url == null || StringsKt.isBlank(url)) && !"about:blank".equals(url)) {
            UrlUtils companion = UrlUtils.INSTANCE;
            String host = companion.getHost(url);
            // The host is extracted once and used for both the category and the ban-list flag.
            trackEventWithParams("browser_net_visit", new Pair<>("type", DomainClassifier.INSTANCE.classifyDomain(host)), new Pair<>("banlist", String.valueOf(DomainClassifier2.INSTANCE.isBlocked(host))));
        }
    }

    public final void trackTaskDelete(String type) {
        // Gets the same prefix, so the logged name is "launcher_downloadermanager_task_delete",
        // with the caller's type under the key "file".
        trackEventWithParams("downloadermanager_task_delete", new Pair<>("file", type));
    }
}
