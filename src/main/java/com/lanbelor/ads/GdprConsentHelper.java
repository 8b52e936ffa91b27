package com.lanbelor.ads;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

/**
 * Reads the consent that the UMP form stored under the IAB TCF v2 keys of the default shared
 * preferences, for ad networks that take the consent string directly.
 */
public final class GdprConsentHelper {
    private static final String KEY_TC_STRING = "IABTCF_TCString";
    private static final String KEY_GDPR_APPLIES = "IABTCF_gdprApplies";

    private GdprConsentHelper() {
    }

    /**
     * The TC string, or "" while no consent has been stored.
     */
    public static String getConsentString(Context context) {
        return prefs(context).getString(KEY_TC_STRING, "");
    }

    /**
     * True when the consent form found that GDPR applies to this user (stored as 1).
     */
    public static boolean isGdprApplicable(Context context) {
        return prefs(context).getInt(KEY_GDPR_APPLIES, 0) == 1;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
