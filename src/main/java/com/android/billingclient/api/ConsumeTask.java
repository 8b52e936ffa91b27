/*
 * Defers one consume call: the constructor captures the client, ConsumeParams and listener, and
 * call() later forwards them to the client's OoooO method on whatever thread runs the task, always
 * returning null.
 */
package com.android.billingclient.api;

import com.android.billingclient.api.ConsumeParams;
import galbetor.ConsumeResponseListener;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable {
    public final BillingClientImpl client;
    public final ConsumeResponseListener listener;
    public final ConsumeParams params;

    public ConsumeTask(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.client.OoooO(this.params, this.listener);
        return null;
    }
}
