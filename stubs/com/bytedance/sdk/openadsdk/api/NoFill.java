// Part of the stand-in for the Pangle SDK (not served here): every load answers "no fill" (code 20001) on the
// main thread through the caller's listener.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final int CODE = 20001;

    private NoFill() {
    }

    public static void answer(final PAGLoadListener<?> listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(CODE, "No fill"));
    }
}
