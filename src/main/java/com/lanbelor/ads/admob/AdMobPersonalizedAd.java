/*
 * Variant of AdMobAdLoader that AdMobPlatformCreator builds when its matchesAdType check holds. It
 * adds an impression hook that passes this loader's placement id to the unit's ad source listener.
 */
package com.lanbelor.ads.admob;

import galbetor.AdConfig;
import galbetor.AdMetadata;
import galbetor.AdSourceProvider;
import galbetor.AdTrackListener;
import galbetor.AdUnitConfig;
import galbetor.ParallelAd;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

public class AdMobPersonalizedAd extends AdMobAdLoader {

    protected AdMobPersonalizedAd(@NonNull AdMetadata adMetadata, @NonNull AdConfig adConfig) throws AdException {
        super(adMetadata, adConfig);
    }

    private void notifyImpression(AdUnitConfig unit) {
        if (unit instanceof AdSourceProvider) {
            AdTrackListener listener = ((AdSourceProvider) unit).getAdSource();
            if (listener != null) {
                // Only the placement id is sent, and both other arguments are null. Nothing
                // happens when the unit is not an AdSourceProvider or has no source.
                listener.putPriceInfo(adConfig.placementId, null, null);
            }
        }
    }

    /**
     * Ads of any other class are ignored, so callers may pass any ParallelAd.
     */
    public static void reportImpression(ParallelAd ad, AdUnitConfig unit) {
        if (ad instanceof AdMobPersonalizedAd) {
            AdMobPersonalizedAd personalizedAd = (AdMobPersonalizedAd) ad;
            personalizedAd.notifyImpression(unit);
        }
    }
}
