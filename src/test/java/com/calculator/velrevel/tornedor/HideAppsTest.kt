package com.calculator.velrevel.tornedor

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.os.Process
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.openFromVaultHome
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.calculator.velrevel.tornedor.ui.HideHomeFragmentB
import com.calculator.velrevel.tornedor.ui.HideSetLauncherFragment
import com.ixrazo.launcher.ShadowLauncherActivityInfoLabel
import galbetor.AppContainer
import galbetor.LauncherConfig
import galbetor.LogStorage
import galbetor.setNeedLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Hide apps from the vault home: an installed app chosen in the guide is hidden through the launcher's items; the
 * settings page's recent-tasks switch. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLauncherActivityInfoLabel::class])
class HideAppsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun appChosenInGuideIsHidden() {
        for (dir in listOf(Environment.getDataDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
        installApp(app, "com.example.chat", "Chat")
        // the app list comes from LauncherApps (as in LauncherModeTest)
        val info = app.packageManager.getActivityInfo(ComponentName("com.example.chat", "com.example.chat.Main"), 0).apply { nonLocalizedLabel = "Chat" }
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
            ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java, from(Context::class.java, app), from(LauncherActivityInfoInternal::class.java,
                LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle()))))
        LauncherActivity.startLauncherNewTask(app)
        val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(550) // ClickThrottle drops taps within 500 ms of the last one
        home.desktop.findShortcutView(Shortcut.HIDE_APPS).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val hide = Robolectric.buildActivity(TorneDorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        val list = waitFor { hide.findViewById<RecyclerView>(R.id.recyclerView) }
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvAppName)?.text == "Chat" } }
        row.performClick()
        hide.requireViewById<View>(R.id.tvNext).performClick()
        val hidden = waitFor { AppContainer.getInstance(app).processPreference.hiddenPackages.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("com.example.chat/com.example.chat.Main"), hidden.toSet())
        // not yet the default home: the guide goes on to setting the launcher
        waitFor { hide.supportFragmentManager.fragments.lastOrNull() as? HideSetLauncherFragment }
    }

    @Test
    fun returnFromSettingsAfterSetDefaultKeepsOneHideAppsHome() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        try {
            val controller = Robolectric.buildActivity(TorneDorActivity::class.java, openFromVaultHome(app, Shortcut.HIDE_APPS)).setup()
            val hide = controller.get()
            waitFor { hide.findViewById<View>(R.id.tvNext) } // the guide
            LauncherConfig.openSetDefault(app, true) // this app chosen as home on the system's page
            repeat(2) { // back from the home settings, then back from another settings page (notification access)
                hide.setNeedLock(false)
                controller.pause().stop().restart().start().resume()
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(1, hide.supportFragmentManager.fragments.count { it is HideHomeFragmentB })
        } finally { // TorneDorSp keeps the first test's context: the guide test must find no default set
            TorneDorSp.putBoolean2("has_been_set_default", false)
        }
    }

    @Test
    fun settingsSwitchKeepsHiddenAppsInRecents() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        TorneDorSp.markDefaultSet() // the user set the vault home as default home before
        try {
            val hide = Robolectric.buildActivity(TorneDorActivity::class.java, openFromVaultHome(app, Shortcut.HIDE_APPS)).setup().get()
            waitFor { hide.findViewById<View>(R.id.ivSetting) }.performClick()
            waitFor { hide.findViewById<View>(R.id.llHideRecentTask) }.performClick()
            assertFalse(hide.requireViewById<CompoundButton>(R.id.switchHideRecentTask).isChecked)
            assertFalse(TorneDorSp.isRecentTaskHidden())
        } finally { // TorneDorSp keeps the first test's context: the guide test must find no default set
            TorneDorSp.putBoolean2("has_been_set_default", false)
            TorneDorSp.setRecentTaskHidden(true)
        }
    }
}
