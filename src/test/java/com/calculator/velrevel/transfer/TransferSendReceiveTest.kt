package com.calculator.velrevel.transfer

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.calculator.velrevel.R
import com.calculator.velrevel.transfer.ui.TransferActivity
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter
import galbetor.FileCategory
import galbetor.FileOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.net.InetAddress
import java.time.Duration

/** Two phones over loopback: the sender scans the receiver's QR code and sends two vault documents, which the receiver hides in its vault. */
@RunWith(RobolectricTestRunner::class)
class TransferSendReceiveTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun chosenFilesArriveInReceiversVault() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receiver = TransferInviteTest.showInvite(app)
        val qr = (receiver.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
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
        for (i in 0 until 50) {
            if ((files.adapter?.itemCount ?: 0) > 2) break
            idle(100); Thread.sleep(50)
        }
        assertEquals("the vault files listed under their header", 3, files.adapter!!.itemCount)
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        files.layout(0, 0, 1080, 1920)
        for (i in 1..2) files.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        idle()
        sender.findViewById<View>(R.id.bottom_bar).findViewById<View>(R.id.btnSend).performClick()
        idle()
        sender.findViewById<ZXingView>(R.id.view_desc_divider).decodeQRCode(qr) // the scanner view's id in its binding
        idle()
        // The sender's phone joins the group, whose owner it reaches at ::1 (the receiver's own client came from 127.0.0.1).
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, WifiP2pInfo().apply {
                groupFormed = true; groupOwnerAddress = InetAddress.getByName("::1") }))

        var received = emptyMap<String, String>()
        for (i in 0 until 300) {
            idle(100); Thread.sleep(50)
            received = runBlocking(Dispatchers.IO) { FileOperations.get().queryFiles(0, Int.MAX_VALUE) }
                .filter { it.name.endsWith("(1).txt") }.associate { it.name to it.realFile.readText() }
            if (received.size == 2) break
        }
        assertEquals(mapOf("plan(1).txt" to "meet at noon", "map(1).txt" to "north gate"), received)
    }
}
