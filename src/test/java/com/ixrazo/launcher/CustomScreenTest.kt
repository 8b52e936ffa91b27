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
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.CellLayout
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.ixrazo.launcher.search.ui.SearchActivity
import galbetor.AppContainer
import galbetor.LauncherConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Launcher mode with the custom screen switched on: the page left of the desktop, whose search box opens search. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLauncherActivityInfoLabel::class])
class CustomScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun customScreenLeftOfTheDesktopOpensSearch() {
        installApp(app, "com.example.chat", "Chat")
        val info = app.packageManager.getActivityInfo(ComponentName("com.example.chat", "com.example.chat.Main"), 0)
        val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
            ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                from(Context::class.java, app), from(LauncherActivityInfoInternal::class.java, internal)))
        // The custom screen setting (its switch is in the launcher settings' custom screen page), in a new launcher process.
        AppContainer.getInstance(app).launcherPreferences.setBooleanRes(R.string.pref_show_custom_screen_key, true)
        ReflectionHelpers.setStaticField(LauncherAppState::class.java, "INSTANCE", null)

        LauncherConfig.openSetDefault(app, false)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
        val workspace = launcher.workspace
        waitFor { workspace.getPageAt(1) as? CellLayout }
        assertEquals("customScreen", workspace.getPageAt(0).contentDescription)
        assertEquals(1, workspace.currentPage)

        // A swipe to the right brings the custom screen into view, with dark status bar icons over it.
        val t = SystemClock.uptimeMillis()
        val y = workspace.height / 3f
        for ((i, x) in listOf(50f, 120f, 200f, 280f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, x, y, 0))
        }
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 64L, MotionEvent.ACTION_UP, 280f, y, 0))
        assertEquals(0, workspace.nextPage)
        // Robolectric draws no frames, so the scroll's steps run here, as a frame would run them.
        waitFor { workspace.computeScroll(); workspace.currentPage.takeIf { it == 0 } }
        assertTrue(launcher.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)

        workspace.getPageAt(0).findViewById<View>(R.id.tvSearch).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }
}
