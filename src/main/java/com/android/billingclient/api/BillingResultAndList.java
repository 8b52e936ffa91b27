/*
 * Pairs a BillingResult with a list. Both are final, set once by the constructor and returned
 * unchanged by the getters.
 */
package com.android.billingclient.api;

import java.util.List;

final class BillingResultAndList {
    private final List purchases;
    private final BillingResult billingResult;

    BillingResultAndList(BillingResult billingResult, List list) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // getPurchases.
        this.purchases = list;
        this.billingResult = billingResult;
    }

    final BillingResult getBillingResult() {
        return this.billingResult;
    }

    final List getPurchases() {
        return this.purchases;
    }
}
