package com.ixrazo.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.CellLayout
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.ixrazo.launcher.settings.model.PreferenceItem
import com.ixrazo.launcher.settings.ui.SettingsActivity
import com.ixrazo.launcher.settings.ui.component.seekbar.GridSeekBarPreference
import galbetor.AppContainer
import galbetor.HomeScreenPreviewFragment
import galbetor.HomeScreenSettingsFragment
import galbetor.LaunchConfig
import galbetor.LauncherConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** The launcher settings, opened from the custom screen: a home-screen grid setting reaches the preview and the desktop's grid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLauncherActivityInfoLabel::class, ShadowWallpaperImage::class])
class LauncherSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Taps the row of item in the settings list on screen. */
    private fun tap(settings: SettingsActivity, item: PreferenceItem) {
        // The list on screen once the screen that holds item has replaced the one before.
        val (list, row) = waitFor {
            val list = settings.findViewById<RecyclerView>(android.R.id.list) ?: return@waitFor null
            val adapter = list.adapter ?: return@waitFor null
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                val position = list.getChildAdapterPosition(it)
                ReflectionHelpers.callInstanceMethod<Any?>(adapter, "getItem", from(Int::class.javaPrimitiveType, position)) == item
            }?.let { list to it }
        }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun gridColumnsFromTheCustomScreensSettingsReachThePreviewAndTheDesktop() {
        installApp(app, "com.example.chat", "Chat")
        val info = app.packageManager.getActivityInfo(ComponentName("com.example.chat", "com.example.chat.Main"), 0)
        val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
            ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                from(Context::class.java, app), from(LauncherActivityInfoInternal::class.java, internal)))
        // Storage allowed, so the preview screen shows no permission request over it.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val prefs = AppContainer.getInstance(app).launcherPreferences
        prefs.setBooleanRes(R.string.pref_show_custom_screen_key, true)
        ReflectionHelpers.setStaticField(LauncherAppState::class.java, "INSTANCE", null)
        LauncherConfig.openSetDefault(app, false)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
        val workspace = launcher.workspace
        waitFor { workspace.getPageAt(1) as? CellLayout }

        // The custom screen's settings button opens the launcher settings.
        workspace.getPageAt(0).findViewById<View>(R.id.model_settings)!!.performClick()
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

        // Home screen, then Layout: the desktop's preview over its settings. The Home screen list
        // (SettingsListFragment) lists getItems(1) again, so Layout opens through its item's own handler.
        tap(settings, PreferenceItem.HOME_SCREEN)
        waitFor { settings.fragmentManager.backStackEntryCount.takeIf { it == 1 } }
        PreferenceItem.HOME_LAYOUT_STYLE.mCallback.newInstance().onPreferenceItemClick(settings, PreferenceItem.HOME_LAYOUT_STYLE, null)
        val fragments = settings.fragmentManager
        val preview = waitFor { fragments.findFragmentByTag(HomeScreenPreviewFragment::class.java.name) as? HomeScreenPreviewFragment }
        val layout = waitFor { fragments.findFragmentByTag(HomeScreenSettingsFragment::class.java.name) as? HomeScreenSettingsFragment }
        val columns = layout.findPreference(app.getString(R.string.pref_home_screen_grid_columns_key)) as GridSeekBarPreference
        val before = prefs.homeScreenGridColumns

        // The columns seek bar, dragged one column up.
        val row = columns.getView(null, layout.view!!.findViewById<ListView>(android.R.id.list))
        val bar = row.findViewById<SeekBar>(R.id.seekbar)!!
        val listener = ReflectionHelpers.getField<SeekBar.OnSeekBarChangeListener>(bar, "mOnSeekBarChangeListener")
        listener.onStartTrackingTouch(bar)
        bar.progress = bar.progress + 1
        listener.onStopTrackingTouch(bar)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(before + 1, prefs.homeScreenGridColumns)
        assertEquals(before + 1, ReflectionHelpers.getField<Int>(preview.previewView, "numColumns"))
        assertEquals(before + 1, LaunchConfig(app).workspaceColumns)
    }
}
