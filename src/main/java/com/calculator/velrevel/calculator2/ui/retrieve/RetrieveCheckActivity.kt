/*
 * Handles an opened link by reading its "pwd" query parameter and checking it against a temporary
 * password built from the stored password record. A rotating image plays while the check runs off
 * the main thread. On a match it saves "email" as the reset source, logs the result and opens the
 * splash screen. Every other outcome shows a failure toast. Each path ends by finishing the
 * activity.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.CalculatorPrefs2
import galbetor.Analytics
import galbetor.showToast
import galbetor.PasswordFactory
import galbetor.PasswordStore
import galbetor.setNeedLock
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.ActivityRetrieveCheckBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetrieveCheckActivity : BaseActivity<ActivityRetrieveCheckBinding>() {

    private val accountStore = CalculatorPrefs2()

    override fun createBinding(): ActivityRetrieveCheckBinding {
        return ActivityRetrieveCheckBinding.inflate(layoutInflater)
    }

    override fun onReady() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.base_bg)
        // The light navigation bar flag exists from API 26. Clearing that bit with and inv()
        // leaves the other visibility flags untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.base_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.sendEvent("validation_email_pv")
        setNeedLock(false)
        val rotateAnim = RotateAnimation(
            0f,
            360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // RESTART with INFINITE repeats gives a steady one-second spin around the view's
            // centre until onDestroy clears it.
            repeatMode = RotateAnimation.RESTART
            repeatCount = RotateAnimation.INFINITE
            interpolator = LinearInterpolator()
            duration = 1000
        }
        binding.imageView.startAnimation(rotateAnim)
        val uri = intent.data
        val pwd = uri?.getQueryParameter("pwd")
        // A missing or empty parameter fails at once, without starting the coroutine or reading
        // storage.
        if (null == pwd || pwd.isEmpty()) {
            showToast(R.string.verification_failed)
            Analytics.sendEvent("validation_email_failed")
            finish()
            return
        }
        launch {
            // The check starts only after a one-second wait, so the spinner is always shown for at
            // least that long.
            delay(1000)
            if (verifyEmailCode(pwd)) {
                accountStore.setResetPwdFrom("email")
                Analytics.sendEvent("validation_email_correct")
                SplashActivity.startSplash(this@RetrieveCheckActivity, CalculatorFrom.ANSWER_PROBLEM, false)
                finish()
            } else {
                Analytics.sendEvent("validation_email_failed")
                showToast(R.string.verification_failed)
                finish()
            }
        }
    }

    /**
     * 解析邮箱密码
     */
    private suspend fun verifyEmailCode(password: String): Boolean {
        // The record is read and saved on the IO dispatcher, and the Boolean result comes back to
        // the launching coroutine.
        return withContext(Dispatchers.IO) {
            val passwordBean = PasswordStore.getInstance().readBeanFromDatabase()
                ?: return@withContext false
            val deviceId = passwordBean.deviceId
            // An empty device id, a zero stamp or a zero random code each make the check fail.
            if (deviceId.isEmpty()) {
                return@withContext false
            }
            val time = passwordBean.emailStamp
            if (time == 0L) {
                return@withContext false
            }
            val randomCode = passwordBean.randomCode
            if (randomCode == 0) {
                return@withContext false
            }
            val endTime = System.currentTimeMillis()
            // The window is 48 hours, or 172,800,000 ms, which fits in an Int. A stamp of 1,000
            // checked at 172,801,000 gives exactly that difference, so the link counts as expired.
            if (endTime - time >= 2 * 24 * 60 * 60 * 1000) {
                // Zeroing the stamp and the code makes later attempts fail at the zero checks
                // above.
                passwordBean.emailStamp = 0
                passwordBean.randomCode = 0
                PasswordStore.getInstance().saveBean(passwordBean)
                return@withContext false
            }
            val tempPassword =
                PasswordFactory.createTemporaryPassword(deviceId, time, randomCode)
            // The match is an exact, case-sensitive string comparison.
            return@withContext tempPassword == password
        }
    }

    override fun onDestroy() {
        // The animation is cleared before super.onDestroy, while the binding is still in use.
        binding.imageView.clearAnimation()
        super.onDestroy()
    }
}
