package com.calculator.velrevel.setting

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator.newspace.ComeOldSpace
import com.calculator.velrevel.calculator.newspace.SpaceManager
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.setting.act.AboutActivity
import com.calculator.velrevel.setting.act.FeedbackActivity
import com.calculator.velrevel.setting.act.HelpFeedbackActivity
import com.calculator.velrevel.setting.act.OldSpaceActivity
import com.calculator.velrevel.setting.act.QuestionDetailsActivity
import com.calculator.velrevel.setting.act.RecoverLostFileActivity
import com.calculator.velrevel.setting.act.intruder.IntruderActivity
import com.renrafen.lib.device.DeviceId
import galbetor.BasisTrackPrefs
import galbetor.CalBeanRepository
import galbetor.FileDataRepository
import galbetor.HiddenFileUtils
import galbetor.ImportantNotesDialog
import galbetor.LogStorage
import galbetor.NoteRepository
import galbetor.StoragePaths
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** Settings screens reached as the app reaches them: vault home -> Settings shortcut -> a row of the hub. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freeSpace() {
        // The storage holders keep the first root they resolve; each test has its own external dir
        for (holder in listOf(LogStorage::class.java, StoragePaths::class.java)) ReflectionHelpers.setStaticField(holder, "rootPath", "")
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    private fun <T : Activity> open(intent: Intent?, screen: Class<T>): T = VaultSettings.open(intent, screen)

    private fun <T : Activity> fromSettings(label: Int, screen: Class<T>): T = VaultSettings.openRow(VaultSettings.openHub(), label, screen)

    @Test
    fun aboutShowsTheAppVersion() {
        val about = fromSettings(R.string.about_us, AboutActivity::class.java)
        assertEquals(app.getString(R.string.app_version, "2.3.8"), about.findViewById<TextView>(R.id.tvAppVersion).text.toString())
    }

    @Test
    fun theInfoButtonOpensTheImportantNotes() {
        VaultSettings.openHub().findViewById<View>(R.id.iv_important_notes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val notes = ShadowDialog.getLatestDialog()
        assertTrue(notes is ImportantNotesDialog && notes.isShowing)
        assertEquals(app.resources.getStringArray(R.array.important_notes_content2).joinToString(""),
            notes.findViewById<TextView>(R.id.tvContent2).text.toString())
    }

    @Test
    fun faqAnswerThenUnsolvedOpensAFeedbackMailToTheTeam() {
        val help = fromSettings(R.string.faq, HelpFeedbackActivity::class.java)
        val list = help.findViewById<RecyclerView>(R.id.recyclerViewFAQ)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // row 0 is the header
        val answer = open(shadowOf(help).nextStartedActivity, QuestionDetailsActivity::class.java)
        assertEquals("Q: " + app.resources.getStringArray(R.array.help_feedback_faq)[0],
            answer.findViewById<TextView>(R.id.tvQuestion).text.toString())
        assertEquals(app.getString(R.string.ans_forget_my_pwd), answer.findViewById<TextView>(R.id.tvAnswer).text.toString())

        answer.findViewById<View>(R.id.tvUnSolved).performClick()
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.llThankFeedback).visibility)
        val feedback = open(shadowOf(answer).nextStartedActivity, FeedbackActivity::class.java)
        val submit = feedback.findViewById<View>(R.id.btnSubmit)
        assertFalse(submit.isEnabled)
        feedback.findViewById<EditText>(R.id.etContent).setText("My photos are gone")
        submit.performClick()
        var chooser: Intent? = null
        idleUntil { shadowOf(feedback).nextStartedActivity?.also { chooser = it } != null }
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(app.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun recoverLostFilesMovesAVaultFileFoundOnThePhoneBackIntoTheVault() {
        val lost = File(Environment.getExternalStorageDirectory(), "Download/17_jpg.velrevel")
        lost.parentFile!!.mkdirs()
        lost.writeBytes(byteArrayOf(1, 2, 3))
        val recover = fromSettings(R.string.recover_lost_file, RecoverLostFileActivity::class.java)
        recover.findViewById<View>(R.id.startBt).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        idleUntil { dialog.findViewById<View>(R.id.doneGroup).visibility == View.VISIBLE }

        assertFalse(lost.exists())
        assertTrue(File(StoragePaths.getHiddenFilesDir(), lost.name).exists())
        assertEquals(app.getString(R.string.recover_file_count, 1), dialog.findViewById<TextView>(R.id.doneTv).text.toString())
    }

    @Test
    fun intruderRowMarksItSeenAndItsSwitchTurnsTheSelfieOn() {
        assertFalse(SettingPrefs.isIntruderNewClick())
        val intruder = fromSettings(R.string.intruder_selfie, IntruderActivity::class.java)
        assertTrue(SettingPrefs.isIntruderNewClick())
        Thread.sleep(300) // the screen reads the stored switch state on IO, then sets the switch on Main
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SettingPrefs().isIntruderSwitchOn())
        intruder.findViewById<View>(R.id.intruderSwitch).performClick()
        assertTrue(SettingPrefs().isIntruderSwitchOn())
    }

    @Test
    fun intruderTriesChosenInItsDialogAreStored() {
        val intruder = fromSettings(R.string.intruder_selfie, IntruderActivity::class.java)
        intruder.findViewById<View>(R.id.intruderSetting).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        Thread.sleep(300) // the dialog reads the stored tries off the main thread, then checks them
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.selectTimes_5).performClick()
        dialog.findViewById<View>(R.id.confirmTv).performClick()
        assertEquals(5, SettingPrefs().getTimesFailed())
    }

    @Test
    fun languageTappedByItsNameIsStored() {
        VaultSettings.tapRow(VaultSettings.openHub(), com.ixrazo.launcher.R.string.language)
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val french = app.resources.getStringArray(R.array.app_locale_values).indexOf("fr")
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(french)
        shadowOf(Looper.getMainLooper()).idle()
        val name = list.findViewHolderForAdapterPosition(french)!!.itemView.findViewById<TextView>(R.id.radioButton)
        assertEquals("French", name.text.toString())
        val at = IntArray(2).also { name.getLocationInWindow(it) } // a finger on the name, as the user taps it
        val x = at[0] + name.width / 2f
        val y = at[1] + name.height / 2f
        val t = SystemClock.uptimeMillis()
        dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", SettingPrefs.getSelectedLanguage())
    }

    private fun workDone(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().firstOrNull()?.state == WorkInfo.State.SUCCEEDED

    private fun hide(name: String) = File(StoragePaths.getHiddenFilesDir(), HiddenFileUtils.buildHiddenFileName(name)).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }

    /** Launches the app from its launcher activity, past the intro, until its start fragment shows. */
    private fun launchApp(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.findViewById<View>(R.id.btnStart)?.performClick()
        idleUntil { splash.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return splash
    }

    @Test
    fun afterAReinstallTheOldSpaceComesBackAndTheOtherSpaceRowMergesTheNewOnesFiles() {
        app.getSystemService(AppOpsManager::class.java).setMode( // the user allowed the storage access the app asks for
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        launchApp().finish() // the first start makes the vault folder
        // the space of the earlier install: its password and a hidden file
        val old = hide("beach.jpg")
        runBlocking { CalBeanRepository.getInstance().saveCal(CalBean(DeviceId.getDeviceId(app)!!, "1234")) }
        BasisTrackPrefs().setSecCheckReinstall(true) // as AnalyticsEvents.checkAppReinstall finds that install's database

        // the app's start moves that space aside (CreateNewSpace) and asks for a new password
        val splash = launchApp()
        assertFalse(old.exists())
        repeat(2) { // entered, then confirmed
            for (id in listOf(R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.eqBg)) {
                splash.findViewById<View>(id).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        idleUntil { splash.isFinishing }
        assertEquals("5678", CalBeanRepository.getInstance().getCalFromFile()?.password)
        val kept = hide("dog.jpg")
        runBlocking { NoteRepository.get().saveNotes(NoteBean("New space note", "merged", 2L)) } // the first note of this space's database

        // back to the old space through ComeOldSpace's own entry (no screen of the app calls it): the new space is
        // kept aside as the latest one, whose files the Settings row then merges
        ComeOldSpace.startMigration(app, "5678", "1234")
        idleUntil { workDone("ComeOldSpaceEvent") }
        assertTrue(old.exists())
        assertFalse(kept.exists())
        assertEquals("1234", CalBeanRepository.getInstance().getCalFromFile()?.password)
        assertTrue(SettingPrefs.isLatestSpaceHasFiles())
        runBlocking { NoteRepository.get().saveNotes(NoteBean("Old space note", "kept", 1L)) } // and of this one's: the same row id

        val space = fromSettings(R.string.other_space_files, OldSpaceActivity::class.java)
        Thread.sleep(300) // the screen reads the space's password on IO
        for ((id, digit) in listOf(R.id.etFirst to "5", R.id.etSecond to "6", R.id.etThree to "7", R.id.etFour to "8")) {
            space.findViewById<EditText>(id).setText(digit)
        }
        space.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(space.isFinishing)
        idleUntil { workDone("MergeLatestFiles") }
        assertTrue(kept.exists())
        assertTrue(SettingPrefs.hasMergedLatestSpace())
        assertNull(SpaceManager.getLatestDbFile())
        assertTrue(runBlocking { FileDataRepository.countRecycledFiles() }.any { it.hideName == kept.name })
        val titles = runBlocking { VelreVelDatabase.getInstance().noteDao.getAllNotes() }.map { it.title }
        assertTrue(titles.toString(), titles.containsAll(listOf("Old space note", "New space note")))
    }
}
