package com.ixrazo.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.BubbleTextView
import com.android.launcher3.DeviceProfileCreator
import com.android.launcher3.IconCache
import com.android.launcher3.LauncherAppState
import com.android.launcher3.Launcher
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.ixrazo.launcher.search.ui.SearchActivity
import com.renrafen.lib.search.bean.AbsSearchInfo
import galbetor.LaunchConfig
import galbetor.LauncherConfig
import galbetor.PrefsRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * Launcher mode: the app made the home screen, its desktop, drawer and search over installed apps, in the
 * launcher's process (ShadowLauncherProcess).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLauncherActivityInfoLabel::class, ShadowLauncherProcess::class])
class LauncherModeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun installApps() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        for ((pkg, label) in listOf("com.example.chat" to "Chat", "com.example.mail" to "Mail")) {
            installApp(app, pkg, label)
            val info = app.packageManager.getActivityInfo(ComponentName(pkg, "$pkg.Main"), 0).apply { nonLocalizedLabel = label }
            val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
            shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
                ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                    from(Context::class.java, app), from(LauncherActivityInfoInternal::class.java, internal)))
        }
    }

    /** The default-launcher switch offers the app as home; the HOME intent then opens its launcher. */
    private fun startLauncher(): Launcher {
        LauncherConfig.openSetDefault(app, false)
        assertEquals(android.provider.Settings.ACTION_HOME_SETTINGS, shadowOf(app).nextStartedActivity.action)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        assertEquals(Launcher::class.java.name, home.resolveActivity(app.packageManager).className)
        return Robolectric.buildActivity(Launcher::class.java, home.setPackage(app.packageName)).setup().get()
    }

    private fun icons(root: View): List<BubbleTextView> = when (root) {
        is BubbleTextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { icons(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app each icon stands for (its title, also where the label is hidden). */
    private fun labels(root: View) = icons(root).map { it.contentDescription.toString() }

    private fun waitForApps(root: View, vararg names: String) = runCatching {
        waitFor { labels(root).takeIf { it.containsAll(names.toList()) } }
    }.getOrElse { throw AssertionError("icons: ${labels(root)}") }

    private fun swipe(launcher: Launcher, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, fromY, 0))
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200f, toY, 0))
    }

    @Test
    fun desktopShowsInstalledAppsAndTapStartsOne() {
        val launcher = startLauncher()
        waitForApps(launcher.workspace, "Mail", "Chat")
        assertEquals("Mail", icons(launcher.workspace).first { it.contentDescription == "Mail" }.text.toString())
        icons(launcher.workspace).first { it.contentDescription == "Mail" }.performClick()
        assertEquals(ComponentName("com.example.mail", "com.example.mail.Main"), shadowOf(launcher).nextStartedActivity.component)
    }

    @Test
    fun swipeUpOpensDrawerListingTheAppsByName() {
        val launcher = startLauncher()
        waitForApps(launcher.workspace, "Mail", "Chat")
        assertFalse(launcher.isAppsViewVisible)
        swipe(launcher, 1500f, 300f)
        assertTrue(launcher.appsView.isShown)
        waitForApps(launcher.appsView, "Mail", "Chat")
        assertEquals("Mail", icons(launcher.appsView).first { it.contentDescription == "Mail" }.text.toString())
    }

    @Test
    fun searchActionFindsAnAppAndOpensIt() {
        val launcher = startLauncher()
        waitForApps(launcher.workspace, "Mail", "Chat")
        launcher.runLauncherAction("SEARCH")
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        val root = search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as EditText).setText("Cha")
        val list = root.getChildAt(1) as ListView
        fun names() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AbsSearchInfo).name.toString() }
        val row = runCatching { waitFor { names().indexOf("Chat").takeIf { it >= 0 } } }.getOrElse { throw AssertionError("results: ${names()}") }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        assertEquals("com.example.chat", shadowOf(search).nextStartedActivity.component!!.packageName)
    }

    /** A medium vertical dock margin makes the portrait dock taller by its padding (1.5 top paddings). */
    @Test
    fun dockVerticalMarginRaisesThePortraitDock() {
        startLauncher()
        val prefs = PrefsRegistry.getInstance(app).dataHelper
        prefs.setStringSync(app.getString(R.string.pref_dock_horizontal_margin_key), "NONE")
        prefs.setStringSync(app.getString(R.string.pref_dock_vertical_margin_key), "MEDIUM")
        val dp = DeviceProfileCreator.create(app, LaunchConfig(app)).portraitProfile
        assertEquals(dp.baseHotseatBarHeightPx + (dp.hotseatBarTopPaddingPx * 1.5f).toInt(), dp.hotseatBarHeightPx)
    }

    /** An icon asked for before its app is installed is the placeholder until the app's install drops it. */
    @Test
    fun installedAppGetsItsOwnIconInPlaceOfThePlaceholder() {
        startLauncher()
        val cache = IconCache(app, LauncherAppState.getInstance().invariantDeviceProfile)
        val games = Intent().setComponent(ComponentName("com.example.games", "com.example.games.Main"))
        val placeholder = cache.getIcon(games, null)
        assertSame(placeholder, cache.getIcon(Intent().setComponent(ComponentName("com.example.none", "com.example.none.Main")), null))
        installApp(app, "com.example.games", "Games")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.games")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(placeholder, cache.getIcon(games, null))
        cache.unregisterReceiver()
    }
}
