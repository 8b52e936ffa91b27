/*
 * Wraps an OooOo task as a Callable so an executor can run it: call invokes OooO00o and returns
 * null.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class OooOOOO implements Callable {
    public final OooOo OooO0o0;
    
    public OooOOOO(OooOo task) {
        this.OooO0o0 = task;
    }
    
    @Override
    public final Object call() throws Exception {
        this.OooO0o0.OooO00o();
        return null;
    }
}
