/*
 * Keeps a browser's open tabs in the shared `tabs` list and shows one tab's view inside a
 * HomeFragment child, which is created and added in onViewCreated. restoreTabs rebuilds the list
 * from pages read through CacheManager2. addNewWindow and ensureTab append to it, while closeTab
 * and the eviction loops remove from it and delete a per-tab ".j" file. attachTabToHome and
 * trimTabHistoryAsync both replace the home wrapper's content with a tab's rootView and refresh
 * the home's tab count, so nothing is displayed until homeFragment is set. saveCurrentPage and
 * updateTabPreview record the current tab's url, title and a bitmap capture.
 */
package com.renrafen.velrevel.browser

import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.BrowserEventReporterV2
import galbetor.CacheManager2
import galbetor.ConfigHolder
import galbetor.NavScreenEntity2
import galbetor.StorageUtil
import galbetor.ViewCapture
import galbetor.WebHolder
import galbetor.showToast

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.databinding.Browser2FragmentBrowserBinding
import com.renrafen.velrevel.browser.ui.base.BrowserBaseFragment
import com.renrafen.velrevel.browser.ui.home.HomeFragment

import java.io.File

class Browser2Fragment : BrowserBaseFragment<Browser2FragmentBrowserBinding>(), BrowserDelegate {
    /**
     * Fallback Context, used wherever `activity` is null because the fragment is not attached.
     */
    protected val appContext = AppContext.getInstance().getApplication().applicationContext
    /**
     * Ordered oldest first: eviction removes from the front and new holders are appended at the
     * end.
     */
    val tabs = mutableListOf<WebHolder>()

    /**
     * Only the splash-hide runnable is posted here; onPause drops it and onResume posts it again
     * while the splash is still visible.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Set only in onViewCreated. While it is null, attachTabToHome returns early and hide2/add2
     * touch no web view.
     */
    var homeFragment: HomeFragment? = null
        private set

