/*
 * Narrows Play Billing's ConsumeResponseListener to a library type, called when consuming a
 * purchase finishes.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.ConsumeResponseListener;

import com.android.billingclient.api.BillingResult;

/**
 * 消耗应用内购买完成后回调
 */
public interface IConsumeResponseListener extends ConsumeResponseListener {
    @Override
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
