// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.PangleAd (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public interface PangleAd {
    Map<String, Object> getMediaExtraInfo();
}
