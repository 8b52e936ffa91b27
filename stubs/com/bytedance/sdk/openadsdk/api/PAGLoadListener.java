// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.PAGLoadListener (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<Ad> {
    void onAdLoaded(Ad ad);

    void onError(int code, String message);
}
