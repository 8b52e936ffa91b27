// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    public PAGBannerRequest(PAGBannerSize size) {
    }
}
