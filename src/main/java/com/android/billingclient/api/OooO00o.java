/*
 * Defines the abstract billing-client operations: acknowledging and consuming purchases, checking
 * a feature by string, reporting readiness, launching flows from an Activity, querying product
 * details, history and purchases, and starting a connection with a listener. The static
 * OooO0o(Context) returns a builder. OooO0O0 must be called to set the pending-purchases value and
 * OooO0OO to set a purchase-update listener before OooO00o is called, or OooO00o throws
 * IllegalArgumentException. OooO00o then returns an OooO0O0 created from the context, listener and
 * pending-purchases value.
 */
package com.android.billingclient.api;

import galbetor.ActivityFlowListener;
import galbetor.BillingClientListener;
import galbetor.BillingHistoryListener;
import com.android.billingclient.api.ConsumeParams;
import galbetor.ConsumeResponseListener;
import galbetor.ProductDetailsListener;
import galbetor.ProductInfo;
import galbetor.ProductInfo2;
import galbetor.PurchaseAcknowledgeListener;
import galbetor.PurchaseData;
import galbetor.PurchaseQueryListener;
import galbetor.PurchaseUpdateListener;
import galbetor.SkuDetailsListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public abstract class OooO00o {
    @AnyThread
    public abstract void OooO00o(@NonNull PurchaseData params, @NonNull PurchaseAcknowledgeListener listener);

    @AnyThread
    public abstract void OooO0O0(@NonNull ConsumeParams consumeParams, @NonNull ConsumeResponseListener listener);

    @AnyThread
    @NonNull
    public abstract OooO0o OooO0OO(@NonNull String value);

    @AnyThread
    public abstract boolean OooO0Oo();

    /**
     * The two methods that take an Activity are marked UiThread and must be called on the main
     * thread; the other operations are marked as callable from any thread.
     */
    @UiThread
    @NonNull
    public abstract OooO0o OooO0o0(@NonNull Activity activity, @NonNull OooO0OO params);

    @NonNull
    @UiThread
    public abstract OooO0o OooOO0O(@NonNull Activity activity, @NonNull OooO params, @NonNull ActivityFlowListener listener);

    @AnyThread
    public abstract void OooO0oO(@NonNull OooOO0O params, @NonNull ProductDetailsListener listener);

    @AnyThread
    public abstract void OooO0oo(@NonNull ProductInfo params, @NonNull BillingHistoryListener listener);

    @AnyThread
    public abstract void OooO(@NonNull ProductInfo2 params, @NonNull PurchaseQueryListener listener);

    @Deprecated
    @AnyThread
    public abstract void OooOO0(@NonNull OooOOO0 params, @NonNull SkuDetailsListener listener);

    @AnyThread
    public abstract void OooOO0o(@NonNull BillingClientListener listener);

    @AnyThread
    @NonNull
    public static OooO00o_2 OooO0o(@NonNull Context context) {
        return new OooO00o_2(context);
    }

    @AnyThread
    public static final class OooO00o_2 {
        /**
         * Set only by OooO0O0. It is volatile, like the listener field, so a value written on one
         * thread is visible to a build run on another.
         */
        private volatile oo000o OooO00o;
        private final Context OooO0O0;

        private volatile PurchaseUpdateListener OooO0OO;

        OooO00o_2(Context context) {
            this.OooO0O0 = context;
        }

        @NonNull
        public OooO00o_2 OooO0O0() {
            // Builds the pending-purchases value from o00Ooo; the result of its OooO0O0 becomes
            // the field that OooO00o requires to be non-null.
            o00Ooo pendingPurchasesBuilder = new o00Ooo(null);
            com.android.billingclient.api.OooO00o();
            this.OooO00o = pendingPurchasesBuilder.OooO0O0();
            return this;
        }

        @NonNull
        public OooO00o_2 OooO0OO(@NonNull PurchaseUpdateListener listener) {
            this.OooO0OO = listener;
            return this;
        }

        @NonNull
        public OooO00o OooO00o() {
            // The checks run in this order, so a missing Context is reported before a missing
            // listener or a missing pending-purchases value.
            if (this.OooO0O0 == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (this.OooO0OO == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (this.OooO00o == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            PurchaseUpdateListener listener = this.OooO0OO;
            if (this.OooO0OO != null) {
                return new OooO0O0(null, this.OooO00o, this.OooO0O0, this.OooO0OO, null, null);
            }
            return new OooO0O0(null, this.OooO00o, this.OooO0O0, null, null);
        }
    }
}
