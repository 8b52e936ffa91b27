/*
 * Settings screen for the home layout: it loads its preferences from an XML resource, records
 * which widget type each key uses, and keeps the cached preference widgets in step with stored
 * values. Changes to grid rows or columns also re-read the preview's grid size so the icon-size
 * range follows it. A reset listener on the reset category restores defaults while the
 * shared-preferences listener is detached, then sends a single reset_home_screen notification.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.Preference;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.ixrazo.launcher.settings.ui.component.CustomPreferenceCategory;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.GridSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntegerSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.StringSizeSeekBarPreference;

import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class HomeLayoutSettingsFragment extends BasePreferenceFragment {
    /**
     * Widgets looked up by populateViewTypes; they stay null until it has run.
     */
    CustomPreferenceCategory resetCategory;
    GridSeekBarPreference rowsPreference;
    GridSeekBarPreference columnsPreference;
    StringSizeSeekBarPreference horizontalMarginPreference;
    StringSizeSeekBarPreference verticalMarginPreference;
    IntegerSeekBarPreference iconSizePreference;
    IntegerSeekBarPreference labelSizePreference;
    ColorPickerPreference labelShadowColorPreference;
    ColorPickerPreference labelColorPreference;
    CustomSwitchPreference labelShadowPreference;
    /**
     * Refreshes the icon-size range from the preview before putting both the icon and label size
     * back to 100.
     */
    private void resetIconAndLabelSize() {
        syncGridPreview();
        iconSizePreference.setValue(100);
        labelSizePreference.setValue(100);
    }

    /**
     * Returns the preview's grid size after narrowing iconSizePreference's range. It returns 0 and
     * leaves the range alone when the listener is not a HomeScreenPreviewFragment or has no grid
     * view. A grid size of 100 gives 0.16666667 * 100 = 16.67, rounded up to a minimum of 17.
     */
    private int syncGridPreview() {
        if (!(listener instanceof HomeScreenPreviewFragment)) {
            return 0;
        }
        CustomGridLineView gridLineView = ((HomeScreenPreviewFragment) listener).gridLineView;
        if (gridLineView == null) return 0;
        int gridSize = gridLineView.gridSize;
        int minGridSize;
        // Icon size may range from one sixth of the grid size up to the grid size
        minGridSize=(int) Math.ceil(0.166666666666666667f * gridSize);
        iconSizePreference.setRange(minGridSize, gridSize);
        return gridSize;
    }

    /**
     * Restores one reset-category preference by key: rows and columns take the closest device
     * profile's counts, and margins take their default strings. Other keys and null keys are left
     * untouched, and any exception is printed and swallowed so one failure does not stop the reset
     * loop.
     */
    private void syncPreferenceValue(Preference reference) {
        if (reference.getKey() == null ) return;
        final Context context = getActivity();
        try {
            if (getString(R.string.pref_home_screen_grid_rows_key).equals(reference.getKey()))
                rowsPreference.setValue(deviceProfile.closestProfile.numRows);
            else if (getString(R.string.pref_home_screen_grid_columns_key).equals(reference.getKey()))
                columnsPreference.setValue(deviceProfile.closestProfile.numColumns);
            else if (getString(R.string.pref_home_screen_horizontal_margin_key).equals(reference.getKey()))
                horizontalMarginPreference.setValue(context.getString(R.string.pref_home_screen_horizontal_margin_default));
            else if (getString(R.string.pref_home_screen_vertical_margin_key).equals(reference.getKey()))
                verticalMarginPreference.setValue(context.getString(R.string.pref_home_screen_vertical_margin_default));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPreferenceChanged(SharedPreferences prefs, String key) {
        // Runs the base handling first, then copies the stored value into the matching widget.
        // Rows and columns fall back to 5 if absent and re-sync the preview range afterwards.
        super.onPreferenceChanged(prefs, key);
        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            int rows = prefs.getInt(key, 5);
            rowsPreference.setValue(rows);
            syncGridPreview();
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            int columns = prefs.getInt(key, 5);
            columnsPreference.setValue(columns);
            syncGridPreview();
        } else if (key.equals(getString(R.string.pref_home_screen_horizontal_margin_key))) {
            // An absent margin falls back to the default string from resources.
            String defaultValue = getActivity().getResources().getString(R.string.pref_home_screen_horizontal_margin_default);
            String margin = prefs.getString(key, defaultValue);
            horizontalMarginPreference.setValue(margin);
        } else if (key.equals(getString(R.string.pref_home_screen_vertical_margin_key))) {
            String defaultValue = getActivity().getResources().getString(R.string.pref_home_screen_vertical_margin_default);
            String margin = prefs.getString(key, defaultValue);
            verticalMarginPreference.setValue(margin);
        }
    }

    @Override
    public int getPreferenceResId() {
        return 0;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> viewTypeLookup) {
        // Preferences must be inflated before the findPreference lookups below, which would
        // otherwise return null.
        addPreferencesFromResource(R.xml.preferences_home_layout);
        Resources res = getResources();
        // Maps each key to the widget type used to show it: seek bars, switches, a list for the
        // font and color pickers.
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_grid_rows_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_grid_columns_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_horizontal_margin_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_vertical_margin_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_icon_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_show_labels_key), PreferenceViewType.SWITCH_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_label_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_label_font_key), PreferenceViewType.LIST_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_label_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_label_shadow_key), PreferenceViewType.SWITCH_PREFERENCE);
        viewTypeLookup.put(res.getString(R.string.pref_home_screen_label_shadow_color_key), PreferenceViewType.COLORPICK_PREFERENCE);

        rowsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_home_screen_grid_rows_key));
        columnsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_home_screen_grid_columns_key));
        horizontalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_home_screen_horizontal_margin_key));
        verticalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_home_screen_vertical_margin_key));
        iconSizePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_home_screen_icon_size_key));
        labelSizePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_home_screen_label_size_key));
        labelShadowColorPreference = (ColorPickerPreference) findPreference(getString(R.string.pref_home_screen_label_shadow_color_key));
        labelColorPreference = (ColorPickerPreference) findPreference(getString(R.string.pref_home_screen_label_color_key));
        labelShadowPreference = (CustomSwitchPreference) findPreference(getString(R.string.pref_home_screen_label_shadow_key));
        resetCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        resetCategory.setOnResetListener(new CustomPreferenceCategory.OnResetListener() {
            @Override
            public void onReset() {
                // Detaches the shared-preferences listener so the values set below are not each
                // reported to it; it is attached again after the single reset_home_screen
                // notification.
                AppPreferenceStore.getInstance(getActivity()).getManager().getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
                // Only preferences inside the reset category are restored this way; icon and label
                // size, colors and the shadow switch are handled separately below.
                for (int i = 0; i < resetCategory.getPreferenceCount(); i++) {
                    Preference reference = resetCategory.getPreference(i);
                    syncPreferenceValue(reference);
                }
                resetIconAndLabelSize();
                labelShadowColorPreference.OooO0oO(getResources().getColor(R.color.bubble_shadow_color));
                labelColorPreference.OooO0oO(getResources().getColor(R.color.bubble_text_color));
                // The shadow switch returns to the boolean default from resources.
                labelShadowPreference.setChecked(getResources().getBoolean(R.bool.pref_home_screen_label_shadow_default));
                notifyChanged("reset_home_screen");
                AppPreferenceStore.getInstance(getActivity()).getManager().getPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the preview grid on return so the icon-size range matches the current grid.
        syncGridPreview();
    }
}
