/*
 * Keeps click state in the shared preferences file named AppClicks. It records whether the
 * settings notifier badge was clicked and stores integer values under caller-chosen keys, reading
 * and writing through the PreferenceStore helpers.
 */
package galbetor;

import android.content.Context;

public class AppClickPreferences extends PreferenceStore {
    public AppClickPreferences(Context context) {
        super(context);
        if (context != null) {
            this.preferences = context.getSharedPreferences("AppClicks", 0);
        }
    }

    public boolean isSettingsNotifierBadgeClicked() {
        return getBoolean2("key_is_settings_notifier_badge_clicked", false);
    }

    public int getIntPref(String key) {
        // A key that was never written reads as 0.
        return getInt(key, 0);
    }

    public void markSettingsNotifierBadgeClicked() {
        setBoolean("key_is_settings_notifier_badge_clicked", true);
    }

    public void putIntPref(String key, int value) {
        setInt(key, value);
    }
}
