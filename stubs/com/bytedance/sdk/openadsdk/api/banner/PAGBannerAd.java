// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd (the Pangle SDK is not served here):
// loadAd answers "no fill", so no instance is ever handed out.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.NoFill;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public abstract class PAGBannerAd implements PangleAd, PAGClientBidding {
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        NoFill.answer(listener);
    }

    public abstract View getBannerView();

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract void destroy();
}
