package com.renrafen.lib.applive.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.renrafen.lib.applive.util.LiveLog;

/**
 * Sync adapter whose sync only logs. Each run ends at once and leaves SyncResult untouched.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    @Override public void onPerformSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult) {
        LiveLog.log("SyncAdapter onPerformSync");
    }

    @Override public void onSyncCanceled() {
        super.onSyncCanceled();
    }
}
