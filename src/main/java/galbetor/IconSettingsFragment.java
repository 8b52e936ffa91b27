/*
 * Preference screen for the landscape drawer layout: it loads its XML, tells the base fragment
 * which widget kind each key uses, and keeps the seek bars for grid rows, columns, margins and
 * icon scale in step with stored values. populateViewTypes must run first, since it loads the XML
 * and looks up the preference fields that the other methods use. When a stored rows, columns or
 * margin value changes, onPreferenceChanged copies it into the matching seek bar, and a rows or
 * columns change also recomputes the icon scale range from the preview's icon size. The reset
 * category's listener restores rows and columns from the device profile, margins from resource
 * defaults, and icon scale to 80 percent of its maximum, with the shared preference listener
 * detached meanwhile.
 */
package galbetor;

import static com.ixrazo.launcher.settings.model.PreferenceViewType.COLORPICK_PREFERENCE;
import static com.ixrazo.launcher.settings.model.PreferenceViewType.LIST_PREFERENCE;
import static com.ixrazo.launcher.settings.model.PreferenceViewType.SEEKBAR_PREFERENCE;
import static com.ixrazo.launcher.settings.model.PreferenceViewType.SWITCH_PREFERENCE;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.Preference;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomPreferenceCategory;
import com.ixrazo.launcher.settings.ui.component.seekbar.GridSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntegerSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.StringSizeSeekBarPreference;

import java.util.Map;

public class IconSettingsFragment extends BasePreferenceFragment {

    // Drawer
    GridSeekBarPreference gridRowsPreference;
    /**
     * Assigned in populateViewTypes from the loaded XML; until then these are null, and the other
     * methods assume that method has run.
     */
    GridSeekBarPreference gridColumnsPreference;
    StringSizeSeekBarPreference horizontalMarginPreference;
    StringSizeSeekBarPreference verticalMarginPreference;
    IntegerSeekBarPreference iconScalePreference;
    IntegerSeekBarPreference iconTextSizePreference;
    CustomPreferenceCategory resetCategory;

    /**
     * Bounds the icon scale from the preview's icon size: the minimum is one sixth rounded up and
     * the maximum is the size itself, so 48 gives 8 to 48 and 100 gives 17 to 100. Requires
     * listener to be a DrawerPreviewFragment with a drawerView, and returns the maximum.
     */
    private int updateIconScaleRange() {
        int iconSize = ((DrawerPreviewFragment)listener).drawerView.iconSize;
        int minIconScale = (int) Math.ceil(1f/6 * iconSize);
        int maxIconScale = iconSize;
        iconScalePreference.setRange(minIconScale, maxIconScale);
        return maxIconScale;
    }

    /**
     * Sets icon scale to 80 percent of the freshly computed maximum, truncated, so 48 gives 38.
     */
    private void applyIconScaleDefault() {
        int maxIconScale = updateIconScaleRange();
        iconScalePreference.setCurrentValue((int)(0.8f * maxIconScale));
    }

    /**
     * Restores one reset-category preference: rows and columns from the device profile's closest
     * match, margins from their resource defaults. Preferences with null or other keys are left
     * alone, and any exception is printed and swallowed so the reset loop moves on.
     */
    private void syncPreferenceValue(Preference preference) {
        if (preference.getKey() == null) return;
        final Context context = getActivity();
        try {
            if (getString(R.string.pref_drawer_landscape_grid_rows_key).equals(preference.getKey())) {
                gridRowsPreference.setCurrentValue(invariantDeviceProfile.closestProfile.numRows);
            } else if (getString(R.string.pref_drawer_landscape_grid_columns_key).equals(preference.getKey())) {
                gridColumnsPreference.setCurrentValue(invariantDeviceProfile.closestProfile.numColumns);
            } else if (context.getString(R.string.pref_drawer_horizontal_margin_key).equals(preference.getKey())) {
                horizontalMarginPreference.setSizeValue(context.getString(R.string.pref_drawer_horizontal_margin_default));
            } else if (context.getString(R.string.pref_drawer_vertical_margin_key).equals(preference.getKey())) {
                verticalMarginPreference.setSizeValue(context.getString(R.string.pref_drawer_vertical_margin_default));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceChanged(sharedPreferences, key);

        // Rows and columns fall back to 5 when unset, and after either one the icon scale range is
        // recomputed.
        if (key.equals(getString(R.string.pref_drawer_landscape_grid_rows_key))) {
            int rows = sharedPreferences.getInt(key, 5);
            gridRowsPreference.setCurrentValue(rows);
            updateIconScaleRange();
        } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
            int columns = sharedPreferences.getInt(key, 5);
            gridColumnsPreference.setCurrentValue(columns);
            updateIconScaleRange();
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            // Margins fall back to the resource default string when no value is stored.
            String horizontalMargin = sharedPreferences.getString(key,
                    getActivity().getResources().getString(R.string.pref_drawer_horizontal_margin_default));
            horizontalMarginPreference.setSizeValue(horizontalMargin);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            String verticalMargin = sharedPreferences.getString(key,
                    getActivity().getResources().getString(R.string.pref_drawer_vertical_margin_default));
            verticalMarginPreference.setSizeValue(verticalMargin);
        }
    }

    @Override
    public int getPreferenceResId() {
        // Returns 0; populateViewTypes loads this screen's XML itself.
        return 0;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> preferenceToViewType) {
        // Loads the screen first so the lookups below can find its preferences.
        addPreferencesFromResource(R.xml.preferences_drawer_layout_landscape);

        Resources res = getResources();

        // region Drawer
        preferenceToViewType.put(res.getString(R.string.pref_drawer_landscape_grid_columns_key), SEEKBAR_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_landscape_grid_rows_key), SEEKBAR_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_icon_scale_key), SEEKBAR_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_label_icons_key), SWITCH_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_icon_text_size_key), SEEKBAR_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_icon_font_key), LIST_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_label_color_key), COLORPICK_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_label_shadows_key), SWITCH_PREFERENCE);
        preferenceToViewType.put(res.getString(R.string.pref_drawer_label_shadows_color_key), COLORPICK_PREFERENCE);
        // endregion

        // region RowsAndColumns
        gridRowsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_landscape_grid_rows_key));
        // Each cast throws ClassCastException if the XML declares a different type for that key.
        gridColumnsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_landscape_grid_columns_key));
        horizontalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_horizontal_margin_key));
        verticalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_vertical_margin_key));
        iconScalePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_scale_key));
        iconTextSizePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_text_size_key));
        resetCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        resetCategory.setOnResetListener(new CustomPreferenceCategory.OnResetListener() {
            @Override
            public void onReset() {
                // preferenceChangeListener stays detached for the whole reset, so it hears none of
                // the writes the setters below may make; it is reattached once notifyChanged has
                // run.
                AppPreferenceStore.getInstance(getActivity()).getManager().getSharedPreferences()
                        .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
                // Each child is synced by key; icon scale is not handled there, so it gets its
                // default after the loop.
                for (int i = 0; i < resetCategory.getPreferenceCount(); i++) {
                    final Preference preference = resetCategory.getPreference(i);
                    syncPreferenceValue(preference);
                }
                applyIconScaleDefault();

                notifyChanged("reset_drawer_land");

                AppPreferenceStore.getInstance(getActivity()).getManager().getSharedPreferences()
                        .registerOnSharedPreferenceChangeListener(preferenceChangeListener);
            }
        });
        // endregion
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the range update when there is no listener or no preview view, both of which
        // updateIconScaleRange needs.
        if (null != listener && null != ((DrawerPreviewFragment)listener).drawerView) {
            updateIconScaleRange();
        }
    }
}
