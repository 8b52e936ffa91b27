package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Params for {@link BillingClient#showInAppMessages}, holding a set of integer values.
 */
public final class InAppMessageParams {

    private final ArrayList<Integer> OooO00o;

    private InAppMessageParams(Set<Integer> set) {
        // The set is copied into a new list. Its order follows HashSet iteration, not insertion
        // order, and later builder additions do not change it.
        this.OooO00o = new java.util.ArrayList(Collections.unmodifiableList(new java.util.ArrayList(set)));
    }

    @NonNull
    public static InAppMessageParams.Builder newBuilder() {
        return new InAppMessageParams.Builder();
    }

    /**
     * This returns the stored list itself, not a copy.
     */
    ArrayList<Integer> OooO00o() {
        return this.OooO00o;
    }

    /**
     * Builder to configure and create a {@link InAppMessageParams} instance.
     */
    @SuppressWarnings("unchecked")

    public static final class Builder {
        private final Set<Integer> OooO00o = new HashSet<>();

        /**
         * Adds a value to the set.
         *
         * @param  value  The value to add in the Set.
         * @return        The same builder, so that the method can be chained.
         */
        @NonNull
        public InAppMessageParams.Builder OooO00o(int value) {
            // Values are boxed into a set, so adding the same value twice keeps one entry.
            this.OooO00o.add(value);
            return this;
        }

        /**
         * Creates a {@link InAppMessageParams} instance based on the current configuration.
         */
        @NonNull
        public InAppMessageParams build() {
            return new InAppMessageParams(OooO00o);
        }
    }
}
