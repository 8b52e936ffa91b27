/*
 * Shows the hidden-apps settings screen. Each time the view is created it logs an open event, then
 * wires up back navigation, the how-it-works dialog and a row that toggles hiding from recent
 * tasks. The row's state is stored in TorneDorSp.
 */
package com.calculator.velrevel.tornedor.ui

import galbetor.HowItWorksDialog
import galbetor.TorneDorTracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.databinding.HideFragmentSettingBinding
import com.calculator.velrevel.tornedor.TorneDorSp

class HideSettingsFragment :
    BackPressDispatcherFragment<HideFragmentSettingBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HideFragmentSettingBinding {
        return HideFragmentSettingBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed(): Boolean {
        getCallbacks()?.hide2(this)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, including re-creation after returning to the fragment,
        // so one visit can log more than once.
        TorneDorTracker.trackSettingsOpen()

        binding?.apply {
            backBar.setOnBackClickListener {
                onBackPressed()
            }

            tvHowToWork.setOnClickListener {
                HowItWorksDialog(requireContext()).show()
            }

            // Tapping anywhere on the row flips the switch and saves the new value straight away.
            llHideRecentTask.setOnClickListener {
                switchHideRecentTask.isChecked = !switchHideRecentTask.isChecked
                TorneDorSp.setRecentTaskHidden(switchHideRecentTask.isChecked)
            }

            // The saved state is applied after the listener is set. Setting isChecked in code does
            // not fire the row's click listener, so nothing is written back when the screen loads.
            switchHideRecentTask.isChecked = TorneDorSp.isRecentTaskHidden()
        }
    }

}
