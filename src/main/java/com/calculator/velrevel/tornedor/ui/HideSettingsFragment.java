/*
 * Settings screen for the hide feature. It inflates its view binding, records a settings-open
 * statistic, and wires three actions: back, a how-it-works dialog, and a toggle for hiding recent
 * tasks. The toggle row flips the switch and writes the new state to TorneDorPrefs, and
 * onViewCreated seeds the switch from that same preference. Back press, from either the title bar
 * or the dispatcher, asks the parent navigator to remove this fragment.
 */
package com.calculator.velrevel.tornedor.ui;

import galbetor.FragmentNavigator;
import galbetor.TorneDorPrefs;
import galbetor.TorneDorStatistics;
import galbetor.HowItWorksDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;
import com.calculator.velrevel.databinding.HideFragmentSettingBinding;

public final class HideSettingsFragment extends BackPressDispatcherFragment<HideFragmentSettingBinding> {

    private static final void onBackClick(HideSettingsFragment hideSettingsFragment, View view) {
        hideSettingsFragment.onBackPressed();
    }

    /**
     * The state is read back after setChecked, so the preference receives the value the switch has
     * just been flipped to.
     */
    private static final void onHideRecentClick(HideFragmentSettingBinding hideFragmentSettingBinding, View view) {
        SwitchCompat switchCompat = hideFragmentSettingBinding.hideRecentSwitch;
        switchCompat.setChecked(!switchCompat.isChecked());
        TorneDorPrefs.setRecentTaskHidden(hideFragmentSettingBinding.hideRecentSwitch.isChecked());
    }

    private static final void onHowItWorksClick(HideSettingsFragment hideSettingsFragment, View view) {
        Context requireContext = hideSettingsFragment.requireContext();
        new HowItWorksDialog(requireContext).show();
    }

    @Override
    public HideFragmentSettingBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false because the fragment's view is attached by the fragment
        // machinery, not by the inflater.
        HideFragmentSettingBinding inflate = HideFragmentSettingBinding.inflate(layoutInflater, viewGroup, false);
        return inflate;
    }

    @Override
    public boolean onBackPressed() {
        FragmentNavigator parentCallback = getParentCallback();
        if (parentCallback != null) {
            parentCallback.removeFragment(this);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TorneDorStatistics.INSTANCE.trackSettingsOpen();
        HideFragmentSettingBinding binding = getBinding();
        // Listeners and the initial switch state are applied only when the binding is available.
        if (binding != null) {
            binding.titleBar.setOnBackClickListener(v -> HideSettingsFragment.onBackClick(HideSettingsFragment.this, v));
            binding.howItWorksItem.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View v) {
                    HideSettingsFragment.onHowItWorksClick(HideSettingsFragment.this, v);
                }
            });
            binding.hideRecentItem.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View v) {
                    HideSettingsFragment.onHideRecentClick(binding, v);
                }
            });
            // Calling setChecked here does not write the preference, because only the row's click
            // handler persists the state.
            binding.hideRecentSwitch.setChecked(TorneDorPrefs.isRecentTaskHidden());
        }
    }
}
