/*
 * Shows a settings screen with one switch bound to a stored boolean read through DownloadSettings.
 * On view creation it opens the private NetworkPreferences file from the application context, puts
 * the first delegated property into the switch, and only then attaches the change and back
 * listeners, each given this fragment. createBinding supplies the layout binding that the base
 * class keeps in the binding field.
 */
package com.calculator.velrevel.browser.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.browser.settings2.DownloadSettings;
import app.ui.settings.listener.BackClickListener;
import app.ui.settings.listener.SwitchCheckedListener;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.browser.ui.base.BrowserBaseFragment;
import com.calculator.velrevel.databinding.BrowserFragmentSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsFragment extends BrowserBaseFragment {

    public static final int DEFAULT_FLAG = 0;

    @Nullable
    public DownloadSettings networkPreference;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The binding comes from the base fragment; if it is null there is no view to fill, so
        // nothing is wired up.
        BrowserFragmentSettingsBinding binding = (BrowserFragmentSettingsBinding) this.binding;
        if (binding == null) {
            return;
        }

        // Preferences are reopened only while the fragment is attached; otherwise
        // networkPreference keeps whatever it already held, possibly null.
        if (this.getContext() != null) {
            SharedPreferences sharedPreferences = VelreVelApplication.Companion.getAppContext()
                .getSharedPreferences("NetworkPreferences", 0);
            networkPreference = new DownloadSettings(sharedPreferences);
        }
        DownloadSettings preference = networkPreference;
        // Comparing against Boolean.TRUE turns a null preference into false, so the switch starts
        // unchecked when no settings object exists.
        boolean isWifi = Intrinsics.areEqual(
            preference == null ? null : Boolean.valueOf(((Boolean) preference.wifiOnlyDelegate
                .getValue(preference, DownloadSettings.delegatedProperties[0])).booleanValue()),
            Boolean.TRUE
        );
        // The stored value is applied before the listener is attached, so restoring it does not
        // reach the listener.
        binding.toggleSwitch.setChecked(isWifi);
        binding.toggleSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        binding.backBar.setOnBackClickListener(new BackClickListener(this));
    }

    @NotNull
    @Override
    public ViewBinding createBinding(@NotNull LayoutInflater inflater,
        @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        BrowserFragmentSettingsBinding binding =
            BrowserFragmentSettingsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }
}
