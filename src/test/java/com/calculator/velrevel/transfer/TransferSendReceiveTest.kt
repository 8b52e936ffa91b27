package com.calculator.velrevel.transfer

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.calculator.velrevel.R
import com.calculator.velrevel.transfer.ui.TransferActivity
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter
import com.calculator.velrevel.transfer.ui.fragment.TransferHistoryFragment
import com.calculator.velrevel.transfer.ui.fragment.TransferHistorySubFragment
import galbetor.FileCategory
import galbetor.FileOperations
import galbetor.TunnelSocket
import galbetor.RadioStateMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetAddress
import java.time.Duration

/**
 * Two phones over loopback: the sender scans the receiver's QR code and sends two vault documents, which the receiver
 * hides in its vault; the sender's connected screen, its totals and its history then show them.
 */
@RunWith(RobolectricTestRunner::class)
class TransferSendReceiveTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper, giving the socket threads time, until the app's state shows [done]. */
    private fun await(what: String, done: () -> Boolean) {
        for (i in 0 until 600) {
            if (done()) return
            idle(100); Thread.sleep(50)
        }
        assertTrue(what, done())
    }

    @Test
    fun chosenFilesArriveAndShowOnSendersScreens() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receiver = TransferInviteTest.showInvite(app)
        val mime = "text/plain"
        for ((name, text) in mapOf("plan.txt" to "meet at noon", "map.txt" to "north gate")) {
            val file = File(app.cacheDir, name).apply { writeText(text) }
            runBlocking { FileOperations.get().importExternalFile(file, name, mime, FileCategory.toCategory(mime)) }
        }

        val sender = Robolectric.buildActivity(TransferActivity::class.java, receiver.intent).setup().get()
        idle()
        sender.findViewById<View>(R.id.btnSend).performClick()
        idle()
        val pager = sender.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 4 // documents
        idle()
        val files = (pager.adapter as FileTypePagerAdapter).getItem(4).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await("the vault files listed under their header") { files.adapter?.itemCount == 3 }
        for (i in 1..2) { // the person scrolls each file into view and taps it
            files.scrollToPosition(i)
            idle()
            files.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        idle()
        sender.findViewById<View>(R.id.bottom_bar).findViewById<View>(R.id.btnSend).performClick()
        idle()
        // The scanner reads the code the receiver shows now (the scanner view's id in its binding is view_desc_divider).
        val qr = (receiver.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        sender.findViewById<ZXingView>(R.id.view_desc_divider).decodeQRCode(qr)
        idle()
        // The sender's phone joins the group, whose owner it reaches at ::1 (the receiver's own client came from 127.0.0.1).
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, WifiP2pInfo().apply {
                groupFormed = true; groupOwnerAddress = InetAddress.getByName("::1") }))

        fun received() = runBlocking(Dispatchers.IO) { FileOperations.get().queryFiles(0, Int.MAX_VALUE) }
            .filter { it.name.endsWith("(1).txt") }.associate { it.name to it.realFile.readText() }
        await("both files in the receiver's vault") { received().size == 2 }
        assertEquals(mapOf("plan(1).txt" to "meet at noon", "map(1).txt" to "north gate"), received())

        // The sender's connected screen (its list's id in the binding is rvPathList) shows both files done; leaving
        // it, confirmed, shows the totals (the count's id is tvProtected).
        val connected = sender.findViewById<RecyclerView>(R.id.rvPathList).adapter as ConnectedAdapter
        await("both files done on the connected screen") { connected.items.flatMap { it.list }.count { it.state == 2 } == 2 }
        sender.onBackPressedDispatcher.onBackPressed()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLeave).performClick()
        idle()
        assertEquals("2", sender.findViewById<TextView>(R.id.tvProtected).text.toString())

        // Back home, then History. A file's sent and received records share one key in the one database both
        // "phones" use here, so each file is listed once, on the received tab (plan(1).txt) or the sent tab (plan.txt).
        sender.onBackPressedDispatcher.onBackPressed()
        idle()
        sender.findViewById<View>(R.id.btnHistory).performClick()
        idle()
        val history = sender.supportFragmentManager.fragments.filterIsInstance<TransferHistoryFragment>().single()
        history.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1 // the sent tab loads when shown
        fun listed() = runCatching { // the tabs refill their lists off the main thread
            history.childFragmentManager.fragments.filterIsInstance<TransferHistorySubFragment>()
                .flatMap { it.adapter?.selectableData.orEmpty() }.flatMap { it.data.items }
                .map { it.data.fileName.replace("(1)", "") }.sorted()
        }.getOrNull()
        await("the history lists both files") { listed() == listOf("map.txt", "plan.txt") }
    }

    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** Runs after [chosenFilesArriveAndShowOnSendersScreens] (JUnit's order), which counts the vault's files. */
    @Test
    fun aReceivedNameWithAPercentSignKeepsItsExtension() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receiver = TransferInviteTest.showInvite(app)
        val file = File(app.cacheDir, "50%.txt").apply { writeText("half off") }
        runBlocking { FileOperations.get().importExternalFile(file, file.name, "text/plain", FileCategory.toCategory("text/plain")) }
        val sender = Robolectric.buildActivity(TransferActivity::class.java, receiver.intent).setup().get()
        idle()
        sender.findViewById<View>(R.id.btnSend).performClick()
        idle()
        val pager = sender.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 4 // documents
        idle()
        val files = (pager.adapter as FileTypePagerAdapter).getItem(4).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        await("the file listed") {
            row = (1 until (files.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                files.scrollToPosition(i)
                idle()
                files.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.shows("50%.txt") }
            }
            row != null
        }
        row!!.performClick()
        idle()
        sender.findViewById<View>(R.id.bottom_bar).findViewById<View>(R.id.btnSend).performClick()
        idle()
        val qr = (receiver.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        sender.findViewById<ZXingView>(R.id.view_desc_divider).decodeQRCode(qr)
        idle()
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, WifiP2pInfo().apply {
                groupFormed = true; groupOwnerAddress = InetAddress.getByName("::1") }))

        // The sent file's record has the same name, so the received one is numbered.
        fun received() = runBlocking(Dispatchers.IO) { FileOperations.get().queryFiles(0, Int.MAX_VALUE) }
            .map { it.name }.filter { it.startsWith("50%") && it != "50%.txt" }
        await("the file in the receiver's vault") { received().isNotEmpty() }
        assertEquals(listOf("50%(1).txt"), received())
    }

    @Test
    fun aFileTouchedUnderTheClosedSelectedSheetIsChosen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receiver = TransferInviteTest.showInvite(app)
        for (name in listOf("plan.txt", "map.txt")) {
            val file = File(app.cacheDir, name).apply { writeText(name) }
            runBlocking { FileOperations.get().importExternalFile(file, name, "text/plain", FileCategory.toCategory("text/plain")) }
        }
        val sender = Robolectric.buildActivity(TransferActivity::class.java, receiver.intent).setup().get()
        idle()
        sender.findViewById<View>(R.id.btnSend).performClick()
        idle()
        val pager = sender.findViewById<ViewPager>(R.id.viewPager)
        pager.setCurrentItem(4, false) // documents, in place at once for the finger
        idle()
        val files = (pager.adapter as FileTypePagerAdapter).getItem(4).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await("the vault files listed under their header") { (files.adapter?.itemCount ?: 0) >= 3 }
        // A finger on the second file, where the closed sheet of selected files lies over the list.
        val row = files.findViewHolderForAdapterPosition(2)!!.itemView
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 2f; val y = at[1] + row.height / 2f
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            sender.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        idle()
        assertEquals(app.getString(R.string.selected_count, 1),
            sender.findViewById<View>(R.id.bottom_bar).findViewById<TextView>(R.id.tvSelectedCount).text.toString())
    }

    @Test
    fun aLongPressedFileKeepsTheTabsStillUntilTheDragEnds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receiver = TransferInviteTest.showInvite(app)
        val file = File(app.cacheDir, "note.txt").apply { writeText("note") }
        runBlocking { FileOperations.get().importExternalFile(file, file.name, "text/plain", FileCategory.toCategory("text/plain")) }
        val sender = Robolectric.buildActivity(TransferActivity::class.java, receiver.intent).setup().get()
        idle()
        sender.findViewById<View>(R.id.btnSend).performClick()
        idle()
        val pager = sender.findViewById<ViewPager>(R.id.viewPager)
        pager.setCurrentItem(4, false) // documents
        idle()
        val files = (pager.adapter as FileTypePagerAdapter).getItem(4).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await("the vault files listed under their header") { (files.adapter?.itemCount ?: 0) >= 2 }
        val firstTab = (sender.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(0)
        files.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick() // a drag selection starts here
        idle()
        assertFalse("tabs react during the drag", firstTab.isClickable)
        val now = SystemClock.uptimeMillis()
        files.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0)) // the finger lifts
        idle()
        assertTrue("tabs still locked after the drag", firstTab.isClickable)
    }

    /** A file sent to a peer whose address does not resolve: the relay reports the failure and closes the file. */
    @Test
    fun sendToAPeerThatDoesNotResolveReportsFailure() {
        var closed = false
        val file = object : ByteArrayInputStream("meet at noon".toByteArray()) {
            override fun close() { closed = true }
        }
        var sent: Boolean? = null
        runBlocking { TunnelSocket("peer.invalid", 9).connectAndRelay(this, file, { true }, { sent = it }) }
        assertEquals(false, sent)
        assertTrue(closed)
    }

    // JUnit orders methods by their names' hashes: this name runs after the two-phone tests, which need a fresh JVM.
    @Test
    fun locationToggleAfterRegisteringReachesTheScanScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val changes = mutableListOf<String>()
        val monitor = object : RadioStateMonitor() {
            override fun onStateChanged(radio: String) { changes += radio }
        }
        monitor.registerStateReceiver()
        try {
            app.sendBroadcast(Intent("android.location.PROVIDERS_CHANGED")) // the person turns location on
            idle()
            assertEquals(listOf("gps"), changes)
        } finally {
            monitor.unregisterStateReceiver()
        }
    }
}
