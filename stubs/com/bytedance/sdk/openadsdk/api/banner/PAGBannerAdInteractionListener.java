// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
