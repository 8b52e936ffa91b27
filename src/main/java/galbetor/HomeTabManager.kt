/*
 * Keeps the browser's open tabs as WebHolder entries and moves them between the home fragment's
 * web wrapper, their WebViews and the records kept by SyncRepository. restoreTabs rebuilds the
 * list from stored records and picks one tab to show. After that, openTab, displayTab and closeTab
 * change which holder sits in the wrapper, stamp its timestamp and schedule a sync. trimTabs runs
 * before tabs are shown or opened and keeps at most nine other holders loaded, releasing home-page
 * or oldest ones first. saveCurrentPage writes the shown tab as the selected record (state 1),
 * which restoreTabs and closeTab later read back.
 */
package galbetor

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.home.WebHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * All methods share one tabs list; being copy-on-write, its forEach and filterNot passes read a
 * snapshot while coroutines add or remove holders, and getTabs hands out that same list rather
 * than a copy.
 */
class HomeTabManager(private val activity: BrowserActivity) {
    // 管理所有标签页的列表
    private val tabs = CopyOnWriteArrayList<WebHolder>()

    // 获取标签页列表
    fun getTabs() = tabs

    // 重置标签页管理器，释放所有标签页
    fun closeAllTabs() {
        // Each holder is released before the list is cleared, since after clearing this class
        // holds no reference to it.
        tabs.forEach { it.release(false,activity.getHomeFragment()) }
        tabs.clear()
    }

    // 裁剪标签页列表，保持列表大小在一定范围内
    private fun trimTabs(keep: WebHolder?, didTimeout: Boolean) {
        // Candidates leave out keep and, outside the timeout path, any holder that has no WebView.
        val cpa = ArrayList(tabs.filterNot { (keep != null && it.holderId == keep.holderId) || (!didTimeout && it.webView == null) })
        // Releases until nine candidates remain, so with 12 candidates three are released; keep is
        // never counted.
        while (cpa.size > 9) {
            // A home-page holder goes first: on the timeout path any home-URL holder, otherwise
            // one whose WebView shows the configured home page with no back or forward history;
            // failing that, the oldest timestamp goes.
            var whr = cpa.firstOrNull { (didTimeout && it.isHomeUrl()) || (f@{
                val bov = it.webView ?: return@f false
                return@f (bov.url == AppConfig.browserConfig.homePage && !bov.canGoBack() && !bov.canGoForward())
            })() }
            if (whr == null)
                whr = cpa.minByOrNull { it.timestamp }
            if (whr != null) {
                cpa.remove(whr)
                // On the timeout path the holder also leaves tabs itself, but only while tabs
                // holds more than 50 entries; otherwise it stays listed, just released.
                if (didTimeout) tabs.takeIf { it.size > 50 }?.remove(whr)
                // Copies the page's current url into url before release, so the entry still carries its last
                // address.
                whr.apply { url = webView?.url ?: url; isLoaded = false; ready = true }
                // With isLoaded false, saveCurrentPage and reportActiveView skip this holder until
                // it is loaded again.
                whr.release(false,activity.getHomeFragment())
            }
        }
    }

    // 读取外部传入的标题，如果为空或null，则使用intent的data
    private fun readOuterTitle() = activity.intent.getStringExtra("EXTRA_OUTER_TITLE").let {
        // Interpolating a null intent data gives the text "null", which takeUnless maps back to
        // null, so with no extra and no data the result is null.
        if (it.isNullOrEmpty() || it == "null")
            "${activity.intent.data}"
        else
            it
    }.takeUnless { it == "null" }

    // 读取外部传入的URL，如果为空或null，则使用intent的data
    private fun readOuterUrl() = activity.intent.getStringExtra("EXTRA_OUTER_URL").let {
        // Same fallback as readOuterTitle; restoreTabs treats a null and an empty result alike.
        if (it.isNullOrEmpty() || it == "null")
            "${activity.intent.data}"
        else
            it
    }.takeUnless { it == "null" }

    // 查找或创建标签页
    private suspend fun findOrCreateTab(tab: WebHolder?, url: String?): WebHolder {
        // A trailing slash still matches, so tab url "x/" reuses the tab for url "x"; with url
        // null, a tab whose url is also null is reused.
        return if (tab != null && (tab.url == url || tab.url == "$url/")) {
            tab.apply{attachLayout(activity)}
        } else WebHolder.createHolder(activity, url).also {
            // Only a newly created holder is appended; a reused one is just re-attached.
            tabs.add(it)
        }
    }

