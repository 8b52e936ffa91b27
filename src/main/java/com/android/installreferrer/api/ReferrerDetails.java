/*
 * Wraps a Bundle of extras; OooO00o returns its "install_referrer" string, or null when absent.
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    private final Bundle OooO00o;

    public String OooO00o() {
        return this.OooO00o.getString("install_referrer");
    }

    public ReferrerDetails(Bundle extras) {
        this.OooO00o = extras;
    }
}
