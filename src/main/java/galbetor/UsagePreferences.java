/*
 * Stores per-day screen-on counts and a privacy-notice flag in the "custom" shared preferences
 * file. Each count lives under "screen_on" plus today's date as formatted by the default-locale
 * DateFormat, so a new date starts again from zero.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.util.Date;

public class UsagePreferences extends BasePrefs {

    public UsagePreferences(Context context) {
        super(context);
        // Assigned after super, so reads and writes here go to the "custom" file rather than any
        // the base constructor set.
        sharedPreferences = context.getSharedPreferences("custom", Context.MODE_PRIVATE);
    }

    public void incrementScreenOnCount() {
        final int newCount = getScreenOnCount() + 1;
        putInt(getScreenOnKey(), newCount);
    }

    public String getScreenOnKey() {
        return "screen_on" + DateFormat.getDateInstance().format(new Date());
    }

    public void hidePrivacy() {
        putBoolean("show_privacy", false);
    }

    /**
     * Stays true until hidePrivacy writes false.
     */
    public boolean shouldShowPrivacy() {
        return getBoolean("show_privacy", true);
    }

    public int getScreenOnCount() {
        return getInt(getScreenOnKey(), 0);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
