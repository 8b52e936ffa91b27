// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener (fyber-marketplace is not served here).
package com.fyber.inneractive.sdk.external;

public interface OnFyberMarketplaceInitializedListener {
    void onFyberMarketplaceInitialized(FyberInitStatus status);

    enum FyberInitStatus {
        SUCCESSFULLY,
        FAILED_NO_KITS_DETECTED,
        FAILED,
        INVALID_APP_ID
    }
}
