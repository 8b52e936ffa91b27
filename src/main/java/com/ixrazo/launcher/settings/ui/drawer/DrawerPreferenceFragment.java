/*
 * Settings screen for the launcher's app drawer. It loads the drawer preference XML, maps each
 * preference key to a view type, and replaces the sorting preference's click with a dialog. The
 * dialog writes the sorting value and the folder position to the launcher's shared preferences.
 * The new-app-install switch is shown only while sorting is CUSTOM: setup removes it and
 * onPreferenceValueChanged adds it back or removes it. The dialog's edit link opens
 * DrawerSortFragment with request code 1001; when that fragment returns RESULT_OK,
 * onActivityResult reopens the dialog with CUSTOM preselected.
 */
package com.ixrazo.launcher.settings.ui.drawer;

import galbetor.AppContainer;
import galbetor.BasePreferenceFragment;

import android.app.Activity;
import android.app.AlertDialog;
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

public class DrawerPreferenceFragment extends BasePreferenceFragment implements View.OnClickListener {

    /**
     * Kept as a field so the switch can be added back to the screen after it has been removed.
     */
    CustomSwitchPreference newAppInstallPref;
    /**
     * Assigned in initPreferenceTypes; the click listener and the dialog's OK button read and
     * write through it, so the dialog needs that setup to have run.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public int getPreferenceResId() {
        // Returns -1 rather than a resource id, because the XML is added directly in
        // initPreferenceTypes.
        return -1;
    }

    @Override
    public void initPreferenceTypes(Map preferenceTypeMap) {
        // Read before the stored value is checked, so the two can be compared below.
        String value = preferenceHelper.getDrawerAppsSorting();
        addPreferencesFromResource(R.xml.preferences_drawer_more);
        newAppInstallPref = (CustomSwitchPreference) findPreference(getString(R.string.pref_drawer_new_application_install_key));

        Resources res = getResources();
        // UI key -> view type mapping
        preferenceTypeMap.put(res.getString(R.string.pref_drawer_apps_sorting_key), PreferenceViewType.SPINNER_PREFERENCE);
        preferenceTypeMap.put(res.getString(R.string.pref_drawer_close_on_launch_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypeMap.put(res.getString(R.string.pref_drawer_all_apps_pull_up_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypeMap.put(res.getString(R.string.pref_drawer_show_swipe_indicator_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypeMap.put(res.getString(R.string.pref_drawer_new_application_install_key), PreferenceViewType.SWITCH_PREFERENCE);

        // The default depends on whether the drawer scrolls horizontally; onPreferenceValueChanged
        // repeats the same choice and must stay in step with this one.
        String defValue;
        if (DeviceProfile.needHorizontalScroll())
            defValue = getString(R.string.pref_drawer_apps_sorting_default_horizontal);
        else
            defValue = getString(R.string.pref_drawer_apps_sorting_default_vertical);

        Preference sortingPref = findPreference(getString(R.string.pref_drawer_apps_sorting_key));
        sharedPreferences = AppContainer.getInstance(activity).getLauncherPreferences().getPrefs();
        String sortValue = sharedPreferences.getString(getString(R.string.pref_drawer_apps_sorting_key), defValue);
        // The helper's value is written back only when it differs from both the default and the
        // stored value. For example, a helper value X with default ALPHA and stored ALPHA writes
        // X. A helper value equal to the default writes nothing, even if the stored value differs.
        if (!TextUtils.equals(value, defValue) && !TextUtils.equals(value, sortValue)) {
            preferenceHelper.setDrawerAppsSorting(value);
        }

        sortingPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The stored value is read again at click time, so the dialog opens on the latest
                // saved choice rather than the value seen during setup.
                showSortingDialog(sharedPreferences.getString(getString(R.string.pref_drawer_apps_sorting_key), defValue));
                return false;
            }
        });

        // A missing stored value counts as the default, so the switch is hidden unless CUSTOM was
        // saved.
        if (!"CUSTOM".equals(sharedPreferences.getString(getString(R.string.pref_drawer_apps_sorting_key), defValue))) {
            getPreferenceScreen().removePreference(newAppInstallPref);
        }
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceValueChanged(sharedPreferences, key);

        // Changes to the pull-up setting stop here; keys other than sorting pass through with no
        // effect.
        if (key.equals(getString(R.string.pref_drawer_all_apps_pull_up_key))) {
            return;
        }

        if (key.equals(getString(R.string.pref_drawer_apps_sorting_key))) {
            String defValue;
            if (DeviceProfile.needHorizontalScroll())
                defValue = getString(R.string.pref_drawer_apps_sorting_default_horizontal);
            else
                defValue = getString(R.string.pref_drawer_apps_sorting_default_vertical);

            String value = sharedPreferences.getString(key, defValue);

            if ("CUSTOM".equals(value)) {
                // show the new-app-install option for custom sorting
                getPreferenceScreen().addPreference(newAppInstallPref);
            } else {
                getPreferenceScreen().removePreference(newAppInstallPref);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code set on DrawerSortFragment from the edit link.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // show sorting dialog
            showSortingDialog("CUSTOM");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Unregistering first means repeated resumes still leave only one registration of the
        // listener.
        if (prefChangeListener != null) {
            AppContainer.getInstance(activity).getLauncherPreferences().getPrefs().unregisterOnSharedPreferenceChangeListener(prefChangeListener);
            AppContainer.getInstance(activity).getLauncherPreferences().getPrefs().registerOnSharedPreferenceChangeListener(prefChangeListener);
        }
    }

    private void updateSortingOptions(RadioGroup parent, TextView editMode, View view) {
        // Choosing the custom option disables every child of the folder-position group and greys
        // any radio buttons. It also shows the edit link; any other option enables them and hides
        // the link.
        boolean value = view.getId() == R.id.mAppSortingCustomRb;
        int count = parent.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = parent.getChildAt(i);
            child.setEnabled(!value);
            if (child instanceof RadioButton)
                ((RadioButton) child).setTextColor(getResources().getColor(value ? R.color.black_10 : R.color.black));
        }

        editMode.setVisibility(value ?
                View.VISIBLE : View.GONE);
    }

    private void showSortingDialog(String value) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView =
                inflater.inflate(R.layout.dialog_app_sorting, null);
        RadioGroup folderPositionRg = contentView.findViewById(R.id.mAppSortingFoldersRg);
        TextView editMode = contentView.findViewById(R.id.mAppSortingEditTv);

        Resources resources = getResources();
        List<String> appSortingValues = Arrays.asList(
                resources.getStringArray(R.array.drawer_apps_sorting_values));
        List<String> folderPositionValues = Arrays.asList(
                resources.getStringArray(R.array.drawer_folder_position_values));
        // The order must match drawer_apps_sorting_values, because a button's index in optionViews
        // selects the value that is saved.
        int[] viewIds = new int[]{R.id.mAppSortingAlphaRb, R.id.mAppSortingFirstInstalledRb,
                R.id.mAppSortingLastInstalledRb, R.id.mAppSortingMostlyUsedRb, R.id.mAppSortingCustomRb};
        List<RadioButton> optionViews = new ArrayList<>();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_sorting_title)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> {

                })
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                    // The first checked button decides. Only the paginated horizontal style with
                    // the second option, index 1, takes the second folder-position value; every
                    // other case takes the first.
                    for (int i = 0; i < optionViews.size(); i++) {
                        if (optionViews.get(i).isChecked()) {
                            String folderPosition;
                            if (TextUtils.equals(activity.getResources().getString(R.string.pref_drawer_paginated_hor),
                                    preferenceHelper.getDrawerStyle())) {
                                if (i == 1) {
                                    folderPosition = folderPositionValues.get(1);
                                } else {
                                    folderPosition = folderPositionValues.get(0);
                                }
                            } else {
                                folderPosition = folderPositionValues.get(0);
                            }
                            // Both keys go in one apply. The sorting change reaches
                            // onPreferenceValueChanged, which shows or hides the new-app-install
                            // switch.
                            sharedPreferences.edit()
                                    .putString(getString(R.string.pref_drawer_apps_sorting_key),
                                            appSortingValues.get(i))
                                    .putString(getString(R.string.pref_drawer_folders_position_key), folderPosition)
                                    .apply();
                            // Stops after the first checked button, so at most one pair of values
                            // is written.
                            break;
                        }
                    }
                })
                .create();

        // Exclusive checking is done by hand here: the clicked button is checked and every other
        // option is unchecked.
        View.OnClickListener optionListener = view -> {
            updateSortingOptions(folderPositionRg, editMode, view);
            for (RadioButton item : optionViews) {
                item.setChecked(view == item);
            }
        };
        for (int id : viewIds) {
            RadioButton rb = contentView.findViewById(id);
            rb.setOnClickListener(optionListener);
            optionViews.add(rb);
        }

        // The value must be among the first five sorting values, since its index selects the
        // initially checked button.
        RadioButton checkedRb = optionViews.get(appSortingValues.indexOf(value));
        // Runs before setChecked, since checking a button in code does not call its click
        // listener, and the initial enabled state would otherwise not be set.
        updateSortingOptions(folderPositionRg, editMode, checkedRb);
        checkedRb.setChecked(true);

        // Opens the sorting editor in custom-only mode with this fragment as target, then
        // dismisses the dialog; the result comes back through onActivityResult.
        editMode.setOnClickListener(v -> {
            SettingsActivity settings = (SettingsActivity) activity;
            DrawerSortFragment drawerSortFragment = new DrawerSortFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_ui_type", DrawerSortFragment.UI_TYPE.CUSTOM_SORT_ONLY.name());
            drawerSortFragment.setTargetFragment(DrawerPreferenceFragment.this, 1001);
            drawerSortFragment.setArguments(bundle);
            settings.showFragment(drawerSortFragment);
            dialog.dismiss();
        });

        dialog.show();
    }
}
