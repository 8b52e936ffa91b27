/*
 * Persists AdValueReporter's running totals and its report-once threshold flags in a private
 * SharedPreferences file, using the global context captured when the singleton is created. Totals
 * are stored as decimal strings and parsed back to double, defaulting to 0. Flags are booleans
 * defaulting to false.
 */
package com.lanbelor.ads.value;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

/**
 * for new ad ecpm track
 */

class AdValueStorage {

    private SharedPreferences.Editor getEditor() {
        // Each call makes a fresh editor, so every setter applies its own change asynchronously.
        return context.getSharedPreferences("_lib_ad_sp_ecpm_value", Context.MODE_PRIVATE).edit();
    }

    private static final AdValueStorage INSTANCE = new AdValueStorage();

    public static AdValueStorage getInstance() {
        return INSTANCE;
    }

    private Context context;

    private AdValueStorage() {
        context = GlobalConfig.getInstance().getGlobalContext();
    }

    public void markFlag(String flag) {
        getEditor().putBoolean(flag, true).apply();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("_lib_ad_sp_ecpm_value", Context.MODE_PRIVATE);
    }

    public double getValue25() {
        // A double goes through String.valueOf and back through Double.parseDouble; a stored 0.07
        // reads back as 0.07.
        String str = getPrefs().getString("ad_value_micros_ac_25", "0");
        return Double.parseDouble(str);
    }

    public double getValue30() {
        String str = getPrefs().getString("ad_value_micros_ac_30", "0");
        return Double.parseDouble(str);
    }

    public boolean isFlagSet(String flag) {
        return getPrefs().getBoolean(flag, false);
    }

    public void setValue25(double value) {
        getEditor().putString("ad_value_micros_ac_25", String.valueOf(value)).apply();
    }

    public void setValue30(double value) {
        getEditor().putString("ad_value_micros_ac_30", String.valueOf(value)).apply();
    }
}
