/*
 * Builds the drawer's extra settings screen from an XML preference resource, tags five keys with
 * view types, and shows the new-app-install switch only while the stored sorting value is
 * "CUSTOM". Clicking the sorting preference opens a dialog of five radio buttons, and OK writes
 * the chosen sorting value together with a folder position in one edit. Picking the custom button
 * dims the other buttons and reveals an edit link that opens DrawerSortFragment with request code
 * 1001, and a RESULT_OK result reopens the dialog on "CUSTOM". The sharedPreferences field is
 * assigned in populateViewTypes, and the dialog's save step reads it, so the screen must be
 * populated before any sorting is saved.
 */
package com.ixrazo.launcher.settings.ui.drawer;

import galbetor.AppSettings;
import galbetor.BasePreferenceFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.android.launcher3.DeviceProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DrawerMoreSettingsFragment extends BasePreferenceFragment implements View.OnClickListener {

    private SharedPreferences sharedPreferences;
    CustomSwitchPreference newAppInstallPreference;

    /**
     * Writes the value of the first checked button, using its index into availableSorting, so the
     * radio button order and the sorting values array must line up. If no button is checked,
     * nothing is written.
     */
    private void saveSortingSelection(List<RadioButton> radioButtons, List<String> customFoldersPositions,
                                      List<String> availableSorting, DialogInterface dialog, int which) {
        for (int buttonIndex = 0; buttonIndex < radioButtons.size(); buttonIndex++) {
            RadioButton sortingSelection = radioButtons.get(buttonIndex);
            if (sortingSelection.isChecked()) {
                String customFolderPosition;
                // Only in horizontal paginated mode does the choice affect the folder position:
                // button index 1 stores the second folder position value, and every other index
                // stores the first. Other modes always store the first value.
                if (TextUtils.equals(hostActivity.getResources().getString(R.string.pref_drawer_paginated_hor), preferenceStore.getPaginationMode())) {
                    customFolderPosition = (buttonIndex == 1) ? customFoldersPositions.get(1) :
                                                                customFoldersPositions.get(0);
                } else {
                    customFolderPosition =customFoldersPositions.get(0);
                }
                // Both keys go into a single editor, so the sorting value and the folder position
                // are applied together.
                sharedPreferences.edit()
                    .putString(getString(R.string.pref_drawer_apps_sorting_key),
                               availableSorting.get(buttonIndex))
                    .putString(getString(R.string.pref_drawer_folders_position_key),
                               customFolderPosition)
                    .apply();
                break;
            }
        }

    }

    /**
     * When the checked view is the custom button, every child of the group is disabled and greyed,
     * and the edit link is shown. Any other choice re-enables the children, restores black text
     * and hides the link.
     */
    private void updateSortingViewState(RadioGroup radioGroup, TextView customSortingTextView, View checkedView) {
        boolean isCustomSortingChecked = (checkedView.getId() == R.id.mAppSortingCustomRb);
        for (int buttonIndex = 0; buttonIndex < radioGroup.getChildCount(); buttonIndex++) {
            View radioButton = radioGroup.getChildAt(buttonIndex);
            radioButton.setEnabled(!isCustomSortingChecked);
            // Non-radio children are still enabled or disabled, but only radio buttons get a text
            // colour.
            if (radioButton instanceof RadioButton) {
                int textColor = isCustomSortingChecked ? R.color.black_10 : R.color.black;
                ((RadioButton) radioButton).setTextColor(getResources().getColor(textColor));
            }
        }
        customSortingTextView.setVisibility(isCustomSortingChecked ? View.VISIBLE : View.GONE);
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
    }

    /**
     * The target fragment and request code 1001 let onActivityResult recognise the editor's
     * return. The dialog is dismissed because the editor replaces it on screen.
     */
    private void openCustomSortEditor(AlertDialog sortingDialog, View customSortView) {
        SettingsActivity hostActivity = (SettingsActivity) this.hostActivity;
        DrawerSortFragment drawerSortFragment = new DrawerSortFragment();
        Bundle args = new Bundle();
        args.putString("extra_ui_type", DrawerSortFragment.UI_TYPE.CUSTOM_SORT_ONLY.name());
        drawerSortFragment.setTargetFragment(this, 1001);
        drawerSortFragment.setArguments(args);
        hostActivity.openFragment(drawerSortFragment);
        sortingDialog.dismiss();
    }

    /**
     * Check state is set by hand across the whole list, so the clicked view ends up as the only
     * checked button. The group state is updated first.
     */
    private void onSortOptionSelected(RadioGroup radioGroup, TextView customSortingTextView, List<RadioButton> radioButtons, View view) {
        updateSortingViewState(radioGroup, customSortingTextView, view);
        for (RadioButton radioButton : radioButtons) {
            boolean isChecked = view == radioButton;
            radioButton.setChecked(isChecked);
        }
    }

    /**
     * defaultSorting must be one of the values in drawer_apps_sorting_values. If it is not,
     * indexOf returns -1 and radioButtons.get(-1) throws.
     */
    private void showAppSortingDialog(String defaultSorting) {

        View appSortingView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_app_sorting, null);
        RadioGroup radioGroup = appSortingView.findViewById(R.id.mAppSortingFoldersRg);
        TextView customSortingTextView = appSortingView.findViewById(R.id.mAppSortingEditTv);

        List<String> availableSorting = Arrays.asList(getResources().getStringArray(R.array.drawer_apps_sorting_values));
        List<String> customFoldersPosition = Arrays.asList(getResources().getStringArray(R.array.drawer_folder_position_values));

        // This order matches the sorting values array index by index, for example the alpha button
        // pairs with value 0 and the custom button with value 4.
        int[] radioButtonIds = new int[]{R.id.mAppSortingAlphaRb, R.id.mAppSortingFirstInstalledRb, R.id.mAppSortingLastInstalledRb,
                R.id.mAppSortingMostlyUsedRb, R.id.mAppSortingCustomRb};

        List<RadioButton> radioButtons = new ArrayList<>();

        // The OK lambda captures radioButtons while the list is still empty. The loop below fills
        // it before the dialog is shown.
        final AlertDialog sortingDialog = new AlertDialog.Builder(hostActivity)
            .setTitle(R.string.app_sorting_title)
            .setView(appSortingView)
            .setNegativeButton(R.string.cancel, DrawerMoreSettingsFragment::onCancelClicked)
            .setPositiveButton(R.string.ok, (dialog, which) -> saveSortingSelection(radioButtons, customFoldersPosition, availableSorting, dialog, which))
            .create();

        View.OnClickListener checkedChangedListener = v -> onSortOptionSelected(radioGroup, customSortingTextView, radioButtons, v);

        for (int buttonId : radioButtonIds) {
            RadioButton genericButton = appSortingView.findViewById(buttonId);
            genericButton.setOnClickListener(checkedChangedListener);
            radioButtons.add(genericButton);
        }

        // The view state is applied before checking, so a saved custom choice opens with the other
        // buttons already dimmed and the edit link visible.
        RadioButton defaultRadioButton = radioButtons.get(availableSorting.indexOf(defaultSorting));
        updateSortingViewState(radioGroup, customSortingTextView, defaultRadioButton);
        defaultRadioButton.setChecked(true);
        customSortingTextView.setOnClickListener(view -> openCustomSortEditor(sortingDialog, view));

        sortingDialog.show();
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceChanged(sharedPreferences, key);
        // Only the sorting key changes this screen: the switch is added for "CUSTOM" and removed
        // for any other value.
        if (key.equals(getString(R.string.pref_drawer_all_apps_pull_up_key))) {
        } else if (key.equals(getString(R.string.pref_drawer_apps_sorting_key))) {
            String defaultSorting;
            // The fallback matches the one in populateViewTypes, so both places resolve a missing
            // value the same way.
            if (DeviceProfile.needHorizontalScroll()) {
                defaultSorting = getString(R.string.pref_drawer_apps_sorting_default_horizontal);
            } else {
                defaultSorting = getString(R.string.pref_drawer_apps_sorting_default_vertical);
            }
            String selectedSorting = sharedPreferences.getString(key, defaultSorting);
            if ("CUSTOM".equals(selectedSorting))
                getPreferenceScreen().addPreference(newAppInstallPreference);
            else
                getPreferenceScreen().removePreference(newAppInstallPreference);
        }
    }

    @Override
    public int getPreferenceResId() {
        return -1;
    }

    /**
     * Besides mapping view types, this inflates the preferences, caches the new-app-install
     * switch, loads the shared preferences field and hooks the sorting click. The switch's initial
     * visibility is set from the stored value.
     */
    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> prefScreenViewTypes) {
        String defaultSorting;
        String savedSorting = preferenceStore.getSavedSorting();
        addPreferencesFromResource(R.xml.preferences_drawer_more);

        newAppInstallPreference = (CustomSwitchPreference) findPreference(getString(R.string.pref_drawer_new_application_install_key));

        Resources res = getResources();

        prefScreenViewTypes.put(res.getString(R.string.pref_drawer_apps_sorting_key), PreferenceViewType.SPINNER_PREFERENCE);
        prefScreenViewTypes.put(res.getString(R.string.pref_drawer_close_on_launch_key), PreferenceViewType.SWITCH_PREFERENCE);
        prefScreenViewTypes.put(res.getString(R.string.pref_drawer_all_apps_pull_up_key), PreferenceViewType.SWITCH_PREFERENCE);
        prefScreenViewTypes.put(res.getString(R.string.pref_drawer_show_swipe_indicator_key), PreferenceViewType.SWITCH_PREFERENCE);
        prefScreenViewTypes.put(res.getString(R.string.pref_drawer_new_application_install_key), PreferenceViewType.SWITCH_PREFERENCE);

        if (DeviceProfile.needHorizontalScroll()) {
            defaultSorting = getString(R.string.pref_drawer_apps_sorting_default_horizontal);
        } else {
            defaultSorting = getString(R.string.pref_drawer_apps_sorting_default_vertical);
        }
        Preference appSortingThemePref = findPreference(getString(R.string.pref_drawer_apps_sorting_key));

        // The dialog's save step writes through this field.
        sharedPreferences = AppSettings.getInstance(hostActivity).getManager().getPreferences();
        String sortingValue = sharedPreferences.getString(getString(R.string.pref_drawer_apps_sorting_key), defaultSorting);
        // Store the saved sorting again when it matches neither the default nor the current value
        if( !TextUtils.equals(savedSorting, defaultSorting) && !TextUtils.equals(savedSorting, sortingValue )) {
            preferenceStore.saveSorting(savedSorting);
        }

        appSortingThemePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The dialog opens on the currently stored value, or on the orientation default if
                // none is stored.
                showAppSortingDialog(sharedPreferences.getString(getString(R.string.pref_drawer_apps_sorting_key), defaultSorting));
                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs after the dialog opens.
                return false;
            }
        });
        if (! "CUSTOM".equals(sharedPreferences.getString(getString(R.string.pref_drawer_apps_sorting_key), defaultSorting)))
            getPreferenceScreen().removePreference(newAppInstallPreference);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code set in openCustomSortEditor. Only a RESULT_OK return reopens
        // the dialog, preselected on "CUSTOM".
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK)
                showAppSortingDialog("CUSTOM");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Unregistering before registering keeps a single registration of the listener across
        // repeated resumes.
        if (preferenceChangeListener != null) {
            AppSettings.getInstance(hostActivity).getManager().getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
            AppSettings.getInstance(hostActivity).getManager().getPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        }

    }

    @Override
    public void onClick(View v) {

    }
}
