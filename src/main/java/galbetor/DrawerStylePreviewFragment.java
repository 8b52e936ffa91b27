/*
 * Live preview for the drawer style settings, restyling the preview's backdrop, search bar and
 * drawer view as values change. bindSetting acts only on background alpha. onPreferenceChanged
 * reads stored values for background color, frequent apps, search bar visibility, paging direction
 * and search text color. Both do nothing while the fragment is not visible and invalidate the
 * drawer view afterwards so it redraws.
 */
package galbetor;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ixrazo.launcher.R;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.Utilities;

public class DrawerStylePreviewFragment extends DrawerPreviewFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drawer_layout_preview;
    }

    @Override
    public void onSettingChanged(String settingName, Object settingValue) {
    }

    @Override
    public void applySetting(String settingName, Object settingValue) {

    }

    @Override
    public void bindSetting(String settingName, Object settingValue) {
        if (!isVisible() || drawerView == null || backdropLayout == null) return;

        // settingValue must be an Integer. Any other type, or null, throws before the key is
        // checked, even for keys this method ignores.
        int intVal = (int) settingValue;
        if (settingName.equals(getString(R.string.pref_drawer_background_alpha_key))) {
            // Alpha arrives as a percentage, so 60 becomes 0.6 on the backdrop.
            backdropLayout.setAlpha((float) intVal / 100.0f);
        }

        drawerView.invalidate();
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (isVisible()) {
            if (key.equals(getString(R.string.pref_drawer_background_color_key))) {
                if (backdropLayout != null) {
                    backdropLayout.setBackgroundColor(featureManager.getDrawerBackgroundColor());
                }
                if (searchLayout != null){
                    // A near-white background gets a dark tint at alpha 153 (60 percent). Any
                    // other background gets a white tint at alpha 127 (about 50 percent), keeping
                    // the bar distinguishable from the backdrop.
                    if (Utilities.isNearWhite(featureManager.getDrawerBackgroundColor())) {
                        searchLayout.setBackgroundTintList(ColorStateList.valueOf(Color.argb(153, 0, 0, 0)));
                    } else {
                        searchLayout.setBackgroundTintList(ColorStateList.valueOf(Color.argb(127, 255, 255, 255)));
                    }
                }
            } else if (key.equals(getString(R.string.pref_drawer_frequent_app_key))) {
                if (drawerView != null) {
                    // The frequent-apps default depends on the layout: with horizontal scrolling
                    // the closed default resource is used, otherwise the open one.
                    boolean def = DeviceProfile.needHorizontalScroll() ? getResources().getBoolean(R.bool.pref_drawer_frequent_app_default_close) :getResources().getBoolean(R.bool.pref_drawer_frequent_app_default_open);
                drawerView.setShowPredictedApps(sharedPreferences.getBoolean(key, def));
                }
            } else if (key.equals(getString(R.string.pref_drawer_show_search_bar_key))) {
                if (searchLayout != null){
                    boolean show = sharedPreferences.getBoolean(key, getResources().getBoolean(R.bool.pref_drawer_show_search_bar_default));
                    // A hidden search bar uses GONE, so it takes no layout space.
                    searchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            } else if (key.equals(getString(R.string.pref_drawer_paginated_direction))) {
                // A paging direction change is handed to the inherited updateScrollable.
                updateScrollable();
            } else if (key.equals(getString(R.string.pref_drawer_search_text_color_key))) {
                // All three views must exist. The color falls back to the search text color
                // resource and is applied to the text, tinted onto the search icon's drawable and
                // set as a filter on the overflow icon.
                if (searchText != null && searchIcon != null && overflowIcon != null) {
                    int color = sharedPreferences.getInt(key, getResources().getColor(R.color.all_apps_search_text_color));
                    searchText.setTextColor(color);
                    Drawable icon = searchIcon.getDrawable();
                    DrawableCompat.setTint(icon, color);
                    overflowIcon.setColorFilter(color);
                }
            }
            if (drawerView != null) {
                drawerView.invalidate();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the zoom menu to the options menu.
        inflater.inflate(R.menu.menu_zoom, menu);
    }
}
