package com.renrafen.lib.net;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * This abstract class is a series of tools to change original callback {@link Response}
 * to callback with data that will be used, means to change response body to real object we want.
 */
public abstract class AbsCallback<T> implements NetManager.Callback<Response> {

    /**
     * Adapts a raw Response callback to a FastCallback that receives the body already converted to
     * T.
     */
    private NetManager.FastCallback<T> mCallback;

    public AbsCallback(NetManager.FastCallback<T> callback) {
        this.mCallback = callback;
    }

    /**
     * Implement this function to do data type changing between input and output.
     */
    public abstract T convert(@NonNull ResponseBody body);

    @Override
    public final void onComplete(Context context) {
        mCallback.onComplete(context);
    }

    @Override
    public final void onFailed(Context context, Response response) {
        // A null response is reported as code -1 with an empty message.
        if (response == null) {
            mCallback.onFailed(context, -1, "");
        } else {
            mCallback.onFailed(context, response.getCode(), response.getMessage());
        }
    }

    @Override
    public final void onSuccess(Context context, Response response) {
        // convert runs only for a successful response with a body. Anything else is sent to
        // onFailed even though this is the success path.
        try {
            if (response != null && response.isSuccessful() && response.getBody() != null) {
                T convert = convert(response.getBody());
                mCallback.onSuccess(context, convert);
            } else if (response == null) {
                mCallback.onFailed(context, -1, "");
            } else {
                mCallback.onFailed(context, response.getCode(), response.getMessage());
            }
        } finally {
            // The response is closed after the callback returns or throws, on both the success
            // and failure branches.
            if (response != null) {
                response.close();
            }
        }
    }
}
