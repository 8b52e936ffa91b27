package com.calculator.velrevel.drive

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.service.DriveRestoreService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper.RequestGoogleLoginActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import galbetor.FileHideManager
import galbetor.FileOperations
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowStatFs

/**
 * Cloud backup from the vault home: sign in, the vault's hidden file is backed up to the Drive replacement, and after
 * the vault lost it, Restore brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class CloudBackupTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun hiddenFileIsBackedUpAndRestored() = LocalDriveServer().use { server ->
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        app.getSharedPreferences("drive_server", Context.MODE_PRIVATE).edit().putString("root_url", server.rootUrl).commit()
        val plan = File(Environment.getExternalStorageDirectory(), "plan.txt").apply { writeText("the plan") }
        val hidden = runBlocking { FileHideManager.getInstance().hideFile(plan, 0, 1, "text/plain")!! }

        LauncherActivity.startLauncherNewTask(app)
        val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { home.desktop.findShortcutView(Shortcut.CLOUD_BACKUP) != null }
        home.desktop.findShortcutView(Shortcut.CLOUD_BACKUP)!!.performClick()
        settle { shadowOf(home).peekNextStartedActivity() != null }
        val drive = Robolectric.buildActivity(DriveActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        drive.findViewById<View>(R.id.btnLogin).performClick()
        val login = Robolectric.buildActivity(RequestGoogleLoginActivity::class.java, shadowOf(drive).nextStartedActivity).setup().get()
        val signIn = shadowOf(login).nextStartedActivityForResult
        signIn(app)
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        settle { drive.findViewById<View>(R.id.layoutLoggedIn).visibility == View.VISIBLE }

        settle { runServices(); server.files.values.any { String(it.content) == "the plan" } } // auto backup after sign-in

        runBlocking { VelreVelDatabase.getInstance().getFileDao().deleteFiles(hidden) } // the vault lost the file and its record
        hidden.realFile.delete()
        drive.findViewById<View>(R.id.tvRestore).performClick()
        settle { runServices(); vaultCopy("plan.txt")?.realFile?.exists() == true }
        assertEquals("the plan", vaultCopy("plan.txt")!!.realFile.readText())
    }

    companion object {
        /**
         * Google's sign-in screen (not here; the start command's `grant` on it comes here too): the user picks an
         * account with the scopes the app asks for, valid for an hour, which the library's sign-in hub stores (zbn:
         * the library's sign-in store, its name obfuscated in the released jar).
         */
        @JvmStatic
        fun signIn(context: Context) {
            val scopes = setOf(Scope(Scopes.EMAIL), Scope(DriveScopes.DRIVE_APPDATA), Scope(Scopes.PROFILE))
            // The library's own factory (id, token, email, names, photo, expiry, obfuscated id, scopes).
            val account = GoogleSignInAccount.zaa("1001", null, "me@example.com", "Me", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "1001", scopes)
            zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        }
    }

    private fun vaultCopy(name: String) =
        runBlocking { FileOperations.getInstance().countRecycledFiles() }.firstOrNull { it.name == name }

    private val running = mutableListOf<ServiceController<out Service>>()

    /** Runs the backup and restore services the app started and ends those that stopped themselves, as Android does. */
    private fun runServices() {
        running.removeAll { shadowOf(it.get()).isStoppedBySelf.also { stopped -> if (stopped) it.destroy() } }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val cls = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            assertTrue(cls == DriveBackupService::class.java || cls == DriveRestoreService::class.java)
            running += Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
