package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Params to be provided to {@link BillingClient#consumeAsync} method.
 */
public final class ConsumeParams {

    private String OooO00o;

    /**
     * The argument is unused; build passes null.
     */
    ConsumeParams(o0000 unused) {
    }

    /**
     * Returns a builder instance for {@link ConsumeParams} objects.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    static void OooO0OO(ConsumeParams params, String purchaseToken) {
        com.android.billingclient.api.OooO00o = purchaseToken;
    }

    /**
     * Returns the purchase token.
     */
    @NonNull
    public String getPurchaseToken() {
        return OooO00o;
    }

    /**
     * Builder for {@link ConsumeParams} objects.
     */
    public static final class Builder {

        private String OooO00o;

        Builder(o0000Ooo unused) {
        }

        /**
         * Sets the purchase token of the item that should be consumed.
         *
         * @param purchaseToken the purchase token.
         */
        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            // The last token set wins; build reads it only when called.
            this.OooO00o = purchaseToken;
            return this;
        }

        /**
         * Builds {@link ConsumeParams} object.
         *
         * @return {@link ConsumeParams}
         */
        @NonNull
        public ConsumeParams build() {
            // Only null throws IllegalArgumentException; an empty token still builds.
            String token = this.OooO00o;
            if (token != null) {
                ConsumeParams params = new ConsumeParams(null);
                ConsumeParams.OooO0OO(params, token);
                return params;
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }
    }
}
