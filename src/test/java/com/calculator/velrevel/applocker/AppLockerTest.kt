package com.calculator.velrevel.applocker

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.act.AppLockerSettingActivity
import com.calculator.velrevel.applocker.act.PasswordSetActivity
import com.calculator.velrevel.applocker.act.UsageGuideActivity
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.applocker.frag.PinCodeFragment
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.applocker.view.pattern.PatternLockView
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.calculator.velrevel.setting.VaultSettings
import com.calculator.velrevel.setting.act.intruder.IntruderActivity
import com.renrafen.velrevel.base.model.utils.RomUtils
import galbetor.AppLockFloatWindow
import galbetor.AppLockerPrefs
import galbetor.LockedRepository
import galbetor.SystemHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** App locker from the vault home: an installed app is chosen, a lock PIN or pattern is set, the lock options, the usage-access
 * guide, and the service (started by the app's deferred init) covering a locked app until the right PIN. */
@RunWith(RobolectricTestRunner::class)
class AppLockerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startWithoutLock() {
        // AppLockerPrefs and the database keep the context of the test that first used them, so
        // an earlier test's lock would carry over.
        AppLockerPrefs.setPassword("")
        AppLockerPrefs.setPasswordType(false)
        AppLockerPrefs.setLastLockedPkg("")
        AppLockerPrefs.setReLockOptionIndex(0)
        runBlocking { LockedRepository.getInstance().clearBeans() }
    }

    @Test
    fun chosenAppIsLockedWithNewPin() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // the device's free space, on every path
        ShadowSettings.setCanDrawOverlays(true) // the user allowed display over other apps
        installApp(app, "com.example.chat", "Chat")
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, openFromVaultHome(app, Shortcut.APP_LOCKER)).setup().get()
        val list = locker.requireViewById<RecyclerView>(R.id.recyclerView)
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.requireViewById<TextView>(R.id.tvAppName).text == "Chat" } }
        row.performClick()
        assertTrue("Protect is in sight", locker.requireViewById<View>(R.id.tvProtect).getGlobalVisibleRect(Rect()))
        locker.requireViewById<View>(R.id.tvProtect).performClick()

        val setPin = shadowOf(locker).nextStartedActivityForResult
        assertEquals(PasswordSetActivity::class.java.name, setPin.intent.component!!.className)
        val pinScreen = Robolectric.buildActivity(PasswordSetActivity::class.java, setPin.intent).setup().get()
        pinScreen.requireViewById<View>(R.id.tvBottom).performClick() // pattern -> PIN
        shadowOf(Looper.getMainLooper()).idle()
        for (key in "0123456789".map { "btn$it" } + "btnDel") // the eleven keys stand apart, all in sight
            assertTrue(key, pinScreen.requireViewById<View>(R.id::class.java.getField(key).getInt(null)).getGlobalVisibleRect(Rect()))
        "13571357".forEach { d -> pinScreen.requireViewById<View>(R.id::class.java.getField("btn$d").getInt(null)).performClick() }
        assertEquals("1357", AppLockerPrefs.getPassword())
        shadowOf(locker).receiveResult(setPin.intent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)

        waitFor { runBlocking { LockedRepository.getInstance().fetchAllBeans() }.firstOrNull() }
        assertEquals(listOf("com.example.chat"), runBlocking { LockedRepository.getInstance().fetchAllBeans() }.map { it.pkgName })
        waitFor { startedServices().firstOrNull { it.component?.className == AppLockService::class.java.name } } // started after the save
    }

    @Test
    fun lockedAppComingToFrontIsCoveredUntilRightPin() = withChatLockedInFront { overlay, windows ->
        val pad = overlay.requireViewById<View>(R.id.layoutPinCode)
        assertEquals("Chat", pad.requireViewById<TextView>(R.id.tvLockedAppInfo).text.toString())

        enterPin(overlay, "2468")
        assertEquals(View.VISIBLE, overlay.requireViewById<View>(R.id.tvIncorrectTips).visibility)
        assertTrue(overlay in windows.views)
        waitFor { overlay.requireViewById<View>(R.id.dot1).takeIf { !it.isEnabled } } // the shake clears the wrong PIN
        enterPin(overlay, "1357")
        waitFor<Boolean> { (overlay !in windows.views).takeIf { it } }
    }

    @Test
    fun unLockAppFromTheLockScreenMenuTakesTheAppOffTheList() = withChatLockedInFront { overlay, windows ->
        overlay.requireViewById<View>(R.id.layoutPinCode).requireViewById<View>(R.id.ivRight).performClick() // the menu
        waitFor { windows.views.firstNotNullOfOrNull { it.findViewById<View>(R.id.tvUnLockApp) } }.performClick() // "Un lock app"
        enterPin(overlay, "1357")
        waitFor<List<LockedBean>> { runBlocking { LockedRepository.getInstance().fetchAllBeans() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun lockedAppLeftForHomeAndOpenedAgainIsCoveredAgain() = withChatLockedInFront { overlay, windows ->
        enterPin(overlay, "1357")
        waitFor<Boolean> { (overlay !in windows.views).takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the service resumes 1 s after an unlock
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        usage.addEvent("com.android.launcher3", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        waitFor { AppLockerPrefs.getLastLockedPkg().takeIf { it == "com.android.launcher3" } } // the service saw the home screen
        usage.addEvent("com.example.chat", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        waitFor<AppLockFloatWindow> { windows.views.filterIsInstance<AppLockFloatWindow>().firstOrNull() }
    }

    @Test
    fun patternLockWithHiddenTrackUnlocksOnTheRightPattern() = try {
        withChatLockedInFront({
            AppLockerPrefs.setPasswordType(false)
            AppLockerPrefs.setPassword("0124")
            AppLockerPrefs.setHideTrack(true) // the lock screen menu's "hide track"
        }) { overlay, windows ->
            val pattern = waitFor { overlay.findViewById<PatternLockView>(R.id.patternLockView)?.takeIf { it.width > 0 } }
            swipe(pattern, listOf(0 to 0, 0 to 2, 1 to 1))
            waitFor<Boolean> { (overlay !in windows.views).takeIf { it } }
        }
    } finally {
        AppLockerPrefs.setHideTrack(false)
    }

    @Test
    fun lockScreenStartedAgainWhileUpShowsOneFreshPad() {
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        SystemHelper.startPasswordSet("com.example.chat") // the service covers Chat with the lock screen
        val lock = Robolectric.buildActivity(PasswordSetActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        enterPin(lock.get().window.decorView, "2468")
        SystemHelper.startPasswordSet("com.example.chat") // Home, then Chat opened again: the screen is still up
        lock.newIntent(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, lock.get().supportFragmentManager.fragments.count { it is PinCodeFragment })
        assertEquals(View.INVISIBLE, lock.get().requireViewById<View>(R.id.tvIncorrectTips).visibility)
    }

    @Test
    fun lockScreenReusedByTheLockerOffersTheModeToggle() {
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        SystemHelper.startPasswordSet("com.example.chat") // the service covers Chat with the lock screen
        val lock = Robolectric.buildActivity(PasswordSetActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // the locker's Protect opens the same single-instance screen to set a new PIN
        lock.newIntent(Intent(app, PasswordSetActivity::class.java).putExtra("from", AppLockerActivity::class.java.simpleName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, lock.get().requireViewById<View>(R.id.tvBottom).visibility)
    }

    @Test
    fun thirdWrongPinTakesTheIntruderSelfieThatSettingsList() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val dir = app.getExternalFilesDirs("intruder")[0]
        withChatLockedInFront({
            val settings = VaultSettings.openRow(VaultSettings.openHub(), R.string.intruder_selfie, IntruderActivity::class.java)
            Thread.sleep(300) // the screen reads the stored switch state on IO
            shadowOf(Looper.getMainLooper()).idle()
            settings.findViewById<View>(R.id.intruderSwitch).performClick()
        }) { overlay, _ ->
            repeat(3) {
                assertTrue(dir.listFiles().isNullOrEmpty()) // three wrong tries by default
                enterPin(overlay, "2468")
                waitFor<View> { overlay.requireViewById<View>(R.id.dot1).takeIf { !it.isEnabled } }
            }
        }
        val photo = waitFor { dir.listFiles()?.singleOrNull() }
        assertTrue(photo.name.startsWith("com.example.chat#"))
        val list = VaultSettings.openRow(VaultSettings.openHub(), R.string.intruder_selfie, IntruderActivity::class.java)
        waitFor { list.findViewById<RecyclerView>(R.id.photoRecyclerView).adapter?.itemCount?.takeIf { it == 2 } } // the day, the photo
    }

    private fun enterPin(overlay: View, pin: String) =
        pin.forEach { d -> overlay.requireViewById<View>(R.id::class.java.getField("btn$d").getInt(null)).performClick() }

    /** Locks "Chat" with PIN 1357, lets the deferred init's app lock service see it come to the front, hands over its overlay. */
    private fun withChatLockedInFront(
        beforeFront: () -> Unit = {}, check: (AppLockFloatWindow, ShadowWindowManagerImpl) -> Unit) {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        ShadowSettings.setCanDrawOverlays(true)
        // a ROM where the app lock draws its overlay (elsewhere it opens PasswordSetActivity)
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14")
        forgetRom()
        installApp(app, "com.example.chat", "Chat")
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        runBlocking { LockedRepository.getInstance().insertBean(LockedBean("com.example.chat")) }
        shadowOf(Looper.getMainLooper()).idle() // the app's deferred init starts the app lock service
        beforeFront()
        val service = Robolectric.buildService(AppLockService::class.java,
            startedServices().last { it.component?.className == AppLockService::class.java.name })
            .create().startCommand(0, 1)
        try {
            val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
            shadowOf(app.getSystemService(UsageStatsManager::class.java))
                .addEvent("com.example.chat", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
            check(waitFor { windows.views.filterIsInstance<AppLockFloatWindow>().firstOrNull() }, windows)
        } finally {
            service.destroy()
            forgetRom()
        }
    }

    @Test
    fun lockOnExitRelocksTheAppInFrontOnScreenOff() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        ShadowSettings.setCanDrawOverlays(true)
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14")
        forgetRom()
        installApp(app, "com.example.chat", "Chat")
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        AppLockerPrefs.setReLockOptionIndex(1) // re-lock option: lock again after the screen turns off
        runBlocking { LockedRepository.getInstance().insertBean(LockedBean("com.example.chat")) }
        shadowOf(Looper.getMainLooper()).idle() // the app's deferred init starts the app lock service
        val service = Robolectric.buildService(AppLockService::class.java,
            startedServices().last { it.component?.className == AppLockService::class.java.name })
            .create().startCommand(0, 1)
        try {
            val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
            fun overlay() = windows.views.filterIsInstance<AppLockFloatWindow>().firstOrNull()
            shadowOf(app.getSystemService(UsageStatsManager::class.java))
                .addEvent("com.example.chat", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
            val first = waitFor { overlay() }
            "1357".forEach { d -> first.requireViewById<View>(R.id::class.java.getField("btn$d").getInt(null)).performClick() }
            waitFor { (overlay() == null).takeIf { it } }
            // the app stays in front: no lock while the screen is on (the service resumes 1 s after an unlock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Thread.sleep(200)
            assertEquals(null, overlay())
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            waitFor { overlay() }
        } finally {
            service.destroy()
            forgetRom()
        }
    }

    @Test
    fun settingsStoreTheChosenRelockOption() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, openFromVaultHome(app, Shortcut.APP_LOCKER)).setup().get()
        locker.requireViewById<View>(R.id.ivSetting).performClick()
        val settings = Robolectric.buildActivity(AppLockerSettingActivity::class.java, shadowOf(locker).nextStartedActivity).setup().get()
        settings.requireViewById<View>(R.id.layoutLockOption).performClick()
        val options = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { options.getChildAt(1) }.performClick() // "lock after the screen turns off"
        assertEquals(1, AppLockerPrefs.getReLockOptionIndex())
        assertEquals(settings.resources.getStringArray(R.array.lock_option)[1],
            settings.requireViewById<View>(R.id.layoutLockOption).requireViewById<TextView>(R.id.tvSummary).text.toString())
    }

    @Test
    fun patternSetFromSettingsReplacesThePin() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, openFromVaultHome(app, Shortcut.APP_LOCKER)).setup().get()
        locker.requireViewById<View>(R.id.ivSetting).performClick()
        val settings = Robolectric.buildActivity(AppLockerSettingActivity::class.java, shadowOf(locker).nextStartedActivity).setup().get()
        settings.requireViewById<View>(R.id.layoutChangePassword).performClick()
        val change = shadowOf(settings).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(PasswordSetActivity::class.java, change.intent).setup().get()
        screen.requireViewById<View>(R.id.tvBottom).performClick() // PIN -> pattern
        val pattern = waitFor { screen.findViewById<PatternLockView>(R.id.patternLockView)?.takeIf { it.isShown && it.width > 0 } }
        repeat(2) { // drawn, then drawn again to confirm: top row, then the centre
            swipe(pattern, listOf(0 to 0, 0 to 2, 1 to 1))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        assertEquals("0124", AppLockerPrefs.getPassword())
        assertEquals(false, AppLockerPrefs.isPinCodeSelected())
        assertTrue(screen.isFinishing) // back to the settings, with RESULT_OK
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun usageGuideClosesOnceAccessIsGranted() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        val ops = app.getSystemService(AppOpsManager::class.java)
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, openFromVaultHome(app, Shortcut.APP_LOCKER)).setup().get()
        locker.requireViewById<View>(R.id.tvOpen).performClick() // the permission panel's "open"
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(locker).nextStartedActivity.action)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val guide = Robolectric.buildActivity(UsageGuideActivity::class.java, shadowOf(locker).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.usage_guide_title, app.getString(R.string.app_name)),
            guide.requireViewById<TextView>(R.id.tvTitle).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(guide.isFinishing) // still waiting for the user's switch
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun grantedUsageAccessBringsTheSameLockerScreenBack() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword("1357")
        val ops = app.getSystemService(AppOpsManager::class.java)
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, openFromVaultHome(app, Shortcut.APP_LOCKER)).setup().get()
        locker.requireViewById<View>(R.id.tvOpen).performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(locker).nextStartedActivity.action)
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the poller starts the locker again: the device brings this screen (and the choice made on it) back over the
        // settings page, whose closing hands it the result it waits for
        val again = generateSequence { shadowOf(locker).nextStartedActivity }
            .first { it.component?.className == AppLockerActivity::class.java.name }
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.resolveActivity(again, 0)!!.activityInfo.launchMode)
    }

    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }.toList()

    /** Drags a finger across the pattern view through the given (row, column) dots. */
    private fun swipe(view: View, dots: List<Pair<Int, Int>>) {
        val points = dots.map { (r, c) -> floatArrayOf(view.width * (2 * c + 1) / 6f, view.height * (2 * r + 1) / 6f) }
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, p ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.onTouchEvent(MotionEvent.obtain(t, t + i, action, p[0], p[1], 0))
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, points.last()[0], points.last()[1], 0))
    }

    /** RomUtils reads the ROM's property once per process. */
    private fun forgetRom() = RomUtils::class.java.getDeclaredField("cachedMiui").apply { isAccessible = true }.set(null, null)

    companion object {
        /** Opens the vault home as unlock does and taps its [shortcut]; answers the intent of the screen it starts. */
        fun openFromVaultHome(app: Application, shortcut: Shortcut): Intent {
            shadowOf(app).clearNextStartedActivities()
            LauncherActivity.startLauncherNewTask(app)
            val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(550) // ClickThrottle drops taps within 500 ms of the last one
            waitFor { home.desktop.findShortcutView(shortcut) ?: home.dock.findShortcutView(shortcut) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(home).nextStartedActivity
        }

        /** Puts an app with a launcher activity and its package file (label length x 1 MB) on Robolectric's package manager. */
        fun installApp(app: Application, pkg: String, label: String) {
            val pm = shadowOf(app.packageManager)
            val apk = java.io.File(app.dataDir.parentFile, "app/$pkg/base.apk")
            apk.parentFile!!.mkdirs()
            apk.writeBytes(ByteArray(label.length * 1_000_000))
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; sourceDir = apk.path }
            })
            val main = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(main).nonLocalizedLabel = label
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        /** Idles the main looper (background work runs on real threads) until [get] gives a value. */
        fun <T> waitFor(get: () -> T?): T {
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                get()?.let { return it }
                Thread.sleep(50)
            }
            return get() ?: throw AssertionError("timed out")
        }
    }
}
