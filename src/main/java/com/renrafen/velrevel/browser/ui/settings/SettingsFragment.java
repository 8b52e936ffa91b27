/*
 * Shows a settings screen with one toggle that reads and writes a "Wi-Fi only" download flag in a
 * private shared-preferences file. Each time the toggle changes, it asks the shared download
 * manager to re-check its downloads. It also sends the back control to onBackPressed.
 * onViewCreated calls setupSettings after the base class has done its setup, and setupSettings
 * returns early if the binding is still null.
 */
package com.renrafen.velrevel.browser.ui.settings;

import galbetor.DownloadManager2;
import galbetor.PackageInfoProvider;
import galbetor.SettingsPreferences;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.velrevel.browser.databinding.Browser2FragmentSettingsBinding;
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment;

public final class SettingsFragment extends BaseBrowserFragment<Browser2FragmentSettingsBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Stays null if the fragment has no context when setupSettings runs. The toggle then shows
     * unchecked, and changes are not saved, but they still trigger the download manager.
     */
    private SettingsPreferences networkPrefs;

    private void setupSettings() {
        Browser2FragmentSettingsBinding binding = getBinding();
        if (binding == null) {
            return;
        }
        
        // Only the fragment's context is checked here; the preferences themselves are opened
        // through the application context that PackageInfoProvider holds.
        if (getContext() != null) {
            networkPrefs = new SettingsPreferences(PackageInfoProvider.getInstance().getContext()
                    .getApplicationContext().getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE));
        }
        
        boolean isDownloadOverWifi = networkPrefs != null && networkPrefs.getWifiOnly2();
        binding.downloadOverWifi.setChecked(isDownloadOverWifi);

        // The listener is attached after setChecked, so showing the stored state does not write it
        // back or call autoControlDownload.
        binding.downloadOverWifi.setOnCheckedChangeListener((button, isChecked) -> {
            if (networkPrefs != null) {
                networkPrefs.setWifiOnly(isChecked);
            }
            DownloadManager2 downloadManager = DownloadManager2.Companion.getInstance();
            if (downloadManager != null) {
                downloadManager.autoControlDownload();
            }
        });
        binding.backLayout.setOnBackClickListener(view -> onBackPressed());
    }

    @Override
    public Browser2FragmentSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return Browser2FragmentSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSettings();
    }

    public final static class Companion {
        private Companion() {}

        /**
         * Uses an empty argument Bundle; the fragment reads no arguments and builds all of its
         * state in setupSettings.
         */
        public final SettingsFragment newInstance() {
            Bundle bundle = new Bundle();
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
