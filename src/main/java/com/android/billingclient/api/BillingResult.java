package com.android.billingclient.api;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

/**
 * Billing response object for every api call result.
 */
public final class BillingResult {
    private int OooO00o;
    private String OooO0O0;

    /**
     * Returns a builder instance for {@link BillingResult} objects.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    static void OooO0Oo(BillingResult result, String debugMessage) {
        com.android.billingclient.api.OooO0O0 = debugMessage;
    }

    static void OooO0o0(BillingResult result, int responseCode) {
        com.android.billingclient.api.OooO00o = responseCode;
    }

    /**
     * Message corresponding to the response code.
     */
    @NonNull
    public String getDebugMessage() {
        return this.OooO0O0;
    }

    /**
     * Response code returned in {@link BillingResult}.
     */
    public int getResponseCode() {
        return this.OooO00o;
    }

    /**
     * String representation of this object.
     */
    @Override
    @NonNull
    public String toString() {
        String code = zzb.zzk(OooO00o);
        String message = this.OooO0O0;
        // The 32 is the length of the two fixed labels (15 + 17). String.valueOf turns null into
        // "null", which is 4 characters. Example: code "OK" and message "" give a capacity of 34.
        StringBuilder builder = new StringBuilder(String.valueOf(code).length() + 32 + String.valueOf(message).length());
        builder.append("Response Code: ");
        builder.append(code);
        builder.append(", Debug Message: ");
        builder.append(message);
        return builder.toString();
    }

    /**
     * Builder for {@link BillingResult} objects.
     */
    public static class Builder {

        private int OooO00o;
        /**
         * The message defaults to "", so getDebugMessage is non-null even if it was never set. The
         * response code defaults to 0.
         */
        private String OooO0O0 = "";

        Builder(o00000O unused) {
        }

        /**
         * Sets the response code returned in {@link BillingResult}.
         *
         * @param responseCode Response code returned in {@link BillingResult}.
         * @return The same builder.
         */
        @NonNull
        public Builder setResponseCode(int responseCode) {
            this.OooO00o = responseCode;
            return this;
        }

        /**
         * Sets the debugging messages returned in {@link BillingResult}.
         *
         * @param debugMessage Debugging messages returned in {@link BillingResult}.
         * @return The same builder.
         */
        @NonNull
        public Builder setDebugMessage(@NonNull String debugMessage) {
            this.OooO0O0 = debugMessage;
            return this;
        }

        /**
         * Builds {@link BillingResult} object.
         *
         * @return {@link BillingResult}
         */
        @NonNull
        public BillingResult build() {
            // Values are copied at build time, so later builder calls do not change the returned
            // result.
            BillingResult result = new BillingResult();
            BillingResult.OooO0o0(result, OooO00o);
            BillingResult.OooO0Oo(result, OooO0O0);
            return result;
        }
    }
}
