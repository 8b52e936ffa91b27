package com.dorroto.sdk.amberadsdk.utils.privacy;

import android.content.Context;

/**
 * Whether the user is in the EEA, as the consent step stored it in EEAUserPreferences; a user whose
 * state was never stored counts as outside.
 */
public class EEAUserChecker {

  public static boolean isEEAUser(Context context) {
    return EEAUserPreferences.getIsEEAUser(context) == EEAUserPreferences.IS_EEA_USER_VALUE_TRUE;
  }

  private EEAUserChecker() {
  }
}
