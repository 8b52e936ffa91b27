package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Listener told the result of {@link BillingClient#showInAppMessages}.
 */
public interface InAppMessageResponseListener {
    /**
     * This is the only method, so a lambda can implement this listener.
     */
    void OooO00o(@NonNull Oooo000 result);
}
