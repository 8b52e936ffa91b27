package com.renrafen.lib.applive.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.lib.applive.R;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.device.DeviceId;

public class AccountUtil {

  private static final String SP_NAME = "live_lib_sp";
  private static final String KEY_ACCOUNT_NAME = "account_name";

  /**
   * Registers one account for this install and enables automatic and periodic sync on it. Any
   * exception is swallowed, so the caller gets no sign of failure.
   */
  public static void addSyncAccountToSystem(Context context) {
    try {
      SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
      String accountName = sp.getString(KEY_ACCOUNT_NAME, "");
      // The name is derived only once and then stored, so later calls reuse the same account
      // instead of adding another.
      if (TextUtils.isEmpty(accountName)) {
        String deviceId = DeviceId.getDeviceId(context);
        // Math.abs of Integer.MIN_VALUE stays negative, so the name may start with '-'.
        accountName = String.valueOf(Math.abs((deviceId + context.getPackageName()).hashCode()));
        sp.edit().putString(KEY_ACCOUNT_NAME, accountName).apply();
      }
      AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
      String accountType = context.getString(R.string.account_type);
      String authorities = context.getString(R.string.content_authority);

      Account account = new Account(accountName, accountType);
      manager.addAccountExplicitly(account, null, null);//add account to system
      ContentResolver.setIsSyncable(account, authorities, 1);//Mark the Account as syncable for the authority
      ContentResolver.setSyncAutomatically(account, authorities, true);//To enable or disable automatic synchronization of the current Account

      // In seconds: 3600 is one hour, and from API 24 (N) on it is 900, which is 15 minutes.
      long syncInterval = 3600L;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        syncInterval = 900L;
      }
      ContentResolver.addPeriodicSync(
          account, authorities, Bundle.EMPTY, syncInterval);//Set interval sync
    } catch (Exception ignored) {
    }
  }

  /**
   * Returns "" until addSyncAccountToSystem has stored a name.
   */
  public static String getAccountName() {
    return GlobalConfig.getInstance().getGlobalContext().getApplicationContext()
        .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_ACCOUNT_NAME, "");
  }
}
