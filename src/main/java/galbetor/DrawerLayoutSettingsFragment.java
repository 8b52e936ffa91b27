/*
 * Builds the drawer layout settings screen from an XML preference resource and keeps its seek bars
 * in step with stored values and the live drawer preview. initPreferenceTypes must run first: it
 * registers each key's widget type, loads the preferences and caches the typed references that the
 * other methods use. When a stored value changes, onPreferenceValueChanged pushes it back into the
 * matching widget and recomputes the icon scale range from the preview's width. The reset category
 * restores rows and columns from the closest device profile, margins from their resource defaults
 * and both size sliders to 100, with the change listener detached while it does so.
 */
package galbetor;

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

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class DrawerLayoutSettingsFragment extends BasePreferenceFragment {

    /**
     * These references are set in initPreferenceTypes and stay null until it runs, so every other
     * method relies on it having run first.
     */
    GridSeekBarPreference rowsPreference;
    GridSeekBarPreference columnsPreference;
    IntegerSeekBarPreference iconScalePreference;
    IntegerSeekBarPreference iconTextSizePreference;
    StringSizeSeekBarPreference verticalMarginPreference;
    StringSizeSeekBarPreference horizontalMarginPreference;
    CustomPreferenceCategory resetCategory;

    /**
     * Restores one reset-category preference by matching its key. Rows and columns take the
     * closest profile's drawer counts, and margins take their resource default strings. Keys
     * matching none of the four cases are ignored. Any exception, including one from a null
     * activity, is printed and swallowed, so one failing preference does not stop the reset loop.
     */
    private void syncPreferenceToProfile(Preference preference) {
        // A preference without a key cannot match any case and is skipped.
        if (preference.getKey() == null) return;
        Context context = getActivity();
        try {
            if (context.getString(R.string.pref_drawer_portrait_grid_rows_key).equals(preference.getKey())) {
                rowsPreference.setValue(invariantProfile.closestProfile.numDrawerRows);
            } else if (context.getString(R.string.pref_drawer_portrait_grid_columns_key).equals(preference.getKey())) {
                columnsPreference.setValue(invariantProfile.closestProfile.numDrawerColumns);
            } else if (context.getString(R.string.pref_drawer_horizontal_margin_key).equals(preference.getKey())) {
                horizontalMarginPreference.setSizeValue(context.getString(R.string.pref_drawer_horizontal_margin_default));
            } else if (context.getString(R.string.pref_drawer_vertical_margin_key).equals(preference.getKey())) {
                verticalMarginPreference.setSizeValue(context.getString(R.string.pref_drawer_vertical_margin_default));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The range is refreshed first, so the value of 100 is applied against the bounds taken from
     * the preview's current width.
     */
    private void applyDefaultSizes() {
        updateIconScale();
        iconScalePreference.setValue(100);
        iconTextSizePreference.setValue(100);
    }

    /**
     * Sets the icon scale slider's range from the preview's drawer width and returns that width.
     * It returns 0 and leaves the range untouched when there is no preview or drawer view.
     * Example: a width of 100 gives a lower bound of ceil(100 × 0.16666667) = 17, so the range is
     * 17 to 100.
     */
    private int updateIconScale() {
        // The cast requires settingsListener to be a DrawerPreviewFragment; any other listener
        // type throws ClassCastException.
        DrawerPreviewFragment previewFragment = (DrawerPreviewFragment) settingsListener;
        if (previewFragment == null || previewFragment.drawerView == null) {
            return 0;
        }
        int deviceProfileWidth = previewFragment.drawerView.deviceProfileWidth;
        // The lower bound of the icon scale range is one sixth of the upper bound
        int iconSize = (int) Math.ceil(deviceProfileWidth * .16666667f);
        iconScalePreference.setRange(iconSize, deviceProfileWidth);
        return deviceProfileWidth;
    }

    @Override
    public int getPreferenceResId() {
        // No resource id is returned from this hook; the XML is loaded inside initPreferenceTypes
        // instead.
        return 0;
    }

    @Override
    public void initPreferenceTypes(Map<String, PreferenceViewType> map) {
        // The stored label color is read before the XML is inflated, then compared with the picker
        // at the end so the picker shows the stored value.
        int labelColor = preferenceHelper.getDrawerLabelColor();

        addPreferencesFromResource(R.xml.preferences_drawer_layout);

        Resources resources = getResources();

        // Registers the widget type for each drawer key in the caller's map; the two margin keys
        // get no entry here.
        map.put(resources.getString(R.string.pref_drawer_portrait_grid_columns_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_portrait_grid_rows_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_icon_scale_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_icons_key), PreferenceViewType.SWITCH_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_icon_text_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_font_key), PreferenceViewType.LIST_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_shadows_key), PreferenceViewType.SWITCH_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_shadows_color_key), PreferenceViewType.COLORPICK_PREFERENCE);

        // Each cast needs the XML to declare the key with exactly this preference class, or it
        // throws ClassCastException. A key missing from the XML leaves null, which fails on first
        // use.
        rowsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_portrait_grid_rows_key));
        columnsPreference = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_portrait_grid_columns_key));
        horizontalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_horizontal_margin_key));
        verticalMarginPreference = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_vertical_margin_key));
        iconScalePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_scale_key));
        iconTextSizePreference = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_text_size_key));
        resetCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        resetCategory.setOnResetListener(new CustomPreferenceCategory.OnResetListener() {
            @Override
            public void onReset() {
                // Detaches the change listener while defaults are written, so writes made during
                // the reset are not delivered to prefChangeListener. It is reattached once the
                // reset is done.
                AppContainer.getInstance(activity).getLauncherPreferences().getPrefs().unregisterOnSharedPreferenceChangeListener(prefChangeListener);
                // Walks every child of the reset category; children whose keys match no case are
                // left alone.
                for (int i = 0; i < resetCategory.getPreferenceCount(); i++) {
                    Preference preference = resetCategory.getPreference(i);
                    syncPreferenceToProfile(preference);
                }

                applyDefaultSizes();

                // Records that a restart is required, under the reset_drawer tag.
                markRestartRequired("reset_drawer");
                AppContainer.getInstance(activity).getLauncherPreferences().getPrefs().registerOnSharedPreferenceChangeListener(prefChangeListener);
            }
        });

        ColorPickerPreference labelColorPreference = (ColorPickerPreference) findPreference(resources.getString(R.string.pref_drawer_label_color_key));
        // The color is written only when it differs from the stored value.
        if (labelColorPreference.getColor() != labelColor) {
            labelColorPreference.setColor(labelColor);
        }
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceValueChanged(sharedPreferences, key);

        if (key.equals(getString(R.string.pref_drawer_portrait_grid_rows_key))) {
            int rows = sharedPreferences.getInt(key, 5);
            rowsPreference.setValue(rows);
            updateIconScale();
        } else if (key.equals(getString(R.string.pref_drawer_portrait_grid_columns_key))) {
            int columns = sharedPreferences.getInt(key, 5);
            columnsPreference.setValue(columns);
            updateIconScale();
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            // A missing margin falls back to the resource default string; getActivity must be
            // non-null at this point.
            String margin = sharedPreferences.getString(key, getActivity().getResources().getString(R.string.pref_drawer_horizontal_margin_default));
            horizontalMarginPreference.setSizeValue(margin);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            String margin = sharedPreferences.getString(key, getActivity().getResources().getString(R.string.pref_drawer_vertical_margin_default));
            verticalMarginPreference.setSizeValue(margin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The icon scale range is refreshed only once the preview fragment and its drawer view
        // exist; otherwise it is left as it was.
        if (settingsListener != null && ((DrawerPreviewFragment) settingsListener).drawerView != null) {
            updateIconScale();
        }
    }
}
