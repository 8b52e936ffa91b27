package com.calculator.velrevel.calculator2

import android.app.AppOpsManager
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator2.ui.calculator.Calculator4Fragment
import com.calculator.velrevel.calculator2.ui.password.PasswordFragment
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.launcher.LauncherActivity
import com.renrafen.lib.device.DeviceId
import galbetor.CalBeanRepository
import galbetor.ForgotPasswordDialog
import galbetor.LogStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app from its launcher activity: the calculator screen computes through its own keys, its mode label and key read
 * RAD and DEG; a first password is entered and confirmed (a mismatch refused), then a security question is set, ending on the vault home; the stored password and = open the vault home,
 * a wrong one does not, and repeated wrong ones offer the forgot-password dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CalculatorVaultTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    /**
     * Launches SplashActivity with storage granted, agrees to the intro, and waits for its start fragment. A [password]
     * is stored as a previous run leaves it: the app makes its hidden folder on its first start (after the storage
     * permission), and the password file lives in it.
     */
    private fun start(password: String?): SplashActivity {
        // The emulated device: external storage with 16 GB free, all-files access allowed.
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
        app.getSystemService(AppOpsManager::class.java).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        if (password != null) {
            start(null).finish()
            runBlocking { CalBeanRepository.getInstance().saveCal(CalBean(DeviceId.getDeviceId(app)!!, password)) }
        }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnStart)?.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return activity
    }

    private fun SplashActivity.tap(vararg ids: Int) = ids.forEach {
        findViewById<View>(it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SplashActivity.equalsResult(vararg ids: Int): String {
        tap(R.id.clrBg, *ids, R.id.eqBg)
        val result = findViewById<TextView>(R.id.result)
        idleUntil { result.text.isNotEmpty() }
        return result.text.toString()
    }

    @Test
    fun calculatorScreenComputesPrecedencePercentSignDeleteAndClear() {
        val activity = start("1234")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is Calculator4Fragment)
        with(activity) {
            assertEquals("18", equalsResult(R.id.digit_1, R.id.digit_2, R.id.addBg, R.id.digit_3, R.id.mulBg, R.id.digit_2))
            assertEquals("0.5", equalsResult(R.id.digit_5, R.id.digit_0, R.id.pctBg))
            assertEquals("-3", equalsResult(R.id.subBg, R.id.digit_5, R.id.addBg, R.id.digit_2))
            assertEquals("13", equalsResult(R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.delBg, R.id.addBg, R.id.digit_1))
            // A digit after a result starts a new expression: 4+1 gives 5, not 134+1.
            tap(R.id.digit_4, R.id.addBg, R.id.digit_1, R.id.eqBg)
            val result = findViewById<TextView>(R.id.result)
            idleUntil { result.text.isNotEmpty() && result.text.toString() != "13" }
            assertEquals("5", result.text.toString())
            tap(R.id.digit_7, R.id.clrBg)
            assertEquals("", findViewById<TextView>(R.id.formula).text.toString())
        }
    }

    @Test
    fun historyOverATypedExpressionClosesByBackAndByItsArrow() {
        val activity = start("1234")
        val calculator = activity.supportFragmentManager.findFragmentById(R.id.container) as Calculator4Fragment
        val history = { calculator.childFragmentManager.findFragmentByTag("HistoryFragment") }
        activity.tap(R.id.digit_1, R.id.digit_2, R.id.addBg, R.id.digit_7, R.id.history)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(history())
        activity.tap(R.id.history)
        history()!!.requireView().findViewById<View>(R.id.backView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(history())
        activity.tap(R.id.history)
        assertTrue(history()!!.isVisible)
        assertEquals("12+7", activity.findViewById<TextView>(R.id.formula).text.toString())
    }

    /** A second of the screen drawn as the display draws it: the history frame slides as it is drawn. */
    private fun SplashActivity.drawSecond() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        window.decorView.draw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun historyClosedShowsTheDisplayAgainAndOneTapSlidesItOpen() {
        val activity = start("1234")
        activity.tap(R.id.digit_1, R.id.digit_2, R.id.addBg, R.id.digit_7, R.id.history)
        activity.drawSecond()
        activity.onBackPressed()
        activity.drawSecond()
        assertEquals(1f, activity.findViewById<View>(R.id.display).alpha)
        activity.tap(R.id.history)
        activity.drawSecond()
        assertEquals(0, activity.findViewById<View>(R.id.history_frame).top)
    }

    @Test
    fun modeLabelAndKeyOfTheCalculatorScreenReadRadiansAndDegrees() {
        val activity = start("1234")
        val label = activity.findViewById<TextView>(R.id.mode)
        val key = activity.findViewById<TextView>(R.id.toggle_mode)
        assertEquals("RAD DEG", "${label.text} ${key.text}")
        activity.tap(R.id.toggle_mode)
        assertEquals("DEG RAD", "${label.text} ${key.text}")
    }

    @Test
    fun firstPasswordIsConfirmedAMismatchRefusedThenASecurityQuestionIsSetEndingOnTheVaultHome() {
        val activity = start(null)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PasswordFragment)
        activity.tap(R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.eqBg)
        activity.tap(R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.eqBg)
        assertEquals(app.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(CalBeanRepository.getInstance().getCalFromFile())
        activity.tap(R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.eqBg)
        idleUntil { activity.isFinishing }
        val guide = shadowOf(app).nextStartedActivity
        assertEquals(SetSecurityActivity::class.java.name, guide.component?.className)
        assertEquals("1234", CalBeanRepository.getInstance().getCalFromFile()?.password)
        // On to the security setup as the guide starts it: a preset question and its answer, then the vault home.
        val setup = Robolectric.buildActivity(SetSecurityActivity::class.java, guide).setup().get()
        val lead = setup.findViewById<TextView>(R.id.pwd_set_content)
        idleUntil { lead.text is Spanned }
        val question = (lead.text as Spanned).indexOf(app.getString(R.string.set_security_question))
        (lead.text as Spanned).getSpans(question, question + 1, ClickableSpan::class.java).single().onClick(lead)
        shadowOf(Looper.getMainLooper()).idle()
        setup.findViewById<View>(R.id.question_tv).performClick()
        val list = setup.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.childCount > 1 }
        list.getChildAt(1).performClick()
        setup.findViewById<EditText>(R.id.enter_answer).setText("Rex")
        setup.findViewById<View>(R.id.btnConfirm).performClick()
        idleUntil { setup.isFinishing }
        assertEquals(app.getString(R.string.setup_success), ShadowToast.getTextOfLatestToast())
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val stored = runBlocking(Dispatchers.IO) { CalBeanRepository.getInstance().readCal()!! }
        assertEquals(listOf("1234", app.resources.getStringArray(R.array.problems)[1], "Rex"),
            listOf(stored.password, stored.question, stored.answer))
    }

    @Test
    fun storedPasswordOpensTheVaultAWrongOneDoesNotAndRepeatedWrongOnesOfferForgotPassword() {
        val activity = start("2580")
        activity.tap(R.id.digit_1, R.id.digit_1, R.id.digit_1, R.id.digit_1, R.id.eqBg)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing || ShadowDialog.getLatestDialog() is ForgotPasswordDialog)
        activity.tap(R.id.clrBg, R.id.digit_2, R.id.digit_2, R.id.digit_2, R.id.digit_2, R.id.eqBg)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ForgotPasswordDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals(RetrievePasswordActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        activity.tap(R.id.clrBg, R.id.digit_2, R.id.digit_5, R.id.digit_8, R.id.digit_0, R.id.eqBg)
        idleUntil { activity.isFinishing }
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
