package com.renrafen.velrevel.browser

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.browser.serve
import com.renrafen.velrevel.browser.ui.download.DownloadActivity
import com.sun.net.httpserver.HttpServer
import galbetor.DownloadTask2
import galbetor.StorageUtil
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs

/**
 * The launcher browser's Downloads: a waiting task is listed, a tap fetches the file from a loopback server through
 * the downloader's OkHttp client, and the row turns into the finished file. No code of the app starts
 * DownloadActivity (the browser home shows DownloadMgrFragment inside Browser2Activity), so the test
 * starts it with a plain intent; the task is stored as the home's download button stores it (`DownloadTask2.createTask`).
 */
@RunWith(RobolectricTestRunner::class)
class LauncherDownloadTest {
    @Test
    fun waitingDownloadIsFetchedAndListedInDownloads() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val body = "launcher browser file".toByteArray()
        val server: HttpServer = serve(body) {}
        try {
            val url = "http://127.0.0.1:${server.address.port}/files/note.txt"
            runBlocking { DownloadTask2.createTask(url, StorageUtil.getBrowserDirectory().absolutePath, "note.txt") } // stored, waiting
            val downloads = Robolectric.buildActivity(DownloadActivity::class.java, Intent(app, DownloadActivity::class.java)).setup().get()
            val list = downloads.findViewById<RecyclerView>(R.id.recyclerView)
            row(list, 7).performClick() // waiting for Wi-Fi: the tap starts it
            val done = row(list, 8)
            assertEquals("note.txt", done.findViewById<TextView>(R.id.file_name).text.toString())
            val task = runBlocking { TaskSource.getAll() }!!.single()
            assertArrayEquals(body, File(task.path, task.fileName).readBytes())
        } finally {
            server.stop(0)
        }
    }

    /** The first row once it shows a task in [status] (the list fills from the database on IO threads). */
    private fun row(list: RecyclerView, status: Int): View {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runBlocking { TaskSource.getAll() }?.firstOrNull()?.status == status && list.adapter?.itemCount == 1) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(250)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }
}
