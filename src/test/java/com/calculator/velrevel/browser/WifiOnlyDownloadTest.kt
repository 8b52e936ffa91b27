package com.calculator.velrevel.browser

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.download.DownloadMgrFragment
import com.sun.net.httpserver.HttpServer
import galbetor.FileOperations
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** With the Wi-Fi-only setting on, a download on mobile data asks first and can wait for Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class WifiOnlyDownloadTest {
    @Test
    fun wifiOnlyDownloadOnMobileDataWaitsForWifi() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        RuntimeEnvironment.getApplication().getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("wifi_only", true).commit() // the Downloads settings switch
        val body = "vault note".toByteArray()
        val server = serve(body) {}
        try {
            val activity = openBrowser(NetworkCapabilities.TRANSPORT_CELLULAR)
            val url = "http://127.0.0.1:${server.address.port}/files/note.txt"
            startDownload(activity, url, body.size)
            val confirm = ShadowDialog.getLatestDialog()
            for (i in 0 until 100) { idle(); if (ShadowDialog.getLatestDialog() !== confirm) break; Thread.sleep(20) }
            // The data-usage warning: "wait for Wi-Fi" keeps the task waiting instead of downloading.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.browser_confirm_dialog_cancel_tv).performClick()
            assertEquals(7, waitForTask(url, 7)?.status)
        } finally {
            server.stop(0)
        }
    }

    /** A video the page plays, taken from the sniffer's sheet on mobile data: the data warning's "Download" starts it. */
    @Test
    fun sniffedVideoOnMobileDataDownloadsOnceConfirmed() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        RuntimeEnvironment.getApplication().getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("wifi_only", true).commit()
        val body = "vault clip".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/") { ex -> // the video's size is asked with HEAD
            if (ex.requestMethod == "HEAD") { ex.responseHeaders.add("Content-Length", "${body.size}"); ex.sendResponseHeaders(200, -1) }
            else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body) }
            ex.close()
        }
        server.start()
        try {
            val activity = openBrowser(NetworkCapabilities.TRANSPORT_CELLULAR)
            submit(activity, "example.com/page")
            val web = activity.getHomeFragment()!!.webView!!
            val url = "http://127.0.0.1:${server.address.port}/files/clip.mp4"
            shadowOf(web).webViewClient.onLoadResource(web, url) // the page plays the video
            val sniffer = activity.findViewById<View>(R.id.browser_fragment_home_sniffer)
            for (i in 0 until 300) { idle(); if (sniffer.visibility == View.VISIBLE) break; Thread.sleep(50) }
            tap(sniffer)
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.agreeBt)) // the disclaimer
            val sheet = ShadowDialog.getLatestDialog()
            tap(sheet.findViewById<RecyclerView>(R.id.videosRv).findViewHolderForAdapterPosition(0)!!.itemView)
            tap(sheet.findViewById(R.id.downloadBt))
            for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (ShadowDialog.getLatestDialog() !== sheet) break; Thread.sleep(50) }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.browser_confirm_dialog_confirm_tv).performClick()
            assertEquals(8, waitForTask(url, 8)?.status)
        } finally {
            server.stop(0)
        }
    }
}
