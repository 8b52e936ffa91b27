package com.renrafen.lib.appusage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Takes the install referrer the store broadcasts (com.android.vending.INSTALL_REFERRER) and hands
 * it to AppUseInfo, which keeps it and tells its referrer listeners.
 */
public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        AppUseInfo info = AppUseInfo.getInstance();
        if (info != null) {
            info.notifyReferrer(referrer);
        }
    }
}
