/*
 * Reads and writes app settings in the private SharedPreferences file named "app", resolving every
 * key name from a string resource on each access. Typed read helpers return the caller's default
 * for keys never stored, and each public getter picks its key and default. Only sort order, help
 * visibility and layout mode have setters, and they save through apply; every other value is only
 * read here.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;

public class AppSettings2 {

    /**
     * A key last stored under another type makes SharedPreferences throw ClassCastException
     * instead of returning the default.
     */
    private boolean readBoolean(@StringRes int keyResId, boolean defaultValue) {
        return getPreferences().getBoolean(getKey(keyResId), defaultValue);
    }

    private float readFloat(@StringRes int keyResId, float defaultValue) {
        return getPreferences().getFloat(getKey(keyResId), defaultValue);
    }

    private int readInt(@StringRes int keyResId, int defaultValue) {
        return getPreferences().getInt(getKey(keyResId), defaultValue);
    }

    private SharedPreferences getPreferences() {
        return VelreVelApplication.getAppContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Key text comes from resources, so renaming a resource string leaves values saved under the
     * old text unread.
     */
    private String getKey(@StringRes int resId) {
        return VelreVelApplication.getAppContext().getString(resId);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    private void writeBoolean(@StringRes int keyResId, boolean value) {
        getPreferences().edit().putBoolean(getKey(keyResId), value).apply();
    }

    private void writeInt(@StringRes int keyResId, int value) {
        getPreferences().edit().putInt(getKey(keyResId), value).apply();
    }

    public int getLockMode() {
        return readInt(R.string.key_lock_mode, 0);
    }

    /**
     * The stored number is inverted: with nothing saved the default 84 gives 100 - 84 = 16, and a
     * stored 30 gives 70.
     */
    public int getTransparency() {
        return 100 - readInt(R.string.key_transparency, 84);
    }

    public int getLockTimeout() {
        return readInt(R.string.key_lock_timeout, 0);
    }

    public int getLockDelay() {
        return readInt(R.string.key_lock_delay, 4);
    }

    /**
     * Returns the stored default dimension rather than a value under its own key, exactly as
     * getIconSize does.
     */
    public float getTextScale() {
        return getDefaultDimension();
    }

    /**
     * Returns -1 when no length has been stored.
     */
    public int getPasswordLength() {
        return readInt(R.string.key_password_length, -1);
    }

    public int getAutoLockDelay() {
        return readInt(R.string.key_auto_lock_delay, 0);
    }

    public boolean isPinEnabled() {
        return readBoolean(R.string.key_pin_enabled, false);
    }

    public int getMaxAttempts() {
        return readInt(R.string.key_max_attempts, 5);
    }

    public boolean isSoundEnabled() {
        return readBoolean(R.string.key_sound_enabled, true);
    }

    public boolean isVibrationEnabled() {
        return readBoolean(R.string.key_vibration_enabled, true);
    }

    public int getRetryLimit() {
        return readInt(R.string.key_retry_limit, 5);
    }

    public int getCaptureMode() {
        return readInt(R.string.key_capture_mode, 0);
    }

    public boolean isAutoHide() {
        return readBoolean(R.string.key_auto_hide, true);
    }

    public float getIconSize() {
        return getDefaultDimension();
    }

    public boolean isNotificationShown() {
        return readBoolean(R.string.key_notification_shown, false);
    }

    public int getThemeIndex() {
        return readInt(R.string.key_theme_index, 1);
    }

    public boolean isHelpVisible() {
        return readBoolean(R.string.key_help_visible, false);
    }

    /**
     * The fallback is the dimension resource converted to pixels by getDimension, so it varies
     * with screen density until a value is stored.
     */
    public float getDefaultDimension() {
        Context context = VelreVelApplication.getAppContext();
        return readFloat(R.string.key_dimension_default, context.getResources().getDimension(R.dimen._100));
    }

    public boolean isTrackingEnabled() {
        return readBoolean(R.string.key_tracking_enabled, true);
    }

    public int getSortOrder() {
        return readInt(R.string.key_sort_order, 0);
    }

    public int getLayoutMode() {
        return readInt(R.string.key_layout_mode, 0);
    }

    public void setSortOrder(int value) {
        writeInt(R.string.key_sort_order, value);
    }

    public void setHelpVisible(boolean value) {
        writeBoolean(R.string.key_help_visible, value);
    }

    public void setLayoutMode(int value) {
        writeInt(R.string.key_layout_mode, value);
    }
}
