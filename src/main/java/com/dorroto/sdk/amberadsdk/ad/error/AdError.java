package com.dorroto.sdk.amberadsdk.ad.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An ad load or show failure: the ad (or controller, or placement key) it belongs to, a code and a
 * message. Platform codes are passed through; {@link #CODE_DEFAULT} marks failures of the SDK itself.
 */
public class AdError<T> {
    public static final int CODE_DEFAULT = -1;

    @Nullable
    private final T ad;
    private final int errorCode;
    @NonNull
    private final String errorMsg;

    private AdError(@Nullable T ad, int errorCode, @Nullable String errorMsg) {
        this.ad = ad;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    @NonNull
    public static <T> AdError<T> create(@Nullable T ad, int errorCode, @Nullable String errorMsg) {
        return new AdError<>(ad, errorCode, errorMsg);
    }

    @NonNull
    public static <T> AdError<T> create(@Nullable T ad, @Nullable String errorMsg) {
        return new AdError<>(ad, CODE_DEFAULT, errorMsg);
    }

    @NonNull
    public static <T> AdError<T> create(@Nullable String errorMsg) {
        return new AdError<>(null, CODE_DEFAULT, errorMsg);
    }

    @Nullable
    public T getAd() {
        return ad;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @NonNull
    public String getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", msg='" + errorMsg + "'}";
    }
}
