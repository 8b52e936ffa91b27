/*
 * Keeps the two running ad-value totals and the per-event sent flags in one private
 * SharedPreferences file behind a singleton. Each call fetches the preferences by name. Writes use
 * apply(), which updates memory at once and saves to disk asynchronously.
 */
package com.dorroto.sdk.amberadsdk.admob.value;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

public class AdMobPreference {

    private final static String PREFERENCE_NAME = "_lib_ad_sp_admob";
    private final static String KEY_AD_VALUE_MICROS_AC_25 = "ad_value_micros_ac_25";
    private final static String KEY_AD_VALUE_MICROS_AC_30 = "ad_value_micros_ac_30";

    private final static AdMobPreference sInstance = new AdMobPreference();
    /**
     * The context is captured when the class loads, so the global context must be set before first
     * use.
     */
    private Context mContext = GlobalConfig.getInstance().getGlobalContext();

    private AdMobPreference() {

    }

    public static AdMobPreference get() {
        return sInstance;
    }

    private SharedPreferences.Editor getEditor() {
        return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences getSharePreferences() {
        return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public long getAC25AdValueMicros() {
        return getSharePreferences().getLong(KEY_AD_VALUE_MICROS_AC_25, 0L);
    }

    public long getAC30AdValueMicros() {
        return getSharePreferences().getLong(KEY_AD_VALUE_MICROS_AC_30, 0L);
    }

    /**
     * Event names are used directly as keys in the same file as the totals. An event that was
     * never sent reads as false.
     */
    public boolean hasSendAc25Type(String type) {
        return getSharePreferences().getBoolean(type, false);
    }

    public void updateAC25AdValueMicros(long value) {
        // apply() makes the value visible to the next read straight away, even before it reaches
        // disk.
        getEditor().putLong(KEY_AD_VALUE_MICROS_AC_25, value).apply();
    }

    public void updateAC30AdValueMicros(long value) {
        getEditor().putLong(KEY_AD_VALUE_MICROS_AC_30, value).apply();
    }

    public void updateAc25Type(String type) {
        getEditor().putBoolean(type, true).apply();
    }
}
