/*
 * Redeclares the Play Billing purchase-history callback under the library's own type, keeping the
 * same signature.
 */
package com.renrafen.lib.billing.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public interface IPurchaseHistoryRespnseListener extends PurchaseHistoryResponseListener {

    /**
     * The history list is marked nullable, so implementations must check it before use, unlike the
     * result.
     */
    @Override
    void onPurchaseHistoryResponse(@NonNull BillingResult billingResult,
                                   @Nullable List<PurchaseHistoryRecord> purchasesHistoryList);
}
