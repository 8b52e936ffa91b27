package com.renrafen.velrevel.browser

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherApplication
import com.ixrazo.launcher.search.ui.SearchActivity
import com.renrafen.velrevel.browser.ui.navscreen.NavScreenFragment
import galbetor.LauncherConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Launcher mode -> search -> Browser2Activity; the home's tabs button opens the tabs screen (NavScreenFragment). */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserTabsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Browser2Activity as the launcher search starts it for a typed address (as LauncherBrowserTest reaches it). */
    private fun openBrowser(): Browser2Activity {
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
        return Robolectric.buildActivity(Browser2Activity::class.java, shadowOf(search).nextStartedActivity).setup().get()
    }

    /** Runs the main looper until [done] holds (the tab store answers on Room's threads). */
    private fun settle(state: () -> String = { "" }, done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached: " + state())
    }

    private fun tabsScreen(browser: Browser2Fragment): NavScreenFragment {
        browser.homeFragment!!.requireView().findViewById<View>(R.id.browser_fragment_home_nav_screen).performClick()
        var nav: NavScreenFragment? = null
        settle {
            nav = browser.childFragmentManager.fragments.filterIsInstance<NavScreenFragment>().lastOrNull { it.isVisible }
            (nav?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) == browser.tabs.size
        }
        val list = nav!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the screen lays the list out
        return nav!!
    }

    private fun card(nav: NavScreenFragment, index: Int): View =
        nav.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(index)!!.itemView

    @Test
    fun tabsScreenAddsSwitchesAndClosesTabs() {
        val activity = openBrowser()
        val browser = activity.supportFragmentManager.fragments.filterIsInstance<Browser2Fragment>().single()
        val state = { "tabs=${browser.tabs} current=${browser.homeFragment?.findCurrentTab()}" }
        settle(state) { browser.homeFragment?.findCurrentTab() != null }
        val first = browser.homeFragment!!.findCurrentTab()!!
        val count = browser.tabs.size

        // Add: a second tab opens and becomes the one the home shows.
        tabsScreen(browser).requireView().findViewById<View>(R.id.ivAdd).performClick()
        settle(state) { browser.tabs.size == count + 1 && browser.homeFragment?.findCurrentTab() == browser.tabs.last() }

        // Switch: a tap on the first card brings the first tab back.
        card(tabsScreen(browser), browser.tabs.indexOf(first)).performClick()
        settle(state) { browser.homeFragment?.findCurrentTab() == first }

        // Close: the second card's close button removes that tab; the first stays.
        val nav = tabsScreen(browser)
        card(nav, browser.tabs.lastIndex).findViewById<View>(R.id.iv_delete).performClick()
        settle(state) { browser.tabs.size == count }
        assertSame(first, browser.homeFragment!!.findCurrentTab())
        // The tabs screen rebuilds its list after 100 ms: the closed card is gone.
        val list = nav.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        settle(state) { list.adapter!!.itemCount == count }
    }
}
