/*
 * Handles the outcome of an asynchronous override lookup for one request type. On failure it
 * records a code through the client, logs the error and runs the fallback. On success it either
 * passes a BillingResult built from the returned integer to the consumer or runs the fallback, so
 * each outcome reaches one of the two.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzej;

import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

final class OverrideCallback implements zzej {
    final int requestType;
    final Consumer resultConsumer;
    final Runnable fallbackRunnable;
    final OooOOoo client;

    OverrideCallback(OooOOoo client, int i, Consumer consumer, Runnable runnable) {
        this.requestType = i;
        this.resultConsumer = consumer;
        this.fallbackRunnable = runnable;
        this.client = client;
    }

    // Failure: log the error (timeout or other) and fall back to the regular call
    @Override // com.google.android.gms.internal.play_billing.zzej
    public final void zza(Throwable th) {
        if (th instanceof TimeoutException) {
            // Timeouts are recorded with 114 and other errors with 107, both alongside 28 and
            // OooOo0.Oooo00O, which keeps the two causes apart.
            OooOOoo.o000O0O(this.client, 114, 28, OooOo0.Oooo00O);
            zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            OooOOoo.o000O0O(this.client, 107, 28, OooOo0.Oooo00O);
            zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        this.fallbackRunnable.run();
    }

    // Success: deliver the overridden result if it applies, otherwise fall back
    @Override // com.google.android.gms.internal.play_billing.zzej
    public final void zzb(Object obj) {
        // The unchecked cast means a non-Integer value throws ClassCastException, and a null value
        // throws NullPointerException on intValue.
        Integer override = (Integer) obj;
        int id = override.intValue();
        OooOOoo client = this.client;

        if (OooOOoo.o000O000(client, id)) {
            BillingResult result = OooOOoo.o000O0o(client, this.requestType, override);
            this.resultConsumer.accept(result);
        } else {
            this.fallbackRunnable.run();
        }
    }
}
