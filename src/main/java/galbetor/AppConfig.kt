/*
 * Holds the app-wide browser settings and the hooks that tie the browser screen to ads, storage
 * and exit handling. The browserConfig singleton is built once, when AppConfig is first touched,
 * and applyUserAgent can later overwrite its userAgent with a value read from a WebView. The store
 * getters look up their singletons again on every read. Leaving the browser goes through
 * showExitDialog, which passes the step that adds the exit fragment to the ad call as a callback.
 */
package galbetor

import android.app.Activity
import android.graphics.Color
import android.webkit.WebSettings
import androidx.annotation.ColorInt
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.exit.ExitFragment
import com.calculator.velrevel.db.VelreVelDatabase

object AppConfig {

    val browserConfig = BrowserConfig().apply {
        textColor = Color.WHITE
        accentColor = Color.GREEN
        backgroundColor = -0xd9d3ca
        iconColor = -0x4c000001
        tintColor = -0x4c000001
        // One byte below 512 MiB: 1024 * 1024 * 512 - 1 = 536,870,911, which stays within Int
        // range.
        maxSize = 1024 * 1024 * 512 - 1
        userAgent = ""
    }.build()

    class BrowserConfig {

        @ColorInt
        var textColor: Int = 0

        @ColorInt
        var accentColor: Int = 0

        @ColorInt
        var backgroundColor: Int = 0

        @ColorInt
        var iconColor: Int = 0
        @ColorInt
        var tintColor: Int = 0

        var maxSize: Int = 0

        var searchUrl = "https://www.google.com/search?q="

        val homePage = "about:blank"

        var timeoutMillis = 5000L

        var userAgent = "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"

        // Returns this same instance unchanged, so the values set in the apply block above are the
        // final ones.
        fun build(): BrowserConfig = apply {

        }

        // Uses the system WebView user agent without its "; wv" marker.
        fun applyUserAgent(webSettings: WebSettings) {
            var ua:String? = null
            // Any exception here leaves ua null, and an empty result also returns early, so the
            // stored agent is kept; a usable result is written to the shared browserConfig rather
            // than to this instance.
            try {
                ua =  webSettings.userAgentString.replace("; wv", "")
            }catch (e:Exception){
            }
            if(ua.isNullOrEmpty()) return
            browserConfig.userAgent = ua
        }
    }

    /**
     * Does nothing when navigator is null.
     */
    private fun addExitFragment(navigator: FragmentNavigator?) = navigator?.let {
        it.replace(ExitFragment(), false)
    }

    val settings: Repository get() = DatabaseRepository2.get()

    /**
     * The checks run left to right and stop at the first false one, so getAdManager is called only
     * after activity is known to be a BrowserActivity.
     */
    fun isBrowserReady(activity: Activity?):Boolean {
        return activity is BrowserActivity
                && !AppCleanup.isVipSupported
                && AppStartAd.isVariantB()
                && activity.getAdManager().canShowAd()
    }

    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }

    val tabManager: LiveDataProvider get() = SyncBookmarkRepositoryImpl.getInstance()
    // The page history DAO of the vault database, which the history screen also clears.
    val historyStore: SuspendDataSource2 get() = VelreVelDatabase.getInstance().searchDao
    val bookmarkStore: ConfigurableAd<IconEntity> get() = ItemRepository.getInstance()
    val downloadManager: RecordRepositoryHolder get() = RecordRepositoryHolder.getInstance()

    fun isExitConfirmEnabled(activity: Activity?): Boolean {
        return activity is BrowserActivity && activity.getAdManager().isShown()
    }

    /**
     * A null activity or any other activity type shows nothing; the exit fragment is added only
     * from the callback handed to showAppStartAd.
     */
    fun showExitDialog(navigator: FragmentNavigator?,activity: Activity?) {
        if(activity is BrowserActivity){
            activity.getAdManager().showAppStartAd(
                activity,
                activity.getRootView(),
                activity,
                activity.lifecycleScope
            ) {
                addExitFragment(navigator)
            }
        }
    }
}
