/*
 * Keeps a drawer preview in step with drawer preference changes, using views and launcherPrefs
 * inherited from DrawerPreviewFragment. Each handler returns at once while the fragment is hidden,
 * and each view is null-checked first, so changes arriving before the views exist are dropped.
 * Integer and boolean changes are ignored; the background alpha and five preference keys drive the
 * preview.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.android.launcher3.DeviceProfile;
import com.android.launcher3.Utilities;

public class DrawerPreviewFragment2 extends DrawerPreviewFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_drawer_layout_preview;
    }

    @Override
    public <T> void onIntChanged(String key, T value) {
        //do nothing
    }

    @Override
    public <T> void onBoolChanged(String key, T value) {
        //do nothing
    }

    @Override
    public <T> void onAlphaChanged(String key, T value) {
        if (!isVisible()) {
            return;
        }
        if (predictedAppsView != null && backgroundView != null) {
            // The value is a percentage: 60 becomes alpha 60 / 100f = 0.6; a non-Integer value
            // fails this cast.
            int num = (Integer) value;
            if (key.equals(getString(R.string.pref_drawer_background_alpha_key))) {
                backgroundView.setAlpha(num / 100f);
            }
            // Redraws for any alpha key, not only the background one.
            predictedAppsView.invalidate();
        }
    }

    /**
     * Called when user changes the drawer preferences.
     */
    @Override
    public void onPrefChanged(SharedPreferences prefs, String key) {
        if (!isVisible()) {
            return;
        }
        if (key.equals(getString(R.string.pref_drawer_background_color_key))) {
            if (backgroundView != null) {
                backgroundView.setBackgroundColor(launcherPrefs.getDrawerBackgroundColor());
            }
            if (searchBar != null) {
                // A near-white background gets a dark tint (black at alpha 0x99), any other a
                // light one (white at alpha 0x7F), so the bar contrasts with the background.
                if (Utilities.isNearWhite(launcherPrefs.getDrawerBackgroundColor())) {
                    searchBar.setBackgroundTintList(ColorStateList.valueOf(
                            Color.argb(0x99, 0, 0, 0)));
                } else {
                    searchBar.setBackgroundTintList(ColorStateList.valueOf(
                            Color.argb(0x7F, 255, 255, 255)));
                }
            }
        } else if (key.equals(getString(R.string.pref_drawer_frequent_app_key))) {
            if (predictedAppsView != null) {
                // The unset default depends on layout: when needHorizontalScroll is true the
                // default-close resource is read, otherwise the default-open one.
                boolean isPredictedDefaultOpen = DeviceProfile.needHorizontalScroll() ? getResources().getBoolean(R.bool.pref_drawer_frequent_app_default_close) : getResources().getBoolean(R.bool.pref_drawer_frequent_app_default_open);
                predictedAppsView.setShowPredictedApps(prefs.getBoolean(key, isPredictedDefaultOpen));
            }
        } else if (key.equals(getString(R.string.pref_drawer_show_search_bar_key))) {
            if (searchBar != null) {
                boolean isSearchBarShow = prefs.getBoolean(key, getResources().getBoolean(R.bool.pref_drawer_show_search_bar_default));
                // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
                searchBar.setVisibility(isSearchBarShow ? View.VISIBLE : View.GONE);
            }
        } else if (key.equals(getString(R.string.pref_drawer_paginated_direction))) {
            updateScrollable();
        } else if (key.equals(getString(R.string.pref_drawer_search_text_color_key))) {
            if (searchText != null && searchIcon != null && searchIconFilter != null) {
                // One color is applied to the text, tinted into the search icon's drawable and set
                // as the filter icon's color filter, keeping all three matched.
                int color = prefs.getInt(key, getResources().getColor(R.color.all_apps_search_text_color));
                searchText.setTextColor(color);
                DrawableCompat.setTint(searchIcon.getDrawable(), color);
                searchIconFilter.setColorFilter(color);
            }
        }
        // Runs after every visible change, even for keys that no branch above matches.
        if (predictedAppsView != null) {
            predictedAppsView.invalidate();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_zoom, menu);
    }
}
