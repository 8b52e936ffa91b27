/*
 * Receives Play Billing outcomes for purchase updates, purchase queries and consumption.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface IBillingUpdateListener {
    /**
     * Each method pairs its data with the BillingResult that reports the outcome's status.
     */
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);

    void onQueryPurchasesFinished(BillingResult result, List<Purchase> list);

    void onConsumeFinished(BillingResult result, String purchaseToken);
}
