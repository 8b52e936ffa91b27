/*
 * Declares an empty public final class with no fields or methods.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Pairs an OooOOO0 value with a nullable list, each set once by the constructor and returned by a
 * getter.
 */
final class o000000O {
    @Nullable
    private final List OooO00o;
    private final OooOOO0 OooO0O0;

    o000000O(OooOOO0 billingResult, @Nullable List purchases) {
        this.OooO00o = purchases;
        this.OooO0O0 = billingResult;
    }

    final OooOOO0 OooO00o() {
        return this.OooO0O0;
    }

    /**
     * May return null, because the constructor stores the list argument unchecked.
     */
    final List OooO0O0() {
        return this.OooO00o;
    }
}
