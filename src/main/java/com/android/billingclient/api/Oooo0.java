/*
 * Pairs an OooO0o result with a possibly null SKU list, both fixed at construction, and returns
 * each through its own getter.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

final class Oooo0 {
    private final List OooO00o;
    private final OooO0o OooO0O0;
    
    /**
     * The arguments come in the order result, then list, which is the reverse of the field order.
     */
    Oooo0(OooO0o result, @Nullable List skus) {
        this.OooO00o = skus;
        this.OooO0O0 = result;
    }
    
    final OooO0o OooO00o() {
        return this.OooO0O0;
    }
    
    final List OooO0O0() {
        return this.OooO00o;
    }
}
