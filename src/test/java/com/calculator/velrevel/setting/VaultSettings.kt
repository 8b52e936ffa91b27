package com.calculator.velrevel.setting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Settings as the app reaches it: the vault home (started as unlock starts it) -> its Settings shortcut -> a row of the hub. */
object VaultSettings {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Builds the screen [intent] starts, after checking it is [screen]. */
    @JvmStatic
    fun <T : Activity> open(intent: Intent?, screen: Class<T>): T {
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @JvmStatic
    fun openHub(): SettingActivity = openFromHome(Shortcut.SETTING, SettingActivity::class.java)

    /** Taps the vault home's [shortcut] (desktop, else dock) and opens what it starts, after checking it is [screen]. */
    @JvmStatic
    fun <T : Activity> openFromHome(shortcut: Shortcut, screen: Class<T>): T {
        LauncherActivity.startLauncherNewTask(app)
        val home = open(shadowOf(app).nextStartedActivity, LauncherActivity::class.java)
        var view: View? = null
        for (i in 0 until 1000) { // the home lays its shortcuts out from the database, which a new space starts empty
            view = home.desktop.findShortcutView(shortcut) ?: home.dock.findShortcutView(shortcut)
            if (view != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        Thread.sleep(550) // ClickThrottle drops taps within 500 ms of the last one
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return open(shadowOf(home).nextStartedActivity, screen)
    }

    /** Taps the hub's row labelled [label] (SettingCardView builds one clickable row per item) and opens what it starts. */
    @JvmStatic
    fun <T : Activity> openRow(hub: SettingActivity, label: Int, screen: Class<T>): T {
        tapRow(hub, label)
        return open(shadowOf(hub).nextStartedActivity, screen)
    }

    /** Taps the hub's row labelled [label]. */
    @JvmStatic
    fun tapRow(hub: SettingActivity, label: Int) {
        listOf(R.id.scSecurity, R.id.scGeneral, R.id.scInfo).map { hub.findViewById<ViewGroup>(it) }
            .flatMap { card -> (0 until card.childCount).map { card.getChildAt(it) } }.filterIsInstance<ViewGroup>()
            .first { row -> (0 until row.childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == app.getString(label) } }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
