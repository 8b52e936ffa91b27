/*
 * Runs the app drawer settings screen. populateViewTypes loads the drawer layout preferences, tags
 * each key with the widget type it needs, caches the seek-bar preferences and wires up the reset
 * category. onPreferenceChanged copies stored values back into those seek bars. The icon scale
 * range is read from the preview fragment's drawer view whenever rows or columns change, on resume
 * and on reset. The cached fields are set only in populateViewTypes, so the change and reset paths
 * rely on it having run first.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.Preference;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.BaseWallpaperFragment;
import com.ixrazo.launcher.settings.ui.component.CustomPreferenceCategory;
import com.ixrazo.launcher.settings.ui.component.seekbar.GridSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntegerSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.StringSizeSeekBarPreference;

import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class DrawerSettingsFragment extends BasePreferenceFragment{
    /**
     * These are cached in populateViewTypes through findPreference and stay null until that runs.
     */
    GridSeekBarPreference portraitColumnsPref;
    GridSeekBarPreference portraitRowsPref;
    IntegerSeekBarPreference iconScalePref;
    IntegerSeekBarPreference iconTextSizePref;
    CustomPreferenceCategory resetCategory;
    StringSizeSeekBarPreference horizontalMarginPref;
    StringSizeSeekBarPreference verticalMarginPref;

    @Override
    public int getPreferenceResId() {
        // The drawer XML is loaded directly inside populateViewTypes rather than through this id.
        return 0;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> map) {
        // This is the stored label colour, compared with the colour picker's value at the end of
        // this method.
        int labelColor = this.preferenceStore.getDrawerLabelColor();

        addPreferencesFromResource(R.xml.preferences_drawer_layout);
        final Resources resources = getResources();
        // Maps each preference key to the widget type that renders it; the two margin keys get no
        // entry here.
        map.put(resources.getString(R.string.pref_drawer_portrait_grid_columns_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_portrait_grid_rows_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_icon_scale_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_icons_key), PreferenceViewType.SWITCH_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_icon_text_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_font_key), PreferenceViewType.LIST_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_shadows_key), PreferenceViewType.SWITCH_PREFERENCE);
        map.put(resources.getString(R.string.pref_drawer_label_shadows_color_key), PreferenceViewType.COLORPICK_PREFERENCE);

        // The casts assume the XML declares each key with this preference class; any other class
        // throws ClassCastException.
        portraitRowsPref = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_portrait_grid_rows_key));
        portraitColumnsPref = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_portrait_grid_columns_key));
        horizontalMarginPref = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_horizontal_margin_key));
        verticalMarginPref = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_vertical_margin_key));
        iconScalePref = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_scale_key));
        iconTextSizePref = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_text_size_key));

        resetCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        resetCategory.setOnResetListener(new CustomPreferenceCategory.OnResetListener() {
            @Override
            public void onReset() {
                Context context = DrawerSettingsFragment.this.hostActivity;
                // The change listener is detached first so that preference writes made during the
                // reset are not delivered to it; it is attached again at the end.
                SettingsManager.getInstance(context).getPreferences().getSharedPreferences().
                        unregisterOnSharedPreferenceChangeListener(DrawerSettingsFragment.this.preferenceChangeListener);
                // Resets each child of the reset category in order; resetPreference catches its
                // own exceptions, so one failure does not stop the loop.
                for (int i = 0; i < DrawerSettingsFragment.this.resetCategory.getPreferenceCount(); i++) {
                    Preference preference = DrawerSettingsFragment.this.resetCategory.getPreference(i);
                    DrawerSettingsFragment.this.resetPreference(preference);
                }
                // Recomputes the icon scale range, then puts icon scale and text size back to 100.
                DrawerSettingsFragment.this.resetSeekBarMax();
                // A single "reset_drawer" notification is sent after all children are reset.
                DrawerSettingsFragment.this.notifyChanged("reset_drawer");
                Context context2 = DrawerSettingsFragment.this.hostActivity;
                SettingsManager.getInstance(context2).getPreferences().getSharedPreferences().
                        registerOnSharedPreferenceChangeListener(DrawerSettingsFragment.this.preferenceChangeListener);
            }
        });
        // Keep the label colour picker in step with the stored drawer label colour.
        ColorPickerPreference mLabelColorPref = (ColorPickerPreference) findPreference(resources.getString(R.string.pref_drawer_label_color_key));
        int pickerColor = mLabelColorPref.OooO0o0();
        if (labelColor != pickerColor) {
            mLabelColorPref.OooO0oO(labelColor);
        }
    }

    /**
     * The range is updated before the values are set, so 100 is applied against the current drawer
     * limit; with no preview attached, the range is left as it was.
     */
    private void resetSeekBarMax() {
        updateIconScaleRange();
        iconScalePref.setValue(100);
        iconTextSizePref.setValue(100);
    }

    @Override
    public void onPreferenceChanged(SharedPreferences preferences, String str) {
        super.onPreferenceChanged(preferences, str);
        // Only the grid and margin keys are handled here; other keys reach only the base class.
        if (str.equals(getString(R.string.pref_drawer_portrait_grid_rows_key))) {
            // Falls back to 5 when no int is stored; a rows or columns change also resizes the
            // icon scale range.
            int i = preferences.getInt(str, 5);
            portraitRowsPref.setValue(i);
            updateIconScaleRange();
        } else if (str.equals(getString(R.string.pref_drawer_portrait_grid_columns_key))) {
            int i = preferences.getInt(str, 5);
            portraitColumnsPref.setValue(i);
            updateIconScaleRange();
        } else if (str.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            Resources resources = getActivity().getResources();
            int i = R.string.pref_drawer_horizontal_margin_default;
            // Margins are stored as strings, and the fallback comes from the matching default
            // string resource.
            String horizontalMargin = preferences.getString(str, resources.getString(i));
            horizontalMarginPref.setSizeValue(horizontalMargin);
        } else if (str.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            Resources resources = getActivity().getResources();
            int i = R.string.pref_drawer_vertical_margin_default;
            String verticalMargin = preferences.getString(str, resources.getString(i));
            verticalMarginPref.setSizeValue(verticalMargin);
        }
    }

    /**
     * Returns the drawer view's iconScaleMax after applying it, or 0 when there is no listener or
     * no drawer view; the cast assumes any listener is a DrawerPreviewFragment.
     */
    private int updateIconScaleRange() {
        BaseWallpaperFragment listener = this.listener;
        if (listener == null || (((DrawerPreviewFragment) listener).drawerView == null)) {
            return 0;
        }
        int maxScale = ((DrawerPreviewFragment) listener).drawerView.iconScaleMax;
        // Icon scale ranges from a sixth of the drawer's limit up to the limit.
        iconScalePref.setRange((int) Math.ceil(maxScale * 0.16666667f), maxScale);
        return maxScale;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The range is refreshed on every resume once the preview's drawer view exists.
        if (this.listener == null || (((DrawerPreviewFragment) this.listener).drawerView == null)) {
            return;
        }
        updateIconScaleRange();
    }

    /**
     * Writes the default for one reset-category child: rows and columns come from
     * invariantProfile.closestProfile, and margins from their default string resources. Any other
     * key is left as it is, and preferences without a key are skipped.
     */
    private void resetPreference(Preference preference) {
        if (preference.getKey() == null) {
            return;
        }
        Context context = getActivity();
        try {
            if (context.getString(R.string.pref_drawer_portrait_grid_rows_key).equals(preference.getKey())) {
                portraitRowsPref.setValue(invariantProfile.closestProfile.numDrawerRows);
            } else if (context.getString(R.string.pref_drawer_portrait_grid_columns_key).equals(preference.getKey())) {
                portraitColumnsPref.setValue(invariantProfile.closestProfile.numDrawerColumns);
            } else if (context.getString(R.string.pref_drawer_horizontal_margin_key).equals(preference.getKey())) {
                horizontalMarginPref.setSizeValue(context.getString(R.string.pref_drawer_horizontal_margin_default));
            } else if (context.getString(R.string.pref_drawer_vertical_margin_key).equals(preference.getKey())) {
                verticalMarginPref.setSizeValue(context.getString(R.string.pref_drawer_vertical_margin_default));
            }
        } catch (Exception e) {
            // Failures are printed rather than thrown, so onReset carries on with the next
            // preference.
            e.printStackTrace();
        }
    }

}
