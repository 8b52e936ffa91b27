/*
 * Listener for ad load outcomes; every callback also receives the bid response, and onAdLoaded
 * additionally gets a load time.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.AdResponse;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.publisher.MolocoAd;

public interface AdEventListener {
    void onAdError(AdResponse adResponse, BidResponse bidResponse);

    void onAdFailed(MolocoAd molocoAd, BidResponse bidResponse);

    void onAdLoaded(MolocoAd molocoAd, long loadTime, BidResponse bidResponse);
}
