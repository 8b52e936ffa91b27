package com.calculator.velrevel.browser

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
import com.calculator.velrevel.browser.ui.download.DownloadAdapter
import com.sun.net.httpserver.HttpServer
import galbetor.DownloadTaskRepository
import galbetor.TaskEntity
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

// Steps the browser tests share: opening the browser, the address bar, a loopback file server and the Downloads list.

/** Opens the browser on a device that is online (a validated network), once its first tab shows. */
internal fun openBrowser(transport: Int = NetworkCapabilities.TRANSPORT_WIFI): BrowserActivity {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(online).addTransportType(transport)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    val activity = Robolectric.buildActivity(BrowserActivity::class.java,
        BrowserActivity.createIntent(app, "FROM_DESKTOP")).setup().get()
    for (i in 0 until 600) { idle(); if (activity.getHomeFragment()?.webView != null) break; Thread.sleep(50) }
    return activity
}

/** Types into the address bar and presses Go on the keyboard. */
internal fun submit(activity: BrowserActivity, text: String) {
    val field = activity.findViewById<EditText>(R.id.browser_fragment_home_search_et)
    field.setText(text)
    field.onEditorAction(EditorInfo.IME_ACTION_GO)
    idle()
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A loopback server for files/: ranges are served from their offset; [hold] runs after the first half of a whole body. */
internal fun serve(body: ByteArray, hold: () -> Unit): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/files/") { ex ->
        val from = ex.requestHeaders.getFirst("Range")?.substringAfter("=")?.substringBefore("-")?.toIntOrNull() ?: 0
        ex.responseHeaders.add("Content-Type", "text/plain")
        try {
            if (ex.requestMethod == "HEAD") ex.sendResponseHeaders(200, -1) else {
                ex.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
                val half = if (from == 0) body.size / 2 else from
                ex.responseBody.write(body, from, half - from); ex.responseBody.flush()
                if (from == 0) hold()
                ex.responseBody.write(body, half, body.size - half)
            }
        } catch (e: java.io.IOException) { // the client cancelled the call
        } finally { ex.close() }
    }
    server.start()
    return server
}

/** The page's download link through the WebView's listener, confirmed in the app's dialog. */
internal fun startDownload(activity: BrowserActivity, url: String, size: Int) {
    shadowOf(activity.getHomeFragment()!!.webView).downloadListener.onDownloadStart(url, null, null, "text/plain", size.toLong())
    for (i in 0 until 600) { idle(); if (ShadowDialog.getLatestDialog()?.isShowing == true) break; Thread.sleep(50) }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.browser_confirm_dialog_confirm_tv).performClick()
}

/** The download task of [url] once it has [status] (or after a minute). */
internal fun waitForTask(url: String, status: Int): TaskEntity? {
    var task: TaskEntity? = null
    for (i in 0 until 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the fly-to-Downloads animation
        task = runBlocking { DownloadTaskRepository.getAllTasks() }?.firstOrNull { it.url == url }
        if (task?.status == status) break
        Thread.sleep(50)
    }
    return task
}

/** Taps the first row of the Downloads list once it shows the task in [status]. */
internal fun tapRow(list: RecyclerView, status: Int) {
    for (i in 0 until 1500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if ((list.adapter as DownloadAdapter).getItemAt(0)?.status == status) break; Thread.sleep(20) }
    tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
}

/** A tap after the app's double-tap guards (200 ms on the wall clock) have passed. */
internal fun tap(view: View) {
    Thread.sleep(250)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}

/** Rows the fragment's list shows once the database work (on IO threads) has landed. */
internal inline fun <reified F : Fragment> listed(activity: FragmentActivity): Int {
    var count = 0
    for (i in 0 until 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val f = activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
        count = f?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0
        if (count > 0) break
        Thread.sleep(50)
    }
    return count
}
