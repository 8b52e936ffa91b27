/*
 * Runs a purchase-history lookup for one SKU type on whatever thread executes the task and reports
 * it through the listener; call() always returns null.
 */
package com.android.billingclient.api;

import galbetor.BillingHistoryListener;

import java.util.concurrent.Callable;

final class PurchaseHistoryTask implements Callable {
    final BillingClientImpl client;
    final String skuType;
    final BillingHistoryListener listener;

    PurchaseHistoryTask(BillingClientImpl client, String skuType, BillingHistoryListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The static access method returns an Oooo0 holder whose OooO00o and OooO0O0 values become
        // the listener's two arguments, in that order.
        Oooo0 skuQuery = BillingClientImpl.access$13900(this.client, this.skuType);
        this.listener.onPurchaseHistoryResponse(skuQuery.OooO00o(), skuQuery.OooO0O0());
        return null;
    }
}
