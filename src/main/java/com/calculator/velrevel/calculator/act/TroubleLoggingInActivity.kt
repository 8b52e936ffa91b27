/*
 * Lets the user request a reset email, rate-limited by a remote-config interval in minutes. The
 * stored CalBean is observed into fields when the screen opens. The button then either shows a
 * limit toast or opens an email dialog. The dialog runs sendEmail off the main thread and saves
 * the new timestamp and code back through the repository. On success it sets RESULT_OK, posts
 * EmailSentEvent and finishes.
 */
package com.calculator.velrevel.calculator.act

import galbetor.EmailInputDialog
import galbetor.EmailSentEvent
import galbetor.EventLogger
import galbetor.showTextToast
import galbetor.showToast

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.renrafen.velrevel.base.model.utils.AppEventBus
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.data.CalBeanRepository
import com.calculator.velrevel.databinding.ActivityTroubleLoggingInBinding
import com.calculator.velrevel.remoteconfig.FirebaseConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.security.SecureRandom
import java.util.HashMap

class TroubleLoggingInActivity : BaseActivity<ActivityTroubleLoggingInBinding>(),
    View.OnClickListener {

    /**
     * Stays null until the repository's first emission; sendEmail returns false while it is null.
     */
    private var calBean: CalBean? = null

    // last stored email send time, used for the send limit
    private var lastEmailStamp: Long = 0

    // sent email timestamp
    private var emailStamp: Long = 0

    // random code sent with the email
    private var randomCode = 0

    private fun onBackClick(view: View) {
        finish()
    }

    private fun isWithinSendLimit(): Boolean {
        // The remote value is in minutes, so 5 gives 300000 ms. A send 2 minutes ago (120000 ms
        // elapsed) is still within the limit. A stamp of 0 never is.
        val delay = FirebaseConfig.getPwdResetLimitTime() * 60 * 1000L
        return System.currentTimeMillis() - lastEmailStamp < delay
    }

    private fun showInputEmailDialog() {
        EmailInputDialog(this).apply {
            setOnEmailConfirmedListener {
                this@TroubleLoggingInActivity.lifecycleScope.launch(Dispatchers.Main) {
                    // Loading is stopped after both branches; on success finish() has already been
                    // called, but the coroutine keeps running to this point.
                    this@TroubleLoggingInActivity.binding.loadingView.startLoading()
                    val isSuccess = sendEmail(it)
                    if (isSuccess) {
                        EventLogger.logEvent("calculator_pwd_reset_send_email_success")
                        showToast(R.string.send_mail_success)
                        // Read by the caller that started this screen through start().
                        setResult(Activity.RESULT_OK)
                        AppEventBus.of(EmailSentEvent::class.java)
                            .post(EmailSentEvent())
                        finish()
                    } else {
                        EventLogger.logEvent("calculator_pwd_reset_send_email_failed")
                        showToast(R.string.send_mail_failed)
                    }
                    this@TroubleLoggingInActivity.binding.loadingView.stopLoading()
                }
            }
        }.show()
    }

    private suspend fun sendEmail(input: String): Boolean {
        return withContext(Dispatchers.IO) {
            val bean = calBean ?: return@withContext false
            val deviceId = bean.deviceId
            // Both values are overwritten before the request, so a failed send changes the fields
            // but never writes them to storage.
            emailStamp = System.currentTimeMillis()
            // Gives a value from 0 to 998.
            randomCode = SecureRandom().nextInt(999)
            val map = HashMap<String, String>(4)
            map["deviceId"] = deviceId
            map["millis"] = emailStamp.toString()
            map["random"] = randomCode.toString()
            map["to"] = input
            val response = NetManager.getInstance().fastRequestString(
                VelreVelApplication.get(), "https://mail-api.example/default/mail_api",
                Method.GET, null, Params.create(map)
            )
            // A null or empty body counts as failure, and then nothing is saved.
            if (response.isNullOrEmpty()) return@withContext false
            updateEmailStamp()
            true
        }
    }

    private fun updateEmailStamp() {
        // Launched on lifecycleScope, so the write runs on its main dispatcher even though this is
        // called from inside the IO block.
        lifecycleScope.launch {
            calBean?.let {
                it.emailStamp = emailStamp
                it.randomCode = randomCode
                CalBeanRepository.getInstance(getActivity()).update(it)
            }
        }
    }

    private fun loadCal() {
        // the activity itself serves as the coroutine scope here
        launch {
            CalBeanRepository.getInstance(getActivity())
                .getCalBean().observe(this@TroubleLoggingInActivity) {
                    calBean = it
                    lastEmailStamp = calBean?.emailStamp ?: 0
                }
        }
    }

    override fun initStatusBar() {
        window.statusBarColor = ContextCompat.getColor(getActivity(), R.color.window_background)
    }

    override fun createBinding(): ActivityTroubleLoggingInBinding =
        ActivityTroubleLoggingInBinding.inflate(layoutInflater)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button -> {
                EventLogger.logEvent("calculator_pwd_reset_send_email")
                // Uses only the stored stamp loaded from the repository, not the emailStamp set by
                // a send in this session.
                if (isWithinSendLimit()) {
                    val str = getString(
                        R.string.send_mail_limit,
                        FirebaseConfig.getPwdResetLimitTime()
                    )
                    showTextToast(str)
                    EventLogger.logEvent("calculator_pwd_reset_send_email_limit")
                } else {
                    showInputEmailDialog()
                }
            }
            // The back bar goes through onBackClick instead; this branch only runs if a view with
            // this id is given this listener.
            R.id.back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backBar.setOnBackClickListener(this::onBackClick)
        binding.button.setOnClickListener(this)
        loadCal()
    }

    companion object {
        fun start(activity: Activity) {
            Intent(activity, TroubleLoggingInActivity::class.java).run {
                // The request code lets the calling activity pick out this screen's result.
                activity.startActivityForResult(this, 17)
            }
        }
    }
}