    // 显示标签页，将标签页视图放入网页容器中
    private fun showTab(whr: WebHolder){
        // Trims on the timeout path with this holder kept, which may also drop entries from tabs
        // when it is large.
        trimTabs(whr, true)
        // Nothing is shown when the holder has no container view.
        if (whr.containerView!=null) {
            activity.getHomeFragment()?.apply {
                if (whr.containerView == null)
                    whr.attachLayout(this@HomeTabManager.activity)
                getViewBinding()?.browserFragmentHomeWebWrapper?.removeAllViews()
                getViewBinding()?.browserFragmentHomeWebWrapper?.addView(whr.containerView)
                initViews()
                // Search mode follows whether the holder has a url; restored home-page entries
                // keep url unset.
                setSearchMode(whr.url != null)
                setupLinkList()
                setupWebView()
                updateTabCount(tabs.size)
            }
        }
    }

    // 打开新标签页
    suspend fun openTab(url: String? = null,tab: WebHolder? = null): WebHolder {
        // Trims before creating, keeping the currently shown tab and counting only holders with a
        // WebView.
        trimTabs(activity.getHomeFragment()?.findCurrentTab(), false)

        val whr = WebHolder.createHolder(activity, url, tab)
        tabs.add(whr)
        displayTab(whr)
        return whr
    }

    // 恢复标签页，读取已保存的标签页数据并显示
    fun restoreTabs(){
        // When EXTRA_OUTER_FOCUS is true, the stored selected tab is not shown and the latest
        // holder is reused instead.
        val pause = activity.intent.getBooleanExtra("EXTRA_OUTER_FOCUS", false)
        var ent: WebHolder? = null
        // The tabs' views are added to the home fragment, so this runs on the main thread (the
        // activity's own scope runs on IO).
        activity.launch(Dispatchers.Main) {
            tabs.clear()
            val lst = SyncRepository.getInstance().pauseSync()
            var latestTab: WebHolder? = null
            if (!lst.isNullOrEmpty()) {
                lst.forEach {
                    // Each record's offset becomes the holder id and its size the timestamp; url
                    // stays unset for empty or home-page entries.
                    val tab = WebHolder(it.offset).apply{
                        timestamp = it.size
                        if (it.url.isNotEmpty() && it.url != AppConfig.browserConfig.homePage)
                            url = it.url
                        title = it.title
                    }
                    // State 1 is what saveCurrentPage writes; if several records carry it, the
                    // last one wins.
                    if (1 == it.state)
                        ent = tab
                    tabs.add(tab)
                    // latestTab ends as the entry with the largest stored size, which is the latest
                    // timestamp.
                    if (latestTab == null || it.size > latestTab!!.timestamp)
                        latestTab = tab
                }
            } else {
                // With no stored records a fresh holder is both the selected and the latest one.
                ent = WebHolder.createHolder(activity).also{ latestTab = it; tabs.add(it) }
            }
            if (ent == null)
                // Without a selected record the newest is used, e.g. sizes 5, 9, 7 pick the second
                // record.
                ent = latestTab
            val outerUrl = readOuterUrl()
            val outerTitle = readOuterTitle()
            when {
                outerUrl == null || outerUrl.isEmpty() -> {
                    if (!pause && tabs.isNotEmpty()) {
                        println("Qin browserActivity from other")
                        // 显示上次处于选中状态的标签页
                        ent?.apply {
                            if (containerView == null) attachLayout(activity)
                            showTab(this)
                        }
                    } else {
                        println("Qin browserActivity from searchbar or desktop")
                        // 复用最近使用的标签页并设置外部传入的标题
                        val ent = findOrCreateTab(latestTab, null).apply { title = outerTitle }
                        showTab(ent)
                    }
                }
                else -> {
                    println("Qin browserActivity from searchbar or note")
                    // 打开外部传入的URL，URL相同时复用最近使用的标签页
                    val ent = findOrCreateTab(latestTab, outerUrl).apply { title = outerTitle }
                    showTab(ent)
                }
            }
        }
    }

