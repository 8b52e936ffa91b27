package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Consume Listener is triggered after {@link BillingClient#consumeAsync} call.
 */
public interface ConsumeResponseListener {
    /**
     * Listener is triggered after calling the {@link BillingClient#consumeAsync} API.
     *
     * @param  billingResult  The finalized {@link BillingResult} object signaling the results of this method call.
     *          @param  purchaseToken    The purchase token string associated with the purchase being consumed when the
     *                           {@link BillingClient#consumeAsync} method was invoked.
     */
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
