/*
 * Adapts a zzr callback to the zzaw type by forwarding each int that zza receives straight to the
 * delegate's zzb.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzaw;
import com.google.android.gms.internal.play_billing.zzr;

final class IntCallbackForwarder extends zzaw {
    private final zzr delegate;

    IntCallbackForwarder(zzr callback) {
        this.delegate = callback;
    }

    @Override // com.google.android.gms.internal.play_billing.zzaw
    public final void zza(int i) {
        this.delegate.zzb(i);
    }
}
