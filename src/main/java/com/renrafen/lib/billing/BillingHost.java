/*
 * Declares what a billing host offers its collaborators: access to the BillingClient, a lookup
 * from product id to billing type, a way to run service requests, and entry points for queried
 * product details, purchase updates and starting a purchase flow. Both the client and the billing
 * type may be absent, so callers must check for null.
 */
package com.renrafen.lib.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

public interface BillingHost {

    @Nullable
    BillingClient getClient();

    @Nullable
    String getBillingTypeById(@NonNull String productId);

    void executeServiceRequest(@NonNull Runnable runnable);

    void onProductQueried(@Nullable final ProductDetails productDetails);

    void onPurchasesUpdated(@NonNull BillingResult billingResult);

    void setCurrentPurchase(@Nullable IPurchaseResponseListener listener,
                            @NonNull String productId,
                            @Nullable String billingType,
                            @NonNull Props props);

    void startPurchaseFlow(String productId);
}
