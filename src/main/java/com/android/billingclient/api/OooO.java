/*
 * Collects int product types through the nested builder and hands them out as a list; the builder
 * keeps them in a HashSet, so duplicates collapse to one entry and the list order need not match
 * insertion order.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class OooO {
    private final ArrayList OooO00o;

    OooO(Set set) {
        // The outer ArrayList is a fresh copy, so types added to the builder after OooO0O0 do not
        // change this instance.
        this.OooO00o = new ArrayList(Collections.unmodifiableList(new ArrayList(set)));
    }

    @NonNull
    public static OooO00o OooO00o() {
        return new OooO00o();
    }

    final ArrayList OooO0O0() {
        return this.OooO00o;
    }

    public static final class OooO00o {
        private final Set OooO00o = new HashSet();

        @NonNull
        public OooO00o OooO00o(int productType) {
            this.OooO00o.add(productType);
            return this;
        }

        @NonNull
        public OooO OooO0O0() {
            return new OooO(this.OooO00o);
        }
    }
}
