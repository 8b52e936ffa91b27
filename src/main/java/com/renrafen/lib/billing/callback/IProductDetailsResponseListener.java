/*
 * Redeclares the Play Billing product-details callback under the library's own type; IBilling6Impl
 * forwards each query's result and product list to it unchanged.
 */
package com.renrafen.lib.billing.callback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public interface IProductDetailsResponseListener extends ProductDetailsResponseListener {

    @Override
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list);
}
