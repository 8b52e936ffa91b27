package com.calculator.velrevel.browser

import android.content.Context
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.download.DownloadMgrFragment
import galbetor.FileOperations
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
}
