package com.renrafen.lib.billing.callback;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Result of BillingManager.queryPurchases: the response code and the valid purchases.
 */
@Keep
public interface IQueryResponseListener {
    void onSkuListResponse(int responseCode, List<Purchase> purchases);
}
