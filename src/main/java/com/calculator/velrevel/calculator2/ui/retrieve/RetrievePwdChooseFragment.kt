/*
 * Builds a password-recovery menu that shows a button only for each recovery method the shared
 * view model's bean data has set up: email, security answer, gesture, and fingerprint when the
 * bean flags it and the device allows it. Each button logs an analytics event and swaps in the
 * matching recovery fragment through the host callbacks. The back bar clears the whole back stack.
 * A trouble link opens an experiment dialog or falls back to the view model's support contact, and
 * an optional new-space link opens a discard dialog.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnalyticsManager
import galbetor.AnswerExperimentUtil
import galbetor.BasisTrackPrefs
import galbetor.DiscardHiddenFilesDialog
import galbetor.FingerprintAuthHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.FragmentRetrievePwdChooseBinding

class RetrievePwdChooseFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdChooseBinding>() {

    /**
     * Scoped to the host activity, so beanData is the same instance the other retrieve fragments
     * use.
     */
    private val viewModel: RetrievePasswordViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRetrievePwdChooseBinding {
        return FragmentRetrievePwdChooseBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Read once when the view is created; beanData is not observed, so later changes do
            // not update which buttons are shown.
            val data = viewModel.beanData.value

            // Visibility is only ever set to true here, so a method that is not set up keeps the
            // visibility the layout gives it.
            if (!data?.email.isNullOrEmpty()) {
                btnEmail.isVisible = true
            }

            if (!data?.answer.isNullOrEmpty()) {
                btnQa.isVisible = true
            }

            if (!data?.gesture.isNullOrEmpty()) {
                btnPattern.isVisible = true
            }

            // The fingerprint button needs useFingerprint equal to 1 and both helper checks to
            // pass; with null data it is never shown.
            data?.let { bean ->
                if (bean.useFingerprint == 1
                    && FingerprintAuthHelper.isEnabled
                    && FingerprintAuthHelper().canUseFingerprint()
                ) {
                    btnFingerprint.isVisible = true
                }
            }

            backBarLayout.setOnBackClickListener {
                getCallbacks()?.clearBackStack()
            }

            btnEmail.setOnClickListener {
                toEmailRetrieve()
            }

            btnQa.setOnClickListener {
                toQuestionRetrieve()
            }

            btnPattern.setOnClickListener {
                toGestureRetrieve()
            }

            btnFingerprint.setOnClickListener {
                toFingerprintRetrieve()
            }

            layoutBottom.tvTroubleIn.setOnClickListener {
                toSupport()
            }

            // The new-space link stays hidden unless this pref check passes.
            if (BasisTrackPrefs().isNeedNewSpaceFlow()) {
                layoutBottom.tvOr.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.setOnClickListener {
                    DiscardHiddenFilesDialog.show2(it.context, CNewSpaceStat.BOTTOM_ENTRANCE)
                }
            }
        }
    }

    private fun toSupport() {
        if (AnswerExperimentUtil.isAvailable()) {
            context?.let {
                // If the context is gone or beanData is null, nothing happens and there is no
                // fallback to contactSupport.
                viewModel.beanData.value?.let { data ->
                    AnswerExperimentUtil.showRetrieveDialog(it, data, "4")
                }
            }
        } else {
            viewModel.contactSupport(requireActivity())
        }
    }

    /**
     * The event is sent before navigating, so it is still logged when getCallbacks() returns null
     * and no fragment opens.
     */
    private fun toEmailRetrieve() {
        AnalyticsManager.sendEventDefault("retrieve_pwd_click_email")
        getCallbacks()?.replace(RetrievePwdEmailFragment(), false)
    }

    private fun toGestureRetrieve() {
        AnalyticsManager.sendEventDefault("retrieve_pwd_click_gesture")
        getCallbacks()?.replace(RetrievePwdGestureFragment(), false)
    }

    private fun toFingerprintRetrieve() {
        AnalyticsManager.sendEventDefault("retrieve_pwd_click_fingerprint")
        getCallbacks()?.replace(RetrievePwdFingerprintFragment(), false)
    }

    private fun toQuestionRetrieve() {
        AnalyticsManager.sendEventDefault("retrieve_pwd_click_question")
        getCallbacks()?.replace(RetrievePwdQAFragment(), false)
    }

}
