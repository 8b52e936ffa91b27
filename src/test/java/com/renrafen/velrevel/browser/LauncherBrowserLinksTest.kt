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
import galbetor.AppDatabase
import galbetor.LauncherConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Launcher mode -> search -> Browser2Activity: the browser database's creation queues LinkDataInitWork, which seeds
 * the links of the config the app sets at its start (VelreVelSiteProvider); the home's link grid lists them.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun homeGridListsTheSeededLinks() {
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
        val activity = Robolectric.buildActivity(Browser2Activity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val homeFragment = waitFor { (activity.supportFragmentManager.findFragmentById(R.id.container) as Browser2Fragment?)?.homeFragment?.takeIf { it.view != null } }
        // The work runs on WorkManager's threads; the grid's first load may come before it ends, so once the links are
        // stored the home reloads its grid (its own path: Browser2Fragment calls it when it shows a tab).
        waitFor { runBlocking { AppDatabase.getLinkStore(app).fetch() }?.takeIf { it.size == 6 } }
        homeFragment.setupLinkList()
        // The grid, laid out as on a phone screen, shows a cell titled for each seeded link (and the add cell).
        val grid = homeFragment.requireView().findViewById<RecyclerView>(R.id.browser_link_rv)
        val titles = waitFor {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.favor_title)?.text?.toString() }
                .filter { it.isNotEmpty() }.takeIf { it.size == 6 }
        }
        assertEquals(listOf("Amazon", "Facebook", "Google", "Reddit", "Twitter", "Wikipedia"), titles.sorted())
    }

    /** The first non-null answer of [probe], idling the main looper between tries (the work and the store answer on other threads). */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(30)
        }
        return probe()!!
    }
}
