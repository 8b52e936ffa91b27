package com.dorroto.sdk.amberadsdk.ad.listener.core;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;

/**
 * What the app hears of one ad request of an ad space: the request, the ad that won, or the
 * failure of the whole waterfall, and clicks.
 */
public interface IAdListener<Ad extends IAd> {
    void onAdRequest(@NonNull Ad ad);

    void onAdLoadSuccess(@NonNull Ad ad);

    void onAdLoadFailure(@NonNull AdError error);

    void onAdClick(@NonNull Ad ad);
}
