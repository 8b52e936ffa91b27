/*
 * Wraps one call on the billing client as a Callable so it can be submitted for later execution:
 * call() passes the stored string, list and listener to Oooo0OO with null as the third argument,
 * and returns null.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

public final class o0O0ooO implements Callable {
    public final OooO0o OooO0Oo;
    public final String OooO0o0;
    public final List OooO0o;
    public final o00Ooo OooO0oO;

    // The fourth argument is not kept; call() always passes null in its place.
    public o0O0ooO(OooO0o billingClient, String str, List list, String str2, o00Ooo listener) {
        this.OooO0Oo = billingClient;
        this.OooO0o0 = str;
        this.OooO0o = list;
        this.OooO0oO = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.OooO0Oo.Oooo0OO(this.OooO0o0, this.OooO0o, null, this.OooO0oO);
        return null;
    }
}
