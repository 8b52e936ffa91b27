/*
 * Builder holding one flag: OooO0O0() returns an oo000o only after OooO00o() has set it, and
 * otherwise throws IllegalArgumentException.
 */
package com.android.billingclient.api;

import galbetor.BuilderMarker;

public final class o00Ooo {
    private boolean OooO00o;

    o00Ooo(BuilderMarker pendingPurchasesParams) {
    }

    public final o00Ooo OooO00o() {
        this.OooO00o = true;
        return this;
    }

    public final oo000o OooO0O0() {
        if (!this.OooO00o) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        return new oo000o(true, false, null);
    }
}