    // 显示标签页
    suspend fun displayTab(whr: WebHolder, writeCache: Boolean = false) {
        activity.getHomeFragment()?.apply {
            // writeCache adds a non-timeout trim that keeps this holder.
            if (writeCache) trimTabs(whr, false)
            if (whr.containerView == null || whr.webView == null)
                whr.attachLayout(this@HomeTabManager.activity)
            // Stamping the current time makes this holder the newest for trimTabs, closeTab's
            // ordering and the next restore.
            whr.timestamp = System.currentTimeMillis()
            getViewBinding()?.browserFragmentHomeWebWrapper?.removeAllViews()
            getViewBinding()?.browserFragmentHomeWebWrapper?.addView(whr.containerView)
            initViews()
            setupWebView()
            updateTabCount(tabs.size)
            // The id and new timestamp are queued for sync only after the view swap.
            SyncRepository.getInstance().scheduleSync(whr.holderId, whr.timestamp)
        }
    }

    // 关闭标签页
    suspend fun closeTab(whr: WebHolder){
        val lst = ArrayList(tabs)
        // Sorted newest first, so idx - 1 is the next newer tab.
        if (lst.size > 1) lst.sortByDescending { cpa -> cpa.timestamp }
        val idx = lst.indexOf(whr)
        lst.remove(whr)
        tabs.remove(whr)
        val hsn = whr.holderId
        val dto = SyncRepository.getInstance().delayMillis(hsn)
        // Only closing the stored selected tab (state 1) switches to another one; otherwise just
        // the count is updated.
        if ((dto?.state ?: 0) != 1) {
            activity.getHomeFragment()?.updateTabCount(lst.size)
            whr.release(true,activity.getHomeFragment())
        } else {
            val opn = whr.parent
            // Prefers the parent if still open, else the next newer tab, else the first: with
            // timestamps 300, 200, 100 and no parent, closing 200 shows 300 and closing 300 shows
            // 200.
            val pos: Int = if  (opn != null && lst.contains(opn)) lst.indexOf(opn) else if (idx > 0) idx - 1 else 0
            // pos falls outside the indices only when no tab is left.
            if (pos in lst.indices) {
                val opv = lst[pos]
                displayTab(opv)
                 whr.release(true,activity.getHomeFragment())
            } else {
                activity.getHomeFragment()?.updateTabCount(lst.size)
                whr.release(true,activity.getHomeFragment())
            }
        }
    }

    // 保存当前页面
    fun saveCurrentPage(){
        activity.getHomeFragment()?.apply{
            val whr = findCurrentTab()
            // Unloaded holders, including those trimTabs released, are not saved.
            if (whr != null && whr.isLoaded){
                val url = whr.webView?.url ?: AppConfig.browserConfig.homePage
                val title = whr.webView?.title.let {
                    // A missing title, or one equal to the home page url, is stored as the
                    // home_page string.
                    if (it.isNullOrEmpty() || it == AppConfig.browserConfig.homePage)
                        this@HomeTabManager.activity.resources.getString(R.string.home_page)
                    else
                        it
                }
                this@HomeTabManager.activity.launch {
                    // Pending sync work is flushed before the record is written, both inside the
                    // activity's scope.
                    SyncRepository.getInstance().flushPending()
                    SyncRepository.getInstance().downloadRecord(NavScreenEntity().apply {
                        offset = whr.holderId
                        this.url = url
                        this.title = title
                        state = 1
                    })
                }
            }
        }
    }

    // 为当前显示的视图生成位图缓存
    fun reportActiveView(){
        activity.getHomeFragment()?.apply {
            val b = getViewBinding() ?: return@apply
            val whr = findCurrentTab()
            if (whr != null && whr.isLoaded) {
                val mid = b.root.findViewById<RecyclerView>(R.id.browser_link_rv)
                val web = b.root.findViewById<WebView>(R.id.browser_webview)
                // The link list takes priority and is captured under the key "home"; otherwise a
                // visible web view's container is captured under the holder id.
                if (mid.visibility == View.VISIBLE)
                    EventReporter.createBitmapFromView(mid, "home")
                else if (web.visibility == View.VISIBLE)
                    EventReporter.createBitmapFromView(whr.containerView, "${whr.holderId}")
            }
        }
    }

    companion object
}
