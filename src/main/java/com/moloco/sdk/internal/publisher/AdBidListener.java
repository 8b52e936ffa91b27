/*
 * Callback contract for bid outcomes: a ready ad with its load time in milliseconds, a failed ad,
 * or an event on an ad instance, each paired with its OrtbBid.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.AdInstance;
import com.moloco.sdk.internal.ortb.model.OrtbBid;
import com.moloco.sdk.publisher.MolocoAd;

public interface AdBidListener {
    public abstract void onAdReady(MolocoAd molocoAd, long loadTimeMs, OrtbBid bid);
    public abstract void onAdFailed(MolocoAd molocoAd, OrtbBid bid);
    public abstract void onAdEvent(AdInstance adInstance, OrtbBid bid);
}
