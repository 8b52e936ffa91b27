package com.renrafen.velrevel.browser

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherApplication
import com.ixrazo.launcher.search.ui.SearchActivity
import galbetor.BrowserDataRepository2
import galbetor.BrowserItem
import galbetor.LauncherConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Launcher mode: the address typed into the launcher's search opens in the launcher browser's tab, and the finished
 * page lands in the browser's history table. Robolectric's WebView loads nothing, so the test hands the page events
 * to the WebViewClient the home set on the tab's WebView, as the WebView host would.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun typedAddressLoadsInTheTabAndItsVisitIsRecorded() {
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
        // The browser shows its home (Browser2Fragment with HomeFragment); the tab opens on the home page first.
        val tab = waitFor {
            val main = browser.supportFragmentManager.findFragmentById(R.id.container) as Browser2Fragment?
            main?.homeFragment?.webView?.takeIf { shadowOf(it).lastLoadedUrl != null }
        }
        val client = shadowOf(tab).webViewClient
        client.onPageFinished(tab, shadowOf(tab).lastLoadedUrl)
        // Home finished: the tab's pending address loads.
        waitFor { tab.takeIf { shadowOf(it).lastLoadedUrl == pageUrl } }
        client.onPageFinished(tab, pageUrl)
        val row = waitFor { runBlocking { BrowserDataRepository2.getInstance(app).fetch() as List<*>? }?.filterIsInstance<BrowserItem>()?.firstOrNull { it.url == pageUrl } }
        assertTrue(pageUrl, pageUrl.contains("example.com%2Fpage"))
        assertEquals(pageUrl, row.url)
    }

    /** The first non-null answer of [probe], idling the main looper between tries (tabs and rows come from IO threads). */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(30)
        }
        return probe()!!
    }
}
