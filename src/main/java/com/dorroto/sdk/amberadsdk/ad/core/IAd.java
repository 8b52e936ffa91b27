package com.dorroto.sdk.amberadsdk.ad.core;

import androidx.annotation.NonNull;

/**
 * What every ad of the SDK (and every controller, which stands for one configured platform ad)
 * tells about itself: where it comes from in the waterfall and which placement it fills.
 */
public interface IAd {

    int getAdTypeId();

    int getAdPlatformId();

    @NonNull
    String getAdPlatformName();

    int getAdStep();

    int getAdLoadMethod();

    @NonNull
    String getAmberAppId();

    @NonNull
    String getAmberPlacementId();

    @NonNull
    String getSdkAppId();

    @NonNull
    String getSdkPlacementId();

    void destroy();
}
