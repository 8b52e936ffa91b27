package com.dorroto.sdk.amberadsdk.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Why an ad platform failed to initialise.
 */
public class InitError {
    @NonNull
    private final String errorMsg;

    private InitError(@Nullable String errorMsg) {
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    @NonNull
    public static InitError create(@Nullable String errorMsg) {
        return new InitError(errorMsg);
    }

    @NonNull
    public String getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return "InitError{" + errorMsg + "}";
    }
}
