// Stand-in for the AppLovin SDK's com.applovin.mediation.nativeAds.MaxNativeAdView (applovin-sdk is not served here).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
