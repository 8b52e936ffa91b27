/*
 * Declares a sink for three event kinds, passed in as zzgd, zzfb and zzff values.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzgd;

interface o000oOoO {
    void OooO00o(zzgd event);
    void OooO0O0(zzfb settingsEvent);
    void OooO0OO(zzff errorEvent);
}
