/*
 * Holds one shared BrowserSettings instance and makes browser-screen decisions through it and
 * through BrowserActivity's ad manager. The settings are built once, when the object initializes,
 * with fixed colour and size values and an empty user agent, which syncUserAgent later fills from
 * a WebView. The prompt and exit methods act only when the given Activity is a BrowserActivity.
 * Any other activity gets false or no action. getAdManager and getBookmarkRepository both return
 * BookmarkRepository3.getInstance().
 */
package galbetor

import android.app.Activity
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.exit.ExitFragment

object BrowserHelper {

    /**
     * Mutable holder whose setters return Unit, so it is configured inside apply. build returns
     * this same instance, not a copy, so later setter calls change the shared settings.
     */
    class BrowserSettings {
        private var primaryColor: Int = 0
        private var sizeLimit: Int = 0
        private var accentColor: Int = 0
        private var backgroundColor: Int = 0
        private var dividerColor: Int = 0
        private var tintColor: Int = 0
        private var homeUrl: String = "about:blank"
        private var searchUrlPrefix: String = "https://www.google.com/search?q="
        private var userAgent: String =
            "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
        private var timeoutMillis: Long = 5000L

        fun getHomeUrl(): String = homeUrl

        fun getUserAgent(): String = userAgent

        /** Stores the WebView's user agent without the "; wv" marker in the shared settings. */
        fun syncUserAgent(webSettings: WebSettings) {
            // If an exception is thrown, or the agent becomes empty after the replace, the stored
            // user agent stays unchanged, so getUserAgent keeps its previous value.
            val updated = try {
                webSettings.userAgentString.replace("; wv", "")
            } catch (e: Exception) {
                null
            }
            if (!updated.isNullOrEmpty()) {
                BrowserHelper.getSettings().setUserAgent(updated)
            }
        }

        fun setPrimaryColor(c: Int) { primaryColor = c }
        fun setAccentColor(c: Int) { accentColor = c }
        fun setBackgroundColor(c: Int) { backgroundColor = c }
        fun setDividerColor(c: Int) { dividerColor = c }
        fun setTintColor(c: Int) { tintColor = c }
        fun setSizeLimit(n: Int) { sizeLimit = n }
        fun setSearchUrlPrefix(s: String) { searchUrlPrefix = s }
        fun setUserAgent(ua: String) { userAgent = ua }
        fun build(): BrowserSettings = this
    }

    private val settings: BrowserSettings = BrowserSettings().apply {
        setPrimaryColor(-1)
        setAccentColor(-16711936)
        setBackgroundColor(-14275530)
        setTintColor(-1275068417)
        setDividerColor(-1275068417)
        setSizeLimit(536870911)
        // This replaces the field's built-in default agent with an empty string, so getUserAgent
        // returns empty until syncUserAgent succeeds.
        setUserAgent("")
    }.build()

    fun hasActiveBrowserTab(activity: Activity): Boolean {
        return activity is BrowserActivity && activity.getAdManager().isShown()
    }

    fun shouldShowPrivacyPrompt(browser: Activity): Boolean {
        // All four conditions must hold. The type check comes first, so the smart cast lets
        // getAdManager be reached only on a BrowserActivity.
        return browser is BrowserActivity
            && !AppCleanup.isVipSupported
            && AppSecondAdHelper.isGroupBEnabled()
            && browser.getAdManager().canShowAd()
    }

    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }

    fun getAdManager(): BookmarkSource =
        BookmarkRepository3.getInstance()

    fun getSettings(): BrowserSettings = settings

    fun getFeatureFlags(): ConfigurableAd<IconEntity> =
        VelreVelDatabaseProxy.getInstance()

    fun getBookmarkRepository(): BookmarkSource =
        BookmarkRepository3.getInstance()

    fun getHistoryRepository(): GenericDao<LinkEntity> =
        JunkFileRepository.companion.get()

    fun getDownloadService(): Repository =
        VelreVelDataSource.getInstance()

    fun showExitPrompt(navigator: FragmentNavigator?, browser: Activity) {
        if (browser is BrowserActivity) {
            // ExitFragment is placed only from the trailing lambda, when showAppStartAd invokes
            // it. A null navigator makes that lambda do nothing.
            browser.getAdManager().showAppStartAd(
                browser,
                browser.getRootView(),
                browser,
                browser.lifecycleScope
            ) {
                navigator?.replace(ExitFragment(), false)
            }
        }
    }
}
