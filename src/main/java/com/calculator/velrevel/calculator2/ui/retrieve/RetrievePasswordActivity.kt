/*
 * Shows the password-recovery screen and picks which recovery fragment to show from the user's
 * stored CalBean. The view model's beanData is observed once: its first value decides between
 * finishing, an answer-experiment fragment, a "none set up" fragment, a chooser, or the single
 * configured method. While the activity exists, a local broadcast carrying a modified CalBean is
 * saved back through the view model. AnswerExperimentUtil.enabled is true only while the activity
 * is resumed.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnswerExperimentUtil
import galbetor.CalculatorEventTracker
import galbetor.Coroutines
import galbetor.ContextStateUtil
import galbetor.FingerprintAuthHelper
import galbetor.FragmentNavigator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.databinding.ActivityRetrievePasswordBinding

/**
 * Acts as the FragmentNavigator for its fragments, so their navigation calls go through the
 * container overrides below.
 */
class RetrievePasswordActivity : BaseActivity<ActivityRetrievePasswordBinding>(),
    FragmentNavigator {

    private val viewModel: RetrievePasswordViewModel by viewModels()

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    /**
     * The addToBackStack argument is not read; false is always passed on.
     */
    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.container, fragment, false)
    }

    override fun clearBackStack() {
        onBackPressed()
    }

    /**
     * The addToBackStack argument is not read; true is always passed on.
     */
    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.container, fragment, true)
    }

    override fun createBinding(): ActivityRetrievePasswordBinding {
        return ActivityRetrievePasswordBinding.inflate(layoutInflater)
    }

    /**
     * The navigation bar gets the same color resource the status bar gets in onViewReady.
     */
    override fun onReady() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.c_272C35)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            // Clearing the light-navigation-bar flag, which exists from API 26 on, makes the
            // system draw light navigation icons.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.c_272C35)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the app lock for this context while recovery is in progress.
        ContextStateUtil.setNeedLock(this, false)

        // Only the first emitted value is handled, because selectRecoveryFragment removes this
        // observer straight away.
        viewModel.beanData.observe(this) {
            selectRecoveryFragment(this, it)
        }

        // Registered in onCreate and unregistered in onDestroy, so updates are saved only while
        // the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(calBeanReceiver, IntentFilter().also {
            it.addAction(AnswerExperimentUtil.getActionAnswerModify())
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(calBeanReceiver)
    }

    override fun onPause() {
        super.onPause()
        AnswerExperimentUtil.enabled = false
    }

    override fun onResume() {
        super.onResume()
        AnswerExperimentUtil.enabled = true
    }

    private val calBeanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.also {
                when(it.action) {
                    AnswerExperimentUtil.getActionAnswerModify() -> {
                        // Extras that are missing or of another type are ignored.
                        val bean = it.getSerializableExtra(AnswerExperimentUtil.getKeyData())
                        if (bean is CalBean) {
                            // The save runs in a coroutine launched against this activity, off the
                            // receiver's onReceive call.
                            Coroutines.launch(this@RetrievePasswordActivity) {
                                viewModel.saveBean(bean)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, RetrievePasswordActivity::class.java))
        }

        private fun selectRecoveryFragment(activity: RetrievePasswordActivity, bean: CalBean?) {
            // Removing observers first means later beanData changes, such as those after a save,
            // never add a second fragment.
            activity.viewModel.beanData.removeObservers(activity)

            if (bean == null) {
                activity.finish()
                return
            }

            // When the answer experiment is available, its fragment wins over every other method,
            // without any tracking event.
            if (AnswerExperimentUtil.isAvailable()) {
                activity.add2(RetrievePwdAnswerFragment(), false)
                return
            }

            // Fingerprint counts only if the helper is enabled, the device can use it, and the
            // user turned it on (useFingerprint == 1).
            val fingerprintAvailable = FingerprintAuthHelper.isEnabled && FingerprintAuthHelper().canUseFingerprint()
                    && bean.useFingerprint == 1

            // Number of retrieval methods the user has set up
            val size = (if (bean.answer.isEmpty().not()) 1 else 0) +
                    (if (bean.gesture.isEmpty().not()) 1 else 0) +
                    (if (bean.email.isEmpty().not()) 1 else 0) +
                    (if (fingerprintAvailable) 1 else 0)

            // With nothing set up, the "none" fragment is shown and view "0" is tracked.
            if (size == 0) {
                CalculatorEventTracker().trackRetrievePasswordView("0")
                activity.add2(RetrievePwdNoneFragment(), false)
                return
            }

            if (size > 1) {
                // The fingerprint flag tracked here is the stored setting, not
                // fingerprintAvailable. Example: email and gesture set, fingerprint off, gives
                // size 2, so the chooser is shown.
                CalculatorEventTracker().trackRetrievePasswordDetails(
                    bean.email.isNotEmpty(),
                    bean.gesture.isNotEmpty(), bean.answer.isNotEmpty(),
                    bean.useFingerprint == 1
                )
                activity.add2(RetrievePwdChooseFragment(), false)
                return
            }

            // With exactly one method, checks run in the order email, answer, gesture,
            // fingerprint. Each tracks its own view code: "1", "3", "2" or "4".
            if (bean.email.isEmpty().not()) {
                CalculatorEventTracker().trackRetrievePasswordView("1")
                activity.add2(RetrievePwdEmailFragment(), false)
                return
            }

            if (bean.answer.isEmpty().not()) {
                CalculatorEventTracker().trackRetrievePasswordView("3")
                activity.add2(RetrievePwdQAFragment(), false)
                return
            }

            if (bean.gesture.isEmpty().not()) {
                CalculatorEventTracker().trackRetrievePasswordView("2")
                activity.add2(RetrievePwdGestureFragment(), false)
                return
            }

            if (fingerprintAvailable) {
                CalculatorEventTracker().trackRetrievePasswordView("4")
                activity.add2(RetrievePwdFingerprintFragment(), false)
            }
        }
    }
}
