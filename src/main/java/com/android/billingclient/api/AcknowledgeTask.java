/*
 * Wraps a request and its listener in a Callable for an executor; call() hands both to the
 * client's OoooOO0 method and returns null, so any result reaches the caller only through that
 * listener.
 */
package com.android.billingclient.api;

import galbetor.ProductDetailsListener;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable {
    public final BillingClientImpl client;
    public final ProductDetailsListener listener;
    public final OooOO0O request;

    public AcknowledgeTask(BillingClientImpl client, OooOO0O request, ProductDetailsListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.client.OoooOO0(this.request, this.listener);
        return null;
    }
}
