/*
 * Receives results on a given Handler; each result's Bundle goes to zzb.zze with the
 * "BillingClient" tag, and then the method throws.
 */
package com.android.billingclient.api;

import galbetor.EmptyMarkerA6;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;

final class zzaa extends ResultReceiver {
    zzaa(final OooO0O0 billingClient, final Handler handler, final EmptyMarkerA6 listenerHolder) {
        // The Handler passed to the superclass sets the thread that runs onReceiveResult.
        super(handler);
    }

    @Override
    public final void onReceiveResult(final int resultCode, @Nullable final Bundle bundle) {
        zzb.zze(bundle, "BillingClient");
        // Always ends with a NullPointerException.
        throw null;
    }
}
