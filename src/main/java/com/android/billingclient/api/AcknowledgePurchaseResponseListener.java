package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Listener triggered after
 * {@link BillingClient#acknowledgePurchase(OooO00o, AcknowledgePurchaseResponseListener)} is called
 */
public interface AcknowledgePurchaseResponseListener {
    /**
     * Listener triggered after
     * {@link BillingClient#acknowledgePurchase(OooO00o, AcknowledgePurchaseResponseListener)} is called
     *
     * @param billingResult the acknowledge purchase response result
     */
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
