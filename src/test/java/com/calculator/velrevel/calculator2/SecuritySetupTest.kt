package com.calculator.velrevel.calculator2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.applocker.view.pattern.PatternLockView
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.pwd.ResetPwdAnswerActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.calculator2.ui.password.PasswordFragment
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordViewModel
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePwdGestureFragment
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.setting.VaultSettings
import com.renrafen.lib.device.DeviceId
import galbetor.CalBeanRepository
import galbetor.LogStorage
import galbetor.NtpTime
import galbetor.PasswordStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The security rows of Settings with the password 1234 stored: an e-mail and a drawn pattern set up through
 * SetSecurityActivity, the pattern then unlocking the recovery screen, the recovery mail's link opening the password
 * screen, and a new password set through the calculator's password screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SecuritySetupTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val bean get() = runBlocking(Dispatchers.IO) { PasswordStore.getInstance().readBeanFromDatabase()!! }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    @Before
    fun storePassword() {
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
        runBlocking { CalBeanRepository.getInstance().saveCal(CalBean(DeviceId.getDeviceId(app)!!, "1234")) }
    }

    /** Taps the Settings row labelled [label] and returns what it starts. */
    private fun settingsRow(label: Int): Intent {
        val hub = VaultSettings.openHub()
        val card = hub.findViewById<ViewGroup>(R.id.scSecurity)
        (0 until card.childCount).map { card.getChildAt(it) }.filterIsInstance<ViewGroup>().first { row ->
            (0 until row.childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == app.getString(label) }
        }.performClick()
        return shadowOf(hub).nextStartedActivity
    }

    private fun securitySetup(): SetSecurityActivity {
        val setup = Robolectric.buildActivity(SetSecurityActivity::class.java, settingsRow(R.string.pwd_recovery_auth)).setup().get()
        idleUntil { setup.findViewById<TextView>(R.id.pwd_set_content).text is Spanned }
        return setup
    }

    /** One stroke over the dots (row * 3 + column) in order. */
    private fun draw(view: PatternLockView, vararg dots: Int) {
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, d ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.onTouchEvent(MotionEvent.obtain(t, t + i, action, (d % 3 + 0.5f) * view.width / 3, (d / 3 + 0.5f) * view.height / 3, 0))
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun emailSetFromSettingsIsStoredAfterTheConfirmCountdown() {
        val setup = securitySetup()
        val lead = setup.findViewById<TextView>(R.id.pwd_set_content)
        val at = lead.text.indexOf(app.getString(R.string.set_security_email_title))
        (lead.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(lead)
        shadowOf(Looper.getMainLooper()).idle()
        setup.findViewById<View>(R.id.gMail).performClick()
        setup.findViewById<EditText>(R.id.enter_email).setText("rex")
        setup.findViewById<View>(R.id.btnConfirm).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("rex@gmail.com", dialog.findViewById<TextView>(R.id.tvEmail).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil { bean.email.isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("rex@gmail.com", bean.email)
        assertEquals(app.getString(R.string.setup_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun patternSetFromSettingsUnlocksTheRecoveryScreenAndAWrongOneDoesNot() = LocalNtpServer().use { ntp ->
        System.setProperty(NtpTime.PROPERTY_SERVER, ntp.address)
        val setup = securitySetup()
        setup.findViewById<ViewGroup>(R.id.llContainer).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pattern = setup.findViewById<PatternLockView>(R.id.patternView)
        draw(pattern, 0, 1, 2, 4)
        draw(pattern, 0, 1, 2, 4)
        idleUntil { bean.gesture.isNotEmpty() }
        assertEquals("0124", bean.gesture)

        val retrieve = Robolectric.buildActivity(RetrievePasswordActivity::class.java).setup().get()
        idleUntil { retrieve.supportFragmentManager.fragments.any { it is RetrievePwdGestureFragment && it.view != null } }
        val lock = retrieve.findViewById<PatternLockView>(R.id.patternView)
        draw(lock, 0, 3, 6)
        assertEquals(View.VISIBLE, retrieve.findViewById<View>(R.id.tvError).visibility)
        assertNull(shadowOf(retrieve).nextStartedActivity)
        draw(lock, 0, 1, 2, 4)
        val next = shadowOf(retrieve).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals(CalculatorFrom.ANSWER_PROBLEM.toString(), next.getStringExtra("from"))
        assertTrue(retrieve.isFinishing)
    }

    /** Opens [link] as a tap on it in a mail does; returns what the screen it opens starts. */
    private fun openLink(link: String): Intent? {
        while (shadowOf(app).nextStartedActivity != null) continue
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val name = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        val screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), view).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { screen.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun recoveryMailLinkOpensThePasswordScreenAndAWrongOneDoesNot() = LocalNtpServer().use { ntp ->
        LocalMailServer(File.createTempFile("mailbox", null)).use { mail ->
            app.getSharedPreferences(NtpTime.PREFS, 0).edit().putString(NtpTime.KEY_ADDRESS, ntp.address).commit()
            app.getSharedPreferences(RetrievePasswordViewModel.PREFS, 0).edit().putString(RetrievePasswordViewModel.KEY_URL, mail.address).commit()
            runBlocking { CalBeanRepository.getInstance().saveCal(bean.apply { email = "rex@gmail.com" }) }
            val retrieve = Robolectric.buildActivity(RetrievePasswordActivity::class.java).setup().get()
            idleUntil { retrieve.findViewById<View>(R.id.btnSendEmail)?.isShown == true }
            retrieve.findViewById<View>(R.id.btnSendEmail).performClick()
            idleUntil { mail.lastLink() != null }
            assertNull(openLink(mail.lastLink()!!.replaceAfter("pwd=", "1")))
            assertEquals(app.getString(R.string.verification_failed), ShadowToast.getTextOfLatestToast())
            val next = openLink(mail.lastLink()!!)!!
            assertEquals(SplashActivity::class.java.name, next.component?.className)
            assertEquals(CalculatorFrom.ANSWER_PROBLEM.toString(), next.getStringExtra("from"))
        }
    }

    @Test
    fun thePageAfterSendEmailShowsNoError() = LocalNtpServer().use { ntp ->
        LocalMailServer(File.createTempFile("mailbox", null)).use { mail ->
            app.getSharedPreferences(NtpTime.PREFS, 0).edit().putString(NtpTime.KEY_ADDRESS, ntp.address).commit()
            app.getSharedPreferences(RetrievePasswordViewModel.PREFS, 0).edit().putString(RetrievePasswordViewModel.KEY_URL, mail.address).commit()
            runBlocking { CalBeanRepository.getInstance().saveCal(bean.apply { email = "rex@gmail.com" }) }
            val retrieve = Robolectric.buildActivity(RetrievePasswordActivity::class.java).setup().get()
            idleUntil { retrieve.findViewById<View>(R.id.btnSendEmail)?.isShown == true }
            retrieve.findViewById<View>(R.id.btnSendEmail).performClick()
            idleUntil { retrieve.findViewById<View>(R.id.btn_go_my_email)?.isShown == true }
            assertTrue(retrieve.findViewById<View>(R.id.btn_go_my_email).isShown)
            assertFalse(retrieve.findViewById<View>(R.id.tv_network_error).isShown)
        }
    }

    @Test
    fun retrieveOnceTheWaitAfterAFailedQuizIsOverOpensTheQuizAgain() = LocalNtpServer().use { ntp ->
        app.getSharedPreferences(NtpTime.PREFS, 0).edit().putString(NtpTime.KEY_ADDRESS, ntp.address).commit()
        // The quiz failed half an hour ago; with no config server value the wait is 0 whole hours, so it is over.
        runBlocking { CalBeanRepository.getInstance().saveCal(bean.apply { answerFailTime = System.currentTimeMillis() - 1_800_000 }) }
        val retrieve = Robolectric.buildActivity(RetrievePasswordActivity::class.java).setup().get()
        idleUntil { retrieve.findViewById<View>(R.id.btnContinue)?.isShown == true }
        retrieve.findViewById<View>(R.id.btnContinue).performClick()
        idleUntil { shadowOf(retrieve).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(ResetPwdAnswerActivity::class.java.name, shadowOf(retrieve).nextStartedActivity?.component?.className)
    }

    @Test
    fun resetPasswordFromSettingsStoresTheNewPasswordAndOpensTheVault() {
        val splash = VaultSettings.openRow(VaultSettings.openHub(), R.string.reset_password, SplashActivity::class.java)
        Thread.sleep(550) // the intro's agree button goes through ClickThrottle, which the home shortcut's tap armed (500 ms, wall clock)
        splash.findViewById<View>(R.id.btnStart)?.performClick()
        idleUntil { (splash.supportFragmentManager.findFragmentById(R.id.container) as? PasswordFragment)?.view != null }
        repeat(2) {
            for (id in listOf(R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.eqBg)) {
                splash.findViewById<View>(id).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        idleUntil { splash.isFinishing }
        assertEquals(app.getString(R.string.password_updated), ShadowToast.getTextOfLatestToast())
        assertEquals("5678", bean.password)
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
