/*
 * Typed getters and setters for launcher layout and behaviour settings, all kept in the app's
 * private SharedPreferences file named "app". Each setting key is a string resource id that keyOf
 * turns into the stored key string, and each getter supplies its own default when nothing is
 * stored. Reads go through readBoolean, readInt and readFloat, and writes go through writeBoolean
 * and writeInt with apply. A few methods return fixed values instead of stored ones.
 */
package galbetor;

import com.calculator.velrevel.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.calculator.velrevel.VelreVelApplication;

public class LauncherPreferences2 {

    // desktop
    public int getDesktopCurrentPosition() {
        return readInt(R.string.pref_key__desktop_current_position, 0);
    }

    public int getAnimationDelay() {
        // The stored value is a speed, so the delay is its complement to 100: the default 84 gives
        // 16, a speed of 100 gives 0, and anything above 100 gives a negative delay.
        int speed = readInt(R.string.pref_key__animation_speed, 84);
        return 100 - speed;
    }

    public int getDesktopBackgroundColor() {
        return readInt(R.string.pref_key__desktop_background_color, 0);
    }

    public int getDesktopColumns() {
        return readInt(R.string.pref_key__desktop_columns, 4);
    }

    /**
     * Desktop and dock icon sizes both come from getIconSizeDp, so changing the one stored setting
     * affects both.
     */
    public float getIconSize() {
        return getIconSizeDp();
    }

    public int getDesktopFolderColor() {
        return readInt(R.string.pref_key__desktop_folder_color, Color.WHITE);
    }

    public int getDesktopInsetColor() {
        return readInt(R.string.pref_key__desktop_inset_color, 0);
    }

    public boolean isDesktopLocked() {
        return readBoolean(R.string.pref_key__desktop_lock, false);
    }

    /**
     * With no stored values, the desktop grid is 4 columns by 5 rows.
     */
    public int getDesktopRows() {
        return readInt(R.string.pref_key__desktop_rows, 5);
    }

    public boolean isPositionIndicatorShown() {
        return readBoolean(R.string.pref_key__desktop_show_position_indicator, true);
    }

    public boolean isDesktopLabelShown() {
        return readBoolean(R.string.pref_key__desktop_show_label, true);
    }

    // dock
    public int getDockColumns() {
        // With no stored values, the dock is a single row of 5 columns.
        return readInt(R.string.pref_key__dock_columns, 5);
    }

    public int getDockBackgroundColor() {
        return readInt(R.string.pref_key__dock_background_color, 0);
    }

    public boolean isDockEnabled() {
        return readBoolean(R.string.pref_key__dock_enable, true);
    }

    public float getDockIconSize() {
        return getIconSizeDp();
    }

    /**
     * Unlike desktop labels, dock labels are hidden by default.
     */
    public boolean isDockLabelShown() {
        return readBoolean(R.string.pref_key__dock_show_label, false);
    }

    public int getDockRows() {
        return readInt(R.string.pref_key__dock_rows, 1);
    }

    public boolean isNeedAddFromTop() {
        return readBoolean(R.string.pref_key__need_add_from_top, false);
    }

    public float getIconSizeDp() {
        // The default is the lib_percent_54dp dimension, which Resources.getDimension returns
        // scaled to pixels for the current display.
        return readFloat(R.string.pref_key__icon_size, VelreVelApplication.getAppContext().getResources().getDimension(R.dimen.lib_percent_54dp));
    }

    public boolean isGestureFeedbackEnabled() {
        return readBoolean(R.string.pref_key__gesture_feedback, true);
    }

    /**
     * Returns 0 until setInitLauncherVersion has stored a value.
     */
    public int getInitLauncherVersion() {
        return readInt(R.string.pref_key__init_launcher_version, 0);
    }

    /**
     * Returns 0 until setHomescreenCount has stored a value.
     */
    public int getHomescreenCount() {
        return readInt(R.string.pref_key__homescreen_count, 0);
    }

    public void setInitLauncherVersion(int value) {
        writeInt(R.string.pref_key__init_launcher_version, value);

    }

    public void setNeedAddFromTop(boolean value) {
        writeBoolean(R.string.pref_key__need_add_from_top, value);

    }

    public void setHomescreenCount(int value) {
        writeInt(R.string.pref_key__homescreen_count, value);
    }

    /**
     * Each reader fetches the preferences and resolves the key anew on every call, so nothing is
     * cached in this object.
     */
    private boolean readBoolean(int keyId, boolean defaultValue) {
        return preferences().getBoolean(keyOf(keyId), defaultValue);
    }

    private float readFloat(int keyId, float defaultValue) {
        return preferences().getFloat(keyOf(keyId), defaultValue);
    }

    /**
     * SharedPreferences.getInt throws ClassCastException if the key already holds a value of
     * another type.
     */
    private int readInt(int keyId, int defaultValue) {
        return preferences().getInt(keyOf(keyId), defaultValue);
    }

    /**
     * Opened through the application context, so it does not depend on any activity; MODE_PRIVATE
     * limits access to this app.
     */
    private SharedPreferences preferences() {
        return VelreVelApplication.getAppContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Resolves the key string through ViewUtils2.getStringById.
     */
    private String keyOf(int keyId) {
        return ViewUtils2.getStringById(keyId);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right afterwards already sees the new value.
     */
    private void writeBoolean(int keyId, boolean value) {
        preferences().edit().putBoolean(keyOf(keyId), value).apply();
    }

    private void writeInt(int keyId, int value) {
        preferences().edit().putInt(keyOf(keyId), value).apply();
    }

    /** The vault desktop has no edit mode, so a long press always goes to the item. */
    public boolean isEditMode() {
        return false;
    }

    /** Item views of the vault desktop are always drawn enabled. */
    public boolean isEnabled() {
        return true;
    }

    /** Without desktop labels the cells are compact. */
    public boolean isCompactLayout() {
        return !isDesktopLabelShown();
    }
}
