/*
 * Library type for Play Billing's SkuDetailsResponseListener, called with the status and product
 * details when a details query finishes.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.SkuDetailsResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * 商品详情处理完成后回调
 */
public interface ISkuDetailsResponseListener extends SkuDetailsResponseListener {
    @Override
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list);
}
