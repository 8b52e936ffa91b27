// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxAd (applovin-sdk is not served here).
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxNativeAd getNativeAd();
}
