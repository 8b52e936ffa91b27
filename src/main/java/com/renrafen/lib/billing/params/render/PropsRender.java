/*
 * Declares three join overloads, each taking a possibly null Props plus one kind of billing data
 * (product details, SKU details or a purchase list) and returning a Props.
 */
package com.renrafen.lib.billing.params.render;

import androidx.annotation.Nullable;

import com.renrafen.lib.billing.params.Props;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PropsRender {

    Props join(@Nullable Props props, @Nullable ProductDetails productDetails);

    Props join(@Nullable Props props, @Nullable SkuDetails skuDetails);

    Props join(@Nullable Props props, @Nullable List<Purchase> purchases);
}
