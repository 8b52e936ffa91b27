/*
 * Defers launching a billing flow: the constructor keeps the Bundle, the Activity and a
 * ResultReceiver, and call() passes all three to the client's OoooOOO method in that order,
 * returning null.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;

public final class LaunchBillingFlowTask implements Callable {
    public final Activity activity;
    public final BillingClientImpl client;
    public final Bundle bundle;
    public final ResultReceiver receiver;

    public LaunchBillingFlowTask(BillingClientImpl client, Bundle bundle, Activity activity, ResultReceiver receiver) {
        this.client = client;
        this.bundle = bundle;
        // Holding the Activity in a field keeps it reachable for as long as this task object is
        // referenced.
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.client.OoooOOO(this.bundle, this.activity, this.receiver);
        return null;
    }
}
