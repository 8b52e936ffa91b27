package com.android.billingclient.api;

import androidx.annotation.Nullable;

/**
 * Result passed to {@link InAppMessageResponseListener}; the values given are not kept.
 */
public final class Oooo000 {

    /**
     * A null value is accepted. Neither argument is read.
     */
    public Oooo000(int code, @Nullable String value) {
    }
}
