/*
 * Wraps each incoming event in a zzfz record and hands it to an o00Oo0 built from the Context. The
 * record also carries the client info given at construction, when that is non-null. The three
 * methods differ only in which builder setter takes the event. Any Throwable raised while building
 * or sending becomes a "Unable to log." line, so callers never see a failure from logging.
 */
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzgd;

final class o00O0O implements o000oOoO {
    private final o00Oo0 OooO0O0;
    private final zzfm OooO00o;

    o00O0O(Context context, zzfm clientInfo) {
        this.OooO0O0 = new o00Oo0(context);
        this.OooO00o = clientInfo;
    }

    @Override
    public final void OooO00o(zzgd event) {
        try {
            final zzfy builder = zzfz.zzv();
            final zzfm clientInfo = this.OooO00o;
            // A null client info is allowed; the record is then built with the event alone.
            if (clientInfo != null) {
                builder.zzk(clientInfo);
            }
            builder.zzl(event);
            // zzc() finishes the builder, and its result is cast to zzfz before it is sent.
            this.OooO0O0.OooO00o((zzfz)builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void OooO0O0(zzfb settingsEvent) {
        try {
            final zzfy builder = zzfz.zzv();
            final zzfm clientInfo = this.OooO00o;
            if (clientInfo != null) {
                builder.zzk(clientInfo);
            }
            builder.zzi(settingsEvent);
            this.OooO0O0.OooO00o((zzfz)builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void OooO0OO(zzff errorEvent) {
        try {
            final zzfy builder = zzfz.zzv();
            final zzfm clientInfo = this.OooO00o;
            if (clientInfo != null) {
                builder.zzk(clientInfo);
            }
            builder.zzj(errorEvent);
            this.OooO0O0.OooO00o((zzfz)builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
}
