/*
 * Counts screen-on events per calendar day and stores whether the privacy notice should still be
 * shown, all in the private "custom" SharedPreferences file. Each day's count lives under
 * "screen_on" plus the date in the default locale's date format, so today and yesterday map to
 * different keys.
 */
package com.ixrazo.launcher.customscreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrazo.launcher.preference.BasePrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenOnPrefs extends BasePrefs {

    public ScreenOnPrefs(Context context) {
        super(context);
        prefs = context.getSharedPreferences("custom", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    private String getYesterdayKey() {
        // Yesterday is now minus 86,400,000 ms (24*60*60*1000, which fits in an int), formatted
        // the same way as today's key.
        return "screen_on" + SimpleDateFormat.getDateInstance().format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
    }

    public String getTodayKey() {
        return "screen_on" + SimpleDateFormat.getDateInstance().format(new Date());
    }

    public int getTodayCount() {
        return getInt(getTodayKey(), 0);
    }


    public int getYesterdayCount() {
        return getInt(getYesterdayKey(), 0);
    }

    public void hidePrivacy() {
        putBoolean("show_privacy", false);
    }

    public boolean isPrivacyShown() {
        // Reads true until hidePrivacy has stored false.
        return getBoolean("show_privacy", true);
    }

    /**
     * Read-modify-write: a missing key reads as 0, so the first call of a day stores 1.
     */
    public void incrementTodayCount() {
        int count = getTodayCount();
        count++;
        putInt(getTodayKey(), count);
    }
}
