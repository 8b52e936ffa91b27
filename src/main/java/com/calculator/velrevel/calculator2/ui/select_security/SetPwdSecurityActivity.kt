/*
 * Shows the setup screen for one password-recovery method, chosen by an option extra, inside a
 * single fragment container. onCreate reads the source and option extras, sets the toolbar title
 * and fragment for that option, and subscribes to SecuritySetEvent on EventBusHub. When that event
 * arrives, onSecuritySet logs success, shows a toast and leaves in a way that depends on the
 * source. The FragmentHost methods let hosted fragments swap fragments in R.id.container and ask
 * for a back press.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.CalculatorEventTracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.renrafen.velrevel.base.model.compoment.FragmentHost
import com.renrafen.velrevel.base.model.utils.EventBusHub
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivitySetPwdSecurityBinding
import com.calculator.velrevel.launcher.LauncherActivity
import com.safedk.android.utils.Logger

/**
 * 设置密码保护界面
 * 用户在此界面设置密码保护方式
 */
class SetPwdSecurityActivity : BaseActivity<ActivitySetPwdSecurityBinding>(), FragmentHost {

    private var fromSource: String = SelectPwdSecurityFrom.DEFAULT.toString()
    /**
     * EMAIL is used when the intent has no option extra.
     */
    private var securityOption: String = PwdSecurityOption.EMAIL.toString()
    private var dialog: ExitDialog? = null
    private val securityStore: CalculatorEventTracker = CalculatorEventTracker()

    companion object {
        // The settings source simply finishes back to the previous screen. The guide source opens
        // the launcher first. Any other source only gets the toast and stays on this screen.
        private fun onSecuritySet(activity: SetPwdSecurityActivity, event: SecuritySetEvent) {
            activity.securityStore.trackPasswordRecoverySuccess(activity.securityOption.lowercase())
            Toast.makeText(activity, R.string.setting_success, Toast.LENGTH_SHORT).show()
            if (activity.fromSource == SelectPwdSecurityFrom.SETTINGS.toString()) {
                activity.finish()
            } else if (activity.fromSource == SelectPwdSecurityFrom.GUIDE.toString()) {
                LauncherActivity.launch(activity)
                activity.finish()
            }
        }

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        fun start(context: Context, from: SelectPwdSecurityFrom, option: PwdSecurityOption) {
            val intent = Intent(context, SetPwdSecurityActivity::class.java).apply {
                putExtra("com.calculator.velrevel.from", from.toString())
                putExtra("com.calculator.velrevel.security.option", option.toString())
            }
            safeStartActivity(context, intent)
        }
    }

    override fun showFragment(fragment: Fragment) {
        this.displayFragment(fragment)
    }

    override fun replaceFragment(fragment: Fragment, add2Back: Boolean) {
        // Always passes false as the third argument, whatever add2Back holds.
        this.replaceFragment(R.id.container, fragment, false)
    }

    override fun onBackRequested() {
        this.onBackPressed()
    }

    override fun pushFragment(fragment: Fragment, add2Back: Boolean) {
        // Always passes true and a length of 0, whatever add2Back holds.
        this.pushFragment(R.id.container, fragment, true, length = 0)
    }

    override fun inflateBinding(): ActivitySetPwdSecurityBinding {
        return ActivitySetPwdSecurityBinding.inflate(layoutInflater)
    }

    private fun readIntentExtras() {
        // Missing extras keep the DEFAULT source and the EMAIL option.
        fromSource = intent.getStringExtra("com.calculator.velrevel.from") ?: fromSource
        securityOption = intent.getStringExtra("com.calculator.velrevel.security.option") ?: securityOption
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setupFragments()

        // Subscribed only after the extras are read, because onSecuritySet branches on fromSource
        // and logs securityOption.
        EventBusHub.getBus(SecuritySetEvent::class.java).observe(this) {
            onSecuritySet(this, it)
        }
    }

    private fun setupFragments() {
        binding.toolbar.setOnBackClickListener { onBackPressed() }
        // The skip link exists only on the guide path. Its skip is logged with the lower-cased
        // option name, unlike the selection screen's fixed label.
        if (fromSource == SelectPwdSecurityFrom.GUIDE.toString()) {
            binding.guideText.isVisible = true
            binding.guideText.setOnClickListener {
                securityStore.trackPasswordRecoverySkip(securityOption.lowercase())
                showExitDialog()
            }
        }
        // valueOf expects the option name written by start. Each case pairs a toolbar title with
        // its fragment, which is placed in R.id.container through the replaceFragment override
        // above.
        when (PwdSecurityOption.valueOf(securityOption)) {
            PwdSecurityOption.EMAIL -> {
                binding.toolbar.setTitle(R.string.email)

                replaceFragment(SetSecurityEmailFragment())
            }

            PwdSecurityOption.QUESTION -> {
                binding.toolbar.setTitle(R.string.recovery_question)

                replaceFragment(SetSecurityQuestionFragment())
            }

            PwdSecurityOption.GESTURE -> {
                binding.toolbar.setTitle(R.string.gesture_lock)

                replaceFragment(SetSecurityGestureFragment())
            }

            else -> {
            }
        }
    }

    private fun showExitDialog() {
        dialog?.let {
            if (it.isShowing) it.dismiss() else it.show()
            return
        }
        // Unlike the selection screen, no ad is offered here. The callback always opens the
        // launcher and finishes.
        dialog = ExitDialog(this) {
            LauncherActivity.launch(this@SetPwdSecurityActivity)
            finish()
        }
        dialog?.show()
    }

    override fun onDestroy() {
        // Dismisses and drops the dialog before the base teardown runs.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
