/*
 * Builds the drawer style settings screen and keeps the folder position preference consistent with
 * the paging direction. initPreferenceTypes reads the current values from preferenceHelper before
 * loading the XML and registers widget types for four keys. It then pushes each stored value into
 * its widget only where the two differ. When the paging direction changes,
 * onPreferenceValueChanged derives the folder position from the direction and the app sorting and
 * writes it straight to the launcher preferences.
 */
package galbetor;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomListPreference;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntegerSeekBarPreference;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class DrawerStyleSettingsFragment extends BasePreferenceFragment {

    @Override
    public int getPreferenceResId() {
        return 0;
    }

    @Override
    public void initPreferenceTypes(Map<String, PreferenceViewType> map) {
        // Values are read before the XML is inflated, then compared with the widgets below so each
        // widget ends up showing the stored value.
        boolean frequentAppEnabled = preferenceHelper.isDrawerFrequentApp();
        String paginatedDirection = preferenceHelper.getDrawerPaginatedDirection();
        int drawerBgColor = preferenceHelper.getDrawerBackgroundColor();
        int drawerBgAlpha = preferenceHelper.getDrawerBackgroundAlpha();
        int searchTextColor = preferenceHelper.getDrawerSearchTextColor();

        addPreferencesFromResource(R.xml.preferences_drawer_style);

        Resources resources = getResources();

        // Only these four keys get a widget type; the search text color key is looked up below but
        // not registered here.
        map.put(resources.getString(R.string.pref_drawer_background_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_background_alpha_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_frequent_app_key), PreferenceViewType.SWITCH_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_paginated_direction), PreferenceViewType.SPINNER_PREFERENCE);

        // Each cast needs the XML to declare the key with this exact preference class, or it
        // throws ClassCastException.
        CustomSwitchPreference frequentAppPreference = (CustomSwitchPreference) findPreference(resources.getString(R.string.pref_drawer_frequent_app_key));
        if (frequentAppPreference.isChecked() != frequentAppEnabled) {
            frequentAppPreference.setChecked(frequentAppEnabled);
        }

        CustomListPreference paginatedPreference = (CustomListPreference) findPreference(resources.getString(R.string.pref_drawer_paginated_direction));
        // TextUtils.equals treats two nulls as equal, so a null stored direction with a null
        // widget value causes no write.
        if (!TextUtils.equals(paginatedPreference.getValue(), paginatedDirection)) {
            paginatedPreference.setValue(paginatedDirection);
        }

        ColorPickerPreference drawerBgColorPref = (ColorPickerPreference) findPreference(resources.getString(R.string.pref_drawer_background_color_key));
        if (drawerBgColorPref.getColor() != drawerBgColor) {
            drawerBgColorPref.setColor(drawerBgColor);
        }

        // The variable is typed as IntSeekBarPreference, but the XML entry must be an
        // IntegerSeekBarPreference for the cast to succeed.
        IntSeekBarPreference drawerBgAlphaPref = (IntegerSeekBarPreference) findPreference(resources.getString(R.string.pref_drawer_background_alpha_key));
        if (drawerBgAlphaPref.getValue() != drawerBgAlpha){
            drawerBgAlphaPref.setValue(drawerBgAlpha);
        }

        ColorPickerPreference searchTextColorPref = (ColorPickerPreference) findPreference(resources.getString(R.string.pref_drawer_search_text_color_key));
        if (searchTextColorPref.getColor() != searchTextColor){
            searchTextColorPref.setColor(searchTextColor);
        }
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceValueChanged(sharedPreferences, key);

        // Comparing through TextUtils.equals keeps a null key from throwing here.
        if (TextUtils.equals(getString(R.string.pref_drawer_paginated_direction), key)) {
            SharedPreferences prefs = AppContainer.getInstance(this.activity).getLauncherPreferences().getPrefs();
            // Index 1 of both arrays is read in the horizontal branch, so each array needs at
            // least two entries there.
            List<String> sortingValues = Arrays.asList(getResources().getStringArray(R.array.drawer_apps_sorting_values));
            List<String> folderPositionValues = Arrays.asList(getResources().getStringArray(R.array.drawer_folder_position_values));

            // Only horizontal paging combined with the second sorting value selects the second folder position
            String newVal;
            // The direction is read back through preferenceHelper rather than from the
            // sharedPreferences argument.
            if (TextUtils.equals(activity.getResources().getString(R.string.pref_drawer_paginated_hor), this.preferenceHelper.getDrawerPaginatedDirection()))
            {
                // Example: horizontal paging with sorting equal to sortingValues[1] writes
                // folderPositionValues[1]. Horizontal paging with any other sorting, or any
                // non-horizontal direction, writes folderPositionValues[0].
                if (TextUtils.equals(this.preferenceHelper.getDrawerAppsSorting(), sortingValues.get(1)))
                {
                    newVal = folderPositionValues.get(1);
                }
                else
                {
                    newVal = folderPositionValues.get(0);
                }
            }
            else {
                newVal = folderPositionValues.get(0);
            }

            // apply commits in the background. The key written is not the paging key, so a change
            // notification for it cannot re-enter this branch.
            prefs.edit().putString(getString(R.string.pref_drawer_folders_position_key), newVal).apply();
        }
    }
}
