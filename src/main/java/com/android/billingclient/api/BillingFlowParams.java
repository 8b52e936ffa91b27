package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Params to be used to launch Google Play Billing flow.
 */
public class BillingFlowParams {

    /**
     * Defaults: the int is 0, the flags are false and the strings are null until build copies the
     * builder values in.
     */
    private int OooO0o0 = 0;
    private String OooO0O0;
    private String OooO0OO;
    private String OooO0Oo;
    private ArrayList OooO0oO;
    private boolean OooO0oo;
    private boolean OooO00o;
    private zzu OooO0o;

    BillingFlowParams(o00000O0 unused) {
    }

    static void OooO(BillingFlowParams params, boolean value) {
        com.android.billingclient.api.OooO00o = value;
    }

    static void OooOO0(BillingFlowParams params, String value) {
        com.android.billingclient.api.OooO0O0 = value;
    }

    /**
     * These static setters let the builder fill fields that have no public setters.
     */
    static void OooOO0O(BillingFlowParams params, String value) {
        params.OooO0Oo = value;
    }

    static void OooOO0o(BillingFlowParams params, String value) {
        com.android.billingclient.api.OooO0OO = value;
    }

    static void OooOOO(BillingFlowParams params, int value) {
        params.OooO0o0 = value;
    }

    static void OooOOO0(BillingFlowParams params, zzu value) {
        params.OooO0o = value;
    }

    static void OooOOOO(BillingFlowParams params, ArrayList value) {
        params.OooO0oO = value;
    }

    static void OooOOOo(BillingFlowParams params, boolean value) {
        params.OooO0oo = value;
    }

    /**
     * Returns a builder instance for {@link BillingFlowParams} objects.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * Builder for {@link BillingFlowParams} objects.
     */
    @SuppressWarnings("unchecked")
    public static class Builder {
        private int OooO0Oo = 0;
        private String OooO00o;
        private String OooO0O0;
        private String OooO0OO;
        private ArrayList OooO0o0;
        private boolean OooO0o;

        Builder(o00000 unused) {
        }

        /**
         * Sets {@code skuDetails} object for purchasing items.
         *
         * @param skuDetails {@link SkuDetails}
         * @return this {@link BillingFlowParams.Builder} instance
         */
        @NonNull
        public BillingFlowParams.Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            // This replaces any earlier list with a single-item one, so calling it twice keeps
            // only the last SKU.
            ArrayList detailsList = new ArrayList();
            detailsList.add(skuDetails);
            this.OooO0o0 = detailsList;
            return this;
        }

        /**
         * Builds {@link BillingFlowParams} object.
         *
         * @return {@link BillingFlowParams}
         */
        @NonNull
        public BillingFlowParams build() {
            ArrayList details = OooO0o0;
            // Validation order: a missing or empty list, then a null element, then type checks
            // only when there is more than one item.
            if (details != null && !details.isEmpty()) {
                if (!OooO0o0.contains(null)) {
                    SkuDetails details3;
                    if (OooO0o0.size() > 1) {
                        SkuDetails details2 = (SkuDetails) OooO0o0.get(0);
                        String skuType = details2.getType();
                        List details1 = OooO0o0;

                        // The loop starts at index 0, so the first item is compared with itself
                        // and always passes.
                        for (int index = 0, skuDetails1 = details1.size(); index < skuDetails1; ++index) {
                            details3 = (SkuDetails) details1.get(index);
                            // A pair passes if either side is play_pass_subs. Example: subs with
                            // play_pass_subs passes, while subs with inapp throws.
                            if (!skuType.equals("play_pass_subs") && !details3.getType().equals("play_pass_subs") && !skuType.equals(details3.getType())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }

                        String details4 = com.android.billingclient.api.OooO();
                        Collection skuDetails2 = OooO0o0;
                        Iterator iterator = skuDetails2.iterator();

                        while (iterator.hasNext()) {
                            details3 = (SkuDetails) iterator.next();
                            if (!skuType.equals("play_pass_subs") && !details3.getType().equals("play_pass_subs") && !details4.equals(com.android.billingclient.api.OooO())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }

                    BillingFlowParams params = new BillingFlowParams(null);

                    ArrayList skuDetails2 = this.OooO0o0;
                    // XOR with true negates isEmpty, so the flag is set when the first item's
                    // OooO() value is non-empty.
                    BillingFlowParams.OooO(params, ((SkuDetails) skuDetails2.get(0)).OooO().isEmpty() ^ true);
                    BillingFlowParams.OooOO0(params, OooO00o);
                    BillingFlowParams.OooOO0o(params, OooO0O0);
                    BillingFlowParams.OooOO0O(params, OooO0OO);
                    BillingFlowParams.OooOOO(params, OooO0Oo);
                    // The list is copied so later builder calls cannot change built params. The
                    // empty fallback is never reached, because build already rejected a null list.
                    BillingFlowParams.OooOOOO(params, OooO0o0 != null ? new ArrayList(OooO0o0) : new ArrayList());
                    BillingFlowParams.OooOOOo(params, OooO0o);
                    BillingFlowParams.OooOOO0(params, zzu.zzh());
                    return params;
                } else {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            } else {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
        }
    }

    /**
     * Returns the int value taken from the builder, 0 by default.
     */
    public final int OooO0OO() {
        return this.OooO0o0;
    }

    /**
     * Returns the flag taken from the builder.
     */
    public boolean OooO00o() {
        return this.OooO0oo;
    }

    /**
     * Returns the first string taken from the builder, or null if not set.
     */
    @Nullable
    public final String OooO0Oo() {
        return this.OooO0O0;
    }

    /**
     * Returns the second string taken from the builder, or null if not set.
     */
    @Nullable
    public final String OooO0o() {
        return this.OooO0OO;
    }

    /**
     * Returns the third string taken from the builder, or null if not set.
     */
    @Nullable
    public final String OooO0o0() {
        return this.OooO0Oo;
    }

    /**
     * Returns a copy of the list of SKU details supplied by calling
     * {@link Builder#setSkuDetails(SkuDetails)}.
     */
    @NonNull
    public final ArrayList getSkuDetails() {
        // Each call returns a new list, so callers can change it freely. The SkuDetails elements
        // are shared, not copied.
        ArrayList details = new ArrayList();
        details.addAll(this.OooO0oO);
        return details;
    }

    /**
     * Returns the list created by {@link Builder#build()}.
     */
    @NonNull
    public final List OooO0oo() {
        return OooO0o;
    }

    /**
     * Whether any of the flags, the int or the first and third strings differ from their defaults.
     */
    final boolean OooOOo0() {
        // The second string and the SKU list do not take part in this check.
        return this.OooO0oo
                || this.OooO0O0 != null
                || this.OooO0Oo != null
                || this.OooO0o0 != 0
                || this.OooO00o;

    }
}
