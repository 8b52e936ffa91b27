/*
 * Fetches current purchases for one SKU type on the executor thread and calls the listener once
 * with the billing result and a purchase list; call() returns null.
 */
package com.android.billingclient.api;

import galbetor.PurchaseQueryListener;
import galbetor.PurchaseResult;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.concurrent.Callable;

final class QueryPurchasesTask implements Callable {
    final BillingClientImpl client;
    final String skuType;
    final PurchaseQueryListener listener;

    QueryPurchasesTask(BillingClientImpl client, String skuType, PurchaseQueryListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The lookup runs synchronously inside call(), so the listener fires on the thread running
        // the task, not on the caller's.
        PurchaseResult queryResult = BillingClientImpl.access$13100(this.client, this.skuType, 9);
        if (queryResult.getPurchases() != null) {
            this.listener.onQueryPurchasesResponse(queryResult.getBillingResult(), queryResult.getPurchases());
        } else {
            // No purchase list in the result: hand the listener zzu.zzk() instead of null.
            this.listener.onQueryPurchasesResponse(queryResult.getBillingResult(), zzu.zzk());
        }
        return null;
    }
}
