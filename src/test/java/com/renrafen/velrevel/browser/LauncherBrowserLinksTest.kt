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
import com.ixrazo.launcher.search.ui.SearchActivity
import com.renrafen.velrevel.browser.data.db.BrowserDatabase
import com.renrafen.velrevel.browser.ui.home.HomeFragment
import galbetor.AppDatabase
import galbetor.LauncherConfig
import galbetor.LinkEntity2
import galbetor.LinkRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * Launcher mode -> search -> Browser2Activity: the browser database's creation queues LinkDataInitWork, which seeds
 * the links of the config the app sets at its start (VelreVelSiteProvider); the home's link grid lists them, the
 * menu's add-to-shortcut stores the page, and the edit bar deletes the selected links.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun homeGridListsTheSeededLinks() {
        val homeFragment = openHome()
        goHome(homeFragment)
        assertEquals(listOf("Amazon", "Facebook", "Google", "Reddit", "Twitter", "Wikipedia"), waitFor { titles(homeFragment).takeIf { it.size == 6 } }.sorted())
    }

    /** Menu -> add to shortcut -> the shortcut editor, the page's title typed over -> OK: the store and the grid hold the link. */
    @Test
    fun menuAddToShortcutStoresThePageUnderTheTypedTitle() {
        val homeFragment = openHome()
        // The tab loads the home page; once it has finished, the search engine's page for the typed address.
        val tab = waitFor { homeFragment.webView?.takeIf { it.url != null } }
        shadowOf(tab).webViewClient.onPageFinished(tab, tab.url)
        val pageUrl = waitFor { tab.url?.takeIf { it != "about:blank" } }
        homeFragment.requireView().findViewById<View>(R.id.browser_fragment_home_menu).performClick()
        homeFragment.requireView().findViewById<View>(R.id.menu_add_to_shortcut).performClick()
        val editor = ShadowDialog.getLatestDialog()
        editor.findViewById<EditText>(R.id.input1).setText("My page")
        editor.findViewById<View>(R.id.tvOk).performClick()
        assertEquals("My page", waitFor { runBlocking { AppDatabase.getLinkStore(app).fetchByKey(pageUrl) } }.title)
        goHome(homeFragment)
        waitFor { titles(homeFragment).takeIf { "My page" in it } }
    }

    /** A long press on a cell opens the edit bar with it selected, a tap selects another, delete: both leave store and grid. */
    @Test
    fun selectedLinksDeletedFromTheEditBarLeaveStoreAndGrid() {
        val homeFragment = openHome()
        goHome(homeFragment)
        waitFor { titles(homeFragment).takeIf { it.size == 6 } }
        // The grid is laid out again before each touch, as a screen is between two of them (the long press rebinds it).
        cell(homeFragment, "Amazon").performLongClick()
        cell(homeFragment, "Facebook").performClick()
        homeFragment.requireView().findViewById<View>(R.id.delete_tv).performClick()
        val others = listOf("Google", "Reddit", "Twitter", "Wikipedia")
        // The grid drops the selected cells once every delete has been handed to the store.
        assertEquals(others, waitFor { titles(homeFragment).sorted().takeIf { it.size < 6 } })
        assertEquals(others, runBlocking { AppDatabase.getLinkStore(app).fetch() }?.map { it.title }?.sorted())
    }

    /** The grid's add cell -> the add dialog, an address with a lone % typed -> OK: the address is looked up as typed (a page, so not media). */
    @Test
    fun addCellTakesAnAddressWithALonePercent() {
        val homeFragment = openHome()
        goHome(homeFragment)
        waitFor { titles(homeFragment).takeIf { it.size == 6 } }
        val grid = grid(homeFragment)
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input1).setText("http://example.com/sale-50%")
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(app.getString(R.string.bt_download_not_media), waitFor { ShadowToast.getTextOfLatestToast() })
    }

    /** A page's link to an app whose intent address lacks its closing ";end": the browser takes it instead of crashing. */
    @Test
    fun pageLinkToAnIntentAddressWithoutItsEndIsTaken() {
        val homeFragment = openHome()
        val tab = waitFor { homeFragment.webView?.takeIf { it.url != null } }
        assertTrue(shadowOf(tab).webViewClient.shouldOverrideUrlLoading(tab, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner"))
    }

    /** The browser's link repository: a new link it inserts is in the store afterwards. */
    @Test
    fun repositoryInsertStoresANewLink() {
        val repository = LinkRepository(BrowserDatabase.getInstance(app).getTabDao())
        runBlocking { repository.insert(LinkEntity2("https://example.com/new", "New page")) }
        assertEquals("New page", (runBlocking { repository.fetchByKey("https://example.com/new") } as LinkEntity2?)?.title)
    }

    /** Launcher mode -> HOME -> search -> typed address -> Browser2Activity: its home. */
    private fun openHome(): HomeFragment {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        LauncherConfig.openSetDefault(app, false)
        shadowOf(app).nextStartedActivity
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
        launcher.runLauncherAction("SEARCH")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val input = (search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        input.setText("example.com/page")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val activity = Robolectric.buildActivity(Browser2Activity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        return waitFor { (activity.supportFragmentManager.findFragmentById(R.id.container) as Browser2Fragment?)?.homeFragment?.takeIf { it.view != null } }
    }

    private fun grid(homeFragment: HomeFragment) = homeFragment.requireView().findViewById<RecyclerView>(R.id.browser_link_rv)

    /** Once the opened page has finished loading, Home shows the home page and its grid. */
    private fun goHome(homeFragment: HomeFragment) {
        val tab = waitFor { homeFragment.webView?.takeIf { it.url != null } }
        shadowOf(tab).webViewClient.onPageFinished(tab, tab.url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the opened page loads
        homeFragment.requireView().findViewById<View>(R.id.browser_fragment_home_home).performClick()
    }

    /** The titles of the grid's cells as the screen lays them out (the add cell has none). */
    private fun titles(homeFragment: HomeFragment): List<String> {
        val grid = grid(homeFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.favor_title)?.text?.toString() }
            .filter { it.isNotEmpty() }
    }

    /** The grid's cell titled [title], once the screen has settled (a rebind's change animation has ended). */
    private fun cell(homeFragment: HomeFragment, title: String): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val grid = grid(homeFragment)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(R.id.favor_title).text == title }
    }

    /** The first non-null answer of [probe], idling the main looper between tries (the work and the store answer on other threads). */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(30)
        }
        return probe()!!
    }
}
