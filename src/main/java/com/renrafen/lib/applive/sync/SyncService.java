package com.renrafen.lib.applive.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.util.LiveLog;

public class SyncService extends Service {

    volatile SyncAdapter adapter = null;

    /**
     * onCreate runs before onBind, so adapter is normally set by now.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        if (adapter == null) {
            return null;
        }
        return adapter.getSyncAdapterBinder();
    }

    @Override public void onCreate() {
        super.onCreate();
        LiveLog.log("sync Service create");
        if (adapter == null) {
            // Double-checked with a volatile field, so only one adapter is built and the published
            // reference is seen whole.
            synchronized (SyncService.class) {
                if (adapter == null) {
                    adapter = new SyncAdapter(this, true);
                }
            }
        }
    }
}
