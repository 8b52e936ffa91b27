/*
 * Background task that asks the client for purchases of one product type and hands the outcome to
 * a listener. call runs the static query on the stored client and product type. It then calls
 * onQueryPurchasesResponse once with the billing result and a purchase list, and returns null.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

final class OooO0OO implements Callable {
    final OooO00o OooO0OO;
    final String OooO00o_3;
    final PurchasesResponseListener OooO0O0;

    OooO0OO(OooO00o client, String productType, PurchasesResponseListener listener) {
        this.OooO00o_3 = productType;
        this.OooO0O0 = listener;
        this.OooO0OO = client;
    }

    @Override
    public final Object call() {
        zzcv purchasesResult = OooO00o.o0ooOO0(this.OooO0OO, this.OooO00o_3, 9);
        // When the query returns no list, the listener gets zzco.zzl() in its place, so the
        // callback is never passed a null from this result.
        if (purchasesResult.zzb() != null) {
            this.OooO0O0.onQueryPurchasesResponse(purchasesResult.zza(), purchasesResult.zzb());
        } else {
            this.OooO0O0.onQueryPurchasesResponse(purchasesResult.zza(), com.google.android.gms.internal.play_billing.zzco.zzl());
        }
        return null;
    }
}
