// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.PAGClientBidding (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winBidder);
}
