/*
 * Screen shown after the retrieval email is sent; it shares RetrievePasswordViewModel with its
 * host activity. The back press and the back bar both close the host through getCallbacks(). The
 * trouble link shows an experiment dialog or contacts support, and the new-space entry appears
 * only when a stored flag asks for it. The email button opens a mail app, and it shows an error
 * text when there is no network or no app could be opened.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnalyticsManager
import galbetor.AnswerExperimentUtil
import galbetor.BasisTrackPrefs
import galbetor.DiscardHiddenFilesDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.FragmentRetrievePwdEmailSuccessBinding

class RetrievePwdEmailSuccessFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdEmailSuccessBinding>() {

    /**
     * Scoped to the activity, so beanData and the other state come from whatever the activity and
     * its other fragments stored.
     */
    private val viewModel by activityViewModels<RetrievePasswordViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRetrievePwdEmailSuccessBinding {
        return FragmentRetrievePwdEmailSuccessBinding.inflate(inflater)
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, so it is not passed on.
        getCallbacks()?.finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            backBarLayout.setOnBackClickListener {
                getCallbacks()?.finish()
            }
            layoutBottom.tvTroubleIn.setOnClickListener {
                if (AnswerExperimentUtil.isAvailable()){
                    val context = context ?: return@setOnClickListener
                    // If beanData has no value yet, the tap does nothing instead of opening an
                    // empty dialog.
                    val data = viewModel.beanData.value ?: return@setOnClickListener
                    AnswerExperimentUtil.showRetrieveDialog(context, data, "4")
                }else{
                    viewModel.contactSupport(requireActivity())
                }
            }
            // These views are only ever made visible here, so when the flag is off they keep the
            // visibility set in the layout.
            if (BasisTrackPrefs().isNeedNewSpaceFlow){
                layoutBottom.tvOr.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.setOnClickListener {
                    DiscardHiddenFilesDialog.show2(it.context, CNewSpaceStat.BOTTOM_ENTRANCE)
                }
            }

            btnGoMyEmail.setOnClickListener {
                if (NetUtil.isNetAvailable(requireContext())) {  // has net
                    // A false result from openMailApp is treated like being offline: the same
                    // error event is sent and the error text is shown.
                    if (!viewModel.openMailApp(context)) {
                        AnalyticsManager.sendEventNoFlag(
                            "mail_send_success_goto_click",
                            mapOf("to" to "error")
                        )
                        tvNetworkError.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                    // The error text is hidden again after a successful attempt, so a message from
                    // an earlier tap does not stay on screen.
                    tvNetworkError.visibility = View.GONE
                } else {  // no net
                    AnalyticsManager.sendEventNoFlag(
                        "mail_send_success_goto_click",
                        mapOf("to" to "error")
                    )
                    tvNetworkError.visibility = View.VISIBLE
                }
            }
        }
    }
}
