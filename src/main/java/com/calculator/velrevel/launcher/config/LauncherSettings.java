/*
 * Reads and writes launcher display settings in the private shared-preferences file "app". Keys
 * come from string resources rather than literals. Each getter returns a fixed default when
 * nothing is stored. Only the lock flag, layout mode and theme index have setters here.
 */
package com.calculator.velrevel.launcher.config;

import galbetor.UiUtils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;

public class LauncherSettings {

  private int readInt(@StringRes int id, int defValue) {
    return getPrefs().getInt(resourceKey(id), defValue);
  }

  private float readFloat(@StringRes int id, float defValue) {
    return getPrefs().getFloat(resourceKey(id), defValue);
  }

  private boolean readBoolean(@StringRes int id, boolean defValue) {
    return getPrefs().getBoolean(resourceKey(id), defValue);
  }

  /**
   * The preference file is looked up on every access instead of being held in a field, so each
   * read and write goes to the same "app" file through the application context.
   */
  private SharedPreferences getPrefs() {
    return VelreVelApplication.getAppContext().getSharedPreferences("app", Context.MODE_PRIVATE);
  }

  /**
   * Every read and write passes its resource id through here to get the key string, so stored
   * values depend on that string, not on the numeric id.
   */
  private String resourceKey(@StringRes int id) {
    return UiUtils.getString4(id);
  }

  private void writeInt(@StringRes int id, int value) {
    // apply() updates memory at once and saves to disk in the background, so an immediate read
    // already sees the new value.
    getPrefs().edit().putInt(resourceKey(id), value).apply();
  }

  private void writeBoolean(@StringRes int id, boolean value) {
    getPrefs().edit().putBoolean(resourceKey(id), value).apply();
  }

  public int getColumnCount() {
    return readInt(R.string.launcher_ui_grid_column_key, 0);
  }

  public int getTransparencyPercent() {
    // The stored number is treated as an alpha percentage and inverted. With nothing stored, the
    // default 84 gives 100 - 84 = 16.
    return 100 - readInt(R.string.launcher_ui_background_alpha_key, 84);
  }

  public int getRowCount() {
    return readInt(R.string.launcher_ui_grid_row_key, 0);
  }

  public int getIconSpacing() {
    return readInt(R.string.launcher_ui_icon_spacing_key, 4);
  }

  public float getIconSize() {
    // Returns the same stored value as getDefaultIconSize, not a key of its own.
    return getDefaultIconSize();
  }

  public int getGridWidth() {
    // A default of -1 is returned unchanged, so callers see -1 when no width was saved.
    return readInt(R.string.launcher_ui_grid_width_key, -1);
  }

  public int getDefaultPage() {
    return readInt(R.string.launcher_ui_default_page_key, 0);
  }

  public boolean isDockVisible() {
    return readBoolean(R.string.launcher_ui_dock_key, false);
  }

  public int getDockItemCount() {
    return readInt(R.string.launcher_ui_dock_item_count_key, 5);
  }

  public boolean isAnimationEnabled() {
    return readBoolean(R.string.launcher_ui_animation_key, true);
  }

  public boolean isShowLabels() {
    return readBoolean(R.string.launcher_ui_show_labels_key, true);
  }

  public int getDesktopColumns() {
    return readInt(R.string.launcher_ui_desktop_grid_column_key, 5);
  }

  public int getDesktopPage() {
    return readInt(R.string.launcher_ui_desktop_page_key, 0);
  }

  public boolean isWallpaperBlur() {
    return readBoolean(R.string.launcher_ui_wallpaper_blur_key, true);
  }

  public float getIconPadding() {
    // Reads the same stored value as getIconSize and getDefaultIconSize.
    return getDefaultIconSize();
  }

  public int getSortMode() {
    return readInt(R.string.launcher_ui_sort_type_key, 1);
  }

  public boolean isSearchEnabled() {
    return readBoolean(R.string.launcher_ui_search_enabled_key, false);
  }

  public boolean isHiddenAppsVisible() {
    return readBoolean(R.string.launcher_ui_hide_apps_key, true);
  }

  public float getDefaultIconSize() {
    // The fallback comes from getDimension, which gives pixels scaled for the screen. At a density
    // of 2.0, the 60dp dimension gives 120.0 when no size is stored.
    return readFloat(R.string.launcher_ui_default_icon_size_key, VelreVelApplication.getAppContext()
        .getResources().getDimension(R.dimen.dimen_60dp));
  }

  public void setLocked(boolean locked) {
    // Writes the same key that isLocked reads, so the two stay paired.
    writeBoolean(R.string.launcher_ui_wallpaper_lock_key, locked);
  }

  public boolean isLocked() {
    return readBoolean(R.string.launcher_ui_wallpaper_lock_key, false);
  }

  public int getLayoutMode() {
    return readInt(R.string.launcher_ui_layout_mode_key, 0);
  }

  public void setLayoutMode(int layoutMode) {
    writeInt(R.string.launcher_ui_layout_mode_key, layoutMode);
  }

  public int getThemeIndex() {
    return readInt(R.string.launcher_ui_theme_key, 0);
  }

  public void setThemeIndex(int theme) {
    writeInt(R.string.launcher_ui_theme_key, theme);
  }
}
