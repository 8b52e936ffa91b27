package com.calculator.velrevel.hidenotify

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.calculator.velrevel.tornedor.TorneDorActivity
import com.calculator.velrevel.tornedor.ui.HideHomeFragmentB
import galbetor.AppContainer
import galbetor.LauncherConfig
import galbetor.TorneDorPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Hidden notifications: a hidden app's notification leaves the shade and is listed in the Hide apps notification box until Clear. */
@RunWith(RobolectricTestRunner::class)
class HiddenNotificationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun hiddenAppNotificationIsStoredAndListedUntilCleared() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        installApp(app, "com.example.chat", "Chat")
        LauncherConfig.openSetDefault(app, true) // launcher mode: this app is offered as home
        shadowOf(app).nextStartedActivity // (the system's home settings, where it is chosen)
        AppContainer.getInstance(app).processPreference.setHiddenPackages(setOf("com.example.chat/com.example.chat.Main"))
        TorneDorPrefs.setNotificationHidden(true) // the switch of the notification box

        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        listener.onListenerConnected()
        val key = shadowOf(listener).addActiveNotification("com.example.chat", 7,
            Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Alice").setContentText("See you at eight").build())
        listener.onNotificationPosted(listener.activeNotifications.single { it.key == key })
        waitFor { listener.activeNotifications.isEmpty().takeIf { it } } // cancelled from the shade

        val home = Robolectric.buildActivity(Activity::class.java).setup().get() // the launcher's notification widget
        TorneDorActivity.start(home, HideHomeFragmentB.PAGE_NOTIFICATIONS, "notify_widget", null)
        val box = Robolectric.buildActivity(TorneDorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val row = waitFor { box.requireViewById<RecyclerView>(R.id.rv)?.getChildAt(0) }
        assertEquals("Alice", row.requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("See you at eight", row.requireViewById<TextView>(R.id.tvContent).text.toString())
        // Shown once, it stays listed (no longer new) on the tab's next showing, until Clear.
        repeat(2) { listOf(R.id.tvHiddenApps, R.id.bgNotifications).forEach { box.requireViewById<View>(it).performClick(); shadowOf(Looper.getMainLooper()).idle() } }
        val homePage = box.supportFragmentManager.fragments.single { it is HideHomeFragmentB }
        val page = homePage.childFragmentManager.findFragmentByTag("HideNotifyListFragmentB")!!.requireView()
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, page.requireViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        page.requireViewById<View>(R.id.tvClear).performClick()
        waitFor { page.requireViewById<View>(R.id.tvEmpty).takeIf { it.isVisible } }
    }
}
