/*
 * Owns the receiver object for purchase-update broadcasts and ties it to an Android Context. One
 * constructor gives the receiver the purchase-update and user-choice listeners, the other only the
 * event logger; registerReceiver() then subscribes it to two actions.
 */
package com.android.billingclient.api;

import galbetor.AlternativeBillingListener;
import galbetor.PurchaseUpdateListener;
import galbetor.UserChoiceListener;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

final class PurchasesUpdatedRegistrar {
    private final Context context;
    private final o0O0O00 receiver;

    PurchasesUpdatedRegistrar(Context context, PurchaseUpdateListener purchasesUpdatedListener, UserChoiceListener alternativeBillingListener, o000oOoO eventLogger) {
        this.context = context;
        // The receiver gets this registrar as its first argument, so the two objects refer to each
        // other.
        this.receiver = new o0O0O00(this, purchasesUpdatedListener, alternativeBillingListener, eventLogger, null);
    }

    // The listener argument is not handed to the receiver.
    PurchasesUpdatedRegistrar(Context context, AlternativeBillingListener newAlternativeBillingListener, o000oOoO eventLogger) {
        this.context = context;
        this.receiver = new o0O0O00(this, null, eventLogger, null);
    }

    final void registerReceiver() {
        // One filter covers both the purchases-updated and the alternative-billing actions, so a
        // single registration handles each.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        this.receiver.OooO0OO(this.context, filter);
    }

    /**
     * Static accessor exposing the private receiver to other code in the package.
     */
    static o0O0O00 getReceiver(PurchasesUpdatedRegistrar registrar) {
        return registrar.receiver;
    }

    @Nullable
    final PurchaseUpdateListener getPurchasesUpdatedListener() {
        return o0O0O00.OooO0O0(this.receiver);
    }

    // Still queries the receiver, but always yields null.
    @Nullable
    final AlternativeBillingListener getAlternativeBillingListener() {
        o0O0O00.OooO00o(this.receiver);
        return null;
    }
}
