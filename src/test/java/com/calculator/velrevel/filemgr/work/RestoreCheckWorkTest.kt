package com.calculator.velrevel.filemgr.work

import android.app.AppOpsManager
import android.app.Application
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.renrafen.lib.device.DeviceId
import galbetor.CalBeanRepository
import galbetor.FileDataRepository
import galbetor.HiddenFileUtils
import galbetor.LogStorage
import galbetor.StoragePaths
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/**
 * A reinstall: the vault folder still holds a hidden file of the earlier install, the new database has no row for it.
 * Unlocking schedules RestoreCheckWork, which gives the file its record back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RestoreCheckWorkTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun unlockRestoresTheRecordOfAFileLeftInTheVaultFolder() {
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
        app.getSystemService(AppOpsManager::class.java).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        splash().finish() // the first start makes the vault folder
        runBlocking { CalBeanRepository.getInstance().saveCal(CalBean(DeviceId.getDeviceId(app)!!, "2580")) }
        val left = File(StoragePaths.getHiddenFilesDir(), HiddenFileUtils.buildHiddenFileName("notes.txt"))
        left.writeText("kept from the earlier install")

        val calculator = splash()
        for (key in listOf(R.id.digit_2, R.id.digit_5, R.id.digit_8, R.id.digit_0, R.id.eqBg)) {
            calculator.findViewById<View>(key).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        settle {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("RestoreCheck").get()
                .firstOrNull()?.state == WorkInfo.State.SUCCEEDED
        }
        val row = runBlocking { FileDataRepository.countRecycledFiles() }.single { it.hideName == left.name }
        assertEquals(left.length(), row.fileSize)
        assertTrue(row.name, row.name.endsWith(".txt"))
    }

    private fun splash(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnStart)?.performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return activity
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        assertTrue("timed out", done())
    }
}
