/*
 * Pairs a billing result with the purchases a purchase query returned, holding both as given;
 * getResponseCode reads the code straight from the held BillingResult.
 */
package com.renrafen.lib.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * @desc: 封装查询购买记录的结果
 */

public class PurchasesResult {

    private final BillingResult billingResult;
    private final List<Purchase> purchases;

    /**
     * Both arguments are stored by reference without copying, so later changes to the list show
     * through getPurchasesList.
     */
    public PurchasesResult(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    /**
     * 返回查询结果
     */
    public final BillingResult getBillingResult() {
        return billingResult;
    }

    public final List<Purchase> getPurchasesList() {
        return purchases;
    }

    public final int getResponseCode() {
        return billingResult.getResponseCode();
    }

}
