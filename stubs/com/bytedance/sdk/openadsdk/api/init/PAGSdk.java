// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.init.PAGSdk (the Pangle SDK is not served here): init
// answers failure through the caller's callback.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {
    private PAGSdk() {
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) callback.fail(-1, "Pangle SDK is not available");
    }
}
