package com.calculator.velrevel.filemgr

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.openBrowser
import com.calculator.velrevel.browser.serve
import com.calculator.velrevel.browser.startDownload
import com.calculator.velrevel.browser.waitForTask
import com.calculator.velrevel.filemgr.data.AllFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Two files downloaded from a page into the vault: Files' Downloads counts and lists both (alone: it counts vault files). */
@RunWith(RobolectricTestRunner::class)
class FilesDownloadsTest {
    @Test
    fun pageDownloadsAreCountedAndListedUnderDownloads() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val server = serve(ByteArray(1024) { 7 }) {}
        try {
            val browser = openBrowser()
            for (name in listOf("guide.txt", "notes.txt")) {
                val url = "http://127.0.0.1:${server.address.port}/files/$name"
                startDownload(browser, url, 1024)
                assertEquals(8, waitForTask(url, 8)?.status) // in the vault
            }
        } finally {
            server.stop(0)
        }
        val app = RuntimeEnvironment.getApplication()
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, Intent(app, FileManagerActivity::class.java)).setup().get()
        val types = files.findViewById<RecyclerView>(R.id.filemgr_fragment_all_files_rv)
        val downloads = { types.findViewHolderForAdapterPosition(AllFile.Downloads.ordinal)?.itemView }
        settle { downloads()?.let { shows(it, "2") } == true }
        Thread.sleep(550) // click throttles measure wall-clock time
        downloads()!!.performClick()
        settle { files.findViewById<RecyclerView>(R.id.filemgr_rv)?.let { shows(it, "guide.txt") && shows(it, "notes.txt") } == true }
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> text.contentEquals(view.text)
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
