/*
 * Drives the password-reset screen that sends a reset email to the address held in an
 * activity-shared view model, showing only its domain. The fragment observes the view model's
 * network state and bean data; a null bean or an address without "@" clears the back stack. A send
 * tap logs an event, shakes the error text when offline, enforces a cooldown from the bean's
 * emailStamp and a remote-config limit, and otherwise awaits the view model's send before adding
 * the success fragment. Bottom links open a retrieve dialog or contact support, plus an optional
 * new-space entry.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnswerExperimentUtil
import galbetor.BasisTrackPrefs
import galbetor.DiscardHiddenFilesDialog
import galbetor.getAppString
import galbetor.getAppStringFormatted
import galbetor.MapFactory2.mapOfPairs
import galbetor.AnalyticsManager.sendEventDefault
import galbetor.AnalyticsManager.sendEventNoFlag
import galbetor.AppUtils2.showToastText
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.FragmentRetrievePwdEmailBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class RetrievePwdEmailFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdEmailBinding>() {

    /**
     * Scoped to the activity, so beanData and networkType set by other fragments of the same
     * activity are what this screen reads.
     */
    private val viewModel by activityViewModels<RetrievePasswordViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRetrievePwdEmailBinding =
        FragmentRetrievePwdEmailBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            backBarLayout.setOnBackClickListener {
                // Back clears the whole back stack through the host callbacks rather than popping
                // only this fragment.
                getCallbacks()?.clearBackStack()
            }
            layoutBottom.tvTroubleIn.setOnClickListener {
                // When the experiment is available, the dialog opens only if both context and
                // beanData are non-null; otherwise the tap does nothing.
                if (AnswerExperimentUtil.isAvailable()) {
                    context?.let { viewModel.beanData.value?.let { bean ->
                        AnswerExperimentUtil.showRetrieveDialog(it, bean, "4")
                    } }
                } else {
                    viewModel.contactSupport(requireActivity())
                }
            }
            // The "or" label and new-space link are made visible and wired only when this prefs
            // flag is set.
            if (BasisTrackPrefs().isNeedNewSpaceFlow) {
                layoutBottom.tvOr.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.setOnClickListener {
                    DiscardHiddenFilesDialog.show2(it.context, CNewSpaceStat.BOTTOM_ENTRANCE)
                }
            }
            btnSendEmail.setOnClickListener {
                sendResetEmail()
            }
        }
        // -1 marks a missing network connection
        viewModel.networkType.observe(viewLifecycleOwner) {
            if (it == -1) {
                binding?.tvNetworkError?.visibility = View.VISIBLE
            } else {
                binding?.tvNetworkError?.visibility = View.GONE
            }
        }
        // With no bean, or an email lacking "@", there is nothing to mask or send, so the screen
        // is left.
        viewModel.beanData.observe(viewLifecycleOwner) {
            if (it == null) {
                getCallbacks()?.clearBackStack()
                return@observe
            }
            val index = it.email.indexOf("@")
            if (index < 0) {
                getCallbacks()?.clearBackStack()
                return@observe
            }
            // Show only the domain part of the address
            val emailPreStr = "***" + it.email.substring(index)
            binding?.tvEmail?.text = emailPreStr
        }
    }

    private fun sendResetEmail() {
        // Runs in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val netType = viewModel.networkType.value
            // A null value counts as connected here, since only -1 is treated as offline.
            val netWork = netType != -1

            sendEventNoFlag("email_pwd_reset_click_send",
                mapOfPairs("net_status" to netWork.toString()))
            // Offline taps stop before the loader is shown; the error text shakes instead.
            if (viewModel.networkType.value == -1) {
                binding?.tvNetworkError?.let {
                    shakeView(it)
                }
                return@launch
            }
            // Every branch after this point hides the loader again before returning.
            binding?.loadingView?.show()
            val bean = viewModel.beanData.value
            if (bean == null) {
                showToastText(getAppString(R.string.send_mail_failed))
                binding?.loadingView?.hide()
                return@launch
            }
            val remoteConfigManager = RemoteConfigManager
            // The limit is read as minutes: 5 gives 5 × 60 × 1000 = 300000 ms, and a send within
            // that span after emailStamp is refused.
            val limitTime = remoteConfigManager.pwdResetLimitTime * 60 * 1000L
            if (System.currentTimeMillis() - bean.emailStamp < limitTime) {
                sendEventDefault("calculator_pwd_reset_send_email_limit")
                if (AnswerExperimentUtil.isAvailable()) {
                    context?.let { viewModel.beanData.value?.let { bean ->
                        AnswerExperimentUtil.showRetrieveDialog(it, bean, "3")
                    } }
                }
                showToastText(getAppStringFormatted(R.string.send_mail_limit, remoteConfigManager.pwdResetLimitTime))
                binding?.loadingView?.hide()
            } else {
                // Suspends until the view model reports a result; on false the loader is hidden
                // and the user stays on this screen.
                val isSuccess = viewModel.sendResetEmail()
                binding?.loadingView?.hide()
                if (isSuccess) {
                    getCallbacks()?.add2(RetrievePwdEmailSuccessFragment(), false)
                }
            }
        }
    }

    private fun shakeView(view: View) {
        // Moves 0 → -120 → 0 → 120 → 0 px in 150 ms; repeatCount 2 plays it three times, about 450
        // ms in all.
        ObjectAnimator.ofFloat(view, "translationX", 0F, -120F, 0F, 120F, 0F).apply {
            interpolator = LinearInterpolator()
            duration = 150L
            repeatCount = 2
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }
}
