/*
 * Fills Props with the price, currency or order id taken from Play Billing data, creating a
 * PropsImpl when no Props is passed in. Prices arrive in micros and are stored divided by
 * 1,000,000, so 4,990,000 micros becomes 4.99. A missing product, an unknown product type or a
 * missing offer stores price 0 and an empty currency.
 */
package com.renrafen.lib.billing;

import androidx.annotation.Nullable;

import com.renrafen.lib.billing.params.BasicProp;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.PropsImpl;
import com.renrafen.lib.billing.params.render.PropsRender;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class DefaultPropsRender implements PropsRender {

    private static final String TAG = "DefaultPropsRender";

    /**
     * Scans every pricing phase of every offer and keeps the one with the highest price in micros.
     * On a tie, the first phase met is kept. Null means the product has no subscription offers.
     */
    public ProductDetails.PricingPhase getSubscriptionMostPricedOfferPhase(ProductDetails product) {
        List<ProductDetails.SubscriptionOfferDetails> subsOfferDetails = product.getSubscriptionOfferDetails();
        if (subsOfferDetails == null || subsOfferDetails.isEmpty()) {
            return null;
        }

        ProductDetails.PricingPhase mostPricedPhase = null;
        // Starting below any real price means that a lone free phase, priced 0, is still returned.
        long maxPrice = Long.MIN_VALUE;
        for (ProductDetails.SubscriptionOfferDetails offer : subsOfferDetails) {
            ProductDetails.PricingPhases phases = offer.getPricingPhases();
            for(ProductDetails.PricingPhase pricingPhase : phases.getPricingPhaseList()) {
                long price = pricingPhase.getPriceAmountMicros();
                // For offers with phases [0, 4990000] and [2990000], the phase priced 4990000 is
                // chosen.
                if (price > maxPrice) {
                    maxPrice = price;
                    mostPricedPhase = pricingPhase;
                }
            }
        }

        return mostPricedPhase;
    }

    @Override
    public Props join(@Nullable Props props, @Nullable ProductDetails product) {
        String.format("join: product %s", (product != null) ? product.toString() : "");

        if (props == null) {
            props = new PropsImpl();
        }

        float price = 0.0f;
        String currency = "";

        if (product != null) {
            String productType = product.getProductType();
            // Subscriptions report their highest-priced phase rather than a trial or intro phase.
            if (BillingClient.ProductType.SUBS.equals(productType)) {
                ProductDetails.PricingPhase pricingPhase = getSubscriptionMostPricedOfferPhase(product);
                if (pricingPhase != null) {
                    price = pricingPhase.getPriceAmountMicros();
                    currency = pricingPhase.getPriceCurrencyCode();
                }
            } else if (BillingClient.ProductType.INAPP.equals(productType)) {
                // A one-time product exposes a single offer, which is read directly with no
                // selection.
                ProductDetails.OneTimePurchaseOfferDetails details = product.getOneTimePurchaseOfferDetails();
                if (details != null) {
                    price = details.getPriceAmountMicros();
                    currency = details.getPriceCurrencyCode();
                }
            }
        }

        props.set(BasicProp.currency, currency);
        props.set(BasicProp.price, price / 1000000);
        return props;
    }

    @Override
    public Props join(@Nullable Props props, @Nullable SkuDetails product) {
        if (props == null) {
            props = new PropsImpl();
        }

        float price = 0.0f;
        String currency = "";
        if (product != null) {
            currency = product.getPriceCurrencyCode();
            // Legacy SkuDetails carry a single price, so no phase selection is needed.
            price = product.getPriceAmountMicros();
        }

        props.set(BasicProp.currency, currency);
        props.set(BasicProp.price, price / 1000000);
        return props;
    }

    @Override
    public Props join(@Nullable Props props, @Nullable List<Purchase> purchases) {
        if (props == null) {
            props = new PropsImpl();
        }

        Purchase purchase = null;
        // Only the first purchase supplies the order id; a null or empty list stores an empty
        // string.
        if (purchases != null && !purchases.isEmpty()) {
            purchase = purchases.get(0);
        }

        String orderId = "";
        if (purchase != null) orderId = purchase.getOrderId();
        props.set(BasicProp.orderId, orderId);

        return props;
    }
}
