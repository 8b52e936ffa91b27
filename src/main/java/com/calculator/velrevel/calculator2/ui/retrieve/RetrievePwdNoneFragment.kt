/*
 * Gives this screen only two actions: back clears the whole back stack through the host callbacks,
 * and the trouble link asks the activity-scoped RetrievePasswordViewModel to contact support. No
 * input is read or checked here.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.databinding.FragmentRetrievePwdNoneBinding

class RetrievePwdNoneFragment : BackPressDispatcherFragment<FragmentRetrievePwdNoneBinding>() {

    private val viewModel by activityViewModels<RetrievePasswordViewModel>()

    private fun handleBackClick(view: View) {
        getCallbacks()?.clearBackStack()
    }

    /**
     * This skips the experiment dialog check that the gesture screen makes and always goes
     * straight to support.
     */
    private val onResetClicked: (View) -> Unit = {
        viewModel.contactSupport(requireActivity())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentRetrievePwdNoneBinding {
        return FragmentRetrievePwdNoneBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            backBarLayout.setOnBackClickListener(::handleBackClick)
            tvTroubleIn.setOnClickListener(onResetClicked)
        }
    }
}
