package com.calculator.velrevel.browser

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.download.DownloadMgrFragment
import com.calculator.velrevel.browser.ui.history.WebHistoryFragment
import com.calculator.velrevel.db.VelreVelDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import galbetor.DownloadTaskRepository
import galbetor.FileOperations
import galbetor.TaskEntity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs

/** The vault browser from BrowserActivity: the address bar, history and bookmarks, and a file from a page listed in Downloads. */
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
        submit(activity, "cats")
        assertEquals("http://127.0.0.1:8080/find?q=cats", shadowOf(activity.getHomeFragment()!!.webView).lastLoadedUrl)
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
        activity.findViewById<View>(R.id.menu_bookmarks).performClick()
        assertEquals(1, listed<BookmarkFragment>(activity))
    }

    @Test
    fun fileFromThePageIsDownloadedAndListedFinished() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // free space for the vault
        val body = "vault note".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/note.txt") { ex ->
            ex.responseHeaders.add("Content-Type", "text/plain")
            ex.sendResponseHeaders(200, if (ex.requestMethod == "HEAD") -1 else body.size.toLong())
            if (ex.requestMethod != "HEAD") ex.responseBody.write(body)
            ex.close()
        }
        server.start()
        try {
            val activity = openBrowser()
            val url = "http://127.0.0.1:${server.address.port}/files/note.txt"
            shadowOf(activity.getHomeFragment()!!.webView).downloadListener
                .onDownloadStart(url, null, null, "text/plain", body.size.toLong())
            for (i in 0 until 100) { idle(); if (ShadowDialog.getLatestDialog()?.isShowing == true) break; Thread.sleep(50) }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.browser_confirm_dialog_confirm_tv).performClick()
            // RealTask fetches the body through the download dispatcher and CompleteAction takes it into the vault.
            var task: TaskEntity? = null
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the fly-to-Downloads animation
                task = runBlocking { DownloadTaskRepository.getAllTasks() }?.singleOrNull()
                if (task?.status == 8) break
                Thread.sleep(50)
            }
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

    /** Opens the browser on a device that is online (a validated network), once its first tab shows. */
    private fun openBrowser(): BrowserActivity {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val activity = Robolectric.buildActivity(BrowserActivity::class.java,
            BrowserActivity.createIntent(app, "FROM_DESKTOP")).setup().get()
        for (i in 0 until 100) { idle(); if (activity.getHomeFragment()?.webView != null) break; Thread.sleep(50) }
        return activity
    }

    /** Types into the address bar and presses Go on the keyboard. */
    private fun submit(activity: BrowserActivity, text: String) {
        val field = activity.findViewById<EditText>(R.id.browser_fragment_home_search_et)
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Rows the fragment's list shows once the database work (on IO threads) has landed. */
    private inline fun <reified F : Fragment> listed(activity: FragmentActivity): Int {
        var count = 0
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val f = activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
            count = f?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0
            if (count > 0) break
            Thread.sleep(50)
        }
        return count
    }
}
