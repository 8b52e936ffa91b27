package com.renrafen.lib.update.callback;

/**
 * What happened in the update/recover flow: the step code (1 request begun, 2 request done,
 * 3 request failed, 4 parsed, 5 parse failed, 8 cancel, 9 update, 10 skip) and, for failures,
 * an error code and message.
 */
public class CallbackInfo {
    private final int mCode;
    private int mErrorCode;
    private String mErrorMsg;

    public CallbackInfo(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public CallbackInfo setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        return this;
    }

    public CallbackInfo setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
        return this;
    }

    @Override
    public String toString() {
        return "CallbackInfo(code=" + mCode + ", errorCode=" + mErrorCode + ", errorMsg=" + mErrorMsg + ")";
    }
}
