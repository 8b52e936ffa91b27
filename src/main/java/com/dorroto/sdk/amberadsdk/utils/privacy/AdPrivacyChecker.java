package com.dorroto.sdk.amberadsdk.utils.privacy;

import android.content.Context;

import com.renrafen.lib.statistical.privacy.PrivacyManager;

public class AdPrivacyChecker {

  /**
   * Inside the EEA only explicit consent allows collection. Elsewhere collection is allowed unless
   * the user refused.
   */
  public static boolean isAgreeAuthorizeDataCollection(Context context) {
    if (isEEAUser(context)) {
      return PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(context);
    } else {
      return !PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context);
    }
  }

  public static boolean isEEAUser(Context context) {
    return EEAUserChecker.isEEAUser(context);
  }

  private AdPrivacyChecker() {
  }
}
