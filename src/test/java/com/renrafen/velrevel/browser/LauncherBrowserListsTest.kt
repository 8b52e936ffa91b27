package com.renrafen.velrevel.browser

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherApplication
import com.ixrazo.launcher.search.ui.SearchActivity
import com.renrafen.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.renrafen.velrevel.browser.ui.history.WebHistoryFragment
import galbetor.LauncherConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Launcher mode -> search -> typed address -> Browser2Activity, the page finished in the tab (as in
 * LauncherBrowserPageTest); then the home's menu opens the Bookmarks and History lists.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserListsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bookmarkButtonListsThePageInBookmarksAndASecondTapRemovesIt() {
        val (main, pageUrl) = openPage()
        val star = main.homeFragment!!.requireView().findViewById<View>(R.id.add_bookmark)
        star.performClick()
        settle { star.isSelected }
        assertEquals(listOf(pageUrl), listed(main, R.id.menu_bookmarks, BookmarkFragment::class.java, listOf(pageUrl)))
        star.performClick()
        settle { !star.isSelected }
        assertEquals(listOf<String>(), listed(main, R.id.menu_bookmarks, BookmarkFragment::class.java, listOf()))
    }

    @Test
    fun historyListsTheVisitedPage() {
        val (main, pageUrl) = openPage()
        assertEquals(listOf(pageUrl), listed(main, R.id.menu_history, WebHistoryFragment::class.java, listOf(pageUrl)))
    }

    /** The browser's main fragment with its tab's page finished, and that page's address. */
    private fun openPage(): Pair<Browser2Fragment, String> {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        LauncherApplication.onCreate()
        LauncherConfig.openSetDefault(app, false)
        shadowOf(app).nextStartedActivity
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
        launcher.runLauncherAction("SEARCH")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val input = (search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        input.setText("example.com/page")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val open = shadowOf(search).nextStartedActivity
        val pageUrl = open.dataString!!
        val browser = Robolectric.buildActivity(Browser2Activity::class.java, open).setup().get()
        val main = browser.supportFragmentManager.findFragmentById(R.id.container) as Browser2Fragment
        settle { main.homeFragment?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        val tab = main.homeFragment!!.webView!!
        val client = shadowOf(tab).webViewClient
        client.onPageFinished(tab, shadowOf(tab).lastLoadedUrl)
        settle { shadowOf(tab).lastLoadedUrl == pageUrl }
        client.onPageFinished(tab, pageUrl)
        return main to pageUrl
    }

    /** Opens [item] from the home's menu and answers the addresses its list shows once they are [expected] (or the last seen). */
    private fun listed(main: Browser2Fragment, item: Int, screen: Class<*>, expected: List<String>): List<String>? {
        val home = main.homeFragment!!.requireView()
        home.findViewById<View>(R.id.browser_fragment_home_menu).performClick()
        home.findViewById<View>(item).performClick()
        var shown: List<String>? = null
        settle {
            val list = main.childFragmentManager.fragments.lastOrNull { screen.isInstance(it) && it.isVisible }
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            shown = list?.let { rows(it) }
            shown == expected
        }
        return shown
    }

    private fun rows(list: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the screen lays the list out
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.browser_history_subTitle)?.text.toString()
        }
    }

    /** Runs the main looper until [done] holds or about 2 min have passed (rows come from Room's threads). */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }
}
