package com.dorroto.sdk.amberadsdk.utils.privacy;

import android.content.Context;

public class EEAUserPreferences {

  /**
   * Stored tri-state. UNSET is also what a read returns when nothing was written. setIsEEAUser
   * stores any int unchecked.
   */
  public static final int IS_EEA_USER_VALUE_UNSET = 0;
  public static final int IS_EEA_USER_VALUE_TRUE = 1;
  public static final int IS_EEA_USER_VALUE_FALSE = 2;

  private static final String IS_EEA_USER = "_is_eea_user";
  private static final String SP_NAME = "_ads_lib_eea_user_preference";

  public static int getIsEEAUser(Context context) {
    return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(IS_EEA_USER, IS_EEA_USER_VALUE_UNSET);
  }

  public static void setIsEEAUser(Context context, int isEEAUser) {
    // apply writes to disk asynchronously, but reads see the new value at once.
    context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(IS_EEA_USER, isEEAUser).apply();
  }

  private EEAUserPreferences() {
  }
}
