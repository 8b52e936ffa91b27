/*
 * Relays each result sent to this ResultReceiver, delivered through the given handler, to the
 * stored callback: the Bundle is converted by zzb.zzi and the int result code is ignored.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;

final class zzae extends ResultReceiver {
    final OooOo OooO0Oo;

    zzae(OooO0o billingClient, Handler handler, OooOo callback) {
        super(handler);
        this.OooO0Oo = callback;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, @Nullable Bundle bundle) {
        this.OooO0Oo.OooO00o(zzb.zzi(bundle, "BillingClient"));
    }
}
