/*
 * Wraps one private SharedPreferences file that holds the two running ad-value totals and the
 * per-threshold sent flags used by EcpmEventSend.
 */
package com.dorroto.sdk.amberadsdk.value;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

public class EcpmPreference {

  private static final String PREFERENCE_NAME = "_lib_ad_sp_ecpm_value";
  private static final String KEY_AD_VALUE_MICROS_AC_25 = "ad_value_micros_ac_25";
  private static final String KEY_AD_VALUE_MICROS_AC_30 = "ad_value_micros_ac_30";

  private Context mContext;

  private static final EcpmPreference sInstance = new EcpmPreference();

  private EcpmPreference() {
    // Application context taken once, when the eager singleton is created.
    mContext = GlobalConfig.getInstance().getGlobalContext();
  }

  public static EcpmPreference get() {
    return sInstance;
  }

  private SharedPreferences getSharePreferences() {
    return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  private SharedPreferences.Editor getEditor() {
    return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        .edit();
  }

  /**
   * Doubles are stored as strings via String.valueOf and parsed back here; a missing key reads as
   * 0.0.
   */
  public double getAC25AdValueMicros() {
    return Double.parseDouble(getSharePreferences().getString(KEY_AD_VALUE_MICROS_AC_25, "0"));
  }

  public double getAC30AdValueMicros() {
    return Double.parseDouble(getSharePreferences().getString(KEY_AD_VALUE_MICROS_AC_30, "0"));
  }

  /**
   * Flag keys are the AC25 event names and share this file with the two total keys; an absent key
   * means not yet sent.
   */
  public boolean hasSendAc25Type(String clickName) {
    return getSharePreferences().getBoolean(clickName, false);
  }

  public void updateAC25AdValueMicros(double value) {
    // apply() updates the in-memory store at once and writes to disk asynchronously, so a
    // following read already sees the new value.
    getEditor().putString(KEY_AD_VALUE_MICROS_AC_25, String.valueOf(value)).apply();
  }

  public void updateAC30AdValueMicros(double value) {
    getEditor().putString(KEY_AD_VALUE_MICROS_AC_30, String.valueOf(value)).apply();
  }

  public void updateAc25Type(String clickName) {
    getEditor().putBoolean(clickName, true).apply();
  }

  /**
   * Returns the stored string for any key, or the empty JSON array text when the key is absent.
   */
  public String get(@NonNull String key) {
    return getSharePreferences().getString(key, "[]");
  }
}
