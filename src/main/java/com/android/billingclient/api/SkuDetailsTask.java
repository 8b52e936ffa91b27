/*
 * Defers a SKU details query: call() passes the stored SKU type and SKU list to the client's
 * o000oOoO method, with null as the third argument and the listener as the fourth.
 */
package com.android.billingclient.api;

import galbetor.SkuDetailsListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsTask implements Callable {
    public final BillingClientImpl client;
    public final SkuDetailsListener listener;
    public final String skuType;
    /**
     * A raw List, so the element types are not checked at compile time.
     */
    public final List skus;

    // trackingTag is accepted but not passed on.
    public SkuDetailsTask(BillingClientImpl client, String skuType, List skus, String trackingTag, SkuDetailsListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.client.o000oOoO(this.skuType, this.skus, null, this.listener);
        return null;
    }
}
