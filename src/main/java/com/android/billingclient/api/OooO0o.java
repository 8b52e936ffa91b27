/*
 * Holds a response code and a debug message, created through the nested builder that OooO0OO
 * returns. The builder passes its values to the two package-private static setters, and toString
 * renders the code through zzb.zzg next to the message.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

public final class OooO0o {
    private int OooO00o;
    private String OooO0O0;

    @NonNull
    public static OooO00o OooO0OO() {
        return new OooO00o();
    }

    /**
     * These package-private setters let the nested builder fill fields that have no public
     * setters.
     */
    static void OooO0Oo(OooO0o result, String message) {
        result.OooO0O0 = message;
    }

    static void OooO0o0(OooO0o result, int code) {
        com.android.billingclient.api.OooO00o = code;
    }

    @NonNull
    public String OooO00o() {
        return this.OooO0O0;
    }

    public int OooO0O0() {
        return this.OooO00o;
    }

    @Override
    @NonNull
    public String toString() {
        return "Response Code: " + zzb.zzg(this.OooO00o) + ", Debug Message: " + this.OooO0O0;
    }

    public static class OooO00o {
        private int OooO00o;
        /**
         * Defaults to the empty string, so a result built without calling OooO0O0 carries an empty
         * message, not null.
         */
        private String OooO0O0 = "";

        OooO00o() {
        }

        @NonNull
        public OooO0o OooO00o() {
            OooO0o result = new OooO0o();
            OooO0o.OooO0o0(result, this.OooO00o);
            OooO0o.OooO0Oo(result, this.OooO0O0);
            return result;
        }

        @NonNull
        public OooO00o OooO0O0(@NonNull String message) {
            this.OooO0O0 = message;
            return this;
        }

        @NonNull
        public OooO00o OooO0OO(int code) {
            this.OooO00o = code;
            return this;
        }
    }
}
