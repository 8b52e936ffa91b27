package com.lanbelor.ads.avazusdk.base;

/**
 * Why an ad of the in-house ad SDK failed to load: a code (-1 for the SDK's own checks) and a message.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", message='" + errorMessage + "'}";
    }
}
