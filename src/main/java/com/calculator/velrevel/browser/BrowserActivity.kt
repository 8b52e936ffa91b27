/*
 * Hosts the in-app browser: companion builders make launch intents carrying the open source plus
 * focus, level-one, URL and title extras, and onCreate reports the open, checks that a WebView can
 * be built and adds a HomeFragment. The FragmentNavigator methods route fragment changes into one
 * container, pausing the home WebView when another fragment is added and resuming it when one is
 * hidden. onDestroy closes all tabs and frees image memory, the ad and the download executor
 * before the base cleanup. New intents with data are loaded or searched in the home fragment.
 */
package com.calculator.velrevel.browser

import galbetor.AdGroupConfig
import galbetor.AppStartAd
import galbetor.BrowserEventReporter
import galbetor.DownloadExecutor
import galbetor.FragmentNavigator
import galbetor.HomeTabManager
import galbetor.StatusBarUtils
import galbetor.isDebuggable
import galbetor.shouldLock
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.ad.window.WhichApp
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.browser.ui.exit.ExitFragment
import com.calculator.velrevel.browser.ui.home.HomeFragment
import com.calculator.velrevel.databinding.BrowserActivityMainBinding

/**
 * 浏览器模块主 Activity。
 *
 * 管理 Home Fragment 和退出页面的导航。
 */
class BrowserActivity : BaseInnerAppActivity<BrowserActivityMainBinding>(), FragmentNavigator {

    // -- Fragment 引用 ----------------------------------------------------
    private var homeFragment: HomeFragment? = null

    // -- 退出控制器 ---------------------------------------------------------
    private val exitController = HomeTabManager(this)

    // -- 广告管理器 ---------------------------------------------------------
    private var adManager = AppStartAd(WhichApp.BROWSER)

    companion object {
        internal const val EXTRA_OUTER_FOCUS = "EXTRA_OUTER_FOCUS"
        internal const val EXTRA_LEVEL_ONE_PAGE = "EXTRA_LEVEL_ONE_PAGE"
        internal const val EXTRA_OUTER_URL = "EXTRA_OUTER_URL"
        internal const val EXTRA_OUTER_TITLE = "EXTRA_OUTER_TITLE"

        @JvmStatic
        fun createIntent(context: Context, from: String): Intent {
            return Intent(context, BrowserActivity::class.java).apply {
                // The literal "EXTRA_OPEN_FROM" key is also read by getOpenFromSource and
                // setEnableAdOrInsert; all must match.
                putExtra("EXTRA_OPEN_FROM", from)
            }
        }

        // Sets only the URL and source, so onCreate falls back to focus false and level-one true.
        fun startWithUrl(context: Context, url: String, from: String) {
            context.startActivity(Intent(context, BrowserActivity::class.java).apply {
                putExtra(EXTRA_OUTER_URL, url)
                putExtra("EXTRA_OPEN_FROM", from)
            })
        }

        // Defaults match the fallbacks onCreate reads: focus false and level-one true.
        fun startWithOptions(
            context: Context,
            from: String,
            isOuterFocus: Boolean = false,
            isLevelOnePage: Boolean = true,
            outerUrl: String = "",
            title: String = ""
        ) {
            context.startActivity(Intent(context, BrowserActivity::class.java).apply {
                putExtra(EXTRA_OUTER_FOCUS, isOuterFocus)
                putExtra(EXTRA_LEVEL_ONE_PAGE, isLevelOnePage)
                putExtra("EXTRA_OPEN_FROM", from)
                putExtra(EXTRA_OUTER_URL, outerUrl)
                putExtra(EXTRA_OUTER_TITLE, title)
            })
        }
    }

    // 将启动来源映射为上报用的来源名称
    private fun getOpenFromSource(): String {
        // Unknown or missing sources give an empty string; for example "FROM_DESKTOP" gives
        // "desktop" but a null extra gives "".
        return when (intent.getStringExtra("EXTRA_OPEN_FROM")) {
            "FROM_NOTE" -> "note"
            "FROM_DESKTOP" -> "desktop"
            "FROM_SEARCH_BAR" -> "search_bar"
            "FROM_DOWNLOAD_MGR" -> "download"
            else -> ""
        }
    }

    fun getRootView(): ViewGroup {
        return binding.root
    }

    fun getAdManager(): AppStartAd {
        return adManager
    }

