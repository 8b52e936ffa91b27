/*
 * Receives a query's billing result and its list of purchases.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface o0OoOo0 {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);
}
