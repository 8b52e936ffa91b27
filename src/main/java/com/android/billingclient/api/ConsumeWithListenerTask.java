/*
 * Captures a PurchaseData request and a PurchaseAcknowledgeListener so that the client's OoooO0O
 * method can run them later inside an executor; call() makes that one call and always yields null,
 * leaving the listener as the only path for results.
 */
package com.android.billingclient.api;

import galbetor.PurchaseAcknowledgeListener;
import galbetor.PurchaseData;

import java.util.concurrent.Callable;

public final class ConsumeWithListenerTask implements Callable {
    public final BillingClientImpl client;
    public final PurchaseAcknowledgeListener listener;
    public final PurchaseData request;

    public ConsumeWithListenerTask(BillingClientImpl client, PurchaseData request, PurchaseAcknowledgeListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.client.OoooO0O(this.request, this.listener);
        return null;
    }
}
