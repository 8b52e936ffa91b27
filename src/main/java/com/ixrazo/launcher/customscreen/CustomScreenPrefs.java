/*
 * Keeps a per-day screen-on counter and a flag for whether the privacy notice still shows, in the
 * private "custom" shared preferences. The counter key joins "screen_on" with today's date in the
 * default-locale format, so each new date reads as zero.
 */
package com.ixrazo.launcher.customscreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrazo.launcher.preference.BasePrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomScreenPrefs extends BasePrefs {

  public CustomScreenPrefs(Context context) {
    super(context);
    // Assigned after the base constructor runs, so this file replaces whatever that constructor
    // set.
    prefs = context.getSharedPreferences("custom", Context.MODE_PRIVATE);
  }

  public void incrementScreenOnCount() {
    int count = getScreenOnCount();
    String key = getTodayKey();
    putInt(key, count + 1);
  }

  public String getTodayKey() {
    String dateString = SimpleDateFormat.getDateInstance().format(new Date());
    return "screen_on" + dateString;
  }

  public void hidePrivacyNotice() {
    putBoolean("show_privacy", false);
  }

  public int getScreenOnCount() {
    return getInt(getTodayKey(), 0);
  }

  public SharedPreferences getPreferences() {
    return prefs;
  }

  public boolean shouldShowPrivacy() {
    // Defaults to true until hidePrivacyNotice stores false.
    return getBoolean("show_privacy", true);
  }
}
