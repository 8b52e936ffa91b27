// Stand-in for Pangle's (TikTok ads') com.bytedance.sdk.openadsdk.TTAdSdk (the Pangle SDK is not served here):
// init answers failure through the caller's callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) callback.fail(-1, "Pangle SDK is not available");
    }
}
