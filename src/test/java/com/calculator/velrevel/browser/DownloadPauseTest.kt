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

/** A download from a page is paused and resumed from its row in Downloads, and finishes whole in the vault. */
@RunWith(RobolectricTestRunner::class)
class DownloadPauseTest {
    @Test
    fun downloadPausesAndResumesFromTheList() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val body = ByteArray(96 * 1024) { (it % 251).toByte() }
        val gate = CountDownLatch(1)
        val server = serve(body) { gate.await(60, TimeUnit.SECONDS) }
        try {
            val activity = openBrowser()
            val url = "http://127.0.0.1:${server.address.port}/files/big.bin"
            startDownload(activity, url, body.size)
            waitForTask(url, 2) // the first half is in, the server holds the rest
            activity.findViewById<View>(R.id.download_mgr).performClick()
            val downloads = Robolectric.buildActivity(DownloadActivity::class.java,
                shadowOf(activity).nextStartedActivity).setup().get()
            listed<DownloadMgrFragment>(downloads)
            val list = downloads.findViewById<RecyclerView>(R.id.recyclerView)
            tapRow(list, 2)
            assertEquals(3, waitForTask(url, 3)?.status) // paused
            gate.countDown()
            tapRow(list, 3)
            val task = waitForTask(url, 8) // resumed from where it stopped, and taken into the vault
            assertEquals(8, task?.status)
            assertArrayEquals(body, runBlocking { FileOperations.getInstance().findFileEntity(task!!.hideFileId) }?.realFile?.readBytes())
        } finally {
            server.stop(0)
        }
    }
}