    override val titleRes: Int
        get() = R.string.label_browser
    override fun createBinding(): BrowserActivityMainBinding = BrowserActivityMainBinding.inflate(
        layoutInflater
    )

    override fun onViewReady() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_262C36)
    }

    fun onAdDismissed() {}

    fun onAdLoaded() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // 窗口背景设为透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window background is replaced before super.onCreate runs the base setup.
        super.onCreate(savedInstanceState)

        val openFrom = getOpenFromSource()

        BrowserEventReporter.reportBrowserOpen(openFrom)

        // When shouldLock returns false, creation stops right after the open is reported, so no
        // home fragment is added and homeFragment stays null.
        if (!this.shouldLock()) {
            return
        }

        val isOuterFocus = intent.getBooleanExtra(EXTRA_OUTER_FOCUS, false)
        val isLevelOnePage = intent.getBooleanExtra(EXTRA_LEVEL_ONE_PAGE, true)
        // 显式创建 WebView 验证系统 WebView 是否可用，失败则直接退出
        try {
            // A throwaway WebView is created and destroyed at once only to probe that one can be
            // built; debuggable builds rethrow the failure, others finish the activity.
            WebView(this).apply { destroy() }
        } catch (e: Exception) {
            if (isDebuggable()) throw e
            finish(); return
        }

        homeFragment = HomeFragment.newInstance(isOuterFocus, isLevelOnePage, openFrom)
        // Added without the back stack; add2 does not pause the WebView because this is a
        // HomeFragment.
        add2(homeFragment!!, false)
    }

    override fun onDestroy() {
        // Browser cleanup runs before super.onDestroy, which then releases the banner loader and
        // the local receiver.
        Glide.get(this).clearMemory()
        exitController.closeAllTabs()
        adManager.reset()
        DownloadExecutor.shutdown()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // toString on a null Uri gives "null", so the check skips intents that carry no data.
        val dataStr = intent.data.toString()
        if (dataStr != "null") {
            homeFragment?.loadUrlOrSearch(dataStr)
        }
    }


    /** 展示浏览器广告。 */
    fun showBrowserAd() {
        // Uses the open-inner-app unit id from the ad config.
        adManager.start(this, AdGroupConfig.getOpenInnerAppUnitId())
    }


    fun updateSearchHint(etSearch: EditText?) {
        println("Dev setSearchHint")
        // Leaves the hint unchanged when there is no home fragment or no current tab.
        val currentTab = homeFragment?.findCurrentTab() ?: return
        println("Dev setSearchHint $currentTab")
        etSearch?.hint = currentTab.title
    }

    fun getExitController(): HomeTabManager {
        return exitController
    }

    fun getHomeFragment(): HomeFragment? {
        return homeFragment
    }

    /**
     * Only an ExitFragment honours addToStack, and it first closes all tabs; any other fragment is
     * always put on the back stack.
     */
    override fun replace(fragment: Fragment, addToStack: Boolean) {
        if (fragment is ExitFragment) {
            exitController.closeAllTabs()
            replaceFragment(R.id.cl_browser_activity_main, fragment, addToStack)
            return
        }
        replaceFragment(R.id.cl_browser_activity_main, fragment, true)
    }

    override fun add2(fragment: Fragment, addToStack: Boolean) {
        addFragment(R.id.cl_browser_activity_main, fragment, addToStack)
        if (fragment !is HomeFragment) {
            // Any non-home fragment pauses the home WebView; hide2 resumes it when such a fragment
            // is hidden.
            val webView = homeFragment?.webView
            webView?.onPause()
        }
    }

    override fun remove(fragment: Fragment) {
        // Resumes the home fragment; the fragment argument is not used.
        homeFragment?.onResume()
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)

        if (fragment !is HomeFragment) {
            val webView = homeFragment?.webView
            webView?.onResume()
        }
    }

    override fun clearBackStack() {
        // Clearing the back stack goes through the normal back handling.
        onBackPressed()
    }

    @get:DrawableRes
    override val iconRes: Int
        get() = R.drawable.ic_browser_download

    /**
     * Enabled only when the browser flag is on and the launch came from "FROM_DESKTOP"; this
     * replaces the shouldShowAd default from the parent.
     */
    override fun setEnableAdOrInsert(): Boolean {
        return AdGroupConfig.isBrowserEnabled
            && (intent.getStringExtra("EXTRA_OPEN_FROM") == "FROM_DESKTOP")
    }
}
