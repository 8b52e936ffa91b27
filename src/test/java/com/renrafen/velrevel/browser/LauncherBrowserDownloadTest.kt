package com.renrafen.velrevel.browser

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherApplication
import com.calculator.velrevel.browser.serve
import com.ixrazo.launcher.search.ui.SearchActivity
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment
import galbetor.AppContextHolder
import galbetor.LauncherConfig
import galbetor.TaskSource
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowWebView

/**
 * Launcher mode: in the launcher browser a long-pressed picture is saved through the home's own download path (the
 * task stored, its length probed, the network checked, the downloader started) and the home's Downloads button lists
 * it. Robolectric's WebView hands out the hit-test result the page would give.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserDownloadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun longPressedPictureIsSavedAndListedInDownloads() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        LauncherApplication.onCreate()
        // The downloader's storage helper reads the context the ad SDKs' start fills (see LauncherDownloadTest).
        AppContextHolder.getInstance().init(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val body = "launcher browser picture".toByteArray()
        val server = serve(body) {}
        try {
            LauncherConfig.openSetDefault(app, false)
            shadowOf(app).nextStartedActivity
            val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
            val launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
            launcher.runLauncherAction("SEARCH")
            val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            val input = (search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
            input.setText("example.com/gallery")
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val browser = Robolectric.buildActivity(Browser2Activity::class.java, shadowOf(search).nextStartedActivity).setup().get()
            val main = browser.supportFragmentManager.findFragmentById(R.id.container) as Browser2Fragment
            val tab = waitFor { main.homeFragment?.webView }
            // Long press on a picture of the page: the home's save card, then the fly-to-Downloads animation.
            val picture = "http://127.0.0.1:${server.address.port}/files/cat.png"
            shadowOf(tab).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture))
            tab.performLongClick()
            val card = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            (card.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).performClick()
            val task = waitFor { runBlocking { TaskSource.getAll() }?.firstOrNull { it.status == 8 } }
            assertEquals(picture, task.url)
            assertArrayEquals(body, File(task.path, task.fileName).readBytes())
            main.homeFragment!!.getBinding()!!.downloadMgr.performClick()
            val downloads = waitFor { main.childFragmentManager.fragments.filterIsInstance<DownloadMgrFragment>().firstOrNull()?.view }
            val list = downloads.findViewById<RecyclerView>(R.id.recyclerView)
            val row = waitFor {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(0)?.itemView
            }
            assertEquals(task.fileName, row.findViewById<TextView>(R.id.file_name).text.toString())
        } finally {
            server.stop(0)
        }
    }

    /** The first non-null answer of [probe], idling the main looper between tries (tasks and rows come from IO threads). */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(30)
        }
        return probe()!!
    }
}
