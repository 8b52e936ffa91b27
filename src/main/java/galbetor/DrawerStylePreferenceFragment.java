/*
 * Drawer style settings screen: populateViewTypes inflates the drawer style preferences, maps four
 * keys to widget types and pushes the values held in preferenceStore into each widget, while
 * onPreferenceChanged reacts only to the paginated direction key by recomputing and saving the
 * drawer folder position.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomListPreference;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntegerSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.SeekBarValue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

@SuppressWarnings("unused")
public class DrawerStylePreferenceFragment extends BasePreferenceFragment {
    @Override
    public int getPreferenceResId() {
        return 0;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> viewTypes) {
        // All stored values are read before the XML is inflated, so the widgets below are compared
        // against preferenceStore as it stood on entry.
        boolean freqApps = preferenceStore.isFrequentApp();
        String paginatedDirection = preferenceStore.getPaginatedDirection();
        int bgColor = preferenceStore.getBackgroundColor();
        int bgAlpha = preferenceStore.getBackgroundAlpha();

        int searchTextColor = preferenceStore.getSearchTextColor();

        addPreferencesFromResource(R.xml.preferences_drawer_style);

        Resources resources = getResources();
        // The search text color key gets no view type here, though its picker is still synced
        // below.
        viewTypes.put(resources.getString(R.string.pref_drawer_background_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        viewTypes.put(resources.getString(R.string.pref_drawer_background_alpha_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypes.put(resources.getString(R.string.pref_drawer_frequent_app_key), PreferenceViewType.SWITCH_PREFERENCE);
        viewTypes.put(resources.getString(R.string.pref_drawer_paginated_direction), PreferenceViewType.SPINNER_PREFERENCE);

        CustomSwitchPreference sw_frequent = (CustomSwitchPreference) findPreference(resources.getString(R.string.pref_drawer_frequent_app_key));
        // Each widget is set only when it differs from the stored value, leaving matching widgets
        // untouched.
        if (sw_frequent.isChecked() != freqApps) {
            sw_frequent.setChecked(freqApps);
        }

        CustomListPreference list_direction = (CustomListPreference) findPreference(resources.getString(R.string.pref_drawer_paginated_direction));
        if (TextUtils.equals(list_direction.getValue(), paginatedDirection) == false) {
            list_direction.setValue(paginatedDirection);
        }

        ColorPickerPreference colorPicker = (ColorPickerPreference) findPreference(resources.getString(R.string.pref_drawer_background_color_key));
        // OooO0o0 is compared against the stored color and OooO0oO is called with it on mismatch;
        // the same pattern repeats for the search text color.
        if (colorPicker.OooO0o0() != bgColor) {
            colorPicker.OooO0oO(bgColor);
        }
        SeekBarValue alphaPickerPreference = (IntegerSeekBarPreference) findPreference(resources.getString(R.string.pref_drawer_background_alpha_key));
        if (alphaPickerPreference.getValue() != bgAlpha) {
            alphaPickerPreference.setValue(bgAlpha);
        }

        ColorPickerPreference searchTextColorPicker = (ColorPickerPreference) findPreference(resources.getString(R.string.pref_drawer_search_text_color_key));
        if (searchTextColorPicker.OooO0o0() != searchTextColor) {
            searchTextColorPicker.OooO0oO(searchTextColor);
        }
    }

    @Override
    public void onPreferenceChanged(SharedPreferences preferences, String key) {
        super.onPreferenceChanged(preferences, key);
        // Changes to any other key return right after the superclass has handled them.
        if (TextUtils.equals(getString(R.string.pref_drawer_paginated_direction), key) == false) {
            return;
        }

        SharedPreferences prefs = AppSettings.getInstance(hostActivity).getManager().getPreferences();

        // Both arrays need at least two entries, since index 1 is read from each.
        List<String> sortings = Arrays.asList(getResources().getStringArray(R.array.drawer_apps_sorting_values));
        List<String> folderPosValues = Arrays.asList(getResources().getStringArray(R.array.drawer_folder_position_values));

        String isHorizontal = hostActivity.getResources().getString(R.string.pref_drawer_paginated_hor);
        // The direction is read from preferenceStore, not from the preferences argument.
        String orientValue = preferenceStore.getPaginatedDirection();
        String valueToSave;

        // Horizontal paging with sorting equal to the second sorting value saves the second folder
        // position; any other combination saves the first, e.g. vertical always gives
        // folderPosValues[0].
        if (TextUtils.equals(isHorizontal, orientValue)) {
            String compareString = preferenceStore.getAppsSorting();
            valueToSave = TextUtils.equals(compareString, sortings.get(1)) ? folderPosValues.get(1) : folderPosValues.get(0);
        } else {
            valueToSave = folderPosValues.get(0);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString(getString(R.string.pref_drawer_folders_position_key), valueToSave).apply();
    }
}
