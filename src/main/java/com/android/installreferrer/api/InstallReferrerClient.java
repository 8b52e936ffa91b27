/*
 * Declares an abstract install-referrer client created through a nested builder: the static
 * OooO0O0 captures a Context, and the builder's OooO00o creates the concrete OooO00o client from
 * it. Subclasses implement reading ReferrerDetails and a method taking a state listener.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public abstract class InstallReferrerClient {

    public static final class OooO0O0 {
        private final Context OooO00o;

        @UiThread
        public InstallReferrerClient OooO00o() {
            Context context = this.OooO00o;
            // A null Context is only rejected here, when building, not when the builder is
            // created.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }

            return new OooO00o(context);
        }

        private OooO0O0(Context context) {
            this.OooO00o = context;
        }
    }

    @UiThread
    public static OooO0O0 OooO0O0(@NonNull Context context) {
        return new OooO0O0(context);
    }

    @UiThread
    public abstract ReferrerDetails OooO00o() throws RemoteException;

    @UiThread
    public abstract void OooO0OO(@NonNull InstallReferrerStateListener listener);
}
