/*
 * Settings screen for the home-screen grid, margins, icon size and label appearance.
 * initPreferenceTypes loads the XML, records a view type per key, stores the controls in fields
 * and installs the reset handler; the fields are assigned nowhere else. onPreferenceValueChanged
 * copies each stored change back into its control, and for rows and columns it recomputes the
 * icon-size range from the preview grid. The reset handler detaches prefChangeListener, writes
 * defaults into every control, marks a restart as required and reattaches the listener.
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

public class HomeScreenSettingsFragment extends BasePreferenceFragment {
    /**
     * Controls found by key in initPreferenceTypes. They are null before it runs, and a cast there
     * throws ClassCastException if the XML gives a key a different preference class.
     */
    GridSeekBarPreference gridColumnsPreference;
    GridSeekBarPreference gridRowsPreference;
    StringSizeSeekBarPreference horizontalMarginPreference;
    StringSizeSeekBarPreference verticalMarginPreference;
    IntegerSeekBarPreference iconSizePreference;
    IntegerSeekBarPreference labelSizePreference;
    ColorPickerPreference labelColorPreference;
    ColorPickerPreference shadowColorPreference;
    CustomSwitchPreference labelShadowPreference;
    CustomPreferenceCategory resetCategory;

    /**
     * Returns 0 as the resource id; the preference XML is added instead by initPreferenceTypes
     * through addPreferencesFromResource.
     */
    @Override
    public int getPreferenceResId() {
        return 0;
    }

    // Limits the icon size range to the grid size of the preview
    private int updateIconSizeFromGrid() {
        CustomGridLineView gridLineView;
        // Returns 0 and leaves the range alone unless settingsListener is a
        // HomeScreenPreviewFragment with a non-null gridLineView. The assignment inside the
        // condition runs only after the instanceof check passes, so the cast is never tried on
        // another type.
        if (!(this.settingsListener instanceof HomeScreenPreviewFragment) || (gridLineView = ((HomeScreenPreviewFragment) this.settingsListener).gridLineView) == null) {
            return 0;
        }
        int gridSize = gridLineView.gridSize;
        // The lower bound is a sixth of the grid size rounded up, and the upper bound is the grid
        // size. For gridSize 100, 100 × 0.16666667 is about 16.67 and ceil gives 17, so the range
        // is 17 to 100; gridSize 0 gives 0 to 0.
        this.iconSizePreference.setRange((int) Math.ceil((double) (((float) gridSize) * 0.16666667f)), gridSize);
        return gridSize;
    }

    /**
     * Applies the grid-based range before writing 100 to both icon and label size; when no preview
     * grid is available, the earlier range stays in place.
     */
    private void resetIconAndLabelSizes() {
        updateIconSizeFromGrid();
        Integer defaultSize = 100;
        this.iconSizePreference.setValue(defaultSize);
        this.labelSizePreference.setValue(defaultSize);
    }

    /**
     * Restores one reset-category preference by comparing its key with the grid and margin keys.
     * Rows and columns take closestProfile's numRows and numColumns, and margins take their
     * default strings. A null key or any other key is left alone. An exception, for instance from
     * a null invariantProfile or a detached activity, is printed and swallowed, so the caller's
     * loop continues.
     */
    private void applyPreferenceDefault(Preference preference) {
        if (preference.getKey() != null) {
            Context context = getActivity();
            try {
                if (getString(R.string.pref_home_screen_grid_rows_key).equals(preference.getKey())) {
                    this.gridRowsPreference.setValue(this.invariantProfile.closestProfile.numRows);
                } else if (getString(R.string.pref_home_screen_grid_columns_key).equals(preference.getKey())) {
                    this.gridColumnsPreference.setValue(this.invariantProfile.closestProfile.numColumns);
                } else if (getString(R.string.pref_home_screen_horizontal_margin_key).equals(preference.getKey())) {
                    this.horizontalMarginPreference.setStringValue(context.getString(R.string.pref_home_screen_horizontal_margin_default));
                } else if (getString(R.string.pref_home_screen_vertical_margin_key).equals(preference.getKey())) {
                    this.verticalMarginPreference.setStringValue(context.getString(R.string.pref_home_screen_vertical_margin_default));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reapplies the grid-based icon-size range on each resume, so the range follows the preview's
     * current gridSize.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateIconSizeFromGrid();
    }

    /**
     * Runs the base handling first, then mirrors the stored value back into its control. Rows and
     * columns are read with a default of 5 and also refresh the icon-size range; margins fall back
     * to their default strings. Icon size, label and colour keys are not handled here.
     */
    @Override
    public void onPreferenceValueChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceValueChanged(sharedPreferences, key);
        int i = 5;
        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            int numRows = sharedPreferences.getInt(key, 5);
            this.gridRowsPreference.setValue(numRows);
            updateIconSizeFromGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            int numColumns = sharedPreferences.getInt(key, i);
            this.gridColumnsPreference.setValue(numColumns);
            updateIconSizeFromGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_horizontal_margin_key))) {
            String horizontalMargin = sharedPreferences.getString(key, getActivity().getResources().getString(R.string.pref_home_screen_horizontal_margin_default));
            this.horizontalMarginPreference.setStringValue(horizontalMargin);
        } else if (key.equals(getString(R.string.pref_home_screen_vertical_margin_key))) {
            String verticalMargin = sharedPreferences.getString(key, getActivity().getResources().getString(R.string.pref_home_screen_vertical_margin_default));
            this.verticalMarginPreference.setStringValue(verticalMargin);
        }
    }

    /**
     * Loads preferences_home_layout, tags eleven keys with their view types in the given map, then
     * looks up nine controls and the reset category into fields.
     */
    @Override
    public void initPreferenceTypes(Map mPreferenceTypes) {
        // The XML must be added before the findPreference calls below, because those calls only
        // find preferences already in the hierarchy.
        addPreferencesFromResource(R.xml.preferences_home_layout);
        Resources resources = getResources();
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_grid_rows_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_grid_columns_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_horizontal_margin_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_vertical_margin_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_icon_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_show_labels_key), PreferenceViewType.SWITCH_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_label_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_label_font_key), PreferenceViewType.LIST_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_label_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_label_shadow_key), PreferenceViewType.SWITCH_PREFERENCE);
        mPreferenceTypes.put(resources.getString(R.string.pref_home_screen_label_shadow_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        // For a key missing from the XML, findPreference returns null; the cast accepts null, but
        // later calls on that field fail with NullPointerException.
        this.gridRowsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_home_screen_grid_rows_key));
        this.gridColumnsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_home_screen_grid_columns_key));
        this.horizontalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_home_screen_horizontal_margin_key));
        this.verticalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_home_screen_vertical_margin_key));
        this.iconSizePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_home_screen_icon_size_key));
        this.labelSizePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_home_screen_label_size_key));
        this.shadowColorPreference = (ColorPickerPreference) findPreference(getString(R.string.pref_home_screen_label_shadow_color_key));
        this.labelColorPreference = (ColorPickerPreference) findPreference(getString(R.string.pref_home_screen_label_color_key));
        this.labelShadowPreference = (CustomSwitchPreference) findPreference(getString(R.string.pref_home_screen_label_shadow_key));
        CustomPreferenceCategory customPreferenceCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        this.resetCategory = customPreferenceCategory;
        customPreferenceCategory.setOnResetListener(new CustomPreferenceCategory.OnResetListener() {
            @Override
            public void onReset() {
                // prefChangeListener stays detached for the whole reset and is reattached at the
                // end. Nothing guards the steps in between, so an exception there leaves it
                // detached.
                AppContainer.from(HomeScreenSettingsFragment.this.getActivity()).getLauncherPreferences().getPrefs().unregisterOnSharedPreferenceChangeListener(HomeScreenSettingsFragment.this.prefChangeListener);
                // Each child of the reset category goes through applyPreferenceDefault, which
                // changes only grid and margin keys.
                for (int i = 0; i < HomeScreenSettingsFragment.this.resetCategory.getPreferenceCount(); i++) {
                    Preference pref = HomeScreenSettingsFragment.this.resetCategory.getPreference(i);
                    HomeScreenSettingsFragment.this.applyPreferenceDefault(pref);
                }
                // Icon and label sizes, both colours and the shadow switch have no branch in
                // applyPreferenceDefault, so they are reset here from fixed values and resources.
                HomeScreenSettingsFragment.this.resetIconAndLabelSizes();
                // Both colour pickers are given their resource colours through setColor.
                HomeScreenSettingsFragment.this.shadowColorPreference.setColor(HomeScreenSettingsFragment.this.getResources().getColor(R.color.bubble_shadow_color));
                HomeScreenSettingsFragment.this.labelColorPreference.setColor(HomeScreenSettingsFragment.this.getResources().getColor(R.color.bubble_text_color));
                HomeScreenSettingsFragment.this.labelShadowPreference.setChecked(HomeScreenSettingsFragment.this.getResources().getBoolean(R.bool.pref_home_screen_label_shadow_default));
                HomeScreenSettingsFragment.this.markRestartRequired("reset_home_screen");
                AppContainer.from(HomeScreenSettingsFragment.this.getActivity()).getLauncherPreferences().getPrefs().registerOnSharedPreferenceChangeListener(HomeScreenSettingsFragment.this.prefChangeListener);
            }
        });
    }
}
