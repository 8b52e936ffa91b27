package com.calculator.velrevel.browser

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.download.DownloadMgrFragment
import com.calculator.velrevel.browser.ui.exit.ExitFragment
import com.calculator.velrevel.browser.ui.history.WebHistoryFragment
import com.calculator.velrevel.browser.ui.navscreen.NavScreenFragment
import com.calculator.velrevel.databinding.BrowserFragmentBookmarkBinding
import com.calculator.velrevel.db.VelreVelDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import galbetor.DuckDuckGoSearchEngine
import galbetor.FileOperations
import galbetor.LinkEntity
import galbetor.UrlProbe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** The vault browser from BrowserActivity: the address bar, back and forward, tabs, history and bookmarks, the exit page, the home links, and a file from a page listed in Downloads. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    /** Each test starts on its own app files, so the database opened by the last one is let go. */
    @After
    fun closeDatabase() = VelreVelDatabase.reset()

    @Test
    fun typedAddressAndSearchLoadInTheWebView() {
        // The search engine setting (BrowserActivity's preferences): 0 = custom engine with its query URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("browser.BrowserActivity", Context.MODE_PRIVATE).edit()
            .putInt("search", 0).putString("searchurl", "http://127.0.0.1:8080/find?q=").commit()
        val activity = openBrowser()
        submit(activity, "example.com/page")
        assertEquals("https://example.com/page", shadowOf(activity.getHomeFragment()!!.webView).lastLoadedUrl)
        submit(activity, "blue whale")
        assertEquals("http://127.0.0.1:8080/find?q=blue+whale", shadowOf(activity.getHomeFragment()!!.webView).lastLoadedUrl)
    }

    @Test
    fun engineChosenFromTheEngineIconSearchesThere() {
        val activity = openBrowser()
        tap(activity.findViewById(R.id.browser_fragment_home_engine_iv))
        val list = shadowOf(activity.application).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.browser_popup_rv)
        tap(rows(list).first { it.findViewById<TextView>(R.id.browser_popup_item).text == activity.getString(R.string.search_engine_duckduckgo) })
        submit(activity, "blue whale")
        assertEquals(DuckDuckGoSearchEngine().queryUrl + "blue+whale", shadowOf(activity.getHomeFragment()!!.webView).lastLoadedUrl)
    }

    @Test
    fun menuIsClosedOnReturnFromBookmarks() {
        val activity = openBrowser()
        tap(activity.findViewById(R.id.browser_fragment_home_menu))
        tap(activity.findViewById(R.id.menu_bookmarks))
        activity.onBackPressed()
        idle()
        assertFalse(activity.findViewById<View>(R.id.popup_menu).isShown)
        tap(activity.findViewById(R.id.browser_fragment_home_menu))
        activity.onBackPressed() // Back closes the open menu with its mask
        assertFalse(activity.findViewById<View>(R.id.menu_mask).isShown)
    }

    @Test
    fun searchButtonInTheAddressBarLoadsWhatWasTyped() {
        val activity = openBrowser()
        activity.findViewById<EditText>(R.id.browser_fragment_home_search_et).setText("example.com/typed")
        val search = activity.findViewById<View>(R.id.browser_fragment_home_search_iv)
        assertTrue("the search button is in sight", search.getGlobalVisibleRect(Rect()))
        tap(search)
        assertEquals("https://example.com/typed", shadowOf(activity.getHomeFragment()!!.webView).lastLoadedUrl)
    }

    @Test
    fun visitedPageIsInHistoryAndBookmarks() {
        val activity = openBrowser()
        // The host WebView calls the app's clients (started, progress, finished) for the next load.
        shadowOf(activity.getHomeFragment()!!.webView).performSuccessfulPageLoadClientCallbacks()
        submit(activity, "example.com/page")
        activity.findViewById<View>(R.id.add_bookmark).performClick()
        activity.findViewById<View>(R.id.menu_history).performClick()
        assertEquals(1, listed<WebHistoryFragment>(activity))
        val history = activity.supportFragmentManager.fragments.filterIsInstance<WebHistoryFragment>().first().requireView()
        val bar = history.findViewById<View>(R.id.backLayout)
        assertEquals("History", bar.findViewById<TextView>(R.id.titleTv).text.toString())
        assertTrue("the list lies below its bar", history.findViewById<View>(R.id.recyclerView).top >= bar.bottom)
        activity.findViewById<View>(R.id.menu_bookmarks).performClick()
        assertEquals(1, listed<BookmarkFragment>(activity))
    }

    @Test
    fun secondTapOnTheBookmarkButtonRemovesTheBookmark() {
        val activity = openBrowser()
        submit(activity, "example.com/removed")
        val button = activity.findViewById<View>(R.id.add_bookmark)
        tap(button)
        for (i in 0 until 600) { idle(); if (button.isSelected) break; Thread.sleep(50) } // the page is bookmarked
        tap(button)
        val deleted = activity.getString(R.string.bookmark_deleted)
        for (i in 0 until 600) { idle(); if (ShadowToast.getTextOfLatestToast() == deleted) break; Thread.sleep(50) }
        val list = openBookmarks(activity)
        assertFalse(shown(list.recyclerView).any { it.endsWith("/removed") })
    }

    @Test
    fun bookmarkButtonFollowsThePageShown() {
        val activity = openBrowser()
        val button = activity.findViewById<View>(R.id.add_bookmark)
        submit(activity, "example.com/kept")
        tap(button)
        for (i in 0 until 600) { idle(); if (button.isSelected) break; Thread.sleep(50) } // the page is bookmarked
        submit(activity, "example.com/other")
        for (i in 0 until 600) { idle(); if (!button.isSelected) break; Thread.sleep(50) }
        assertFalse(button.isSelected)
        submit(activity, "example.com/kept")
        for (i in 0 until 600) { idle(); if (button.isSelected) break; Thread.sleep(50) }
        assertTrue(button.isSelected)
    }

    @Test
    fun editedBookmarkIsListedOnce() {
        val activity = openBrowser()
        submit(activity, "example.com/edited")
        val button = activity.findViewById<View>(R.id.add_bookmark)
        tap(button)
        for (i in 0 until 600) { idle(); if (button.isSelected) break; Thread.sleep(50) } // the page is bookmarked
        val list = openBookmarks(activity)
        tap(list.editBtn)
        tap(rows(list.recyclerView).first { it.findViewById<TextView>(R.id.browser_history_subTitle).text.endsWith("/edited") })
        tap(list.tvEdit)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.input1).setText("Beta")
        tap(edit.findViewById(R.id.tvOk))
        for (i in 0 until 600) { idle(); if (shown(list.recyclerView).filter { it.endsWith("/edited") } == listOf("Beta https://example.com/edited")) break; Thread.sleep(50) } // the list follows the store
        assertEquals(listOf("Beta https://example.com/edited"), shown(list.recyclerView).filter { it.endsWith("/edited") })
    }

    @Test
    fun fingerOnABookmarksCheckBoxSelectsTheBookmark() {
        val activity = openBrowser()
        submit(activity, "example.com/checked")
        val button = activity.findViewById<View>(R.id.add_bookmark)
        tap(button)
        for (i in 0 until 600) { idle(); if (button.isSelected) break; Thread.sleep(50) } // the page is bookmarked
        val list = openBookmarks(activity)
        tap(list.editBtn)
        val row = rows(list.recyclerView).first()
        val box = row.findViewById<View>(R.id.marker)
        Thread.sleep(250)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, box.left + box.width / 2f, box.top + box.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(list.tvDelete.isEnabled)
        tap(button) // the bookmark goes, as the other tests count theirs
        for (i in 0 until 600) { idle(); if (!button.isSelected) break; Thread.sleep(50) }
    }

    /** The Bookmarks page from the home's menu, once its list has loaded (rows, or the empty page without Edit). */
    private fun openBookmarks(activity: BrowserActivity): BrowserFragmentBookmarkBinding {
        tap(activity.findViewById(R.id.menu_bookmarks))
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BookmarkFragment>().last()
        val binding = BrowserFragmentBookmarkBinding.bind(page.requireView())
        for (i in 0 until 600) {
            idle()
            if (binding.recyclerView.adapter!!.itemCount > 0 || binding.editBtn.visibility == View.GONE) break
            Thread.sleep(50)
        }
        return binding
    }

    /** The title and address of each row the list shows. */
    private fun shown(list: RecyclerView) = rows(list).map {
        "${it.findViewById<TextView>(R.id.browser_history_title).text} ${it.findViewById<TextView>(R.id.browser_history_subTitle).text}"
    }

    private fun rows(list: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the screen lays the list out
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun fileFromThePageIsDownloadedAndListedFinished() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // free space for the vault
        val body = "vault note".toByteArray()
        val server = serve(body) {}
        try {
            val activity = openBrowser()
            val url = "http://127.0.0.1:${server.address.port}/files/note.txt"
            startDownload(activity, url, body.size)
            // RealTask fetches the body through the download dispatcher and CompleteAction takes it into the vault.
            val task = waitForTask(url, 8)
            assertEquals(8, task?.status)
            val stored = runBlocking { FileOperations.getInstance().findFileEntity(task!!.hideFileId) }
            assertArrayEquals(body, stored?.realFile?.readBytes())
            activity.findViewById<View>(R.id.download_mgr).performClick()
            val downloads = Robolectric.buildActivity(DownloadActivity::class.java,
                shadowOf(activity).nextStartedActivity).setup().get()
            assertEquals(1, listed<DownloadMgrFragment>(downloads))
            val list = downloads.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(1, list.adapter!!.getItemViewType(0)) // the finished row
        } finally {
            server.stop(0)
        }
    }

    /** A sniffed plain mp4 (served as video/mp4) is sized from its Content-Length, not read as a playlist. */
    @Test
    fun plainMp4IsSizedFromItsContentLength() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/") { ex ->
            ex.responseHeaders.add("Content-Type", "video/mp4")
            ex.responseHeaders.add("Content-Length", "4096")
            if (ex.requestMethod == "HEAD") ex.sendResponseHeaders(200, -1) else { ex.sendResponseHeaders(200, 4096); ex.responseBody.write(ByteArray(4096)) }
            ex.close()
        }
        server.start()
        try {
            assertEquals(4096L, runBlocking { UrlProbe.getContentLength("http://127.0.0.1:${server.address.port}/files/clip.mp4") })
        } finally {
            server.stop(0)
        }
    }

    /** A page's picture saved from a blob whose name has an apostrophe: the name reaches the script as one string. */
    @Test
    fun blobImageNameWithAQuoteStaysOneStringInTheScript() {
        val activity = openBrowser()
        val web = activity.getHomeFragment()!!.webView!!
        val name = "attachment; filename=\"Bob's photo.png\""
        shadowOf(web).downloadListener.onDownloadStart("blob:https://example.com/1f2e", null, name, "image/png", 5L)
        idle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("," + JSONObject.quote(name) + ",\"null\",'5')"))
    }

    @Test
    fun downloadsShowOneListAfterRotation() {
        val downloads = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        downloads.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, downloads.get().supportFragmentManager.fragments.filterIsInstance<DownloadMgrFragment>().size)
    }

    @Test
    fun backAndForwardMoveThroughVisitedPages() {
        val activity = openBrowser()
        val web = activity.getHomeFragment()!!.webView!!
        // The host WebView keeps no history of its own: each committed page is pushed as a device's would be.
        submit(activity, "example.com/one"); shadowOf(web).pushEntryToHistory("https://example.com/one")
        submit(activity, "example.com/two"); shadowOf(web).pushEntryToHistory("https://example.com/two")
        tap(activity.findViewById(R.id.browser_fragment_home_back))
        assertEquals("https://example.com/one", web.url)
        tap(activity.findViewById(R.id.browser_fragment_home_forward))
        assertEquals("https://example.com/two", web.url)
    }

    @Test
    fun navScreenOpensASecondTab() {
        val activity = openBrowser()
        val first = activity.getHomeFragment()!!.webView
        tap(activity.findViewById(R.id.browser_fragment_home_nav_screen))
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavScreenFragment>().single()
        assertEquals(1, nav.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        tap(nav.requireView().findViewById(R.id.ivAdd))
        for (i in 0 until 600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (activity.getExitController().getTabs().size == 2) break; Thread.sleep(50) }
        assertEquals(2, activity.getExitController().getTabs().size)
        assertNotSame(first, activity.getHomeFragment()!!.webView)
        assertEquals("2", activity.findViewById<TextView>(R.id.browser_tv_nav_screen).text.toString())
    }

    @Test
    fun exitPageClearsTheHistory() {
        val activity = openBrowser()
        shadowOf(activity.getHomeFragment()!!.webView).performSuccessfulPageLoadClientCallbacks()
        submit(activity, "example.com/page")
        val history = VelreVelDatabase.getInstance().searchDao
        for (i in 0 until 600) { idle(); if (runBlocking { history.fetchFirst() }.isNotEmpty()) break; Thread.sleep(50) }
        activity.replace(ExitFragment(), false) // what the exit ad hands over to when it closes
        idle()
        val clear = activity.findViewById<View>(R.id.tv_clear)
        clear.performClick()
        for (i in 0 until 600) { idle(); if (runBlocking { history.fetchFirst() }.isEmpty()) break; Thread.sleep(50) }
        assertEquals(0, runBlocking { history.fetchFirst() }.size)
        assertFalse(clear.isEnabled)
    }

    /** A link of the user's own deleted from the edit bar: the grid, still in edit mode, shows the seeded links and no empty cell. */
    @Test
    fun linkDeletedInEditModeLeavesNoEmptyCell() {
        val activity = openBrowser()
        val grid = activity.findViewById<RecyclerView>(R.id.browser_link_rv) // the links under the download guide's header
        val links = activity.getHomeFragment()!!.linkAdapter!!
        for (i in 0 until 600) { idle(); if (links.itemCount == 7) break; Thread.sleep(50) } // six links and the add cell
        tap(grid.findViewHolderForAdapterPosition(links.headerCount + 6)!!.itemView)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input1).setText("http://127.0.0.1:9/mine")
        tap(dialog.findViewById(R.id.tvOk))
        for (i in 0 until 600) { idle(); if (links.itemCount == 8) break; Thread.sleep(50) }
        val mine = (0 until 7).first { (links.getItem(it).data.data as LinkEntity).url.endsWith("/mine") }
        grid.findViewHolderForAdapterPosition(links.headerCount + mine)!!.itemView.performLongClick()
        tap(activity.findViewById(R.id.delete_tv))
        val urls = { (0 until links.itemCount).map { (links.getItem(it).data.data as LinkEntity).url } }
        for (i in 0 until 600) { idle(); if (urls().none { it.endsWith("/mine") }) break; Thread.sleep(50) } // the grid is loaded again
        assertEquals(6, links.itemCount)
    }

    @Test
    fun defaultHomeLinksAreSeededByWork() {
        openBrowser() // the vault database is new: its creation queues LinkDataInitWork on WorkManager
        var links = 0
        for (i in 0 until 600) { idle(); links = runBlocking { VelreVelDatabase.getInstance().transferDao.loadSession() }.size; if (links > 0) break; Thread.sleep(50) }
        assertEquals(6, links)
    }
}
