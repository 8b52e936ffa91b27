package com.renrafen.lib.billing.callback;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Result of a purchase flow started through BillingManager.initiatePurchaseFlow.
 */
@Keep
public interface IPurchaseResponseListener {
    //购买成功
    void onSuccess(int responseCode, List<Purchase> purchases);

    //购买失败：errorCode 为结果码，subCode 为结算接口给出的结果码
    void onFailure(int errorCode, int subCode);
}
