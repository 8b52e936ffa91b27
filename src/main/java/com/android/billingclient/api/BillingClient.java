package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * Main interface for communication between the Google Play Billing Library and client apps.
 */
public abstract class BillingClient {

    /**
     * Creates a {@link BillingClient.Builder} instance that can then be used to build a {@link
     * BillingClient} instance.
     */
    @AnyThread
    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        // A null context is accepted here and rejected only in build.
        return new Builder(context, null);
    }

    /**
     * Builder to configure and create a BillingClient instance.
     */
    @AnyThread
    public static final class Builder {
        /**
         * These fields are volatile because the builder is marked AnyThread. Values set on one
         * thread are then visible to build on another.
         */
        private volatile PurchasesUpdatedListener OooO0OO;
        private volatile boolean OooO00o;
        private final Context OooO0O0;

        /**
         * The second argument is unused; newBuilder passes null.
         */
        Builder(Context context, o000O0 unused) {
            this.OooO0O0 = context;
        }

        /**
         * Enables support for pending purchases, which {@link #build()} requires.
         *
         * <p>Returns the same builder, so that the method can be chained.
         */
        @NonNull
        public Builder enablePendingPurchases() {
            // This cannot be switched off again. build throws if it was never called.
            this.OooO00o = true;
            return this;
        }

        /**
         * Sets the listener for purchases updates.
         *
         * @param listener A listener instance.
         * @return The same builder, so that the method can be chained.
         */
        @NonNull
        public Builder OooO0OO(@NonNull PurchasesUpdatedListener listener) {
            // The last listener set wins. Null is not checked here, but build rejects it.
            this.OooO0OO = listener;
            return this;
        }

        /**
         * Creates a {@link BillingClient} instance based on the current configuration.
         */
        @NonNull
        public BillingClient build() {
            // The checks run in order: context, then listener, then pending purchases. The first
            // missing one decides the exception message.
            if (this.OooO0O0 != null) {
                PurchasesUpdatedListener listener = this.OooO0OO;
                if (listener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                } else if (this.OooO00o) {
                    PurchasesUpdatedListener currentListener = this.OooO0OO;
                    // The listener is re-read from the volatile field here, and that second read
                    // picks which constructor runs.
                    return this.OooO0OO != null ? new OooO0o(null, this.OooO00o, this.OooO0O0, this.OooO0OO, null) : new OooO0o(null, this.OooO00o, this.OooO0O0, null);
                } else {
                    throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
                }
            } else {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
        }
    }

    /**
     * Starts the connection; the listener is told when setup finishes or the service disconnects.
     */
    @AnyThread
    public abstract void startConnection(@NonNull OooO billingClientStateListener);

    /**
     * Returns whether the client is ready.
     */
    @AnyThread
    public abstract boolean isReady();

    /**
     * Launches the billing flow.
     *
     * @param activity the active Activity that triggers the flow.
     * @param params   the params for this request. For more info, see {@link BillingFlowParams}.
     */
    @UiThread
    @NonNull
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    /**
     * Acknowledges a purchase.
     *
     * @param acknowledgeParams {@link OooO00o}
     * @param listener          {@link AcknowledgePurchaseResponseListener}, told the result.
     */
    @AnyThread
    public abstract void acknowledgePurchase(@NonNull OooO00o acknowledgeParams, @NonNull AcknowledgePurchaseResponseListener listener);

    /**
     * Consumes a purchase.
     *
     * @param consumeParams  parameters of the request.
     * @param consumeListener listener which will be notified when a consumption operation finishes.
     */
    @AnyThread
    public abstract void consumeAsync(@NonNull ConsumeParams consumeParams, @NonNull ConsumeResponseListener consumeListener);

    /**
     * Queries purchases of the given SKU type.
     *
     * @param skuType  the SKU type.
     * @param listener told the result of the query.
     */
    @AnyThread
    public abstract void queryPurchasesAsync(@NonNull String skuType, @NonNull o0OoOo0 listener);

    /**
     * Checks support for the given feature synchronously.
     *
     * @param feature the feature to check.
     */
    @AnyThread
    @NonNull
    public abstract BillingResult isFeatureSupported(@NonNull String feature);

    /**
     * Queries the purchase history of the given SKU type.
     *
     * @param skuType                         the SKU type.
     * @param purchaseHistoryResponseListener told the result of the query.
     */
    @AnyThread
    public abstract void queryPurchaseHistoryAsync(@NonNull String skuType, @NonNull o000oOoO purchaseHistoryResponseListener);

    /**
     * Queries SKU details asynchronously.
     *
     * @param params   the query params.
     * @param listener told the result of the query.
     */
    @AnyThread
    public abstract void querySkuDetailsAsync(@NonNull o00Oo0 params, @NonNull o00Ooo listener);

    /**
     * Shows in-app messages for the given params.
     *
     * @param activity The activity that triggers the flow
     * @param params {@link InAppMessageParams}
     * @param listener told the result.
     */
    @UiThread
    @NonNull
    public abstract BillingResult showInAppMessages(@NonNull Activity activity, @NonNull InAppMessageParams params, @NonNull InAppMessageResponseListener listener);
}