    companion object {
        /**
         * The url is stored under "url" and read back by restoreTabs; a null or empty value means
         * the active saved tab is shown instead.
         */
        fun newInstance(url: String?): Browser2Fragment {
            val args = Bundle().apply { putString("url", url) }
            return Browser2Fragment().apply { arguments = args }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Browser2FragmentBrowserBinding {
        return Browser2FragmentBrowserBinding.inflate(inflater, container, false)
    }

    /**
     * Reuses the given holder only when it is blank (url null or "about:blank") or already on the
     * requested url. It is already in `tabs`, so it is not added twice. Otherwise a new holder is
     * appended, e.g. a last tab on another page gets a new tab for the url.
     */
    private suspend fun ensureTab(holder: WebHolder?, url: String?): WebHolder {
        if (holder != null) {
            if (holder.url == null || holder.url == "about:blank" || holder.url == url) {
                holder.url = url
                holder.attachView(this.activity ?: appContext)
                return holder
            }
        }
        val newHolder = WebHolder.createHolder(activity ?: appContext, url)
        tabs.add(newHolder)
        return newHolder
    }

    // Drops the first tabs until fewer than 50 others remain, then shows the given tab in the home fragment.
    private suspend fun trimTabHistoryAsync(exclude: WebHolder) {
        // The excluded tab is not counted, so it can never be evicted. Example: 52 tabs including
        // it gives a pool of 51, and the first two are dropped, leaving 49 others.
        val pool = tabs.filterNot { it.holderId == exclude.holderId }
        val evicted = pool.toMutableList()
        if (evicted.size >= 50) showToast(R.string.max_nav_screen_tips)
        while (evicted.size >= 50) {
            val oldest = evicted.removeFirstOrNull()
            if (oldest != null) {
                tabs.remove(oldest)
                // Each evicted holderId is passed to fetchByTime, and the file named by that id
                // with a ".j" suffix in the images directory is deleted if present.
                CacheManager2.getInstance(appContext).fetchByTime(oldest.holderId)
                val thumbFile = File(StorageUtil.getImagesDirectory() + "/" + oldest.holderId + ".j")
                if (thumbFile.exists()) thumbFile.delete()
            }
        }
        if (exclude.rootView == null) return
        homeFragment?.let { home ->
            if (exclude.rootView == null) exclude.attachView(home.activity ?: appContext)
            // The wrapper holds one tab view at a time, so it is cleared before the new rootView
            // is added; setupViews receives whether the tab has a url.
            home.getBinding2()?.browserFragmentHomeWebWrapper?.removeAllViews()
            home.getBinding2()?.browserFragmentHomeWebWrapper?.addView(exclude.rootView)
            home.refreshViews()
            home.setupViews(exclude.url != null)
            home.setupLinkList()
            home.initWebView()
            home.setTabCount(tabs.size)
        }
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
        // Pairs with add2: hiding a non-home fragment resumes the home web view that add2 paused.
        if (fragment !is HomeFragment) homeFragment?.webView?.onResume()
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.cl_browser_activity_main, fragment, addToBackStack)
        if (fragment !is HomeFragment) homeFragment?.webView?.onPause()
    }

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.cl_browser_activity_main, fragment, addToBackStack)
    }

    override fun remove(fragment: Fragment) {
        // Does not remove the fragment; it only calls onResume on the home fragment.
        homeFragment?.onResume()
    }

    /**
     * Same eviction as trimTabHistoryAsync but with a limit of 49, sparing the home's current tab.
     * Example: 50 tabs including current gives a pool of 49, so one is dropped and the new tab
     * makes 50 again. The new holder is then shown in the home fragment.
     */
    suspend fun addNewWindow(url: String? = null, holder: WebHolder? = null): WebHolder {
        val current = homeFragment?.findCurrentTab()
        val pool = tabs.filterNot { current?.holderId == it.holderId }
        val evicted = pool.toMutableList()
        if (evicted.size >= 49) showToast(R.string.max_nav_screen_tips)
        while (evicted.size >= 49) {
            val oldest = evicted.removeFirstOrNull()
            if (oldest != null) {
                tabs.remove(oldest)
                CacheManager2.getInstance(appContext).fetchByTime(oldest.holderId)
                val thumbFile = File(StorageUtil.getImagesDirectory() + "/" + oldest.holderId + ".j")
                if (thumbFile.exists()) thumbFile.delete()
            }
        }
        val newHolder = WebHolder.createHolder(activity ?: appContext, url, holder)
        tabs.add(newHolder)
        attachTabToHome(newHolder)
        return newHolder
    }

    fun restoreTabs() {
        val startUrl = arguments?.getString("url")
        var activeTab: WebHolder? = null
        // Runs in a coroutine: it clears the list first, so tabs from an earlier restore are
        // replaced rather than duplicated.
        launch {
            tabs.clear()
            val savedPages = CacheManager2.getInstance(appContext).clearAll()
            var lastTab: WebHolder? = null
            if (!savedPages.isNullOrEmpty()) {
                savedPages.forEachIndexed { index, page ->
                    val tab = WebHolder(page.lastAccessTime)
                    // A saved url equal to the home url is left unset, so the tab keeps a null
                    // url.
                    if (page.url.isNotEmpty() && page.url != AppDatabase.DatabaseProviderCompanion.getInstance().getHomeUrl()) {
                        tab.url = page.url
                    }
                    tab.homeTitle = page.title
                    // If several pages have state 1, the last one wins. With none, the last
                    // restored tab becomes active.
                    if (1 == page.state) activeTab = tab
                    tabs.add(tab)
                    if (index == savedPages.lastIndex) lastTab = tab
                }
            } else {
                val defaultTab = WebHolder.createHolder(activity ?: appContext)
                activeTab = defaultTab
                lastTab = defaultTab
                tabs.add(defaultTab)
            }
            if (activeTab == null) activeTab = lastTab
            if (startUrl.isNullOrEmpty()) {
                activeTab?.let { tab ->
                    if (tab.rootView == null) tab.attachView(activity ?: appContext)
                    trimTabHistoryAsync(tab)
                }
            } else {
                // A start url goes to the last restored tab, not the active one, and that tab is
                // reused only if ensureTab finds it blank.
                val targetTab = ensureTab(lastTab, startUrl)
                trimTabHistoryAsync(targetTab)
            }
        }
    }

    /**
     * The index is read before removal. If the stored entity is null or its state is not 1, only
     * the count is refreshed. Otherwise the parent is shown if still open, else the tab before the
     * closed one, wrapping to the last. Example: closing B in [A,B,C] shows A; closing A shows C.
     */
    suspend fun closeTab(holder: WebHolder) {
        val index = tabs.indexOf(holder)
        tabs.remove(holder)
        val saved = CacheManager2.getInstance(appContext).storeByTime(holder.holderId)
        if ((saved?.state ?: 0) != 1) {
            homeFragment?.setTabCount(tabs.size)
            holder.release(true)
        } else {
            val targetIndex = if (holder.parent != null && tabs.contains(holder.parent)) {
                tabs.indexOf(holder.parent)
            } else {
                (if (index <= 0) tabs.size else index) - 1
            }
            // When no tabs remain, the range is empty, so nothing is attached and the closed
            // holder is only released.
            if (targetIndex in tabs.indices) {
                val nextTab = tabs[targetIndex]
                attachTabToHome(nextTab)
                holder.release(true)
            } else {
                homeFragment?.setTabCount(tabs.size)
                holder.release(true)
            }
        }
    }

    /**
     * The link list is captured under "home" when visible. Otherwise a visible web view causes the
     * whole rootView to be captured under the holder id; with neither visible, nothing is
     * captured.
     */
    private fun captureTabPreview(rootView: View, holder: WebHolder) {
        val linkRecycler = rootView.findViewById<RecyclerView>(R.id.browser_link_rv)
        val webView = rootView.findViewById<WebView>(R.id.browser_webview)
        when {
            linkRecycler?.visibility == View.VISIBLE -> ViewCapture.captureBitmap(linkRecycler, "home")
            webView?.visibility == View.VISIBLE -> ViewCapture.captureBitmap(holder.rootView, holder.holderId.toString())
        }
    }

    /**
     * Only a ready current tab is saved. The url falls back to the home url, and the title falls
     * back to the home_page string when it is empty or equals the home url.
     */
    fun saveCurrentPage() {
        val currentTab = homeFragment?.findCurrentTab()
        if (currentTab != null && currentTab.isReady) {
            val tabUrl = currentTab.webView?.url ?: AppDatabase.DatabaseProviderCompanion.getInstance().getHomeUrl()
            // Plain `let` rather than `?.let`, so a null title still reaches the fallback check.
            val tabTitle = currentTab.webView?.title.let {
                if (it.isNullOrEmpty() || it == AppDatabase.DatabaseProviderCompanion.getInstance().getHomeUrl()) {
                    this.resources.getString(R.string.home_page)
                } else {
                    it
                }
            }
            launch {
                CacheManager2.getInstance(appContext).flushPending()
                val model = NavScreenEntity2()
                model.lastAccessTime = currentTab.holderId
                model.url = tabUrl
                model.title = tabTitle
                // State 1 is what restoreTabs uses to pick the active tab on the next restore.
                model.state = 1
                CacheManager2.getInstance(appContext).storePage(model)
            }
        }
    }

    /**
     * Does nothing without a home fragment. It attaches the tab's view if missing, swaps it into
     * the wrapper, and ends with syncAfterDelay for the tab's id.
     */
    suspend fun attachTabToHome(holder: WebHolder) {
        val home = homeFragment ?: return
        if (holder.rootView == null) holder.attachView(activity ?: appContext)
        home.getBinding2()?.browserFragmentHomeWebWrapper?.removeAllViews()
        home.getBinding2()?.browserFragmentHomeWebWrapper?.addView(holder.rootView)
        home.refreshViews()
        home.initWebView()
        home.setTabCount(tabs.size)
        CacheManager2.getInstance(appContext).syncAfterDelay(holder.holderId)
    }

    /**
     * Needs the home bindings, a current tab and a ready tab; any missing one skips the capture.
     */
    fun updateTabPreview() {
        val homeViews = homeFragment?.getBinding2() ?: return
        val currentTab = homeFragment?.findCurrentTab() ?: return
        if (!currentTab.isReady) return
        captureTabPreview(homeViews.root, currentTab)
    }

    override fun onDestroyView() {
        // Tabs are released with false here, while closeTab passes true. The list is then emptied.
        tabs.forEach { it.release(false) }
        tabs.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        binding?.splashView?.let {
            if (it.visibility == View.VISIBLE) {
                // Hides the splash one second after resume if it is still visible.
                handler.postDelayed({ binding?.splashView?.visibility = View.GONE }, 1000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.splashDesc.text = resources.getString(
                com.renrafen.velrevel.base.model.R.string.by_velrevel,
                resources.getString(R.string.label_browser)
            )
            // When the config reports isEnabled() false, the splash is cleared and hidden at once;
            // the top padding comes from getPriority, or 0 without a config.
            if (ConfigHolder.getConfig()?.isEnabled() == false) {
                it.splashDesc.text = ""
                it.splashIcon.setImageBitmap(null)
                it.splashView.visibility = View.GONE
            }
            it.root.setPadding(0, ConfigHolder.getConfig()?.getPriority() ?: 0, 0, 0)
        }
        BrowserEventReporterV2.reportBrowserOpen()
        // A new HomeFragment is made on each view creation and stored before add2, which therefore
        // pauses no web view for it.
        HomeFragment.newInstance().also { frag ->
            homeFragment = frag
            add2(frag, false)
        }
    }
}
