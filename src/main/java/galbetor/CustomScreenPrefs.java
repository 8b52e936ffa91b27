/*
 * Keeps custom-screen state in its own SharedPreferences file named "custom". It holds a privacy
 * flag that stays true until it is dismissed, and a screen-on counter. Each calendar day gets its
 * own counter key, built from the current date.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.util.Date;

public class CustomScreenPrefs extends PreferenceStore {

    public CustomScreenPrefs(Context context) {
        super(context);
        // Replaces the preferences set up by the superclass; mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("custom", 0);
    }

    public boolean shouldShowPrivacy() {
        return getBoolean2("show_privacy", true);
    }

    public void dismissPrivacy() {
        setBoolean("show_privacy", false);
    }

    // One counter key per calendar day
    public String getDateKey() {
        // The date is formatted for the default locale, so the key text depends on the device's
        // locale as well as the day.
        return "screen_on" + DateFormat.getDateInstance().format(new Date());
    }

    public void incrementScreenOnCount() {
        // Reads and writes today's key, so the first call on a new day stores 1.
        setInt(getDateKey(), getScreenOnCount() + 1);
    }

    public int getScreenOnCount() {
        return getInt(getDateKey(), 0);
    }

    public SharedPreferences getPrefs() {
        return this.preferences;
    }
}
