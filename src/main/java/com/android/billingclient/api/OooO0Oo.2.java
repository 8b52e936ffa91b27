/*
 * Background task that fetches the purchase history for one product type and passes it on to a
 * listener. call runs the static history query on the stored client and product type. It splits
 * the result into its BillingResult and record list, calls onPurchaseHistoryResponse once and
 * returns null. Unlike the purchases task, the list is passed on without a null check.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

final class OooO0Oo implements Callable {
    final OooO00o OooO0OO;
    final String OooO00o_3;
    final PurchaseHistoryResponseListener OooO0O0;

    OooO0Oo(OooO00o client, String productType, PurchaseHistoryResponseListener listener) {
        this.OooO00o_3 = productType;
        this.OooO0O0 = listener;
        this.OooO0OO = client;
    }

    @Override
    public final Object call() {
        OooOOOO historyResult = OooO00o.o0000oo(this.OooO0OO, this.OooO00o_3);
        BillingResult billingResult = historyResult.OooO00o();
        List<PurchaseHistoryRecord> purchases = historyResult.OooO0O0();
        this.OooO0O0.onPurchaseHistoryResponse(billingResult, purchases);
        return null;
    }
}
