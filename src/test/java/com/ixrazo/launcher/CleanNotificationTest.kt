package com.ixrazo.launcher

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.file.explorer.clean.ui.CleanGodActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import galbetor.LauncherConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Launcher mode: an app uninstalled while the launcher is home posts the clean notification, whose tap opens the cleaner. */
@RunWith(RobolectricTestRunner::class)
class CleanNotificationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun uninstallNotificationTapOpensTheCleaner() {
        // The remote plan that turns the uninstall notification on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("uninstall_notify_plan" to "B"))
        ReflectionHelpers.setStaticField(LauncherAppState::class.java, "INSTANCE", null)
        LauncherConfig.openSetDefault(app, false)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        Robolectric.buildActivity(Launcher::class.java, home).setup()

        shadowOf(app.getSystemService(LauncherApps::class.java)).notifyPackageRemoved("com.example.chat")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val notification = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(272) }

        notification.contentIntent.send()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CleanGodActivity::class.java.name, next.component!!.className)
        assertTrue(Robolectric.buildActivity(CleanGodActivity::class.java, next).setup().get().fromNotification)
    }
}
