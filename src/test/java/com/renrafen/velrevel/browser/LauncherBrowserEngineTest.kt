package com.renrafen.velrevel.browser

import android.app.Application
import android.content.Context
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
import galbetor.BrowserSettings
import galbetor.DuckDuckGoBrowserSearchEngine
import galbetor.LauncherConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Launcher mode -> search -> Browser2Activity; the home's engine popup picks another engine, and the next search uses it. */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserEngineTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pickedEngineIsStoredAndSearchesGoToIt() {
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
        val browser = activity.supportFragmentManager.fragments.filterIsInstance<Browser2Fragment>().single()
        val tab = waitFor { browser.homeFragment?.webView?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val homeView = browser.homeFragment!!.requireView()

        // The engine icon opens the popup; its second row (DuckDuckGo; Google is the default) is picked.
        homeView.findViewById<View>(R.id.browser_fragment_home_engine_iv).performClick()
        val list = waitFor { shadowOf(app).latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.browser_popup_rv) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the popup lays the list out
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(2, BrowserSettings(app.getSharedPreferences("sp_browser_user_preferences", Context.MODE_PRIVATE)).searchChoice)

        // A search typed into the home's address field goes to the picked engine.
        val field = homeView.findViewById<EditText>(R.id.browser_fragment_home_search_et)
        field.setText("cats")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val url = DuckDuckGoBrowserSearchEngine().queryUrl + "cats"
        waitFor { tab.takeIf { shadowOf(it).lastLoadedUrl == url } }
    }

    /** The first non-null answer of [probe], idling the main looper between tries (tabs come from IO threads). */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(30)
        }
        return probe()!!
    }
}
