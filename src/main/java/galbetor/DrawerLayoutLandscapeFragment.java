/*
 * Settings screen for the drawer's landscape layout: it loads its preferences from an XML
 * resource, records a view type for each key in the supplied map, and keeps typed references to
 * the grid, margin, icon-scale and text-size seek bars. When stored values change, rows, columns
 * and margins are copied into their seek bars, and a rows or columns change also recomputes the
 * icon-scale range from the preview's drawer view. The reset category writes defaults for its
 * preferences with the change listener detached, then resets icon scale and marks a restart. Both
 * icon-scale paths cast settingsListener to DrawerPreviewFragment, so the host listener must be
 * that type.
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
import com.android.launcher3.LauncherAppState;

import java.util.Map;

public class DrawerLayoutLandscapeFragment extends BasePreferenceFragment {

    /**
     * These references are assigned in initPreferenceTypes by key lookup and stay null until it
     * has run.
     */
    GridSeekBarPreference rowsSeekBar;
    IntegerSeekBarPreference textSizeSeekBar;
    GridSeekBarPreference columnsSeekBar;
    IntegerSeekBarPreference iconScaleSeekBar;

    StringSizeSeekBarPreference verticalMarginSeekBar;
    StringSizeSeekBarPreference horizontalMarginSeekBar;

    CustomPreferenceCategory resetCategory;

    @Override
    public int getPreferenceResId() {
        // preferences are loaded in initPreferenceTypes()
        return 0;
    }

    /**
     * The range runs from one sixth of the preview's maxIconScale, rounded up, to maxIconScale
     * itself: a maximum of 100 gives 100 * 0.33333334 / 2 = 16.67, so the range is 17..100. The
     * maximum is returned for updateIconScale.
     */
    private int updateIconScaleRange() {
        DrawerPreviewFragment drawerPreviewFragment = (DrawerPreviewFragment) settingsListener;
        int originalIconSize = drawerPreviewFragment.drawerView.maxIconScale;
        int minSize = (int) Math.ceil(originalIconSize * 0.33333334F / 2);
        iconScaleSeekBar.setRange(minSize, originalIconSize);
        return originalIconSize;
    }
    private void updateIconScale() {
        // The default is 80% of the maximum, truncated, so a maximum of 100 sets 80; the range is
        // refreshed first so the value falls inside it.
        int defaultScale = (int) (0.8F * updateIconScaleRange());
        iconScaleSeekBar.setValue(defaultScale);
    }

    /**
     * Rows and columns are reset from the closest device profile, and margins from their
     * string-resource defaults; a null key or any other key leaves the preference untouched.
     */
    private void applyPreferenceDefault(Preference p) {
        if (p.getKey() != null) {
            Context context = getActivity();
            try {
                if (getString(R.string.pref_drawer_landscape_grid_rows_key).equals(p.getKey())) {
                    rowsSeekBar.setValue(LauncherAppState.getInstance().getInvariantDeviceProfile().closestProfile.numRows);
                } else if (getString(R.string.pref_drawer_landscape_grid_columns_key).equals(p.getKey())) {
                    columnsSeekBar.setValue(LauncherAppState.getInstance().getInvariantDeviceProfile().closestProfile.numColumns);
                } else if (context.getString(R.string.pref_drawer_horizontal_margin_key).equals(p.getKey())) {
                    horizontalMarginSeekBar.setValue(context.getString(R.string.pref_drawer_horizontal_margin_default));
                } else if (context.getString(R.string.pref_drawer_vertical_margin_key).equals(p.getKey())) {
                    verticalMarginSeekBar.setValue(context.getString(R.string.pref_drawer_vertical_margin_default));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initPreferenceTypes(Map preferenceTypeMap) {
        // The XML must be added before the findPreference lookups below, or they would return
        // null.
        addPreferencesFromResource(R.xml.preferences_drawer_layout_landscape);

        Resources resources = getResources();
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_landscape_grid_columns_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_landscape_grid_rows_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_icon_scale_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_label_icons_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_icon_text_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_icon_font_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_label_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_label_shadows_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypeMap.put(resources.getString(R.string.pref_drawer_label_shadows_color_key), PreferenceViewType.COLORPICK_PREFERENCE);

        // Each cast assumes the XML declares that key with that preference class; a mismatch
        // throws ClassCastException here.
        rowsSeekBar = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_landscape_grid_rows_key));
        columnsSeekBar = (GridSeekBarPreference) findPreference(getString(R.string.pref_drawer_landscape_grid_columns_key));
        horizontalMarginSeekBar = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_horizontal_margin_key));
        verticalMarginSeekBar = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_drawer_vertical_margin_key));
        iconScaleSeekBar = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_scale_key));
        textSizeSeekBar = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_drawer_icon_text_size_key));
        resetCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        // The reset handler needs resetCategory and the seek-bar fields, which are set just above.
        resetCategory.setOnResetListener(new CustomPreferenceCategory.OnResetListener() {
            @Override
            public void onReset() {
                // listener is detached while defaults are written back
                AppContainer.getInstance(getActivity()).getLauncherPreferences().getPrefs().unregisterOnSharedPreferenceChangeListener(prefChangeListener);
                // Only the children of the reset category are visited; icon scale is not matched
                // in applyPreferenceDefault and is reset afterwards by updateIconScale.
                for (int i = 0; i < resetCategory.getPreferenceCount(); i++) {
                    Preference p = resetCategory.getPreference(i);
                    applyPreferenceDefault(p);
                }
                updateIconScale();
                // Resetting any of these values flags a restart under the "reset_drawer_land" key.
                markRestartRequired("reset_drawer_land");
                // Registering again only after updateIconScale keeps every value set in this
                // handler applied with the listener off.
                AppContainer.getInstance(getActivity()).getLauncherPreferences().getPrefs().registerOnSharedPreferenceChangeListener(prefChangeListener);
            }
        });
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences prefs, String key) {
        // The base handling runs first, before the seek bars are updated.
        super.onPreferenceValueChanged(prefs, key);

        if (key.equals(getString(R.string.pref_drawer_landscape_grid_rows_key))) {
            // A missing value falls back to 5; the icon-scale range is recomputed because it is
            // read from the preview's current maxIconScale.
            int value = prefs.getInt(key, 5);
            rowsSeekBar.setValue(value);
            updateIconScaleRange();
        } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
            int value = prefs.getInt(key, 5);
            columnsSeekBar.setValue(value);
            updateIconScaleRange();
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            // The margin fallbacks are the same string resources that applyPreferenceDefault uses
            // on reset.
            String value = prefs.getString(key, getActivity().getResources().getString(R.string.pref_drawer_horizontal_margin_default));
            horizontalMarginSeekBar.setValue(value);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            String value = prefs.getString(key, getActivity().getResources().getString(R.string.pref_drawer_vertical_margin_default));
            verticalMarginSeekBar.setValue(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The range is refreshed only once a listener exists and its preview has created a drawer
        // view, since updateIconScaleRange reads that view.
        if (settingsListener != null && ((DrawerPreviewFragment) settingsListener).drawerView != null) {
            updateIconScaleRange();
        }
    }

}
