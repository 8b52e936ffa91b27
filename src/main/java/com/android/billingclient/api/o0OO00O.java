/*
 * Pairs an OooO0o value with an int, both fixed at construction and read back through two getters.
 */
package com.android.billingclient.api;

final class o0OO00O {
    private final OooO0o OooO00o;
    private final int OooO0O0;

    o0OO00O(final OooO0o type, final int index) {
        this.OooO00o = type;
        this.OooO0O0 = index;
    }

    final OooO0o OooO00o() {
        return this.OooO00o;
    }

    final int OooO0O0() {
        return this.OooO0O0;
    }
}
